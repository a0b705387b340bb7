// Stand-in for QuickBlox's chat service.
package com.quickblox.chat;

import android.os.Bundle;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

public class QBChatService {

    private static final QBChatService instance = new QBChatService();

    public static QBChatService getInstance() {
        return instance;
    }

    /**
     * Only checks credentials against QBUsers and opens no chat connection, unlike QuickBlox.
     */
    public void login(QBUser user, QBEntityCallback<Void> callback) {
        QBUsers.signIn(user, new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser result, Bundle bundle) {
                callback.onSuccess(null, bundle);
            }

            @Override
            public void onError(QBResponseException error) {
                callback.onError(error);
            }
        });
    }
}
