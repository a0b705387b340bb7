/*
 * Static typed get and put helpers over the private "app_prefs" preferences file, plus key names
 * for the ad switch, device id, user id and login state. Every call looks the file up again
 * through the given Context. Writes use apply, so they show in memory at once and reach disk
 * later.
 */
package com.quamelio.cd.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public static final String KEY_ADMOB_ENABLED = "admob_enabled";
    public static final String KEY_ANDROID_ID = "android_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_LOGGED_IN = "logged_in";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue, Context context) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue, Context context) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue, Context context) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Wipes every key in this file, including the ad unit ids that AdsManager and the AppLovin
     * helpers read from it under their own names.
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
