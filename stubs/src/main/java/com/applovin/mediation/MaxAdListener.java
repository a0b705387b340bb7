// Stand-in for AppLovin's MaxAdListener.
package com.applovin.mediation;

/**
 * AppLovin's listener also has display, click and display-failure callbacks.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdHidden(MaxAd ad);
}
