package com.velladex.base.net.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests of whole URLs (server-supplied links): asks for JSON and keeps the connection open.
 */
public class UrlHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json, text/plain, */*")
                .header("Connection", "keep-alive")
                .build();
        return chain.proceed(request);
    }
}
