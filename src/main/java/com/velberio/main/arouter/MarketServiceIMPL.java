/*
 * Looks up a market by id in the JSON cached in shared preferences under "_market_list". On each
 * call the hot_market array is parsed into Market objects, with entries that have no site_id
 * becoming null. The first entry whose id matches gets an icon URL built from the id and is
 * returned, and any other case returns null.
 */
package com.velberio.main.arouter;

import android.text.TextUtils;

import com.velberio.arouter.service.IMarketService;
import com.velladex.base.model.Market;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class MarketServiceIMPL implements IMarketService {

    @Override
    public void getMarketByDPID(String dpid, Object callback) {

    }

    @Override
    public Market getMarktById(String id) {
        String json = SharedPreferenceUtil.getInstance(AppManager.shared().sharedContext()).getString("_market_list");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Market> marketList = jsonToList(json);
        if (marketList.isEmpty()) {
            return null;
        }

        for (Market market : marketList) {
            // entries without a site id are converted to null
            if (market != null && String.valueOf(market.getId()).equals(id)) {
                // Replaces the icon URL copied from the bean with one built from the requested id.
                market.setIconUrl(String.format("https://cdn.velberio.com/images/favicon/%s.png", id));
                return market;
            }
        }

        return null;
    }

    @Override
    public void init() {

    }

    /**
     * Returns an empty list for a null result, a missing or empty hot_market, or malformed JSON.
     * The returned list may hold null entries.
     */
    private List<Market> jsonToList(String json) {
        try {
            MarketNet marketNet = GsonManager.getGson().fromJson(json, MarketNet.class);
            if (marketNet == null) {
                return new ArrayList<>();
            }
            if (marketNet.hot_market == null || marketNet.hot_market.isEmpty()) {
                return new ArrayList<>();
            }
            List<Market> hotMarket = new ArrayList<>();
            for (MarketBean marketBean : marketNet.hot_market) {
                hotMarket.add(marketBean.toMarket());
            }
            return hotMarket;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    private class MarketNet {
        public List<MarketBean> hot_market;
    }

    private static class MarketBean {
        public String ac_title;
        public String ac_title_big;
        public String ac_url;
        public String icon;
        public String name;
        public String site_id;
        public String visit_num;
        public String url;
        public String url_regx;

        public Market toMarket() {
            if (TextUtils.isEmpty(site_id)) {
                return null;
            }

            // A non-numeric site_id makes parseInt throw NumberFormatException, which jsonToList
            // does not catch since it only handles JsonSyntaxException.
            Market market = new Market(Integer.parseInt(site_id));

            market.setIconUrl(icon);
            market.setShopName(name);
            market.setUrlRegex(url_regx);
            return market;
        }
    }

}
