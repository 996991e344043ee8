/*
 * Sends one HTTP GET through OkHttp with redirects turned off and passes the outcome to a
 * NetWorkListener. call builds the request from two fixed headers plus any caller headers, then
 * enqueues it. Each OkHttp callback wraps its result in a one-item Observable that runs on a new
 * thread. Failures are delivered on the Android main thread, while responses are read and reported
 * on the worker thread. A 301, 302 or 2xx response counts as success and comes with the body and a
 * flat header map; any other code is reported as a ConnectException.
 */
package com.telriro.detail.net;

import com.velladex.base.net.http.helper.DefaultOkHttpHelper;
import com.velladex.base.net.http.response.NetException;
import com.telriro.detail.model.NetWorkListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiRequest {
    /**
     * Subscriptions of the latest failure and response deliveries; each new delivery overwrites
     * the previous reference.
     */
    private Disposable successDisposable;
    private Disposable failureDisposable;

    /**
     * Returns a fresh instance on every call, so the disposable fields are never shared between
     * callers.
     */
    public static ApiRequest shared() {
        return new ApiRequest();
    }

    private ApiRequest() {

    }

    public void call(final String url, NetWorkListener listener) {
        // A null map means only the two default headers are sent.
        this.call(url, null, listener);
    }


    public void call(final String url, Map<String, String> map, final NetWorkListener listener) {

        OkHttpClient.Builder builder = new DefaultOkHttpHelper().initOkHttpBuilder();
        // With redirects off, a 301 or 302 arrives as the response itself, so its own headers
        // (such as Location) reach the listener instead of the target page.
        builder.followRedirects(false);
        Request.Builder reBuilder = new Request.Builder();
        reBuilder.header("accept", "*/*");
        reBuilder.header("connection", "Keep-Alive");

        // header() replaces any earlier value, so a map key such as "accept" overrides the default
        // set above; a null or empty map adds nothing.
        if (map != null && !map.isEmpty()) {
            Iterator it = map.keySet().iterator();
            String key;
            while (it.hasNext()) {
                key = (String) it.next();
                reBuilder.header(key, map.get(key));
            }
        }
        Request request = reBuilder.url(url).get().build();
        Call call = builder.build().newCall(request);
        call.enqueue(new Callback() {


            @Override
            public void onFailure(Call call, final IOException e) {

                failureDisposable = Observable.create(new ObservableOnSubscribe<Exception>() {
                    @Override
                    public void subscribe(ObservableEmitter<Exception> emitter) throws Exception {
                        emitter.onNext(e);
                        emitter.onComplete();
                    }
                })

                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Exception>() {
                            @Override
                            public void accept(Exception e) throws Exception {
                                // The failure chain is observed on the main thread, so onFailer
                                // runs there; with no listener the result is dropped.
                                if (listener != null) {
                                    listener.onFailer(NetException.handleExceptionNew(e));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e2) throws Exception {
                                if (listener != null) {
                                    listener.onFailer(NetException.handleException(e2));
                                }
                            }
                        });
            }


            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // There is no observeOn here, so the body is read on the new thread, which keeps
                // blocking I/O off the main thread, and onSuccess or onFailer is called on that
                // same thread.
                successDisposable = Observable.create(new ObservableOnSubscribe<Response>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response> e) throws Exception {
                        e.onNext(response);
                        e.onComplete();
                    }
                })

                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Consumer<Response>() {
                            @Override
                            public void accept(Response response) throws Exception {

                                // string() reads and closes the body, so it can be consumed only
                                // once; an exception here goes to the error consumer below.
                                String body = response.body().string();
                                Headers headers = response.headers();

                                // A HashMap keeps one value per name, so for a repeated header
                                // such as Set-Cookie the last value wins.
                                Map<String, String> headerMap = new HashMap<>();
                                if (headers != null) {
                                    for (int index = 0; index < headers.size(); index++) {
                                        String key = headers.name(index);
                                        String value = headers.value(index);
                                        headerMap.put(key, value);
                                    }
                                }
                                // Example: a 302 with Location counts as success and passes its
                                // body, often empty; a 404 or 500 becomes a bare ConnectException
                                // that does not carry the code.
                                if (response.code() == 302 || response.code() == 301 || response.isSuccessful()) {
                                    if (listener != null) {
                                        listener.onSuccess(body, headerMap);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onFailer(new ConnectException());
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    // Errors thrown while reading the body or inside onSuccess are
                                    // converted by NetException.handleException.
                                    listener.onFailer(NetException.handleException(throwable));
                                }
                            }
                        });
            }
        });
    }

}
