package com.telriro.detail.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit endpoints of the coupon product page; every call hands back the raw body as a String.
 */
public interface DetailService {

    // price trend of a product (opt=priceTrend)
    @GET("service/product")
    Observable<String> getPriceTrend(@QueryMap Map<String, String> params);

    // the api address of a product's seller or detail part (opt=seller / opt=detail)
    @GET("service/productDetail")
    Observable<String> getProductApi(@QueryMap Map<String, String> params);

    // an api address the server handed out
    @GET
    Observable<String> requestApi(@Url String url);

    @GET
    Observable<String> requestUrl(@Url String url);
}
