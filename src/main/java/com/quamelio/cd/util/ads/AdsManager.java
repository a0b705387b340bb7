/*
 * Google Mobile Ads helpers whose ad unit ids are read from AppPrefs under fixed keys. loadBanner
 * adds a new AdView to the given container and hides the loading text once an ad arrives.
 * showInterstitial loads an interstitial and shows it over the activity as soon as loading
 * succeeds.
 */
package com.quamelio.cd.util.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quamelio.cd.util.AppPrefs;

public class AdsManager {

    public void loadBanner(Activity activity, FrameLayout container, TextView loadingText) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AppPrefs.getString("FAB_WEB_ADX_BANNER", "", activity));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // This is what makes the login test's tv_banner_loading disappear once the AdMob
                // banner loads.
                loadingText.setVisibility(View.GONE);
            }
        });
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(Activity activity) {
        // Only the success callback is overridden, so a failed load shows nothing and reports
        // nothing.
        InterstitialAd.load(activity, AppPrefs.getString("FAB_WEB_ADX_INTERSTITIAL", "", activity),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        ad.show(activity);
                    }
                });
    }
}
