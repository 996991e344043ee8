/*
 * Fetches a product's price trend from the product API and turns the JSON into app models.
 * loadPriceTrend builds the query, disposes any request still held in pendingCall, and subscribes
 * a new one. Its success handler parses the body into ProductNetResult and passes the priceTrend
 * bean to the callback; its error handler passes null with the ApiException.
 * PriceTrendBean.setProductHistoryPrice then fills a PriceTrendInfo, converting series, promo
 * series, promo details and currency through the nested data classes. Money values are divided by
 * 100 during conversion, while timestamps, periods and point x values are copied unchanged.
 */
package com.velladex.base.provider;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.velladex.base.api.ProductApi;
import com.velladex.base.model.Currency;
import com.velladex.base.model.Point;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceStatus;
import com.velladex.base.model.PriceTrendInfo;
import com.velladex.base.model.Promo;
import com.velladex.base.net.http.HttpManager;
import com.velladex.base.net.http.scheduler.SchedulerHolder;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ErrorCallback;
import com.velladex.base.net.http.response.StringResponseCallback;
import com.velladex.base.util.gson.GsonUtil;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class PriceTrendProvider extends BaseProvider {

    /**
     * Subscription of the most recent request, held only so the next load can cancel it.
     */
    private io.reactivex.disposables.Disposable pendingCall;

    /**
     * 加载价格走势数据
     */
    public void loadPriceTrend(String dp_id, String ignored,
                               String rid, String posi, Double price, Double originalPrice,
                               final PriceTrendCallback doNetFetchResult)

    {
        // Disposing before replacing the field stops the earlier subscription, so an older request
        // cannot call its callback after a newer one has started.
        if (pendingCall != null) {
            pendingCall.dispose();
        }
        // opt selects the price-trend operation and append_promo=1 is always sent. Each optional
        // value below is added only when non-null, so a null price leaves out the key instead of
        // sending the text "null".
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("opt", "priceTrend");
        reqParams.put("dp_id", dp_id);
        reqParams.put("append_promo", String.valueOf(1));
        if (price != null) {
            reqParams.put("price", String.valueOf(price));
        }
        if (originalPrice != null) {
            reqParams.put("org_price", String.valueOf(originalPrice));
        }
        if (rid != null) {
            reqParams.put("rid", rid);
        }
        if (posi != null) {
            reqParams.put("posi", posi);
        }
        //发起网络请求
        pendingCall = HttpManager.getInstance()
                .config(new BaseProvider.ProviderRequestConfig())
                .create(ProductApi.class)
                .getData(reqParams)
                .compose(SchedulerHolder.getInstance().transformer())
                .subscribe(new StringResponseCallback() {
                    @Override
                    public void onSuccess(String res) throws ApiException {
                        //解析数据
                        Type type = new TypeToken<ProductNetResult>() {
                        }.getType();
                        // The body is parsed through a TypeToken Type, so the result has to be
                        // cast back to ProductNetResult.
                        ProductNetResult responseData = (ProductNetResult) GsonUtil.getInstance().fromJson(res, type);
                        // An empty or unparseable body and a body without priceTrend both raise
                        // ApiException 1001 with an empty message, so the success path never hands
                        // over a null bean.
                        if (responseData == null) {
                            throw new ApiException(1001, "");
                        }
                        if (responseData.priceTrend == null) {
                            throw new ApiException(1001, "");
                        }
                        // On success the callback gets the bean and a null exception.
                        doNetFetchResult.onResult(responseData.priceTrend, null);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the callback gets a null bean and the ApiException.
                        doNetFetchResult.onResult(null, e);
                    }
                });
    }


    @Keep
    public static class ProductNetResult {
        /**
         * loadPriceTrend reads only priceTrend; rid is parsed alongside it.
         */
        public PriceTrendBean priceTrend;
        public String rid;
    }

    @Keep
    public static class PriceTrendBean {
        /**
         * These are raw server prices; setProductHistoryPrice divides them by 100 before storing
         * them.
         */
        public Double current_price;
        public Double original;
        public String promo_info;
        public Integer price_status;
        /**
         * This is the JSON key default_tab, the series index the server suggests selecting.
         * setProductHistoryPrice adjusts it before use.
         */
        @SerializedName("default_tab")
        public Integer indexDefault;
        public List<PriceHistoryData> series;
        public List<PriceHistoryData> promo_series;
        public CurrencyData currency;
        public List<PromoHistoryData> promo_detail;

        /**
         * Returns null when the server sent no price_status, and setProductHistoryPrice writes
         * that null into the info.
         */
        public PriceStatus toPriceTrend() {
            if (price_status != null) {
                return PriceStatus.from(price_status);
            }
            return null;
        }

        /**
         * Returns null, not an empty list, for a missing or empty promo_series. Otherwise each
         * entry maps one to one with no filtering.
         */
        public List<PriceHistory> toPromoPriceHistories() {
            if (promo_series == null || promo_series.isEmpty()) {
                return null;
            }
            List<PriceHistory> priceHistories = new ArrayList<PriceHistory>(promo_series.size());
            for (PriceHistoryData item : promo_series) {
                priceHistories.add(item.toPriceHistory());
            }
            return priceHistories;
        }

        /**
         * Entries whose toPromoHistory returns null (those without time) are dropped. A non-empty
         * promo_detail can therefore yield an empty list: two entries that both lack time give a
         * list of size 0.
         */
        public List<Promo> toPromoHistories() {
            if (promo_detail == null || promo_detail.isEmpty()) {
                return null;
            }
            List<Promo> promoHistories = new ArrayList<Promo>(promo_detail.size());
            for (PromoHistoryData item : promo_detail) {
                Promo history = item.toPromoHistory();
                if (history != null) {
                    promoHistories.add(history);
                }
            }
            return promoHistories;
        }

        /**
         * Each call converts series again into a new list, and returns null for a missing or empty
         * series.
         */
        public List<PriceHistory> toPriceHistorys() {
            if (series == null || series.isEmpty()) {
                return null;
            }
            List<PriceHistory> priceHistories = new ArrayList<PriceHistory>();
            for (PriceHistoryData data : series) {
                priceHistories.add(data.toPriceHistory());
            }
            return priceHistories;
        }

        /**
         * Price, currency and promo text only fill gaps. Current and original price are set only
         * when info has none, currency only when present, and promo text only when non-empty.
         * Trend, series, promo series and promo list are always assigned, so they become null when
         * the bean lacks them.
         */
        public PriceTrendInfo setProductHistoryPrice(@NonNull PriceTrendInfo info) {
            if (info.getCurrentPrice() == null && current_price != null) {
                // The server value is divided by 100, so 12990 becomes 129.9.
                info.setCurrentPrice(current_price / 100);
            }
            if (info.getOriginalPrice() == null && original != null) {
                info.setOriginalPrice(original / 100);
            }
            info.setPriceTrend(this.toPriceTrend());
            if (currency != null) {
                info.setCurrency(currency.toCurrency());
            }
            if (!TextUtils.isEmpty(promo_info)) {
                info.setPromoInfo(promo_info);
            }
            info.setSeries(toPriceHistorys());
            // When default_tab is absent, the selected index is left unchanged. With no series it
            // becomes 0. An index equal to or past the series size is reduced by one: default_tab
            // 3 with three series gives 2, while default_tab 1 stays 1.
            if (indexDefault != null) {
                if (toPriceHistorys() == null) {
                    info.setSelectedIndex(0);
                } else {
                    if (indexDefault >= toPriceHistorys().size()) {
                        info.setSelectedIndex(indexDefault - 1);
                    } else {
                        info.setSelectedIndex(indexDefault);
                    }
                }
            }
            info.setPromoSeries(toPromoPriceHistories());
            info.setPromoList(toPromoHistories());

            return info;
        }
    }

    @Keep
    public static class CurrencyData {
        public String type;
        public String symbol;
        public String word;

        /**
         * Copies type, symbol and word field by field into a new Currency, including nulls.
         */
        public Currency toCurrency() {
            Currency currency = new Currency();
            currency.type = type;
            currency.symbol = symbol;
            currency.word = word;
            return currency;
        }
    }

    @Keep
    protected static class PriceHistoryData {
        public Double min;
        public Double max;
        public Long min_stamp;
        public Long max_stamp;
        public Double original;
        public Double current;
        public Integer period;
        public String period_display;
        public List<PointData> data;
        public Integer trend;

        /**
         * min, max, original and current are divided by 100 when present and otherwise left at
         * PriceHistory's defaults. Stamps, period and period_display are copied as they are.
         */
        public PriceHistory toPriceHistory() {
            PriceHistory priceHistory = new PriceHistory();
            if (min != null) {
                priceHistory.min = min / 100;
            }
            if (max != null) {
                priceHistory.max = max / 100;
            }
            priceHistory.minStamp = min_stamp;
            priceHistory.maxStamp = max_stamp;
            if (original != null) {
                priceHistory.original = original / 100;
            }
            if (current != null) {
                priceHistory.current = current / 100;
            }
            // points stays unset when data is null or empty.
            if (data != null && !data.isEmpty()) {
                List<Point> points = new ArrayList<>(data.size());
                for (PointData point : data) {
                    points.add(point.toPoint());
                }
                priceHistory.points = points;
            }
            // trend is converted with the same PriceStatus.from used for price_status.
            if (trend != null) {
                priceHistory.trend = PriceStatus.from(trend);
            }
            priceHistory.period = period;
            priceHistory.periodDisplay = period_display;

            return priceHistory;
        }
    }

    @Keep
    protected static class PointData {
        public Float x;
        public Float y;
        public Integer is_drawn;

        /**
         * x is taken as it is and only y is divided by 100, so x 3 and y 4590 become point (3,
         * 45.9). A missing coordinate becomes 0.
         */
        public Point toPoint() {
            float px = 0;
            float py = 0;
            if (x != null) {
                px = x;
            }
            if (y != null) {
                py = y / 100;
            }
            Point point = new Point(px, py);
            // is_drawn is stored as the raw integer here, whereas PromoHistoryData turns its
            // is_drawn into a boolean.
            if (is_drawn != null) {
                point.drawn = is_drawn;
            }
            return point;
        }
    }

    @Keep
    protected static class PromoHistoryInfoData {
        public String tag;
        public String text;

        /**
         * Returns null when text is null or empty, so toPromoHistory leaves that message out; tag
         * may be null.
         */
        public Promo.PromoItem toPriceHistoryInfo() {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            return new Promo.PromoItem(tag, text);
        }

    }

    @Keep
    protected static class PromoHistoryData {
        public Integer lowest;
        public List<PromoHistoryInfoData> msg;
        public Integer no_puzzle;
        public Double ori_price;
        public Double price;
        public Long time;
        public Integer is_drawn;

        /**
         * time is required. Without it no Promo is built, and toPromoHistories drops the entry.
         */
        public Promo toPromoHistory() {
            if (time == null) {
                return null;
            }
            Promo promo = new Promo(time);
            if (price != null) {
                promo.price = price / 100;
            }
            if (ori_price != null) {
                promo.oriPrice = ori_price / 100;
            }
            // Messages without text are skipped, so items can be shorter than msg or empty.
            if (msg != null) {
                List<Promo.PromoItem> items = new ArrayList<>(msg.size());
                for (PromoHistoryInfoData item : msg) {
                    Promo.PromoItem promoItem = item.toPriceHistoryInfo();
                    if (promoItem != null) {
                        items.add(promoItem);
                    }
                }
                promo.items = items;
            }
            // no_puzzle is inverted: 1 gives hasPuzzle false, and any other value, such as 0,
            // gives true. lowest and is_drawn are true only when they equal exactly 1. A null
            // field leaves the Promo's value untouched.
            if (no_puzzle != null) {
                promo.hasPuzzle = (no_puzzle != 1);
            }
            if (lowest != null) {
                promo.lowest = (lowest == 1);
            }
            if (is_drawn != null) {
                promo.drawn = (is_drawn == 1);
            }
            return promo;
        }

    }

    /**
     * 价格走势回调
     */
    public interface PriceTrendCallback {
        void onResult(PriceTrendBean productBean, ApiException e);
    }

}
