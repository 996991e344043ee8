/*
 * Keeps a floating ball from CoreFloatManager on screen as a foreground service and, below Android
 * 10, reacts to clipboard changes by turning copied text into a product lookup. onCreate makes the
 * notification channel, then initData gets the float manager, registers the clipboard listener and
 * builds the RegxModel. onStartCommand enters the foreground once, shows the ball on every start
 * and, on one ROM family, starts a poller that hides and re-shows the ball when the app goes to
 * the background. onDestroy tears all of this down in reverse.
 */
package com.velladex.core.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.net.NetworkUtil;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.AppUtils;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LogUtil;
import com.velladex.base.util.UmengUtil;
import com.velladex.base.util.VersionUtil;
import com.velladex.base.util.permission.rom.RomUtils;
import com.velladex.base.viewmodel.RegxModel;
import com.velladex.core.ball.CoreFloatManager;
import com.velladex.core.util.NotificationUtil;
import com.telriro.detail.contract.ProductUrlContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@Deprecated
public class BJGProductPriceService extends Service implements ClipboardManager.OnPrimaryClipChangedListener {
    private static final String TAG = "BJGProductPriceService";
    /**
     * Notification id for startForeground; the platform rejects id 0, so it must stay non-zero.
     */
    private final int PID = 1;
    private ClipboardManager clipboardManager;
    private CoreFloatManager manager;
    private NotificationManager notificationManager;
    private RegxModel regxModel;
    /**
     * Read when the service is constructed and again before each product link is handled. It is
     * volatile so that a write from another thread is seen by onPrimaryClipChanged.
     */
    private volatile boolean netIsAvailable = NetworkUtil.networkConnected(AppManager.shared().sharedContext());
    /**
     * Null until the first onStartCommand; later start commands see it set and skip
     * startForeground.
     */
    private Notification notification;//api 26 开启前台服务,要求
    private Disposable pollDispose;
    /**
     * True once the ball has been hidden and re-shown during the current background stretch; the
     * poller clears it when the app is in the foreground again, so each trip to the background
     * triggers one re-show.
     */
    private boolean coverShowFloat = false;
    /**
     * The pending 10 ms re-show timer; it is disposed before being replaced, so only one is ever
     * pending.
     */
    private Disposable delayDispose;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any onStartCommand, so the channel is in place before
        // startForeground posts the notification.
        createNotificationChannel();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        initData();
    }

    //创建通知渠道
    private void createNotificationChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//判断是否是Android 8.0以上系统
            CharSequence name = AppUtils.getAppName(this);//渠道名字
            String description = "请勿关闭此进程，以免影响比价搜券";
            // On Android 8+, creating a channel whose id already exists only updates its name and
            // description, so calling this on every onCreate is harmless.
            NotificationChannel channel = new NotificationChannel("default", name, NotificationManager.IMPORTANCE_DEFAULT);//创建通知渠道
            channel.setDescription(description);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    private void initData() {
        if (manager == null) {
            manager = CoreFloatManager.Companion.getInstance(this);
        }

        // On Android 10 and up no listener is registered and clipboardManager stays null, so
        // onPrimaryClipChanged returns at once.
        if (!VersionUtil.isAndroid10()) {
            clipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
            // Removing first keeps a repeated initData from registering this listener twice, which
            // would handle each clip change twice.
            clipboardManager.removePrimaryClipChangedListener(this);
            clipboardManager.addPrimaryClipChangedListener(this);
        }

        regxModel = new RegxModel(this);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (notification == null) {//第一次打开从 Notification 中取得 对象
            notification = NotificationUtil.getInstance(this).getNotification();
            // On Android 12+ the service returns START_NOT_STICKY without entering the foreground,
            // and notification stays set, so later start commands skip this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isForegroundServiceAllowed()) {
                Log.e(TAG, "Foreground service not allowed.");
                return START_NOT_STICKY;
            }
            startForeground(PID, notification);
        }
        // Runs on every start command, not only the first.
        if (manager != null) {
            manager.show();
        }
        //OPPO 系统：应用进入后台时关闭并延时重新显示一次小球
        if (RomUtils.checkIsOppoRom()) {
            // Repeated start commands would otherwise stack several 500 ms pollers.
            if (pollDispose != null) {
                pollDispose.dispose();
            }
            // Each tick runs on the main thread. If the application is not a
            // CommonBaseApplication, ticks do nothing.
            pollDispose = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<Long>) aLong -> {
                        if (getApplication() instanceof CommonBaseApplication) {
                            if (!((CommonBaseApplication) getApplication()).isForeground()) {//非前台时
                                if (!coverShowFloat) {//还未覆盖显示
                                    //关闭小球
                                    manager.destory();
                                    if (delayDispose != null) {
                                        delayDispose.dispose();
                                    }

                                    //延时开启
                                    delayDispose = Observable.timer(10, TimeUnit.MILLISECONDS)
                                            .subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    manager.show();
                                                }
                                            });
                                    coverShowFloat = true;
                                }
                            } else {
                                coverShowFloat = false;
                            }
                        }
                    });
        }
        return START_STICKY;//如果Service被终止,当资源再次充足的时候系统会试图重新创建这个Service，并且回调onStartCommand方法，但是不会重新创建Intent,因此通常适用于不执行命令,但无限期运行并等待工作的媒体播放器或类似服务
    }

    /**
     * Always returns true. The all-files-access grant does not gate starting this foreground service.
     */
    private boolean isForegroundServiceAllowed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Both timers are disposed here so no later tick or delayed show() brings the ball back
        // after teardown.
        if (manager != null) {
            manager.destory();
        }
        if (pollDispose != null) {
            pollDispose.dispose();
        }
        if (delayDispose != null) {
            delayDispose.dispose();
        }
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(this);
        }
        coverShowFloat = false;
        super.onDestroy();
        // stopForeground with a flag exists from API 24; STOP_FOREGROUND_REMOVE also takes the
        // notification down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        // Null on Android 10 and up, where initData never fetched it.
        if (clipboardManager != null) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            // Only clips with at least one item and a plain-text or HTML description are handled;
            // any other clip is ignored.
            if (clipData != null
                    && clipData.getItemCount() > 0
                    && clipData.getDescription() != null
                    && (clipData.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                    || clipData.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {
                // coerceToText also turns URI or intent items into text; only the first item is
                // read.
                String intendTxt = clipData.getItemAt(0).coerceToText(getApplication()).toString();
                if (TextUtils.isEmpty(intendTxt)) {
                    return;
                }

                if (AntiShake.check(intendTxt)) {
                    return;
                }

                // Rebuilds the model if it is missing, so a change never reaches showDialogIfNeed
                // with a null model.
                if (regxModel == null) {
                    regxModel = new RegxModel(this);
                }
                // A null result means the text did not match. Code 0 with a non-empty first loads
                // the product into the ball, code 2 with a non-empty first shows the open-app
                // prompt, and any other code is only logged.
                Pair<String, Integer> result = regxModel.showDialogIfNeed(intendTxt);
                LogUtil.d(TAG, "onPrimaryClipChanged: result:" + (result == null));
                if (result != null) {
                    UmengUtil.onPageStart("检测链接");
                    LogUtil.d(TAG, "onPrimaryClipChanged: " + result.second + "_" + result.first);
                    if (result.second == 0 && !TextUtils.isEmpty(result.first)) {
                        if (manager == null) {
                            manager = CoreFloatManager.Companion.getInstance(this);
                        }
                        // Connectivity is read again on each link. When offline, the ball gets a
                        // product-info error with code 0, and no URL is set.
                        netIsAvailable = NetworkUtil.networkConnected(AppManager.shared().sharedContext());
                        if (!netIsAvailable) {
                            manager.onProductError(ProductUrlContract.State.PRODUCT_INFO, new com.velladex.base.net.Error(0, null));
                            return;
                        }
                        // Receives the whole clipboard text, not result.first.
                        manager.setProductUrl(intendTxt);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("position", "悬浮球");
                        BuriedPointProvider.buriedPointByParams(this,
                                BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_CHECKED_SUCCESS, map);
                    } else if (result.second == 2 && !TextUtils.isEmpty(result.first)) {
                        if (manager == null) {
                            manager = CoreFloatManager.Companion.getInstance(this);
                        }
                        manager.showOpenTaoJD(result.first, "打开京东APP");
                    }
                    UmengUtil.onPageEnd("检测完成");
                }
            }
        }
    }
}
