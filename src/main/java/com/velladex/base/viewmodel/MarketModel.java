/*
 * Looks up markets from a hot_market list that is cached as raw JSON in shared preferences and
 * refreshed from the network. getMarkets parses the cached copy into Market objects without any
 * network call. getMarket can answer twice: first from the cache, then again after a fresh
 * download, reporting each result through the registered CallBack. The download overwrites the
 * cache only once it parses to a non-empty list. Without a CallBack set, getMarket reports
 * nothing, but the download still refreshes the cache.
 */
package com.velladex.base.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.api.MarketApi;
import com.velladex.base.model.Market;
import com.velladex.base.net.GWDNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MarketModel {

    private static final String TAG = "MarketModel";

    private static final String MARKET_LIST = "_market_list";

    /**
     * Returns null when the cached JSON parses to null or has no hot_market entries, but an empty
     * list when nothing is cached or the JSON is malformed.
     */
    public List<Market> getMarkets(){
        List<Market> markets = new ArrayList<>();
        String json = SharedPreferenceUtil.getInstance(CommonBaseApplication.instance).getString(MARKET_LIST);
        if (!TextUtils.isEmpty(json)) {
            try {
                MarketNet marketNet = GsonManager.getGson().fromJson(json, MarketNet.class);
                if (marketNet == null) {
                    return null;
                }
                if (marketNet.hot_market == null || marketNet.hot_market.isEmpty()) {
                    return null;
                }
                for (MarketBean mb : marketNet.hot_market) {
                    // toMarket returns null for a blank site_id, so the list can hold null
                    // entries.
                    markets.add(mb.toMarket());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return markets;
    }

    public void getMarket(Integer marketId){
        String json = SharedPreferenceUtil.getInstance(CommonBaseApplication.instance).getString(MARKET_LIST);
        if (!TextUtils.isEmpty(json)) {
            // The cached answer is sent before the network request starts, so a caller may get a
            // stale or null market first and the fresh one later.
            if (callBack != null) {
                // marketId is unboxed to int here, so a null id throws NullPointerException.
                Market market = jsonToMarket(json, marketId);
                callBack.onMarketByMarketId(marketId, market);
            }
        }


        // Disposing the previous request means only the latest getMarket call receives the network
        // answer.
        if (marketDisposable != null) {
            marketDisposable.dispose();
        }
        marketDisposable = NetUtil.getInstance().setNetHelper(GWDNetHelper.creater()).create(MarketApi.class)
                .getMarkets()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        MarketNet marketNet = GsonManager.getGson().fromJson(s, MarketNet.class);
                        if (marketNet == null) {
                            // Throwing here skips the callback and the cache write, so a response
                            // without markets never replaces the cached list.
                            throw new ApiException(1004, "");
                        }
                        if (marketNet.hot_market == null || marketNet.hot_market.isEmpty()) {
                            throw new ApiException(1004, "");
                        }
                        if (!TextUtils.isEmpty(s)&& callBack != null) {
                            callBack.onMarketByMarketId(marketId, jsonToMarket(s, marketId));
                        }
                        // Saved after the callback, so a later getMarket answers from this
                        // response first.
                        SharedPreferenceUtil.getInstance(CommonBaseApplication.instance).saveString(MARKET_LIST, s);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        Log.e(TAG, "accept: ", e);
                    }
                });
    }

    private Market jsonToMarket(String json, int marketId){
        if(TextUtils.isEmpty(json)){
            return null;
        }
        try {
            MarketNet marketNet = GsonManager.getGson().fromJson(json, MarketNet.class);
            if (marketNet == null) {
                return null;
            }
            if (marketNet.hot_market == null || marketNet.hot_market.isEmpty()) {
                return null;
            }
            for (MarketBean mb : marketNet.hot_market) {
                // Example: with site_id values "3" and "7", marketId 7 returns the second bean's
                // market and 5 falls through to null.
                if(mb.toMarket()!=null&&mb.toMarket().getId()==marketId){
                    return mb.toMarket();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    private Disposable marketDisposable;

    private class MarketNet {
        public List<MarketBean> hot_market;
    }

    private static class MarketBean {
        public String site_id;
        public String name;
        public String url;
        public String icon;
        public String url_regx;
        public String visit_num;
        public String ac_title;
        public String ac_url;
        public String ac_title_big;

        public Market toMarket(){
            if(TextUtils.isEmpty(site_id)){
                return null;
            }
            // site_id must be a decimal integer string; anything else makes parseInt throw
            // NumberFormatException.
            Market market = new Market(Integer.parseInt(site_id));
            market.setIconUrl(icon);
            market.setShopName(name);
            market.setUrlRegex(url_regx);
            return market;
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private CallBack callBack;

    public interface CallBack{
        void onMarketByMarketId(Integer marketId, Market market);
    }
}
