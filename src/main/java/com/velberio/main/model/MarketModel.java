/*
 * Downloads the market list and caches the raw reply text in shared preferences under
 * _market_list. requestMarkes cancels any pending request and fetches through GWDNetHelper. It
 * saves the reply only when it parses into a MarketNet whose hot_market list is present.
 * Otherwise, and on errors (which are logged), the cached text is left as it was. MarketNet and
 * MarketBean mirror the reply's shape, and MarketBean.toMarket turns one entry into a Market.
 */
package com.velberio.main.model;

import android.text.TextUtils;
import android.util.Log;

import com.velberio.main.contract.IMarketContract;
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

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MarketModel implements IMarketContract.Model {
    private static final String TAG = "MarketModel";

    /**
     * Pending request. It is disposed before a new one starts, so only the latest reply can be
     * saved.
     */
    private Disposable marketDisposable;

    @Override
    public void requestMarkes(IMarketContract.IMarketDataListener listener) {

        if (marketDisposable != null) {
            marketDisposable.dispose();
        }

        marketDisposable = NetUtil.getInstance().setNetHelper(GWDNetHelper.creater()).create(MarketApi.class)
                .getMarkets().compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String net) throws ApiException {

                        MarketNet marketNet = GsonManager.getGson().fromJson(net, MarketNet.class);

                        // The raw string is stored, not the parsed beans. An empty hot_market
                        // array still counts as present and is saved.
                        if (marketNet != null && marketNet.hot_market != null) { // 数据正确

                            SharedPreferenceUtil.getInstance(CommonBaseApplication.instance)
                                    .saveString("_market_list", net);
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException error) {

                        Log.e(TAG, "accept: ", error);
                    }
                });
    }

    private class MarketNet {
        public List<MarketBean> hot_market;
    }

    private static class MarketBean {
        public String name;
        public String site_id;
        public String url;
        public String url_regx;
        public String icon;
        public String ac_url;
        public String ac_title;
        public String ac_title_big;
        public String visit_num;

        /**
         * Returns null for a null or empty site_id. Otherwise site_id must be a decimal integer:
         * "370" gives Market(370), while a non-numeric value makes Integer.parseInt throw
         * NumberFormatException. Only icon, name and url_regx are copied to the Market.
         */
        public Market toMarket() {
            if (TextUtils.isEmpty(site_id)) {
                return null;
            }
            Market target = new Market(Integer.parseInt(site_id));
            target.setIconUrl(icon);
            target.setShopName(name);
            target.setUrlRegex(url_regx);
            return target;
        }
    }
}
