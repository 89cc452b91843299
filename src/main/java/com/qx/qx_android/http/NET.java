/*
 * Lazily builds one Retrofit proxy for Api against a fixed base URL and hands that same instance
 * to every caller.
 */
package com.qx.qx_android.http;

import gartatro.com.base.net.ApiManager;

public class NET {
    /**
     * volatile makes the fully built proxy visible to other threads once the outer null check sees
     * it non-null.
     */
    private static volatile Api api;
    private static final String BASE_URL = "https://api.app-backend.example/";

    public static Api getApi() {
        if (api == null) {
            synchronized (NET.class) {
                if (api == null) {
                    api = ApiManager
                            .getInstance()
                            .getRetrofit(BASE_URL)
                            .create(Api.class);
                }
            }

        }
        return api;
    }

}
