/*
 * Declares one Retrofit GET with a fixed query string that emits the raw body as a String
 * Observable.
 */
package com.velladex.base.api;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ConfigApi {
    //公共的配置
    @GET("app/config_regx?app_platform=android&version=4")
    Observable<String> getConfigRegx();
}
