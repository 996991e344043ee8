/*
 * Coordinates, for one context, the floating-window permission, the accessibility-based auto
 * service and the core service. Construction looks up the core and accessibility services through
 * the router and points the core service's pending intent at the home activity.
 * openAutoServiceSetting starts AutoCheckService before jumping to accessibility settings.
 * onActivityResult, for the same request code, detaches the special view and stops that service
 * again. applyFloatPermission registers this object as the result listener, and confirmResult
 * unregisters it and starts the float check service when the user confirmed.
 */
package com.velberio.main.manager;

import android.content.Context;
import android.content.Intent;

import com.velberio.app.services.AutoCheckService;
import com.velberio.app.services.AutoSharedPreferenceManager;
import com.velberio.arouter.service.IAccessibilityService;
import com.velberio.arouter.service.IAutoService;
import com.velberio.arouter.service.ICoreService;
import com.velberio.arouter.service.IFloatBallService;
import com.velberio.main.ui.BJGHomeActivity;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.service.FloatCheckService;
import com.velladex.base.ui.AutoPermissionTipActivity;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.RouteUtils;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.util.permission.FloatWindowManager;
import com.velladex.base.widget.special.SpecialView;
import com.wyjson.router.GoRouter;

import org.greenrobot.eventbus.EventBus;

public class FloatAutoManager implements FloatWindowManager.OnConfirmResult {
    public static final int CODE_REQUEST_ACCESSIBILITY_SERVICE = 10001;
    private Context context;
    private ICoreService iCoreService;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private FloatWindowManager floatWindowManager;
    private IAccessibilityService iAccessibilityService;

    /**
     * Not a singleton: each call builds a new manager and repeats the router lookups and the
     * pending-intent setup in the constructor.
     */
    public static FloatAutoManager getInstance(Context context){
        return new FloatAutoManager(context);
    }

    private FloatAutoManager(Context context) {
        this.context = context;
        iCoreService = GoRouter.getInstance().getService(ICoreService.class);
        iAccessibilityService = GoRouter.getInstance().getService(IAccessibilityService.class);
        iCoreService.setPendingIntent(new Intent(context,BJGHomeActivity.class));
        this.sharedPreferenceUtil = SharedPreferenceUtil.getInstance(context);
        floatWindowManager = FloatWindowManager.getInstance();
    }

    public void saveFloatCloseState(boolean checked){
        sharedPreferenceUtil.saveBoolean("_user_checked_close_flow",checked);
    }

    public boolean getFloatCloseState(){
        // Reports true when the user has never saved a choice.
        return sharedPreferenceUtil.getBoolean("_user_checked_close_flow",true);
    }

    /**
     * 打开自动直返设置
     */
    public void openAutoServiceSetting() {
        AutoSharedPreferenceManager.getInstance().needForEach();
        context.startService(new Intent(context, AutoCheckService.class));
        // The open counter grows only when the service is already running; in that case the jump
        // below gets false as its second argument, otherwise true.
        if (isAutoServiceRunning()) {
            SharedPreferenceUtil.getInstance(context).saveInt("_open_auto_count", SharedPreferenceUtil.getInstance(context).getInt("_open_auto_count") + 1);
        }
        iAccessibilityService.jumpAccessibilitySetting(context,!isAutoServiceRunning(), CODE_REQUEST_ACCESSIBILITY_SERVICE);
    }

    /**
     * 得到当前自动服务是否开启
     *
     * @return true-服务开启，false-服务未开启
     */
    public boolean isAutoServiceRunning() {
        IAutoService iAutoService = GoRouter.getInstance().getService(IAutoService.class);
        // A missing auto service module counts as not running, so callers need no null check.
        return iAutoService != null && iAutoService.isServiceRunning();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request started by openAutoServiceSetting is handled; resultCode and data are
        // not used.
        if (requestCode == CODE_REQUEST_ACCESSIBILITY_SERVICE) {
            SpecialView.getInstance(context).detachFromWindow();
            context.stopService(new Intent(context, AutoCheckService.class));
        }
    }

    public void showAutoDemoIfNeed() {
        // Shown at most once: the flag defaults to true and is cleared before the demo appears.
        // The service must be running and at least one RouteUtils availability check must pass.
        boolean showAutoDemo = SharedPreferenceUtil.getInstance(AppManager.shared().sharedContext()).getBoolean("_show_auto_demo_tip", true);
        if (isAutoServiceRunning() && showAutoDemo && (RouteUtils.isToBaoAvailable(AppManager.shared().sharedContext()) || RouteUtils.isJDAvailable(AppManager.shared().sharedContext()))) {
            SharedPreferenceUtil.getInstance(AppManager.shared().sharedContext()).saveBoolean("_show_auto_demo_tip", false);
            GoRouter.getInstance().getService(IFloatBallService.class).showAutoDemo();
        }
    }

    public void stopCoreService(){
        iCoreService.stopService(context);
    }
    public void startCoreService(){
        iCoreService.startService(context);
    }
    public void startCheckFloatService(){
        context.startService(new Intent(context, FloatCheckService.class));
    }

    public void stopCheckFloatService(){
        context.stopService(new Intent(context, FloatCheckService.class));
    }

    public boolean hasFloatPermission(){
        return floatWindowManager.checkPermission(context);
    }

    public void jumpPermissionWindow(){
        // The check service is started before the permission screen opens.
        startCheckFloatService();
        floatWindowManager.jumpPermissionWindow(context);
    }

    public void applyFloatPermission(FloatWindowManager.OnConfirmCallBack onConfirmCallBack){
        // Lets confirmResult receive the outcome of the dialog that applyPermission starts.
        floatWindowManager.setResultListener(this);
        floatWindowManager.applyPermission(context,onConfirmCallBack);
    }

    public void showAutoTipView(){
        // Posts the tip event only while the auto service is off and the tip flag is still unset
        // or true.
        if (!isAutoServiceRunning()
                && SharedPreferenceUtil.getInstance(context).getBoolean("_need_show_auto_tip",true)){
            EventBus.getDefault().post(new MessageEvent("_need_show_auto_tip",true,""));
        }
    }

    public void startCoreServiceIfNeed() {
        // Unlike startCoreService, this skips the start when the service already runs.
        if (!iCoreService.isServiceRunning()){
            iCoreService.startService(context);
        }
    }

    @Override
    public void confirmResult(boolean confirm) {
        // The listener is cleared first, so one application leads to a single callback on this
        // object.
        floatWindowManager.setResultListener(null);
        if (confirm){
            startCheckFloatService();
        }
    }

    public void onResume() {
        AutoPermissionTipActivity.complete();
    }
}
