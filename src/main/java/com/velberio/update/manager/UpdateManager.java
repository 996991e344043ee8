/*
 * Fetches the remote settings response and fans it out. The raw string is parsed by Gson into the
 * private holder classes, and a server version newer than the installed one goes to the registered
 * UpdateDataListener. Feature, demo-URL and script-list sections are written into ConfigManager,
 * each applied independently and skipped when absent. The listener is read only when a response is
 * handled, so it must be set before the answer arrives. Request errors reach an empty handler, so
 * nothing is reported on failure.
 */
package com.velberio.update.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.velberio.arouter.service.IAutoService;
import com.velberio.update.api.UpdateApi;
import com.velberio.update.net.UpdateNetHelper;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.wyjson.router.GoRouter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class UpdateManager {

    private static final String TAG = "UpdateManager";

    private Context context;
    /**
     * Null until set; with no listener, a newer version is silently ignored.
     */
    private UpdateDataListener updateDataListener;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void getAppVersion() {
        // A new UpdateNetHelper is installed on the shared NetUtil for every call, so the request
        // uses that helper's base address before passing through the shared scheduler transformer.
        NetUtil.getInstance().setNetHelper(UpdateNetHelper.creater()).create(UpdateApi.class)
                .getAppVersion().compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The body is one JSON object whose setting member holds every section
                        // read below; if setting is missing, all of them are skipped.
                        BJGSettingNetResult result =
                                GsonManager.getGson().fromJson(s, BJGSettingNetResult.class);

                        // The version check runs first and does not block the config updates that
                        // follow.
                        if (result.setting != null && result.setting.app_version != null) {
                            handleAppVersionResult(result.setting.app_version);
                        }

                        // collection_promo is an int, so a feature object without it stores the
                        // text 0.
                        if (result.setting != null && result.setting.feature != null) {
                            ConfigManager.shared().updateConfig(
                                    ConfigManager.Config.CollectionPromo,
                                    String.valueOf(result.setting.feature.collection_promo));
                        }

                        if(result.setting != null && result.setting.auto_demo_url != null){
                            ConfigManager.shared().updateConfig(
                                    ConfigManager.Config.AutoDemoTaobaoUrl,
                                    String.valueOf(result.setting.auto_demo_url.taobao));
                            ConfigManager.shared().updateConfig(
                                    ConfigManager.Config.AutoDemoJDUrl,
                                    String.valueOf(result.setting.auto_demo_url.jd));
                        }

                        if(result.setting != null && result.setting.auto_script_list != null){
                            // The script list is turned back into JSON text for storage, and only
                            // after it is stored is the router's auto service, if registered,
                            // asked to update its scripts.
                            Gson gson = new Gson();
                            ConfigManager.shared().updateConfig(ConfigManager.Config.AutoScriptList,
                                    gson.toJson(result.setting.auto_script_list));
                            IAutoService autoService = GoRouter.getInstance().getService(IAutoService.class);
                            if (autoService != null) autoService.updateScript();
                        }
                    }
                }, new ConsumerError() {
                    // Failures end here without reaching the listener.
                    @Override
                    public void accept(ApiException ex) {
                    }
                });
    }

    /**
     * 处理APP版本返回数据
     */
    private void handleAppVersionResult(AppVersionResult result) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The server's version_internal string is compared numerically with the installed
            // versionCode. For "120" against 115, 120 > 115, so the listener gets 120 along with
            // name, log and url. An empty or null code, or a value of 115 or lower, reports
            // nothing.
            int appCurVersionCode = packageInfo.versionCode;

            // 获取成功，服务器版本比当前版本新
            if (!TextUtils.isEmpty(result.code)
                    && Long.valueOf(result.code) > appCurVersionCode) {
                if (updateDataListener != null) {
                    updateDataListener.showAppNewVersionTip(Integer.valueOf(result.code), result.name, result.log, result.url);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the trace is printed and no callback fires.
            e.printStackTrace();
        }
    }

    public void setUpdateDataListener(UpdateDataListener updateDataListener) {
        this.updateDataListener = updateDataListener;
    }

    /**
     * Gson maps JSON keys onto these field names directly, except where SerializedName renames
     * them in AppVersionResult.
     */
    private class BJGSettingNetResult {
        public SettingResult setting;
    }

    private class FeatureResult {
        public int collection_promo;
    }

    private class SettingResult {
        public AppVersionResult app_version;
        public FeatureResult feature;
        public AutoDemoUrl auto_demo_url;
        public List<AutoScript> auto_script_list;
    }

    private class AutoScript {
        public int version;
        public String name;
        public String title;
        public String url;
    }

    private class AutoDemoUrl {
        public String taobao;
        public String jd;
    }

    private class AppVersionResult {
        @SerializedName("version_internal")
        public String code;
        @SerializedName("version")
        public String name;
        @SerializedName("force_update")
        public Integer forceUpdate;
        @SerializedName("update_log")
        public String log;
        public String url;
    }
}
