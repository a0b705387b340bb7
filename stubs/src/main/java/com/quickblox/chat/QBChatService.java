// Stand-in for QuickBlox's chat service.
package com.quickblox.chat;

import android.os.Bundle;

import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import d.e.c.c_2;
import d.e.c.m.a;

public class QBChatService {

    private static final QBChatService instance = new QBChatService();

    public static QBChatService getInstance() {
        return instance;
    }

    public void login(QBUser user, c_2<Void> callback) {
        QBUsers.signIn(user, new c_2<QBUser>() {
            @Override
            public void a(QBUser result, Bundle bundle) {
                callback.a(null, bundle);
            }

            @Override
            public void b(a error) {
                callback.b(error);
            }
        });
    }
}
