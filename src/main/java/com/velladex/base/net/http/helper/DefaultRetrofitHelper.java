package com.velladex.base.net.http.helper;

import com.velladex.base.util.gson.GsonManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * String bodies stay raw text (Scalars first), everything else goes through the shared Gson;
 * calls come back as RxJava 2 types.
 */
public class DefaultRetrofitHelper implements RetrofitHelper {

    @Override
    public Retrofit.Builder initRetrofitBuilder() {
        return new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonManager.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
