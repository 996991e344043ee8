/*
 * Retrofit GET for personal suggestions; each map entry becomes a query parameter, and the body
 * arrives as an unparsed string.
 */
package com.velberio.main.api;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GuessApi {

    /**
     * 请求猜你喜欢数据
     */
    @GET("/service/PersonalSuggest")
    Observable<String> getSuggest(@QueryMap HashMap<String, String> params);
}
