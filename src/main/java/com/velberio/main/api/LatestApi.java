/*
 * Retrofit GET for newly listed products; the map entries become query parameters, and the
 * response is returned as raw text.
 */
package com.velberio.main.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface LatestApi {

    /**
     * 请求上新单品
     */
    @GET("/service/LatestWorthy")
    Observable<String> requestProduct(@QueryMap Map<String, String> params);
}
