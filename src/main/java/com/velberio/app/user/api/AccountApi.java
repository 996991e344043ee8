/*
 * Declares Retrofit endpoints for account actions: login callback, authorization, account removal,
 * push-device upload and logout. Each emits its response as a String through an RxJava Observable.
 */
package com.velberio.app.user.api;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AccountApi {
    /**
     * 登录
     */
    @GET("UserUnion/AuthorizeCallback")
    Observable<String> login(@QueryMap HashMap<String, String> params);

    /**
     * 获取授权
     */
    @GET("UserUnion/AuthorizeApp")
    Observable<String> getAuth(@Query("utype") String utype);

    /**
     * 注销账户
     */
    @GET("User/Dispose")
    Observable<String> writeOff();

    /**
     * 传输推送
     */
    @FormUrlEncoded
    @POST("User/AppDevice")
    Observable<String> uploadPushState(@FieldMap HashMap<String, String> params);

    /**
     * 退出登录的请求
     */
    @GET("User/Logout")
    Observable<String> logout(@QueryMap HashMap<String, String> params);

}
