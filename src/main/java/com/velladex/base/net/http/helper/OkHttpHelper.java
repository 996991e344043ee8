/*
 * Contract for objects that hand out a configured OkHttpClient.Builder.
 */
package com.velladex.base.net.http.helper;

import okhttp3.OkHttpClient;

public interface OkHttpHelper {

    public OkHttpClient.Builder initOkHttpBuilder();

}
