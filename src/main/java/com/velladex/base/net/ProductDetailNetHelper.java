package com.velladex.base.net;

import com.velladex.base.net.http.CommonNetHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Helper of the product service (product info, price trend, coupons, redirects). creater(time)
 * gives one whose requests time out after time milliseconds.
 */
public class ProductDetailNetHelper extends CommonNetHelper {

    private final long timeOut;

    public ProductDetailNetHelper() {
        this(0);
    }

    private ProductDetailNetHelper(long timeOut) {
        this.timeOut = timeOut;
    }

    public static ProductDetailNetHelper creater() {
        return new ProductDetailNetHelper();
    }

    public static ProductDetailNetHelper creater(long timeOut) {
        return new ProductDetailNetHelper(timeOut);
    }

    @Override
    public String getBaseUrl() {
        return "https://app.pricecheck.example/";
    }

    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        OkHttpClient.Builder builder = super.getOkHttpClientBuilder().build().newBuilder();
        if (timeOut > 0) {
            builder.connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut, TimeUnit.MILLISECONDS);
        }
        return builder;
    }
}
