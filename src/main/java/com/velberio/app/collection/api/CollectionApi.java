/*
 * Declares the Retrofit endpoints for listing, adding, changing, deleting, checking and viewing
 * favorites, and for coupon and tip lookups. Every call returns an RxJava Observable of the raw
 * response body as a String, so the caller parses it. The map-based methods send whatever keys the
 * caller puts in the map.
 */
package com.velberio.app.collection.api;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @description: 收藏列表的api
 */

public interface CollectionApi {

    @GET("service/product")
    Observable<String> getProductCoupon(@QueryMap HashMap<String,String> map);

    /**
     * The page number, page size, tab and stype are sent as the query parameters pg, ps, tab and
     * stype.
     */
    @GET("UserCollection/List")
    Observable<String> requestCollectList(@Query("pg") int page, @Query("ps") int pageSize, @Query("tab") String tab, @Query("stype") int type);

    /**
     * 收藏商品
     */
    @FormUrlEncoded
    @POST("UserCollection/Add")
    Observable<String> addCollection(@FieldMap HashMap<String,String> map);

    /**
     * 修改收藏的信息
     */
    @GET("UserCollection/Modify")
    Observable<String> requestModify(@Query("id")String id);


    //取消收藏
    @FormUrlEncoded
    @POST("UserCollection/Delete")
    Observable<String> cancleCollection(@FieldMap HashMap<String,String> map);
    //批量删除收藏
    @FormUrlEncoded
    @POST("UserCollection/MultiDel")
    Observable<String> deleteMultiCollection(@FieldMap HashMap<String,String> map);

    @GET("UserCollection/Tips")
    Observable<String> getCollectionTips(@QueryMap HashMap<String,String> map);

    @GET("UserCollection/View")
    Observable<String> requestView();


    /**
     * The caller's map is sent as query parameters; the raw reply is returned as is.
     */
    @GET("UserCollection/Check")
    Observable<String> checkCollectionState(@QueryMap HashMap<String,String> map);
}
