/*
 * Configures a CommonNetHelper for user requests with its own base URL, a Retrofit builder
 * carrying scalar, Gson and asynchronous RxJava2 adapters, and an interceptor list that is never
 * null.
 */
package com.velberio.app.net;

import com.velladex.base.net.http.CommonNetHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserNetHelper extends CommonNetHelper {
    private static UserNetHelper helper;
    public static UserNetHelper getInstance(){
        return new UserNetHelper();
    }
    @Override
    public Retrofit.Builder getRetrofitBuilder() {
       // Scalars is registered before Gson, so Retrofit asks it first: plain string and primitive
       // bodies are converted there and other types fall through to Gson. createAsync makes each
       // call go through OkHttp's asynchronous enqueue.
       return new Retrofit.Builder()
               .addConverterFactory(ScalarsConverterFactory.create())
               .addConverterFactory(GsonConverterFactory.create())
               .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync());
    }

    @Override
    public String getBaseUrl() {
        return "https://i.pricecheck.example";
    }

    @Override
    public List<Interceptor> addInterceptors() {
        // Falls back to an empty list so anything adding interceptors can do it without a null
        // check.
        List<Interceptor> interceptors=super.addInterceptors();
        if (interceptors==null){
            interceptors=new ArrayList<>();
        }
        return interceptors;
    }
}
