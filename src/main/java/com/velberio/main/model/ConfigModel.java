/*
 * Fetches the remote app configuration and copies it into ConfigManager. requestConfig requests
 * ConfigApi.getConfigs against a base URL fixed in this file, reads the JSON reply field by field
 * into a private Result holder, and then passes that holder to appWebConfigNetworkSuccess. That
 * method writes each value under its own ConfigManager key and maps recognised home-entry site
 * names to per-site keys. A reply that is not a JSON object raises ApiException 1004 before
 * anything is written. Errors that reach the ConsumerError are only logged.
 */
package com.velberio.main.model;

import android.util.Log;

import com.velberio.main.api.ConfigApi;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.model.HomeLink;
import com.velladex.base.net.http.CommonNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigModel {
    private static final String TAG = "ConfigModel";
    /**
     * Subscription of the latest request. shared() returns a fresh instance on each call, so this
     * only cancels an earlier request made through the same object.
     */
    private Disposable configDisposable;


    /**
     * Not a singleton: each call builds a new ConfigModel with no pending request.
     */
    public static ConfigModel shared() {
        return new ConfigModel();
    }

    public void requestConfig() {

        // Cancels an unfinished earlier request of this instance, so only the newest reply reaches
        // appWebConfigNetworkSuccess.
        if (configDisposable != null) {
            configDisposable.dispose();
        }

        // The helper is set on the NetUtil instance just before create, so the ConfigApi built
        // here resolves against this helper's base URL.
        configDisposable = NetUtil.getInstance().setNetHelper(new CommonNetHelper() {
            @Override
            public String getBaseUrl() {
                return "https://app.service.example/";
            }
        }).create(ConfigApi.class).getConfigs().compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String net) throws ApiException {

                        JSONObject jo;
                        try {
                            jo = new JSONObject(net);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not a JSON object stops here with code 1004 and an
                            // empty message, and no config value is written.
                            throw new ApiException(1004, "");
                        }

                        if (!net.isEmpty()) {
                            Result result = new Result();

                            // optString with a default yields "" for any missing key, so every
                            // string field of Result is non-null. show_home_shortcut is the only
                            // string read with a different default, "false".
                            result.unionLink = jo.optString("union_link", "");
                            result.loadFiles = jo.optString("load_files", "");
                            result.taobaoLink = jo.optString("taobao_link", "");
                            result.bcSDKOpenType = jo.optString("baichuan_sdk_open_type", "");
                            result.transformedUrlGetKey = jo.optString("transformed_url_get_key", "");
                            result.showHomeShortcut = jo.optString("show_home_shortcut", "false");
                            result.urlQueryDefault = jo.optString("url_query_default", "");
                            result.priceHistoryQueryDemoUrls = jo.optString("price_history_query_demo_urls", "");
                            result.searchContentRegex = jo.optString("search_content_regex", "");
                            result.urlJumpTypeRegex = jo.optString("url_jump_type_regex", "");
                            result.urlJumpTypeRegex2 = jo.optString("url_jump_type_regex_v2", "");
                            result.jdCouponWhiteRegexList = jo.optString("jd_coupon_white_regex_list", "");

                            // Falls back to the d_coupon_white_regex_list key when
                            // jd_coupon_white_regex_list is missing or empty. If both are absent,
                            // the value stays "".
                            if (result.jdCouponWhiteRegexList.isEmpty()) {
                                result.jdCouponWhiteRegexList = jo.optString("d_coupon_white_regex_list", "");
                            }

                            result.urlTransformMarketRegex = jo.optString("url_transform_market_id_regex", "");
                            result.currencyJson = jo.optString("currency", "");
                            result.xiaohongshuLink = jo.optString("xhs_home_deeplink", "");
                            result.xhsLink2Image = jo.optString("link2images", "");
                            // optInt gives 0 when the key is missing or not numeric. For example,
                            // "need_taobao_auth": 1 is later stored as the string "1".
                            result.needTaoBaoAuth = jo.optInt("need_taobao_auth", 0);

                            //home_link
                            JSONArray homelink = jo.optJSONArray("search_home_link");
                            // A missing or non-array search_home_link leaves homelinks empty, so
                            // none of the per-site keys are written.
                            if (homelink != null) {
                                for (int i = 0; i < homelink.length(); i++) {

                                    JSONObject linkjo = homelink.optJSONObject(i);
                                    // optString without a default returns "" for a missing key, so
                                    // a HomeLink may carry empty strings.
                                    String site_name = linkjo.optString("site_name");
                                    String site_icon = linkjo.optString("site_icon");
                                    String url_android = linkjo.optString("url_android");

                                    // Entries keep array order. appWebConfigNetworkSuccess applies
                                    // them in that order, so a later entry with the same site name
                                    // overwrites an earlier one's keys.
                                    result.homelinks.add(new HomeLink(site_name, site_icon, url_android));
                                }
                            }
                            // Called only after every field has been read, so a failure while
                            // parsing above writes nothing to ConfigManager.
                            appWebConfigNetworkSuccess(result);
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException error) {
                        // Errors are only logged, and no config value is written.
                        Log.e(TAG, "accept: ", error);
                    }
                });
    }

    /**
     * Copies each Result value into ConfigManager. unionLink goes through setUnionLinkBlockRules,
     * and the rest go through updateConfig. Values are passed even when empty, so a key the reply
     * omitted is passed as "" (or "false" for the shortcut flag).
     */
    private void appWebConfigNetworkSuccess(Result result) {

        ConfigManager.shared().setUnionLinkBlockRules(result.unionLink);

        ConfigManager.shared().updateConfig(ConfigManager.Config.TaobaoUrlRules, result.taobaoLink);
        ConfigManager.shared().updateConfig(ConfigManager.Config.BaichuanSDKOpenType, result.bcSDKOpenType);
        ConfigManager.shared().updateConfig(ConfigManager.Config.TransformedUrlGetKeyRules, result.transformedUrlGetKey);
        ConfigManager.shared().updateConfig(ConfigManager.Config.ShowHomeShortcut, result.showHomeShortcut);
        ConfigManager.shared().updateConfig(ConfigManager.Config.UrlQueryDefault, result.urlQueryDefault);
        ConfigManager.shared().updateConfig(ConfigManager.Config.PriceHistoryQueryDemoUrls, result.priceHistoryQueryDemoUrls);
        ConfigManager.shared().updateConfig(ConfigManager.Config.SearchContentRegex, result.searchContentRegex);
        ConfigManager.shared().updateConfig(ConfigManager.Config.UrlJumpTypeRules, result.urlJumpTypeRegex);
        ConfigManager.shared().updateConfig(ConfigManager.Config.UrlJumpTypeRulesV2, result.urlJumpTypeRegex2);
        ConfigManager.shared().updateConfig(ConfigManager.Config.JDCouponWhiteRegexList, result.jdCouponWhiteRegexList);
        ConfigManager.shared().updateConfig(ConfigManager.Config.CurrencyJson, result.currencyJson);
        ConfigManager.shared().updateConfig(ConfigManager.Config.XiaohongshuLink, result.xiaohongshuLink);
        ConfigManager.shared().updateConfig(ConfigManager.Config.XhsLink2Image, result.xhsLink2Image);

        for (HomeLink hlink : result.homelinks) {

            // A String switch compares with equals. Names matching none of the five cases are
            // skipped, and each matching case writes the name, icon and Android URL keys of one
            // site.
            switch (hlink.site_name) {
                case "淘宝":
                    ConfigManager.shared().updateConfig(ConfigManager.Config.TAOBAOSITENAME, hlink.site_name);
                    ConfigManager.shared().updateConfig(ConfigManager.Config.TAOBAOSITEICON, hlink.site_icon);
                    ConfigManager.shared().updateConfig(ConfigManager.Config.TAOBAOSITEURL, hlink.url_android);
                    break;
                case "京东":
                    ConfigManager.shared().updateConfig(ConfigManager.Config.JDSITENAME, hlink.site_name);
                    ConfigManager.shared().updateConfig(ConfigManager.Config.JDSITEICON, hlink.site_icon);
                    ConfigManager.shared().updateConfig(ConfigManager.Config.JDSITEURL, hlink.url_android);
                    break;
                case "拼多多":
                    ConfigManager.shared().updateConfig(ConfigManager.Config.PDDSITENAME, hlink.site_name);
                    ConfigManager.shared().updateConfig(ConfigManager.Config.PDDSITEICON, hlink.site_icon);
                    ConfigManager.shared().updateConfig(ConfigManager.Config.PDDSITEURL, hlink.url_android);
                    break;
                case "抖音":
                    // This case stores a fixed display name rather than the received site_name.
                    ConfigManager.shared().updateConfig(ConfigManager.Config.DYSITENAME, "抖音商城");
                    ConfigManager.shared().updateConfig(ConfigManager.Config.DYSITEICON, hlink.site_icon);
                    ConfigManager.shared().updateConfig(ConfigManager.Config.DYSITEURL, hlink.url_android);
                    break;
                case "小红书":
                    ConfigManager.shared().updateConfig(ConfigManager.Config.XhsSITENAME, hlink.site_name);
                    ConfigManager.shared().updateConfig(ConfigManager.Config.XhsSITEICON, hlink.site_icon);
                    ConfigManager.shared().updateConfig(ConfigManager.Config.XhsSITEURL, hlink.url_android);
                    break;

            }
        }

        // The int flag is stored as its decimal string, written after all home entries.
        ConfigManager.shared().updateConfig(ConfigManager.Config.NeedTaoBaoAuth, String.valueOf(result.needTaoBaoAuth));

    }

    /**
     * Holder for one parsed reply. Its defaults match what requestConfig reads for missing keys,
     * except showHomeShortcut, which requestConfig sets to "false" instead of "".
     */
    private static class Result {
        public String unionLink = "";
        public String loadFiles = "";
        public String taobaoLink = "";
        public String bcSDKOpenType = "";
        public String transformedUrlGetKey = "";
        public String showHomeShortcut = "";
        public String urlQueryDefault = "";
        public String priceHistoryQueryDemoUrls = "";
        public String searchContentRegex = "";
        public String urlTransformMarketRegex = "";
        public String urlJumpTypeRegex = "";
        public String urlJumpTypeRegex2 = "";
        public String jdCouponWhiteRegexList = "";
        public String currencyJson = "";
        public String xiaohongshuLink = "";
        public String xhsLink2Image = "";
        /**
         * Filled in reply order from the search_home_link array.
         */
        public List<HomeLink> homelinks = new ArrayList<>();
        public int needTaoBaoAuth = 0;
    }

}
