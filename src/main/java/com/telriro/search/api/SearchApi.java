package com.telriro.search.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for search; every call hands back the raw body as a String for the caller to
 * parse.
 */
public interface SearchApi {


    //获取热词
    @GET("/app/chaquanbao_label")
    Observable<String> getHotKey();

    //获取推荐关键词
    @GET("/suggest.php")
    Observable<String> getRecommedWords(@QueryMap Map<String, String> map);

    //根据关键词获取相关商品
    @Deprecated
    @GET("/service/search")
    Observable<String> requestQWProducts(@QueryMap Map<String, String> map);


    //根据关键词获取相关商品
    @GET("/service/v2/search")
    Observable<String> requestQWProductsV2(@QueryMap Map<String, String> map);

    //根据关键词获取淘宝优惠券商品
    @GET("service/taoCoupon")
    Observable<String> requestCouponProducts(@QueryMap Map<String, String> map);

    //根据关键词获取淘宝天猫商品 (older result screen; path not known from the app, named for the call)
    @GET("service/searchTaobao")
    Observable<String> searchTaobao(@QueryMap Map<String, String> map);

    //根据关键词获取值得买商品 (older result screen; path not known from the app, named for the call)
    @GET("service/zdm")
    Observable<String> getZdmProducts(@QueryMap Map<String, String> map);

}
