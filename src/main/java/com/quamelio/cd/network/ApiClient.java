package com.quamelio.cd.network;

import com.quamelio.cd.App;
import com.quamelio.cd.R;

import m.Retrofit;

public class ApiClient {

    private static Retrofit client;

    public static synchronized Retrofit getClient() {
        if (client == null) {
            client = new Retrofit(App.getInstance().getString(R.string.base_url));
        }
        return client;
    }
}
