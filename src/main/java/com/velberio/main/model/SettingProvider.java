/*
 * Loads server settings from service/setting and spreads them across several stores and listeners.
 * load parses the reply into Response and SettingResponse and writes the j2f, TW demo URL and
 * query demo values to ConfigManager. It announces a non-empty query demo on two event buses and
 * records show_hjxb in a static field. It then stores the banner list as JSON, reports the first
 * banner and the navigation list to the optional callbacks, and saves per-site image-jump URLs to
 * shared preferences. When the request fails, both callbacks get null data together with the
 * error.
 */
package com.velberio.main.model;

import android.text.TextUtils;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.event.EventCode;
import com.velladex.base.net.BJGNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;

/**
 * 配置
 */

public class SettingProvider {

    private static final String TAG = "BannerModel";
    /**
     * Stays -1 until a reply has been handled. Afterwards it holds the server's show_hjxb, or 0
     * when the setting block or the field is missing.
     */
    private static int sShowHjxb=-1;

    public interface OnBannerGet {
        void onBannerGetDone(BannerModel banner, ApiException e);
    }

    public interface OnNavigationGet {
        void onNavigationGetDone(List<SettingNavigation> navigations, ApiException e);
    }

    public static int getShowHjxb() {
        return sShowHjxb;
    }

    public static void setShowHjxb(int showHjxb) {
        sShowHjxb = showHjxb;
    }

    /***
     * 加载后台配置
     */
    public void load(final OnBannerGet onBannerGet) {
        // Same as the two-argument form, with no navigation callback.
        load(onBannerGet, null);
    }

    /***
     * 加载后台配置
     */
    public void load(final OnBannerGet onBannerGet, final OnNavigationGet navigationGet) {
        // Api is a Retrofit interface. Its GET path is resolved against BJGNetHelper's base URL,
        // and the body arrives as a raw String.
        Api api = NetUtil.getInstance().setNetHelper(new BJGNetHelper()).create(Api.class);
        api.getOperation()
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String net) throws Exception {

                        Type type = new TypeToken<Response>() {
                        }.getType();
                        Response response = GsonManager.getGson().fromJson(net, type);
                        String queryDemo = response.getQueryDemo();
                        String j2f = response.getJ2f();
                        // j2f and tw_demo_url are stored as their JSON text, or as null when
                        // absent.
                        ConfigManager.shared().updateConfig(ConfigManager.Config.J2FJson, j2f);
                        String twDemoUrl = response.getDemoUrlOfTW();
                        ConfigManager.shared().updateConfig(ConfigManager.Config.TWDemoUrlJson, twDemoUrl);
                        ConfigManager.shared().updateConfig(ConfigManager.Config.QueryDemo,queryDemo);
                        // The sticky EventBus post keeps the event for subscribers that register
                        // later. The LiveEventBus post sends true on the HOME_DEMO_URL channel.
                        if (!TextUtils.isEmpty(queryDemo)) {
                            EventBus.getDefault().postSticky(new HomeModel.MessageEvent(HomeModel.MessageEvent.QueryDemo));
                            LiveEventBus.get(EventCode.Companion.getHOME_DEMO_URL()).post(true);
                        }
                        if (response != null) {
                            // A missing setting block is read as an empty one.
                            SettingResponse setting = response.setting == null ? new SettingResponse() : response.setting;
                            SettingProvider.setShowHjxb(setting.showHjxb);
                            // The whole banner list is stored as JSON, but the callback gets only
                            // its first element, or an empty banner (no image, so never shown)
                            // when the list is missing or empty.
                            BannerModel.updateConfig(BannerModel.Config.BANNER, new Gson().toJson(setting.front_banner));
                            if (onBannerGet != null) {
                                onBannerGet.onBannerGetDone(setting.front_banner == null || setting.front_banner.isEmpty()
                                        ? new BannerModel() : setting.front_banner.get(0), null);
                            }
                            if (navigationGet != null) {
                                // front_navigation is passed as received and may be null.
                                navigationGet.onNavigationGetDone(setting.front_navigation, null);
                            }
                            // site_id 123, 370 and 35 write the keys _taobao_image, _pdd_image and
                            // _dy_image. Other ids are skipped, and a missing list writes nothing.
                            if (setting.same_image_jump_apps != null) {
                                for (ImagejumpApp app : setting.same_image_jump_apps) {
                                    if (app.site_id == 123) {
                                        SharedPreferenceUtil.getInstance(CommonBaseApplication.instance)
                                                .saveString("_taobao_image", app.url_android);
                                    } else if (app.site_id == 370) {
                                        SharedPreferenceUtil.getInstance(CommonBaseApplication.instance)
                                                .saveString("_pdd_image", app.url_android);
                                    } else if (app.site_id == 35) {
                                        SharedPreferenceUtil.getInstance(CommonBaseApplication.instance)
                                                .saveString("_dy_image", app.url_android);
                                    }

                                }
                            }
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException error) {

                        // Both callbacks get null data and the error, and nothing is written to
                        // ConfigManager or shared preferences.
                        if (onBannerGet != null) {
                            onBannerGet.onBannerGetDone(null, error);
                        }
                        if (navigationGet != null) {
                            navigationGet.onNavigationGetDone(null, error);
                        }
                    }
                });
    }

    private interface Api {
        @GET("service/setting")
        Observable<String> getOperation();
    }

    /**
     * Outer reply shape. Each getter returns null when setting or its field is missing, so a reply
     * without a setting block does not throw inside them.
     */
    private class Response {
        public SettingResponse setting;

        public String getQueryDemo() {
            if (setting == null) {
                return null;
            }

            return setting.queryDemo;
        }

        public String getJ2f() {
            if (setting == null) {
                return null;
            }
            if (setting.j2f == null) {
                return null;
            }
            // JsonObject.toString yields the object's compact JSON text.
            return setting.j2f.toString();
        }

        public String getDemoUrlOfTW() {
            if (setting == null) {
                return null;
            }
            if (setting.tw_demo_url == null) {
                return null;
            }
            return setting.tw_demo_url.toString();
        }
    }

    public class SettingResponse {
        public List<BannerModel> front_banner;
        public List<SettingNavigation> front_navigation;
        public JsonObject j2f;
        @SerializedName("query_demo")
        public String queryDemo;
        public JsonArray tw_demo_url;
        public List<ImagejumpApp> same_image_jump_apps;
        @SerializedName("show_hjxb")
        public int showHjxb;
    }

    /**
     * load reads only site_id and url_android from each entry.
     */
    public class ImagejumpApp {
        public String site_name;
        public int site_id;
        public String site_icon;
        public String url_ios;
        public String url_android;
    }

    /**
     * Handed unchanged to OnNavigationGet.
     */
    public class SettingNavigation {
        public String show;
        public String tag;
    }
}
