/*
 * Fetches app configuration from a fixed base URL on an IO thread and parses the reply on the
 * Android main thread. A non-empty default query URL from that reply is stored in shared
 * preferences under "_default_query_url", and createDefaultItem reads it back into a FilterItem's
 * key. fetchConfig calls cache.load() right after subscribing, without waiting for the response.
 * Parse failures go through the subscriber's onError as ApiError codes 10001 for a null body or
 * 101 for unparsable JSON.
 */
package com.velberio.main.viewmodel;

import android.app.Application;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.velberio.main.api.ConfigApi;
import com.velladex.base.net.ApiClient;
import com.velladex.base.net.ApiError;
import com.velladex.base.net.ApiSubscriber;
import com.velladex.base.model.FilterItem;
import com.velladex.base.util.SpUtil;
import com.velladex.base.util.gson.GsonUtil;
import com.velladex.base.viewmodel.CommonBaseViewModel;
import com.velladex.base.viewmodel.ConfigCache;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigViewModel extends CommonBaseViewModel {
    private ConfigCache cache;

    public AppConfigViewModel(Application application) {
        super(application);
        cache = new ConfigCache(application);
    }

    public void fetchConfig() {
        // The chain only subscribes here, so fetchConfig returns before any response is handled.
        ApiClient.ApiClientHolder.getInstance().baseUrl("www.pricecompare.example").create(ConfigApi.class).getConfigs()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(createConfigCallback());
        cache.load();
    }

    public FilterItem createDefaultItem() {
        FilterItem item = new FilterItem("https://item.jd.com/1293744.html", "西门子（SIEMENS） 610升 变频风冷无霜 对开门冰箱 速冷速冻（白色）BCD-610W(KA92NV02TI)");
        // The fixed constructor arguments supply the title, but the key is replaced by whatever
        // was last stored from the config response.
        item.key = SpUtil.getInstance(getApplication()).getString("_default_query_url");
        return item;
    }

    private Observer<Object> createConfigCallback() {
        return new ApiSubscriber() {

            @Override
            public void onNext(Object o) {
                // This cast assumes the subscriber delivers the raw response body as a String; any
                // other type throws ClassCastException here.
                parseResponse((String) o);
            }

            public void parseResponse(String response) {
                if (response == null) {
                    onError(new ApiError(10001, ""));
                    return;
                }
                try {
                    // Gson maps only the annotated and matching field names of AppConfigResult, so
                    // unknown keys in the response are ignored.
                    AppConfigViewModel.AppConfigResult result = GsonUtil.getInstance().fromJson(response, AppConfigViewModel.AppConfigResult.class);
                    if (result == null) {
                        onError(new ApiError(101, "")); // json 解析失败
                        return;
                    }
                    // The stored URL is only replaced by a non-empty value, so an empty or missing
                    // field keeps the previous one.
                    if (!TextUtils.isEmpty(result.defaultUrl)) {
                        SpUtil.getInstance(AppConfigViewModel.this.getApplication()).putString("_default_query_url", result.defaultUrl);
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    String unionUrl = jsonObject.optString("union_link", "");
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    onError(new ApiError(101, "")); // json 解析失败
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Keep
    private class AppConfigResult {
        @SerializedName(value = "price_history_query_demo_urls")
        public List<AppConfigViewModel.DemoUrls> demoUrls;
        @SerializedName(value = "url_query_default")
        public String defaultUrl;

        public List<FilterItem> toFilterItems() {
            // Null and empty lists both yield a fresh empty list, so callers never receive null.
            if (demoUrls == null || demoUrls.isEmpty()) {
                return new ArrayList<>();
            }
            List<FilterItem> items = new ArrayList<>();
            for (AppConfigViewModel.DemoUrls urls : demoUrls) {
                items.add(urls.toFilterItem());
            }
            return items;
        }
    }

    @Keep
    private class DemoUrls {
        public Integer site_id;
        public String key;
        public String name;
        public String image;
        public String dp_id;
        public String site_name;
        public String title;
        public String site_icon;

        /**
         * Only key, title and image reach the FilterItem, with image becoming its icon; the other
         * parsed fields are not used here.
         */
        public FilterItem toFilterItem() {
            FilterItem item = new FilterItem(key, title);
            item.icon = image;
            return item;
        }
    }
}
