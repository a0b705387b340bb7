/*
 * Lazily created singleton over the private "qb_prefs" preferences file, storing strings and a
 * QuickBlox user's id, login and password as separate keys. Its constructor reaches the file
 * through App.getInstance, so it must not be first used before App.onCreate.
 */
package com.quamelio.cd.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quamelio.cd.App;
import com.quickblox.users.model.QBUser;

public class SharedPrefsHelper {

    private static SharedPrefsHelper instance;
    private final SharedPreferences prefs;

    private SharedPrefsHelper() {
        prefs = App.getInstance().getSharedPreferences("qb_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefsHelper getInstance() {
        if (instance == null) {
            instance = new SharedPrefsHelper();
        }
        return instance;
    }

    public void save(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void saveQbUser(QBUser user) {
        // The id is saved as text; a null Integer id goes through String.valueOf(Object) and is
        // stored as "null".
        save("qb_user_id", String.valueOf(user.getId()));
        save("qb_user_login", user.getLogin());
        save("qb_user_password", user.getPassword());
    }

    public void clearAllData() {
        prefs.edit().clear().apply();
    }
}
