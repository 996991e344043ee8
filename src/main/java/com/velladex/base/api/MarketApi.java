/*
 * Declares one Retrofit GET that emits the raw response body as a String.
 */
package com.velladex.base.api;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MarketApi {

    //站点信息
    @GET("app/market")
    Observable<String> getMarkets();
}
