/*
 * Declares one Retrofit GET to service/product that sends a query map and emits the response body
 * as a String.
 */
package com.telriro.search.api;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface DetailApi {
    @GET("service/product")
    Observable<String> getProductDetail(@QueryMap HashMap<String, String> map);

}
