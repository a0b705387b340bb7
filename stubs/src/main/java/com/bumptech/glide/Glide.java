// Stand-in for Glide.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    /**
     * Returns a request builder directly, where Glide returns a RequestManager.
     */
    public static RequestBuilder with(Context context) {
        return new RequestBuilder();
    }
}
