// Stand-in for Google Mobile Ads' banner: shows a blank test ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {

    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Needs no ad size, unlike Google's banner, which throws if none is set.
     */
    public void loadAd(AdRequest request) {
        post(() -> {
            if (adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(new LoadAdError("Ad unit id is empty"));
            } else {
                setText("Test ad " + adUnitId);
                listener.onAdLoaded();
            }
        });
    }
}
