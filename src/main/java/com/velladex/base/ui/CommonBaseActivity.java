/*
 * Base activity for most screens. onCreate runs in a fixed order: debug view, immediate or delayed
 * init, status bar, layout with initView and marginTopHeight, then a subscription to the shared
 * relogin exception flow. When a ReLoginException arrives, it clears the exception, sets
 * isLoginException and opens the login route with _RELOGIN_REQUEST_CODE. onResume and
 * onActivityResult then call reloginOfNetSuccess on success, with the flag making onResume take
 * precedence. getResources resets any font scale other than 1, and subclasses customise behaviour
 * through small overridable hooks.
 */
package com.velladex.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.velberio.arouter.service.IUpdateService;
import com.velberio.arouter.service.IUserService;
import com.velladex.base.common.AppConfigViewModel;
import com.velladex.base.debug.DebugManager;
import com.velladex.base.debug.DebugView;
import com.velladex.base.net.http.response.ReLoginException;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.UmengUtil;
import com.umeng.message.PushAgent;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CommonBaseActivity extends LivingBodyActivity{

    /**
     * Uses the runtime subclass name.
     */
    public final String TAG = this.getClass().getSimpleName();
    protected boolean needBackFloat;
    /**
     * Read only in onCreate, so a later intent delivered through onNewIntent does not update
     * needBackFloat.
     */
    public static final String NEED_BACK_FLOAT = "_need_back_float";

    private Disposable delayDispose;
    private Disposable delayFinishedDisposable;
    /**
     * Used both to start the login route and to recognise its result in onActivityResult.
     */
    private int _RELOGIN_REQUEST_CODE = 92310;
    private boolean _isResume = false;

    private IUpdateService iUpdateService;

    /**
     * Returning false skips push start, router injection and the update check.
     */
    protected boolean canInit(){
        return true;
    }

    protected boolean canObserverReloginState() {
        return true;
    }

    /**
     * Returning true defers initImpl by 2 seconds instead of running it during onCreate.
     */
    protected boolean getDelayInit() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before everything else so onResume can attach or detach it.
        debugView = new DebugView(this);
        debugView.setCallBack(new DebugView.CallBack() {
            @Override
            public void onClickDebug() {
                Intent intent = new Intent(CommonBaseActivity.this, TestConfigActivity.class);
                startActivity(intent);
            }
        });
        delayInit();
        needBackFloat = getIntent().getBooleanExtra(NEED_BACK_FLOAT, false);
        setStatusBar();
        // A layout res of 0 means the subclass builds its own view in initView, and then
        // marginTopHeight is not called.
        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes());
            initView();

            if (needMarginTop()) {
                marginTopHeight(LayoutUtils.statusBarHeight(getBaseContext()));
            }
        } else {
            initView();
        }

        // Observes the reloginExceptionFlow of the shared AppConfigViewModel for this activity.
        LifeViewModelUtil vmUtil = new LifeViewModelUtil<>();
        vmUtil.bind(this, AppConfigViewModel.Companion.getInstance().getReloginExceptionFlow(), new Function1<ReLoginException, Unit>() {
            @Override
            public Unit invoke(ReLoginException reLoginException) {
                if(reLoginException != null){
                    // Resets the shared value to null, which this handler ignores, so one
                    // exception opens the login route only once.
                    AppConfigViewModel.Companion.getInstance().sendReloginException(null);
                    // Makes onResume check the login state when this activity comes back.
                    isLoginException = true;
                    GoRouter.getInstance().build("/velberio_user/mine/login").greenChannel().go(_getContext(), _RELOGIN_REQUEST_CODE);
                }
                return null;
            }
        });
    }

    protected boolean needCheckExceptionLoginState(){
        return isLoginException;
    }

    /**
     * Set by the relogin handler and cleared at the end of every onResume.
     */
    private boolean isLoginException = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent.
        setIntent(intent);
    }

    /**
     * 延时初始化
     */
    private void delayInit() {
        if (!canInit()) {
            return;
        }

        // Cancels any earlier timer. The weak consumer keeps the timer from holding the activity,
        // so initImpl is skipped if the activity has been collected.
        if (getDelayInit()) {
            if (delayDispose != null) {
                delayDispose.dispose();
            }
            delayDispose = Observable.timer(2 * 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WeakInitConsumer(this));
            return;
        }

        initImpl();
    }

    private void initImpl(){
        //推送
        PushAgent.getInstance(this).onAppStart();
        // Injects routed fields before the update service is looked up.
        GoRouter.getInstance().inject(this);

        if(needUpdate()){
            iUpdateService = GoRouter.getInstance().getService(IUpdateService.class);
            iUpdateService.appConfig(this);
        }
    }

    protected boolean needUpdate(){
        return false;
    }

    public void setStatusBar() {
        // Makes the status bar transparent. LAYOUT_FULLSCREEN draws content under it, which is why
        // onCreate passes the status bar height to marginTopHeight.
        getWindow().setStatusBarColor(Color.parseColor("#00000000"));
        getWindow().setNavigationBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        _isResume = true;
        UmengUtil.onResume(this);
        if(debugView != null){
            if (DebugManager.INSTANCE.isOpenDebug()) {
                debugView.attachToWindow(this);
            }
            else {
                debugView.detachFromWindow();
            }
        }

        // If a relogin was started and the user service now reports a login, reloginOfNetSuccess
        // runs. The flag is cleared either way, so this check happens once per exception.
        if(isLoginException){
            IUserService userService = GoRouter.getInstance().getService(IUserService.class);
            if (userService.isLogin()) {
                reloginOfNetSuccess();
            }
        }

        isLoginException = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        _isResume = false;
        UmengUtil.onPause(this);
        if(debugView != null){
            debugView.detachFromWindow();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending delayFinished so finish is not called after destroy.
        if(delayFinishedDisposable != null){
            delayFinishedDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected int getLayoutRes() {
        return 0;
    }

    protected void initView() {

    }


    /**
     * 延后进行的初始化操作
     */
    private static class WeakInitConsumer implements Consumer<Long> {

        /**
         * Weak so the pending timer does not keep a destroyed activity alive.
         */
        private WeakReference<CommonBaseActivity> weakReference;

        public WeakInitConsumer(CommonBaseActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void accept(Long aLong) throws Exception {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().initImpl();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

        // Calling getResources here applies the font scale reset before the superclass handles the
        // change.
        if(newConfig.fontScale != 1f){
            this.getResources();
        }
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any font scale other than 1 is replaced by a default configuration, so the app's text
        // ignores the system font size setting.
        if(resources.getConfiguration().fontScale != 1f){
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Always true, so marginTopHeight runs whenever a layout res is given.
     */
    private boolean needMarginTop() {
        return true;
    }

    protected void marginTopHeight(int statusHeight) {

    }


    /**
     * Finishes the activity after the given milliseconds on the main thread. A new call cancels
     * the previous timer, and errors are swallowed.
     */
    protected void delayFinished(long times){
        if(delayFinishedDisposable != null){
            delayFinishedDisposable.dispose();
        }

        delayFinishedDisposable =
                Observable.timer(times, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                                       @Override
                                       public void accept(@NonNull Long aLong) throws Exception {
                                           finish();
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                    }
                                });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result carrying the relogin request code triggers reloginOfNetSuccess, unless
        // onResume will handle the pending relogin.
        if((requestCode == _RELOGIN_REQUEST_CODE) && (resultCode == Activity.RESULT_OK) && !isLoginException){
            reloginOfNetSuccess();
        }
    }

    /**
     * Hook for subclasses, run once after a successful relogin. It does nothing by default.
     */
    protected void reloginOfNetSuccess(){

    }

    /**
     * Gives the router call the activity as its Context, since inside the anonymous Function1
     * "this" is the function.
     */
    private Context _getContext() {
        return this;
    }


    private DebugView debugView;

}
