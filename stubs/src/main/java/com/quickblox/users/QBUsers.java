// Stand-in for QuickBlox's user service: accounts in memory.
package com.quickblox.users;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.users.model.QBUser;

import java.util.HashMap;
import java.util.Map;

import d.e.c.c_2;
import d.e.c.m.a;

public class QBUsers {

    private static final Map<String, QBUser> accounts = new HashMap<>();

    public static synchronized void signUp(QBUser user, c_2<QBUser> callback) {
        if (accounts.containsKey(user.getLogin())) {
            answer(callback, null, new a("login has already been taken", 422));
            return;
        }
        QBUser account = copy(user, accounts.size() + 1);
        account.setPassword(user.getPassword());
        accounts.put(user.getLogin(), account);
        answer(callback, copy(account, account.getId()), null);
    }

    public static synchronized void signIn(QBUser user, c_2<QBUser> callback) {
        QBUser account = accounts.get(user.getLogin());
        if (account == null || !account.getPassword().equals(user.getPassword())) {
            answer(callback, null, new a("Unauthorized", 401));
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

    private static void answer(c_2<QBUser> callback, QBUser user, a error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                callback.a(user, new Bundle());
            } else {
                callback.b(error);
            }
        });
    }
}
