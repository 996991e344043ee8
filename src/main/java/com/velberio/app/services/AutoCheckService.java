/*
 * Background Service that runs a check about once a second on the main thread, coordinating three
 * services looked up through GoRouter. When the IAutoService reports running, it stops itself,
 * first telling the float-ball service to go to background if the stored open count is above 1 and
 * the core service runs. Otherwise it starts the core service when that is down and
 * VersionUtil.isAndroid10() is false. The preference flag from AutoSharedPreferenceManager, set to
 * true in onDestroy, makes later start commands skip the check entirely.
 */
package com.velberio.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.velberio.arouter.service.IAutoService;
import com.velberio.arouter.service.ICoreService;
import com.velberio.arouter.service.IFloatBallService;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.util.VersionUtil;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @Description: (校验启动核心Service)
 */
public class AutoCheckService extends Service {
    private final static String TAG = "AutoCheckService";

    private ICoreService iCoreService;
    private IFloatBallService iFloatBallService;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * False when GoRouter has no IAutoService, so a missing implementation counts as not running.
     */
    private boolean isAutoServiceRunning() {
        IAutoService service = GoRouter.getInstance().getService(IAutoService.class);
        return service != null && service.isServiceRunning();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        iFloatBallService = GoRouter.getInstance().getService(IFloatBallService.class);
        iCoreService = GoRouter.getInstance().getService(ICoreService.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        bind();
        return super.onStartCommand(intent, flags, startId);
    }

    private Disposable timerDisposable;

    /**
     * Returns at once while the stored flag is true. Any pending timer is disposed first, so
     * repeated start commands keep a single chain. Both the success and error callbacks call
     * bind() again, giving one check per second until the flag turns true or onDestroy disposes
     * the timer.
     */
    private void bind() {
        if (AutoSharedPreferenceManager.getInstance().isNeedForEach()) {
            return;
        }
        Log.d(TAG, "bind: delay 1000");
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        //使用rxjava 定时检查
        timerDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Read afresh on every tick, so a count changed elsewhere takes effect on
                        // the next check.
                        int count = SharedPreferenceUtil.getInstance(AutoCheckService.this).getInt("_open_auto_count");
                        if (isAutoServiceRunning()) {
                            if (count > 1 && iCoreService.isServiceRunning()) {
                                iFloatBallService.onAppEnterBackground(0);
                            }
                            stopSelf();
                        } else if (!iCoreService.isServiceRunning() && !VersionUtil.isAndroid10()) {
                            iCoreService.startService(AutoCheckService.this);
                        }
                        bind();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error restarts the check instead of ending the chain.
                        Log.e(TAG, "bind: check failed", throwable);
                        bind();
                    }
                });
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // Storing true here makes any later onStartCommand return from bind() without scheduling a
        // timer.
        AutoSharedPreferenceManager.getInstance().needNotForEach();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }
}
