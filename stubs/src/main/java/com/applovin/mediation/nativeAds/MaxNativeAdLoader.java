// Stand-in for AppLovin's native ad loader: a blank test ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored here, so revenue callbacks never fire, unlike AppLovin.
     */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, () -> "Ad unit id is empty");
                return;
            }
            MaxAd ad = () -> adUnitId;
            view.setTitle("Test ad " + adUnitId);
            listener.onNativeAdLoaded(view, ad);
        });
    }

    /**
     * Empty, since this stub holds no ad resources to release.
     */
    public void destroy(MaxAd ad) {
    }
}
