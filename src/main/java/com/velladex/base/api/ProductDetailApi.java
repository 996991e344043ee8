/*
 * Declares Retrofit calls that each emit the raw response body as a String Observable, leaving
 * parsing to the caller; query parameters come from maps the caller builds.
 */
package com.velladex.base.api;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ProductDetailApi {
    //第一种 get请求
    @GET("service/product")
    Observable<String> getProductDetail(@QueryMap HashMap<String, String> map);

    //第二种 post请求
    //提交表单数据
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("service/product")
    Observable<String> postProductDetail(@Body String content, @QueryMap HashMap<String, String> map);

    //第三种 直接请求接口数据
    @GET
    Observable<String> fromApi(@Url String url);

    /**
     * Takes its whole query from the map, like getProductDetail, but calls the redirect path.
     */
    @GET("service/redirect")
    Observable<String> requestLink(@QueryMap HashMap<String, String> map);

}
