/*
 * Retrofit GET that fetches the full category list as raw text.
 */
package com.velberio.main.api;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface CateGoryApi {

    @GET("/service/categoryList")
    Observable<String> getAllCateGory();

}
