/*
 * Fetches the setting document over HTTP, parses the JSON text with Gson and turns its meiribiling
 * entries into MeiRi objects for a listener. Only one request is live at a time, because each call
 * disposes the subscription left in meiriNet by the previous one. Missing or empty data is
 * reported as an ApiException rather than as an empty success, so listener.onSuccess only ever
 * receives a non-empty list.
 */
package com.velberio.main.function.model;

import android.text.TextUtils;

import com.velberio.main.function.bean.MeiRi;
import com.velberio.main.function.contract.FunctionContract;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.net.BJGNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.response.NetErrorCallback;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.gson.GsonManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;

public class MeiRiModel implements FunctionContract.MeiRiModel {

    private static final String TAG = "MeiRiModel";

    /**
     * Subscription of the latest request; replaced on every call and not cleared when it
     * completes.
     */
    private Disposable meiriNet;

    @Override
    public void requestMeiRi(final MVPResultListener<List<MeiRi>> listener) {
        // Disposing first keeps a slower earlier response from reaching the listener after a newer
        // request has started.
        if (meiriNet != null) {
            meiriNet.dispose();
        }
        meiriNet = NetUtil.getInstance().setNetHelper(new BJGNetHelper())
                .create(Api.class)
                .getMeiRiBiLing()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        // A null parse result and a null or empty list both throw the same
                        // ApiException with code 1004.
                        Result result = GsonManager.getGson().fromJson(s, Result.class);
                        if (result == null) {
                            throw new ApiException(1004, "无数据");
                        }
                        List<MeiRi> lists = result.toLists();
                        if (lists == null || lists.isEmpty()) {
                            throw new ApiException(1004, "无数据");
                        }
                        // The listener may be null, in which case the parsed list is dropped.
                        if (listener != null) {
                            listener.onSuccess(lists);
                        }
                    }
                }, new NetErrorCallback() {
                    @Override
                    public void accept(Exception e) {
                        if (listener != null) {
                            listener.onFaile(e);
                        }
                    }
                });
    }

    private interface Api {

        @GET("service/setting")
        Observable<String> getMeiRiBiLing();
    }

    /**
     * Mirrors the JSON shape setting.meiribiling[]; each level returns null when its field is
     * absent.
     */
    private class Result {

        public Setting setting;

        public List<MeiRi> toLists() {
            if (setting == null) {
                return null;
            }
            return setting.toLists();
        }

        private class Setting {

            public List<Meiribiling> meiribiling;

            public List<MeiRi> toLists() {
                if (meiribiling == null) {
                    return null;
                }
                if (meiribiling.isEmpty()) {
                    return new ArrayList<>();
                }
                List<MeiRi> meiRis = new ArrayList<>();
                for (Meiribiling item: meiribiling) {
                    meiRis.add(item.toItem());
                }
                return meiRis;
            }

            private class Meiribiling {

                String  icon;
                String  site_icon;
                String  deep_url;
                String  url;
                String  comment;
                String marketIcon;

                /**
                 * The click URL prefers deep_url and falls back to url when deep_url is null or
                 * empty, so an empty deep_url with url set gives url. comment becomes the market
                 * name and site_icon the market icon.
                 */
                private MeiRi toItem() {
                    MeiRi meiRi = new MeiRi();
                    meiRi.setImageUrl(icon);
                    meiRi.setClickUrl(TextUtils.isEmpty(deep_url) ? url: deep_url);
                    meiRi.setUrl(url);
                    meiRi.setDeeplink(deep_url);
                    meiRi.setMarketName(comment);
                    meiRi.setMarketIcon(site_icon);
                    return meiRi;
                }
            }
        }
    }
}
