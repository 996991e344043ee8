/*
 * A Retrofit interface that posts the given map as form-encoded fields to app/android_feedback and
 * returns the reply as an Observable of String.
 */
package com.velberio.help.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedBackApi {

    @FormUrlEncoded
    @POST("app/android_feedback")
    Observable<String> feedback(@FieldMap Map<String, String> params);

}
