/*
 * Holds one top banner parsed by Gson and decides whether it may be shown. Banner lists and
 * display statistics are stored as strings under the Config tags in the private banner preferences
 * file. The home helpers parse only the first element of the stored banner array. check applies
 * the image, time-window, interval, daily and total limits in that order, resetting the statistics
 * when the stored id differs. updateShowInfo records one display. load asks SettingProvider for
 * fresh data, which a weakly held callback copies into this object before posting an EventBus
 * message.
 */
package com.velberio.main.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.DateUtils;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 顶部资源位
 */

public class BannerModel {

    private static final String TAG = "BannerModel";
    public static final String MSG_BANNER_DATA_CHANGED = "msg_banner_data_changed";
    // 服务获取
    public String id = "";

    @SerializedName("photo_2x_url")
    public String image2x = "";

    @SerializedName("photo_3x_url")
    public String image3x = "";

    @SerializedName("click_url")
    public String url = "";

    @SerializedName("start_time")
    public String startTime = "";

    @SerializedName("end_time")
    public String endTime = "";

    /**
     * Zero or less disables the total limit in checkTotalShowCount.
     */
    @SerializedName("max_show_time")
    public int maxShowTime = 0;// 总轮播次数

    /**
     * Zero or less disables the daily limit in checkDailyShowCount.
     */
    @SerializedName("daily_max_show_time")
    public int dailyMaxShowTime = 0;// 当天最大轮播次数

    /**
     * Null counts as no interval, so only the other checks apply.
     */
    @SerializedName("show_interval")
    public TimeSpace showTimeSpace;// 上一次显示到下一次显示的间隔

    public class TimeSpace {
        public int day = 0;
        public int hour = 0;
        public int minute = 0;
    }

    private static final String SP_NAME = "banner";

    /**
     * Each constant carries the preference key under which its JSON string is stored.
     */
    public enum Config {
        HomeOperationBannerShowInfo("com.gwdang.configmanager:homeOperationBannerShowInfo"),
        BANNER("com.velberio.app.banner")
        ;


        private String tag;
        Config(String tag) {
            this.tag = tag;
        }
    }

    public static void updateConfig(Config config, String value) {
        SharedPreferences.Editor editor = CommonBaseApplication.instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(config.tag, value);
        // commit writes synchronously, so the next getConfig sees the new value.
        editor.commit();
    }

    public static String getConfig(Config config) {
        // Returns an empty string when nothing is stored; callers treat that as no data.
        return CommonBaseApplication.instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(config.tag, "");
    }

    private SettingProvider settingProvider;

    public String getHomeBannerImage() {
        String jsonStr = BannerModel.getConfig(BannerModel.Config.BANNER);
        if (jsonStr.isEmpty()) return "";
        try {
            JSONArray array = new JSONArray(jsonStr);
            if (array.length() <= 0) return "";
            // The first array element is re-parsed into a separate model; this object's own fields
            // are not used.
            BannerModel bannerModel = BannerModel.build(array.getJSONObject(0).toString());
            if (bannerModel != null) return bannerModel.getImageUrl();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getHomeBannerClickUrl() {
        String jsonStr = BannerModel.getConfig(BannerModel.Config.BANNER);
        if (jsonStr.isEmpty()) return "";
        try {
            JSONArray array = new JSONArray(jsonStr);
            if (array.length() <= 0) return "";
            BannerModel bannerModel = BannerModel.build(array.getJSONObject(0).toString());
            if (bannerModel != null) return bannerModel.getClickUrl();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void updateHomeBannerShowInfo() {
        String jsonStr = BannerModel.getConfig(BannerModel.Config.BANNER);
        if (jsonStr.isEmpty()) return;
        try {
            JSONArray array = new JSONArray(jsonStr);
            if (array.length() <= 0) return;
            BannerModel bannerModel = BannerModel.build(array.getJSONObject(0).toString());
            if (bannerModel != null) {
                bannerModel.updateShowInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void load() {
        if (settingProvider == null) {
            settingProvider = new SettingProvider();
        }
        settingProvider.load(new WeakBannerGet(this));
    }

    public void updateShowInfo() {
        ShowInfo showInfo = ShowInfo.build(BannerModel.getConfig(BannerModel.Config.HomeOperationBannerShowInfo));
        long currentTime = System.currentTimeMillis();
        // Example: the last display was yesterday with todayShowCount 3 and totalShowCount 10;
        // after this call the counts are 1 and 11, and lastShowTime is now.
        if (showInfo.lastShowTime > 0 && DateUtils.isSameDay(showInfo.lastShowTime, currentTime)) {
            // 同一天
            showInfo.todayShowCount++;
        } else {
            // 不同天
            showInfo.todayShowCount = 1;
        }
        showInfo.totalShowCount++;
        showInfo.lastShowTime = currentTime;
        BannerModel.updateConfig(BannerModel.Config.HomeOperationBannerShowInfo, showInfo.toString());
    }

    public boolean check() {
        boolean checkImage = checkImageUrl();
        // Checks short-circuit, so a banner without an image or outside its window never resets or
        // reads the statistics.
        if (!checkImage) return false;
        boolean checkTime = checkStartAndEndTime();
        if (!checkTime) return false;

        // Runs before the count checks so that a banner with a new id is judged on zeroed
        // statistics.
        ShowInfo showInfo = checkShowInfo();
        boolean checkTimeSpace = checkShowTimeSpace(showInfo);
        if (!checkTimeSpace) return false;

        boolean checkDailyShowCount = checkDailyShowCount(showInfo);
        if (!checkDailyShowCount) return false;

        boolean checkTotalShowCount = checkTotalShowCount(showInfo);
        if (!checkTotalShowCount) return false;

        return true;
    }

    private boolean checkTotalShowCount(ShowInfo showInfo) {
        // Example: maxShowTime 5 with totalShowCount 5 fails, while maxShowTime 0 passes whatever
        // the count.
        return !(maxShowTime > 0 && showInfo.totalShowCount >= maxShowTime);
    }

    private boolean checkDailyShowCount(ShowInfo showInfo) {
        long currentTime = System.currentTimeMillis();
        // The daily count is compared only when the last display was today, so a count left from
        // an earlier day never blocks.
        return !(dailyMaxShowTime > 0 && showInfo.lastShowTime > 0 && DateUtils.isSameDay(showInfo.lastShowTime, currentTime) && showInfo.todayShowCount >= dailyMaxShowTime);
    }

    private boolean checkShowTimeSpace(ShowInfo showInfo) {
        long currentTime = System.currentTimeMillis();
        // Example: day 1, hour 2, minute 30 gives 86400 + 7200 + 1800 = 95400 seconds, which is
        // turned into milliseconds with a long multiply below.
        long spaceSecond = showTimeSpace == null ? 0 : showTimeSpace.day * 24 * 60 * 60 + showTimeSpace.hour * 60 * 60 + showTimeSpace.minute * 60;
        // A banner never shown, with lastShowTime 0, passes at once.
        return (showInfo.lastShowTime <= 0 || currentTime >= showInfo.lastShowTime + spaceSecond * 1000L);
    }

    private ShowInfo checkShowInfo() {
        ShowInfo showInfo = ShowInfo.build(BannerModel.getConfig(BannerModel.Config.HomeOperationBannerShowInfo));
        // Statistics belong to one banner id; a different id zeroes them and saves the reset
        // immediately.
        if (!showInfo.id.equals(id)) {
            // 重置显示数据
            showInfo.reset(this.id);
            BannerModel.updateConfig(BannerModel.Config.HomeOperationBannerShowInfo, showInfo.toString());
        }
        return showInfo;
    }

    private boolean checkStartAndEndTime() {
        // A missing or unparsable start or end time hides the banner; the window includes the
        // start instant and excludes the end.
        if (this.startTime.isEmpty() || this.endTime.isEmpty()) return false;
        Date startTime = DateUtils.dateFromString(this.startTime);
        Date endTime = DateUtils.dateFromString(this.endTime);
        if (startTime == null || endTime == null) return false;
        long currentTime = System.currentTimeMillis();
        return currentTime >= startTime.getTime() && currentTime < endTime.getTime();
    }

    private boolean checkImageUrl() {
        return !getImageUrl().isEmpty();
    }

    public String getClickUrl(){
        return url;
    }

    public String getImageUrl() {
        String imageUrl = image2x;
        float density = LayoutUtils.screenDensity(CommonBaseApplication.instance);
        // Only densities above 2.0 take the 3x image; exactly 2.0 and below keep the 2x one.
        if (density > 2.0f) {
            imageUrl = image3x;
        }
        return imageUrl;
    }

    public static BannerModel build(String jsonStr) {
        return new Gson().fromJson(jsonStr, BannerModel.class);
    }

    public static class ShowInfo {
        public String id = "";
        public long lastShowTime = 0;
        public int todayShowCount = 0;
        public int totalShowCount = 0;

        public void reset(String newId) {
            this.id = newId;
            this.lastShowTime = 0;
            this.todayShowCount = 0;
            this.totalShowCount = 0;
        }

        public static ShowInfo build(String jsonStr) {
            // An empty stored string gives zeroed statistics with an empty id, which checkShowInfo
            // then resets to the banner id unless that id is also empty.
            if (jsonStr.isEmpty()) return new ShowInfo();
            Gson gson = new Gson();
            try {
                return gson.fromJson(jsonStr, ShowInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this, ShowInfo.class);
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * A local event type separate from the base library's MessageEvent; subscribers must expect
     * this class to receive banner updates.
     */
    public static class MessageEvent {
        public String tag;
        public Object obj;

        public MessageEvent(String tag, Object obj) {
            this.tag = tag;
            this.obj = obj;
        }
    }

    /**
     * Holds the model weakly so a pending request doesn't keep it alive; once it has been
     * collected, the result is dropped.
     */
    private class WeakBannerGet implements SettingProvider.OnBannerGet {
        private WeakReference<BannerModel> weakThis;

        public WeakBannerGet(BannerModel banner) {
            weakThis = new WeakReference<>(banner);
        }

        @Override
        public void onBannerGetDone(BannerModel banner, ApiException error) {
            if (weakThis.get() == null) return;
            // On error the current fields stay unchanged and no event is posted.
            if (error == null) {
                // 成功
                weakThis.get().id = banner.id;
                weakThis.get().image2x = banner.image2x;
                weakThis.get().image3x = banner.image3x;
                weakThis.get().url = banner.url;
                weakThis.get().startTime = banner.startTime;
                weakThis.get().endTime = banner.endTime;
                weakThis.get().maxShowTime = banner.maxShowTime;
                weakThis.get().dailyMaxShowTime = banner.dailyMaxShowTime;
                weakThis.get().showTimeSpace = banner.showTimeSpace;
                // While the first-launch flag is still true, the fields are updated silently
                // without notifying subscribers.
                boolean firstIn = SharedPreferenceUtil.getInstance(AppManager.shared().sharedContext()).getBoolean("_first_into_app",true);
                if (!firstIn)
                EventBus.getDefault().post(new MessageEvent(MSG_BANNER_DATA_CHANGED, weakThis.get()));
            }
        }
    }
}
