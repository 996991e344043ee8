/*
 * Retrofit interface with one call that fetches the service/setting response as a raw string.
 */
package com.velberio.update.api;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface UpdateApi {

    @GET("service/setting")
    Observable<String> getAppVersion();
}
