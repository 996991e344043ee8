/*
 * Contract for objects that hand out a configured Retrofit.Builder.
 */
package com.velladex.base.net.http.helper;

import retrofit2.Retrofit;

public interface RetrofitHelper {

    public Retrofit.Builder initRetrofitBuilder();

}
