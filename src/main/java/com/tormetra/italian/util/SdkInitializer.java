/*
 * Builds an OkHttp client with 10-second connect and read timeouts and hands it, together with
 * ApiConfig.baseUrl, to RxHttp.init.
 */
package com.tormetra.italian.util;

import android.app.Application;

import com.tormetra.italian.entity.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

public class SdkInitializer {

    public static void init(Application application) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client, ApiConfig.baseUrl);
    }
}
