/*
 * Ends the session by signing the current QuickBlox user out through QBUsers.
 */
package com.quamelio.cd.helpers;

import android.content.Context;

import com.quickblox.users.QBUsers;

public class SessionHelper {

    public static void clear(Context context) {
        QBUsers.signOut();
    }
}
