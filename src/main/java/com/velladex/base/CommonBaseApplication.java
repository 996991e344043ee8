/*
 * Application base that sets up routing, key-value storage and the Umeng pre-init on start, then
 * gates all further SDK setup on isReadSecret, which is false unless a subclass overrides it. With
 * consent, setup splits in two. Library and SDK hooks run on a new thread in every process, and
 * that thread also looks up module services by router path and starts the push SDK. Fresco and the
 * global RxJava error handler are set up only in the main process, which is found by matching the
 * pid's process name against the package name. The class also registers itself for activity
 * lifecycle callbacks: it counts started activities to track foreground state and keeps created
 * activities for systemExit.
 */
package com.velladex.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.velberio.arouter.service.IApplicationService;
import com.velladex.base.manager.UPushManager;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.KeyValueService;
import com.velladex.base.util.UmengUtil;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.nativecode.ImagePipelineNativeLoader;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CommonBaseApplication extends MultiDexApplication implements IApplicationService, Application.ActivityLifecycleCallbacks {
    /**
     * Uses the runtime subclass's simple name, so each application subclass logs under its own
     * tag.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Assigned only after SDK setup has been started in onCreate, so code reached from that setup,
     * including the background threads, may still find it null.
     */
    public static CommonBaseApplication instance;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; when it reaches zero the app
     * counts as in the background.
     */
    protected int activityCount = 0;
    protected boolean isForeground = false;
    private Disposable delayDispose;
    private Disposable asyncDispose;
    /**
     * Holds each activity from onActivityCreated to onActivityDestroyed; systemExit finishes the
     * ones left.
     */
    private List<Activity> activityList = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();

        // Routing must be loaded before the static initSDK looks up module services by path.
        initARouter();
        UmengUtil.preInit(this);

        /**
         * KeyValue.init
         */
        KeyValueService.initialize(this);

        /* 是否初始化SDK，因为根据隐私策略需要用户同意才可以，
         * 所以会传入用户有无同意*/
        Log.d("BJGApplication", "onCreate: ~~~~~~~~~~~~~~~~~~~~" + isReadSecret());
        // The consent check is read several times in this method. With the default false, no SDK
        // is set up and only the refusal is submitted to Umeng.
        if (isReadSecret()) {
            Log.e("BJGApplication", "onCreate: 允许了～");
            //初始化其他sdk
            initAllSDK();
        }
        /**
         * 友盟提交用户策略授权结果，是否同意隐私政策
         */
        UmengUtil.submitPolicyGrantResult(this, isReadSecret());

        instance = this;

        // These callbacks are what keep activityCount, isForeground and activityList up to date.
        registerActivityLifecycleCallbacks(this);
    }


    /**
     * Public entry to SDK setup outside onCreate; a repeat call disposes the pending background
     * task from the previous call before starting a new one.
     */
    public void initAllSDK() {
        initSDK();
    }

    /**
     * 初始化路由
     **/
    private void initARouter() {
        Log.d(TAG, "initARouter: ------");
        GoRouter.openDebug();
        GoRouter.printStackTrace();
        // Loads the route modules so that services such as those in MODULE_LIST can be resolved
        // later.
        GoRouter.autoLoadRouteModule(this);
        Log.d(TAG, "initBJGARouter: 初始化");
    }


    private void initSDK() {
        Log.d("BJGApplication", "initSDK: ");
        //初始化各模块自己的sdk
        initAllProcessSdk(this);

        // The main process is named after the package. Processes declared with android:process get
        // other names, so they skip the main-process setup.
        String processName = getMyProcessName(this, android.os.Process.myPid());
        if (processName != null && processName.equals(getPackageName())) {
            //只有主进程才会做
            initMainProcessSdk(getApplicationContext());
        }

    }


    /**
     * 所有进行都会初始化的sdk
     **/
    protected void initAllProcessSdk(Context context) {

        // Disposing the earlier subscription cancels its background work if that work is still
        // pending, so repeated calls do not stack.
        if (delayDispose != null) {
            delayDispose.dispose();
        }
        //在新线程中初始化
        delayDispose = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                //初始化各模块自己的库文件
                initLibraries(isReadSecret(), CommonBaseApplication.this);

                if (isReadSecret()) {
                    //初始化sdk
                    initSDK(isReadSecret(), CommonBaseApplication.this);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    /**
     * Router paths of module services that the static initSDK asks for IApplicationService
     * implementations.
     */
    private static final String[] MODULE_LIST = new String[]{
            "/velberio_buy/application/service"
    };
    /**
     * Static, so it is shared by every caller of initSDK, whichever application instance makes the
     * call.
     */
    private static Disposable sdkDispose;
    /**
     * Returns at once for a null application. Otherwise it runs each module's initLibraries, then
     * starts the push SDK only when consent is given.
     */
    public static void initSDK(boolean isReadSecret, Application application) {
        if (application == null) {
            return;
        }

        if (sdkDispose != null) {
            sdkDispose.dispose();
        }
        //在新线程中初始化
        sdkDispose = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                for (String modulePath: MODULE_LIST) {
                    IApplicationService service = GoRouter.getInstance().getService(IApplicationService.class, modulePath);
                    // A path with no registered service is skipped without error.
                    if (service != null) {
                        service.initLibraries(isReadSecret, application);
                    }
                }
                if (isReadSecret) {
                    Log.d("TAG", "initSDK: 需要初始化友盟SDK");

                    //推送SDK
                    UPushManager.shared().init(application);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }


    /**
     * Scans the running processes linearly for a matching pid. It returns null when the context,
     * the manager or the list is missing, or when nothing matches, and null makes initSDK skip the
     * main-process setup.
     */
    private String getMyProcessName(Context context, int pid) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processinfo : runningAppProcesses) {
            if (processinfo.pid == pid) {
                return processinfo.processName;
            }
        }
        return null;
    }


    /**
     * 只在主进程里会初始化的库
     */
    private void initMainProcessSdk(Context context) {
        Log.d("BJGApplication", "initMainProcessSdk: ");
        if (asyncDispose != null) {
            asyncDispose.dispose();
        }
        // This runs on the caller's thread, which is the main thread when reached from onCreate.
        // Subclasses can override it to add their own steps.
        asyncSetUpSdk(context);
    }

    /**
     * 初始化库
     **/
    protected void asyncSetUpSdk(Context context) {

        //Fresco initialize
        initFresco(context);
        //RxJava初始化
        initRxJava();
    }

    /**
     * 初始化frsco框架
     **/
    private void initFresco(Context context) {
        Log.e("BJGApplication", "initFresco: 初始化Fresco");

        // The guard makes repeated calls no-ops once Fresco is running.
        if (!Fresco.hasBeenInitialized()) {
            ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
            // RGB_565 takes 2 bytes per pixel instead of the 4 of ARGB_8888, which halves bitmap
            // memory but drops alpha.
            builder.setBitmapsConfig(Bitmap.Config.RGB_565);

            // A copy-on-write list, so dispatchTrim can iterate while other threads register or
            // unregister trimmables.
            final List<MemoryTrimmable> trimmables = new CopyOnWriteArrayList<>();
            MemoryTrimmableRegistry memoryTrimmableRegistry = new MemoryTrimmableRegistry() {
                @Override
                public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
                    trimmables.add(trimmable);
                }

                @Override
                public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
                    trimmables.remove(trimmable);
                }
            };
            // Trim levels are checked from the highest down. TRIM_MEMORY_COMPLETE (80) and
            // TRIM_MEMORY_BACKGROUND (40) take the first branch, UI_HIDDEN (20) the second,
            // RUNNING_CRITICAL (15) and RUNNING_LOW (10) the third, and RUNNING_MODERATE (5)
            // triggers nothing.
            context.registerComponentCallbacks(new ComponentCallbacks2() {
                @Override
                public void onTrimMemory(int level) {
                    if (level >= TRIM_MEMORY_BACKGROUND) {
                        dispatchTrim(trimmables, MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
                    } else if (level >= TRIM_MEMORY_UI_HIDDEN) {
                        dispatchTrim(trimmables, MemoryTrimType.OnAppBackgrounded);
                    } else if (level >= TRIM_MEMORY_RUNNING_LOW) {
                        dispatchTrim(trimmables, MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
                    }
                }

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                }

                @Override
                public void onLowMemory() {
                    dispatchTrim(trimmables, MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
                }
            });
            // This is the one trimmable registered here. It clears Fresco's memory caches only
            // when the trim type's suggested ratio equals that of near-heap-limit or foreground
            // low memory. Because it compares ratios, any other type with the same ratio also
            // clears them.
            memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
                @Override
                public void trim(MemoryTrimType trimType) {
                    final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();

                    if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                            || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio) {
                        ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
                    }
                }
            });
            // Disk cache capped at 20L * 1024 * 1024 = 20,971,520 bytes in a "velberio" folder
            // under the external cache dir.
            builder.setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context)
                    .setBaseDirectoryPath(context.getExternalCacheDir())
                    .setBaseDirectoryName("velberio")
                    .setMaxCacheSize(20L * 1024 * 1024)
                    .build())
                    .setDownsampleEnabled(true)
                    .setBitmapsConfig(Bitmap.Config.RGB_565)
                    .setResizeAndRotateEnabledForNetwork(true)
                    .setMemoryTrimmableRegistry(memoryTrimmableRegistry);
            // The first initialization uses the native pipeline. Loading its library afterwards
            // tests whether that library is usable on this device.
            Fresco.initialize(context, builder.build());

            // If the native library cannot load, Fresco is shut down and rebuilt from the same
            // builder with native code turned off.
            try {
                //报错后重新初始化，禁用直接解码器
                ImagePipelineNativeLoader.load();
            } catch (UnsatisfiedLinkError e1) {
                Log.e(TAG, "fresco 移除重新初始化");
                Fresco.shutDown();
                builder.experiment().setNativeCodeDisabled(true);
                // native memory chunks need that library too: keep the bytes in Java buffers
                builder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
                Fresco.initialize(context, builder.build());
                e1.printStackTrace();
            }
            Log.e(TAG, "initFresco: 已初始化Fresco完成");
        }
    }

    /**
     * Passes one trim type to every registered trimmable in registration order.
     */
    private static void dispatchTrim(List<MemoryTrimmable> trimmables, MemoryTrimType trimType) {
        for (MemoryTrimmable trimmable : trimmables) {
            trimmable.trim(trimType);
        }
    }


    private void initRxJava() {
        // Installed only in the main process after consent. Until then, errors that RxJava cannot
        // deliver fall back to its default handling.
        RxJavaPlugins.setErrorHandler(new ConsumerError() {
            @Override
            public void accept(ApiException e) {
                Log.e(CommonBaseApplication.this.TAG, "accept: BJGRxjavaPlugins", e);
                Log.e(CommonBaseApplication.this.TAG, "accept: " + e.getCode() + "," + e.getDisplayMsg());
            }
        });
    }

    /**
     * Always false here; subclasses override it to switch on debug behavior.
     */
    protected boolean isDebug() {
        return false;
    }

    /**
     * Subclasses must implement it.
     */
    public abstract void init(Context application);

    //是否同意隐私政策
    protected boolean isReadSecret() {
        // The default false keeps all consent-gated setup off; subclasses override it to report
        // whether the user accepted the privacy policy.
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        isForeground = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement. When A opens B, B starts (count 2) before A stops (count 1), so the app
        // stays in the foreground during the switch.
        if (--activityCount == 0) {
            isForeground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityList.remove(activity);
    }

    public boolean isForeground() {
        return isForeground;
    }

    /**
     * Finishes every tracked activity and then ends the process with status 0.
     */
    public void systemExit() {
        // finish only schedules destruction, so onActivityDestroyed does not change the list while
        // this loop runs.
        for (Activity activity : activityList) {
            if (activity != null) {
                activity.finish();
            }
        }
        System.exit(0);
    }

    /**
     * Sends a back press to the top activity reported by AppManager, and does nothing when there
     * is none.
     */
    public void backHome() {
        Activity activity = AppManager.shared().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }
}
