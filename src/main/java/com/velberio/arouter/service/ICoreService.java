/*
 * Router service that starts, stops and queries the float-ball core service. Alive times are not
 * returned directly: getCoreAliveTimes delivers a long array through MVPResultListener. That
 * listener's onStart, onSuccess or onFaile, and onEnd callbacks report the stages of a request.
 * resetAliveTimes and setPendingIntent take no listener and return nothing.
 */
package com.velberio.arouter.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 悬浮球入口
 * <p>
 *
 */
public interface ICoreService extends IService {
    void startService(Context context);

    /**
     * This overload also passes an int array, which the single-argument form leaves out.
     */
    void startService(Context context, int[] questId);

    void stopService(Context context);

    void stopService(Context context, ServiceConnection coreServiceImplHolder);

    boolean isServiceRunning();

    boolean needOpen();

    void setPendingIntent(Intent intent);

    void getCoreAliveTimes(MVPResultListener<long[]>  listener);

    void resetAliveTimes();

    /**
     * <p>
     * 通用Presenter结果回调
     *
     *
     */
    interface MVPResultListener<T> {

        /**
         * 开始请求
         * 可用Loading
         */
        void onStart();

        /**
         * 成功返回结果
         *
         * @param result
         */
        void onSuccess(T result);

        /**
         * 失败
         *
         * @param code
         * @param message
         */
        void onFaile(int code, String message);

        /**
         * 结束请求
         */
        void onEnd();
    }
}
