/*
 * Sets up the app process and watches activity lifecycles to decide when to offer the clipboard
 * prompt. initLibraries starts the gyroscope and acceleration providers and installs a global
 * refresh header, and onCreate hands AppManager the context before registering it for activity
 * callbacks. When an activity starts, the home screen and pages whose current UI type is Home or
 * Worth are left alone. Other base activities get the prompt after a 500 ms delay, but only once
 * the first-entry flag is off. A configuration change closes every tracked activity and, if the
 * user has accepted the secret terms, relaunches the home screen that matches the locale.
 */
package com.velberio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.velberio.arouter.service.IClipService;
import com.velberio.main.manager.SecretManager;
import com.velberio.main.ui.BJGHomeActivity;
import com.velberio.main.ui.tw.HomeActivity;
import com.velladex.base.CommonBaseApplication;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.livingbody.AccelerationProvider;
import com.velladex.base.livingbody.GyroProvider;
import com.velladex.base.ui.BJGFragment;
import com.velladex.base.ui.CommonBaseActivity;
import com.velladex.base.ui.IUIConfig;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.LogUtil;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.widget.BJGClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BJGApplication extends CommonBaseApplication implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "BJGApplication";

    @Override
    public void init(Context context) {

    }

    @Override
    public void init() {

    }


    /**
     * Handle of the pending prompt timer, kept so a newer activity start can cancel an older one
     * that has not fired yet.
     */
    private Disposable delayClip;//延迟剪切板

    /**
     * Fetched from GoRouter the first time a timer fires and reused afterwards; until then it is
     * null, so pausing an activity hides nothing.
     */
    private IClipService iClipService;


    @Override
    public void initLibraries(boolean isReadSecret, Context context) {
        // The base library setup runs before the sensor providers are created.
        super.initLibraries(isReadSecret, context);
        // 初始化陀螺仪
        GyroProvider.init(context);
        AccelerationProvider.init(context);
        // Starting the providers can throw; the exception is only printed, so the refresh header
        // below is still installed, though the acceleration provider is skipped if the gyroscope
        // one throws.
        try {
            GyroProvider.getInstance().onCreate();
            AccelerationProvider.getInstance().onCreate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new BJGClassicsHeader(context);
            }
        });

    }

    @Override
    protected boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    @Override
    protected boolean isReadSecret() {
        // The consent flag comes from SecretManager; onConfigurationChanged uses it to decide
        // whether to relaunch a home screen.
        return SecretManager.getInstance(this).isReadSecret();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ++++++++++");
        // AppManager gets the context and the application before it is registered, so it can track
        // activities for closeAllActivity later.
        AppManager.shared().init(getApplicationContext());
        AppManager.shared().setApplication(this);
        registerActivityLifecycleCallbacks(AppManager.shared());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);

    }


    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("cqx=====++++","onActivityStarted:"+activity.getComponentName());
        super.onActivityStarted(activity);
        //剪切板,首页
        if(activity instanceof BJGHomeActivity){
            //nothing
        }else if(activity instanceof IUIConfig &&  needInterceptorClipDialog((IUIConfig)activity)){
            Log.d(TAG, "onActivityStarted: 需要拦截剪切板");
        }else{
            LogUtil.d(TAG, "onActivityStarted: 延迟+初始化剪切板");
            // Activities that are not CommonBaseActivity schedule nothing, and neither do base
            // activities while "_first_into_app" is still true, its default when unset.
            if(activity instanceof CommonBaseActivity){
                if(!SharedPreferenceUtil.getInstance(activity).getBoolean("_first_into_app",true)) {
                    delayClip(500, activity);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {


    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Hides any visible prompt whenever an activity pauses, so it does not carry over to the
        // next screen.
        if(iClipService!=null){
            iClipService.hide();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 是否拦截剪切板的显示
     */
    private boolean needInterceptorClipDialog(IUIConfig uiConfig){

        if(uiConfig==null){
            return false;
        }else{
            //区分fragment于activity页
            BJGFragment fragment = uiConfig.getCurrentFragment();
            //fragment
            if(fragment!=null){
                IUIConfig.UIType uiType = fragment.getUIType();
                if(uiType==null){
                    return false;
                }else{
                    return uiType == IUIConfig.UIType.Home || uiType == IUIConfig.UIType.Worth;
                }
            }else{
                IUIConfig.UIType uiType = uiConfig.getUIType();
                if(uiType==null){
                    return false;
                }else{
                    return uiType == IUIConfig.UIType.Home || uiType == IUIConfig.UIType.Worth;
                }
            }
        }
    }

    /**
     * Disposing the previous timer first means that if activity A and then B start within 500 ms,
     * only B calls initClip.
     */
    private void delayClip(long timer, Activity activity){
        if (delayClip != null) {
            delayClip.dispose();
        }
        // The timer waits on a new thread, and the callback is moved to the main thread because
        // initClip receives the activity.
        delayClip = Observable.timer(timer, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if(iClipService==null){
                            iClipService = GoRouter.getInstance().getService(IClipService.class);
                        }
                        iClipService.initClip(activity,false);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // All activities are closed first, so if the user has not accepted the terms, no activity
        // is restarted.
        AppManager.shared().closeAllActivity();
        if(isReadSecret()) {
            // The Traditional Chinese locale reopens HomeActivity, and every other locale reopens
            // BJGHomeActivity.
            if (ConfigManager.shared().isZHTW()){
                //台湾
                // 重启首页
                Intent intent = new Intent(AppManager.shared().sharedContext(), HomeActivity.class);
                // NEW_TASK is required because the intent is started from the Application, not
                // from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else{
                // 重启首页
                Intent intent = new Intent(AppManager.shared().sharedContext(), BJGHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        Log.d(TAG, "onConfigurationChanged: " +newConfig);
        Log.d(TAG, "onConfigurationChanged: 台湾="+ConfigManager.shared().isZHTW());
    }
}
