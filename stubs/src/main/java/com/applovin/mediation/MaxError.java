// Stand-in for AppLovin's MaxError.
package com.applovin.mediation;

/**
 * Gives only a message, while AppLovin's MaxError also gives a code.
 */
public interface MaxError {
    String getMessage();
}
