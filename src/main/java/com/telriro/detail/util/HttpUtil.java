/*
 * Issues GET requests through a lazily created singleton and hands the parsed body to a
 * caller-supplied listener. Each call to get builds a new OkHttp client with a URL interceptor
 * plus the shared interceptors, cancels the call still held from the previous request, then
 * enqueues the new one. The held call is the only state shared between requests, so a newer
 * request supersedes an older one. A successful body is parsed as a JSON object and then mapped
 * with Gson onto the requested class; the listener receives either that entity or an exception, on
 * OkHttp's callback thread.
 */
package com.telriro.detail.util;

import com.velladex.base.net.http.CommonNetHelper;
import com.velladex.base.net.http.helper.DefaultOkHttpHelper;
import com.velladex.base.net.http.interceptor.UrlHttpInterceptor;
import com.velladex.base.util.gson.GsonManager;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile HttpUtil instance;

    /**
     * Holds only the most recent request, so the next get can cancel it.
     */
    private Call apiCall;

    public interface HttpListener<T> {
        void onResult(T entity, Exception e);
    }

    public static HttpUtil getInstance() {
        if (instance == null) {
            synchronized (HttpUtil.class) {
                if (instance == null) {
                    instance = new HttpUtil();
                }
            }
        }
        return instance;
    }

    private HttpUtil() {
    }

    public <T> void get(String url, final Class<T> cls, final HttpListener<T> listener) {

        OkHttpClient.Builder builder = new DefaultOkHttpHelper().initOkHttpBuilder();
        // The URL interceptor is added before the shared interceptors, so it runs first in the
        // application-interceptor chain.
        List<Interceptor> systemInterceptorList = CommonNetHelper.addInterceptors(true, true);
        builder.addInterceptor(new UrlHttpInterceptor());
        if (systemInterceptorList != null && !systemInterceptorList.isEmpty()) {
            for (Interceptor interceptor : systemInterceptorList) {
                builder.addInterceptor(interceptor);
            }
        }
        OkHttpClient client = builder.build();

        Request request = new Request.Builder().get().url(url).build();

        // A cancelled earlier call that then fails is dropped by the isCanceled check in
        // onFailure, so its listener is not told.
        if (apiCall != null) apiCall.cancel();

        apiCall = client.newCall(request);

        apiCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                onResult(null, new Exception("IOException"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The response is closed here because its body will not be read, which releases
                // the connection.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    onResult(null, new Exception("response failure or body is null"));
                    return;
                }
                try {
                    // Parsing into a JSONObject first makes a body that is not a JSON object, such
                    // as a top-level array, end in a JSONException passed to the listener; Gson
                    // then maps the re-serialised text onto cls.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    T entity = GsonManager.getGson().fromJson(jsonObject.toString(), cls);
                    onResult(entity, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onResult(null, e);
                }
            }

            // A null listener is allowed; the result is then discarded.
            private void onResult(T entity, Exception e) {
                if (listener != null) listener.onResult(entity, e);
            }
        });
    }
}
