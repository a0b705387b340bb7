// Stand-in for Google Mobile Ads' LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public int a() {
        return 1;
    }

    public String b() {
        return "com.google.android.gms.ads";
    }

    public String c() {
        return message;
    }
}
