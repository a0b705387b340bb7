/*
 * Passes sign-up and sign-in of a QuickBlox user straight to QBUsers, which reports the result to
 * the given callback.
 */
package com.quamelio.cd.helpers;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

public class RequestExecutor {

    public void signUpNewUser(QBUser user, QBEntityCallback<QBUser> callback) {
        QBUsers.signUp(user, callback);
    }

    public void signInUser(QBUser user, QBEntityCallback<QBUser> callback) {
        QBUsers.signIn(user, callback);
    }
}
