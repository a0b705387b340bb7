// Stand-in for QuickBlox's user service: accounts in memory.
package com.quickblox.users;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.HashMap;
import java.util.Map;

public class QBUsers {

    /**
     * Accounts live only in this process and are lost on restart, unlike QuickBlox's server.
     */
    private static final Map<String, QBUser> accounts = new HashMap<>();

    public static synchronized void signUp(QBUser user, QBEntityCallback<QBUser> callback) {
        if (accounts.containsKey(user.getLogin())) {
            answer(callback, null, new QBResponseException("login has already been taken", 422));
            return;
        }
        // Ids are assigned as count plus one, so the third account gets 3, while QuickBlox's
        // server assigns its own.
        QBUser account = copy(user, accounts.size() + 1);
        account.setPassword(user.getPassword());
        accounts.put(user.getLogin(), account);
        answer(callback, copy(account, account.getId()), null);
    }

    public static synchronized void signIn(QBUser user, QBEntityCallback<QBUser> callback) {
        QBUser account = accounts.get(user.getLogin());
        if (account == null || !account.getPassword().equals(user.getPassword())) {
            answer(callback, null, new QBResponseException("Unauthorized", 401));
            return;
        }
        answer(callback, copy(account, account.getId()), null);
    }

    public static synchronized void signOut() {
    }

    private static QBUser copy(QBUser user, int id) {
        QBUser copy = new QBUser();
        copy.setId(id);
        copy.setLogin(user.getLogin());
        copy.setFullName(user.getFullName());
        copy.setTags(user.getTags());
        return copy;
    }

    private static void answer(QBEntityCallback<QBUser> callback, QBUser user, QBResponseException error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                callback.onSuccess(user, new Bundle());
            } else {
                callback.onError(error);
            }
        });
    }
}
