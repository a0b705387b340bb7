// Stand-in for AppLovin's MaxNativeAdView.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {

    private final TextView titleTextView;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutId, this);
        // Binds only the title, while AppLovin's view binds every view the binder names.
        titleTextView = findViewById(binder.titleTextViewId);
    }

    void setTitle(String title) {
        titleTextView.setText(title);
    }
}
