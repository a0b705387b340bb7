/*
 * Application subclass that stores itself in a static field when created. This gives code without
 * a Context, such as SharedPrefsHelper and ApiClient, a way to reach it. It also holds one shared
 * AdsManager and a mutable webVersion string. Its helpers check connectivity, show plain or
 * forced-update alerts, and stop the two background services.
 */
package com.quamelio.cd;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.quamelio.cd.service.WatchService;
import com.quamelio.cd.services.CallService;
import com.quamelio.cd.util.ads.AdsManager;

public class App extends Application {

    private static App instance;
    public AdsManager adsManager;
    public String webVersion;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must happen before any caller of getInstance runs; until then getInstance returns null.
        instance = this;
        adsManager = new AdsManager();
    }

    public boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public void showUpdateAlert(Context context, String title, String message) {
        // Not cancelable, so Update is the only way out; it opens this package's store page
        // through a market URI.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())))).show();
    }

    public void release() {
        stopService(new Intent(this, CallService.class));
        stopService(new Intent(this, WatchService.class));
    }
}
