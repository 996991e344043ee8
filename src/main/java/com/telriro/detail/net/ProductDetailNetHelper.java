package com.telriro.detail.net;

import com.velladex.base.net.http.CommonNetHelper;

import okhttp3.OkHttpClient;

/**
 * Host of the product service (service/product, service/redirect, service/searchImage ...).
 * creater(time) gives a helper whose client times out after time milliseconds.
 */
public class ProductDetailNetHelper extends CommonNetHelper {

    private long timeOut;

    @Override
    public String getBaseUrl() {
        return "https://app.pricecompare-product.example/";
    }

    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        if (timeOut > 0) {
            return getOkHttpClientBuilder(timeOut);
        }
        return super.getOkHttpClientBuilder();
    }

    public static CommonNetHelper creater() {
        return new ProductDetailNetHelper();
    }

    public static CommonNetHelper creater(long timeOut) {
        ProductDetailNetHelper helper = new ProductDetailNetHelper();
        helper.timeOut = timeOut;
        return helper;
    }
}
