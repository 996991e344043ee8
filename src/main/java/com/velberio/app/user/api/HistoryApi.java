/*
 * Retrofit endpoints that list the user's history and add an entry, both posting form-encoded
 * fields and emitting the response as a String.
 */
package com.velberio.app.user.api;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HistoryApi {

    @FormUrlEncoded
    @POST("UserHistory/List")
    Observable<String> requestHistoryList(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("UserHistory/Add")
    Observable<String> checkHistory(@FieldMap HashMap<String, String> params);
}
