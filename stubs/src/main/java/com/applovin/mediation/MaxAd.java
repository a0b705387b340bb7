// Stand-in for AppLovin's MaxAd.
package com.applovin.mediation;

/**
 * Gives only the id, while AppLovin's MaxAd also gives network and revenue.
 */
public interface MaxAd {
    String getAdUnitId();
}
