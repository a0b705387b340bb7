/*
 * Boolean helpers over a separate "user_prefs" file holding whether the terms were agreed and
 * whether the notice shows. Because this file is apart from app_prefs, AppPrefs.clear leaves these
 * values in place.
 */
package com.quamelio.cd.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {

    public static final String KEY_TERMS_AGREED = "terms_agreed";
    public static final String KEY_SHOW_NOTICE = "show_notice";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue, Context context) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
