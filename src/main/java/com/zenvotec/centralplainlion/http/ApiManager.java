/*
 * Builds, once and on first use, the Retrofit implementation of ApiService over an OkHttp client,
 * then hands the same instance to every caller.
 */
package com.zenvotec.centralplainlion.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of ApiService, on ApiService.SERVER_ADDRESS.
 */
public class ApiManager {
    private static ApiService sApiService;

    /**
     * Synchronized so two threads calling first cannot both build a client.
     */
    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            // A connection must open within 15 seconds and each read finish within 30 before the
            // call fails.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            sApiService = new Retrofit.Builder()
                    .baseUrl(ApiService.SERVER_ADDRESS)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sApiService;
    }
}
