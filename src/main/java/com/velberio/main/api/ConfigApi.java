/*
 * Retrofit GET for app configuration; the path has no leading slash, so it is resolved relative to
 * the base URL's path.
 */
package com.velberio.main.api;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ConfigApi {

    @GET("app/config")
    Observable<String> getConfigs();

}
