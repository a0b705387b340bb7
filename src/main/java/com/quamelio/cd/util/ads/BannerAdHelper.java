/*
 * Constructing one adds an AppLovin MaxAdView to the container for the unit id stored under
 * FAB_WEB_APPLOVIN_BANNER, then starts loading it at once.
 */
package com.quamelio.cd.util.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.quamelio.cd.util.AppPrefs;

public class BannerAdHelper {

    public BannerAdHelper(Activity activity, FrameLayout container) {
        MaxAdView adView = new MaxAdView(AppPrefs.getString("FAB_WEB_APPLOVIN_BANNER", "", activity), activity);
        container.addView(adView);
        adView.loadAd();
    }
}
