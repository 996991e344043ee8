/*
 * Delays a prompt for the floating-window permission. checkPermission returns at once when there
 * is no Context or when FloatWindowManager reports the permission already granted. Otherwise it
 * starts a six-second timer whose tick calls the registered OnHomeCallBackListener on the main
 * thread, and clear cancels that timer. MessageEvent is a small event holding an int code, which
 * SettingProvider posts with QueryDemo.
 */
package com.velberio.main.model;

import android.content.Context;

import com.velladex.base.util.permission.FloatWindowManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HomeModel {


    private Context context;

    /**
     * Pending timer. A new checkPermission disposes it and starts again instead of running two
     * timers.
     */
    private Disposable permissionDisposable;

    private OnHomeCallBackListener onHomeCallBackListener;

    /**
     * The listener is read when the timer fires, so setting it after checkPermission still takes
     * effect. If it is null, the tick does nothing.
     */
    public void setOnMainDialogClickListener(OnHomeCallBackListener clickListener) {
        onHomeCallBackListener = clickListener;
    }

    public HomeModel(Context context) {
        this.context = context;
    }

    public void checkPermission() {

        if (context == null) {
            return;
        }
        if (FloatWindowManager.getInstance().checkPermission(context)) {
            return;
        }

        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }

        // The 6000 ms timer delivers on the main thread so the listener can show a dialog
        // directly. Its errors go to the empty consumer below.
        permissionDisposable = Observable.timer(6000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (onHomeCallBackListener != null) {
                            onHomeCallBackListener.onNeedShowDialog();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Cancels a pending timer so onNeedShowDialog is not called afterwards. Calling it with no
     * timer started does nothing.
     */
    public void clear() {

        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
    }

    public interface OnHomeCallBackListener {
        void onNeedShowDialog();
    }

    public static class MessageEvent {
        private int code;

        public MessageEvent(int code) {
            this.code = code;
        }

        /**
         * Code that SettingProvider posts as a sticky event when the setting reply carries a
         * non-empty query demo.
         */
        public static final int QueryDemo = 1001;

        public int getCode() {
            return code;
        }
    }
}
