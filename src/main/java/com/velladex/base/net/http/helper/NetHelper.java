/*
 * Base for per-service network setup: subclasses supply the base URL and interceptors, and may
 * override commonParams, which returns null here; the builder getters delegate to fresh
 * DefaultOkHttpHelper and DefaultRetrofitHelper instances.
 */
package com.velladex.base.net.http.helper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class NetHelper {

    public abstract String getBaseUrl();

    public abstract List<Interceptor> addInterceptors();

    public OkHttpClient.Builder getOkHttpClientBuilder() {
        return new DefaultOkHttpHelper().initOkHttpBuilder();
    }

    public OkHttpClient.Builder getOkHttpClientBuilder(long time) {
        return new DefaultOkHttpHelper().initOkHttpBuilder(time);
    }

    public Retrofit.Builder getRetrofitBuilder() {
        return new DefaultRetrofitHelper().initRetrofitBuilder();
    }

    public HashMap<String, String> commonParams() {
        return null;
    }

}
