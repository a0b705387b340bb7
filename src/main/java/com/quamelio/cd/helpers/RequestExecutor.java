package com.quamelio.cd.helpers;

import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import d.e.c.c_2;

public class RequestExecutor {

    public void signUpNewUser(QBUser user, c_2<QBUser> callback) {
        QBUsers.signUp(user, callback);
    }

    public void signInUser(QBUser user, c_2<QBUser> callback) {
        QBUsers.signIn(user, callback);
    }
}
