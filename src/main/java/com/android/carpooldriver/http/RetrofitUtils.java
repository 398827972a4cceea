/*
 * Hands out one APIService built on Retrofit with Gson conversion and RxJava call adapters. It
 * rebuilds the service whenever ApiUrl.API_BASE_URL no longer equals the cached base URL.
 */
package com.android.carpooldriver.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 请求服务
 */
public class RetrofitUtils {
    private static APIService service;
    private static String baseUrl;

    // 缓存一个 APIService，API_BASE_URL 改变时重建
    public static synchronized APIService getService() {
        // Retrofit rejects a base URL whose path does not end in a slash, so any new value must
        // keep one. The method is synchronized so that two threads never build the service at
        // once.
        if (service == null || !ApiUrl.API_BASE_URL.equals(baseUrl)) {
            baseUrl = ApiUrl.API_BASE_URL;
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(APIService.class);
        }
        return service;
    }
}
