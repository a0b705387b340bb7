/*
 * Builds the shared Retrofit instance once, lazily, for the base_url resource with Gson parsing.
 */
package com.quamelio.cd.network;

import android.os.Handler;
import android.os.Looper;

import com.quamelio.cd.App;
import com.quamelio.cd.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit client;

    public static synchronized Retrofit getClient() {
        if (client == null) {
            // Callbacks are posted to a main-looper Handler, so response handlers run on the UI
            // thread; in Robolectric tests that looper must be idled before they fire.
            client = new Retrofit.Builder().baseUrl(App.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return client;
    }
}
