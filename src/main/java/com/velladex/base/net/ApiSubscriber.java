package com.velladex.base.net;

import android.util.Log;

import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.NetException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an ApiClient request. Every failure reaches onError(ApiError), and from there
 * onApiError, with the code of the ApiException it stands for.
 */
public abstract class ApiSubscriber implements Observer<Object> {

    private static final String TAG = "ApiSubscriber";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiError) {
            onError((ApiError) e);
            return;
        }
        ApiException exception = e instanceof ApiException ? (ApiException) e : NetException.handleException(e);
        onError(new ApiError(exception.getCode(), exception.getDisplayMsg()));
    }

    public void onError(ApiError apiError) {
        onApiError(apiError);
    }

    public void onApiError(ApiError apiError) {
        Log.e(TAG, "onApiError: " + apiError.code + "," + apiError.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
