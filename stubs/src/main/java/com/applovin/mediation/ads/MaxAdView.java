// Stand-in for AppLovin's banner: shows a blank test ad.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.TextView;

public class MaxAdView extends TextView {

    private final String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    /**
     * Only sets a label and reports to no listener, unlike AppLovin's banner.
     */
    public void loadAd() {
        if (!adUnitId.isEmpty()) {
            post(() -> setText("Test ad " + adUnitId));
        }
    }
}
