/*
 * Wraps an AppLovin MaxInterstitialAd whose unit id comes from AppPrefs, turning its load, failure
 * and hide events into the small Listener interface. Callers construct it, call loadAd, and may
 * call show once isLoaded reports the ad ready. Hiding the shown ad then arrives as onAdClosed.
 */
package com.quamelio.cd.util.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.quamelio.cd.util.AppPrefs;

public class InterstitialAdHelper implements MaxAdListener {

    /**
     * Callbacks the owner receives; onAdFailed gets only the error's message text.
     */
    public interface Listener {
        void onAdClosed();

        void onAdFailed(String error);

        void onAdLoaded();
    }

    private final MaxInterstitialAd interstitialAd;
    private final Listener listener;

    public InterstitialAdHelper(Activity activity, MaxAdRevenueListener revenueListener, Listener listener) {
        this.listener = listener;
        interstitialAd = new MaxInterstitialAd(AppPrefs.getString("FAB_WEB_APPLOVIN_INTERSTITIAL", "", activity), activity);
        // The helper registers itself in the constructor, before any loadAd, so no load event can
        // arrive unheard.
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(revenueListener);
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public boolean isLoaded() {
        return interstitialAd.isReady();
    }

    public void show() {
        interstitialAd.showAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        listener.onAdLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        listener.onAdFailed(error.getMessage());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        listener.onAdClosed();
    }
}
