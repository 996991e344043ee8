/*
 * Converts a Gson-parsed product-detail response into the app's model objects for a detail screen.
 * ProductNetResult is the top-level bean. Its toProduct builds a ProductDetail from the product
 * fields, layers prices, currency and history charts from the price-trend bean over them, then
 * attaches the coupon and takes its amount off the price. Its market methods turn the three
 * similar/same lists into MarketItem lists. Amounts in the trend, history, promo and point beans
 * are divided by 100 during conversion, while market-item prices are passed through unchanged.
 */
package com.telriro.detail.viewmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.velladex.base.model.ChartData;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.Currency;
import com.velladex.base.model.MarketItem;
import com.velladex.base.model.PriceDetail;
import com.velladex.base.model.PricePoint;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.ProductDetail;
import com.velladex.base.model.Site;
import com.velladex.base.viewmodel.CommonBaseViewModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseProductDetailViewModel extends CommonBaseViewModel {

    private MutableLiveData<String> liveData = new MutableLiveData<>();

    public BaseProductDetailViewModel(Application application) {
        super(application);
    }

    @Keep
    protected class ProductNetResult {
        ProductBeanResult product;
        MarketBeanResult market;
        CouponBean coupon;
        PriceTrendBean priceTrend;
        String rid;

        /**
         * Returns null when the response has no product block. Otherwise the result starts from
         * the product fields, then gets prices from the trend, then the coupon. The coupon step
         * runs last so the discount applies to whichever price the trend or fallback chose.
         */
        public ProductDetail toProduct() {
            if (product == null) {
                return null;
            }
            ProductDetail pd = new ProductDetail(product.dp_id);
            pd.setTitle(product.title);
            pd.setImageUrl(product.img);
            pd.setUrl(product.url);
            pd.setGoUrl(product.go_url);
            pd.setShareUrl(product.share_url);
            pd.setPlusPrice(product.plus_price);
            pd.setSite(new Site(product.site_id));

            // With no trend, both current and last price fall back to product.price, as in the
            // else branch below.
            if (priceTrend != null) {
                // The scaled branch is taken only when the new detail reports neither price yet
                // and the trend carries both values.
                if (pd.getLastPrice() == null &&
                        priceTrend.last_price != null &&
                        pd.getPrice() == null &&
                        priceTrend.current_price != null) {
                    double last_price = priceTrend.last_price / 100;
                    double now_price = priceTrend.current_price / 100;
                    // This reads the coupon parsed from this result. It is attached further down,
                    // after the trend block, where its amount is taken off the price.
                    double couponAmount = (coupon != null && coupon.coupon != null) ? coupon.coupon : 0;
                    // Worked example: last_price 12900, current_price 9900. With no coupon,
                    // lastPrice is 129.0 and price is 99.0. With a 20 coupon, both are 99.0 here,
                    // and the coupon block later lowers price to 79.0, so the struck-out price is
                    // the pre-coupon price.
                    pd.setLastPrice(!(couponAmount <= 0) ? now_price : last_price);
                    pd.setPrice(Double.valueOf(now_price));
                } else {
                    // If the trend supplies only one side, only the missing side is filled from
                    // product.price; a present trend value is not scaled or applied in this
                    // branch.
                    if (priceTrend.last_price == null) {
                        pd.setLastPrice(product.price);
                    }
                    if (priceTrend.current_price == null) {
                        pd.setPrice(product.price);
                    }
                }
                pd.setPriceTrend(priceTrend.toPriceTrend());
                if (priceTrend.currency != null) {
                    pd.setCurrency(priceTrend.currency.toCurrency());
                }
                if (!TextUtils.isEmpty(priceTrend.promo_info)) {
                    pd.setPromoInfo(priceTrend.promo_info);
                }
                pd.setPriceHistories(priceTrend.toPriceHistorys());

                // toPriceHistorys rebuilds a fresh list on every call, so each check here converts
                // the series again. Example: 3 history tabs with default_tab 3 gives index 2. With
                // no series, the index is 0.
                if (priceTrend.indexDefault != null) {
                    if (priceTrend.toPriceHistorys() != null) {
                        if (priceTrend.indexDefault >= priceTrend.toPriceHistorys().size()) {
                            pd.setDefaultIndex(priceTrend.indexDefault - 1);
                        } else {
                            pd.setDefaultIndex(priceTrend.indexDefault);
                        }
                    } else {
                        pd.setDefaultIndex(0);
                    }
                }
                pd.setPromoPriceHistories(priceTrend.toPromoPriceHistories());
                pd.setPromoHistories(priceTrend.toPromoHistories());
            } else {
                pd.setPrice(product.price);
                pd.setLastPrice(product.price);
            }

            if (coupon != null) {
                // The coupon's amount comes from the integer coupon field; a missing amount leaves
                // price untouched.
                Coupon c = coupon.toCoupon();
                pd.setCoupon(c);
                // the coupon amount is optional; only discount when both values are known
                if (c.amount != null && pd.getPrice() != null) {
                    pd.setPrice(pd.getPrice() - c.amount);
                }
            }

            return pd;
        }

        /**
         * The market methods return a new empty list rather than null when the response has no
         * market block, so callers can iterate without checks.
         */
        public List<MarketItem> toSimilars() {
            if (market == null) {
                return new ArrayList<>();
            }
            return market.toSimilars();
        }

        public List<MarketItem> toTbSimilars() {
            if (market == null) {
                return new ArrayList<>();
            }
            return market.toTbSimilars();
        }

        public List<MarketItem> toSames() {
            if (market == null) {
                return new ArrayList<>();
            }
            return market.toSames();
        }

    }


    @Keep
    protected class ProductBeanResult {
        public String go_url;        // 商品跳转地址
        public String title;        // 商品标题
        public double price;        // 当前价格
        public Double plus_price;
        public String img;            // 商品主图
        public String share_url;
        public int site_id;            // 站点id
        public String url;        // 商品落地页
        public String api;
        public Integer is_api;
        public String dp_id;        // 商品id
        public String step;

        /**
         * Builds a detail from the product fields alone, with no trend, currency or coupon data
         * applied.
         */
        public ProductDetail toProduct() {
            ProductDetail productDetail = new ProductDetail(dp_id);
            productDetail.setTitle(title);
            productDetail.setPrice(Double.valueOf(price));
            productDetail.setImageUrl(img);
            productDetail.setGoUrl(go_url);
            productDetail.setUrl(url);
            productDetail.setPlusPrice(plus_price);
            productDetail.setShareUrl(share_url);
            productDetail.setSite(new Site(site_id));
            return productDetail;
        }
    }

    @Keep
    protected class CouponBean {
        public boolean vaild;
        public String url;                // 优惠券链接
        public String start_time;
        public String end_time;
        public String click_url;
        public Integer coupon;                    // 优惠金额
        public Integer limit;                    //  满减
        public Double price;
        public Integer remain_count;
        public String url_crc;

        /**
         * The Integer amount is converted to double through its decimal string, e.g. 20 becomes
         * 20.0. A null amount leaves Coupon.amount as the Coupon default.
         */
        public Coupon toCoupon() {
            Coupon coupon = new Coupon();
            if (this.coupon != null) {
                coupon.amount = Double.parseDouble(this.coupon.toString());
            }
            coupon.url = this.url;
            return coupon;
        }
    }

    @Keep
    protected class MarketBeanResult {
        public List<MarketProductBean> similar;
        public List<MarketProductBean> tbsimilar;
        public List<MarketProductBean> same;

        /**
         * Each of the three methods converts one list in order through toQWProduct. A null list
         * yields an empty list.
         */
        public List<MarketItem> toSimilars() {
            List<MarketItem> marketItems = new ArrayList<>();
            if (similar != null) {
                for (MarketProductBean bean : similar) {
                    marketItems.add(bean.toQWProduct());
                }
            }
            return marketItems;
        }

        public List<MarketItem> toTbSimilars() {
            List<MarketItem> marketItems = new ArrayList<>();
            if (tbsimilar != null) {
                for (MarketProductBean bean : tbsimilar) {
                    marketItems.add(bean.toQWProduct());
                }
            }
            return marketItems;
        }

        public List<MarketItem> toSames() {
            List<MarketItem> marketItems = new ArrayList<>();
            if (same != null) {
                for (MarketProductBean bean : same) {
                    marketItems.add(bean.toQWProduct());
                }
            }
            return marketItems;
        }
    }

    @Keep
    protected class PriceTrendBean {
        public Integer price_status;                    //    价格趋势状态
        public Double last_price;                        //   昨日收盘价
        public CurrencyData currency;                    //    货币单位（字典 { 货币种类, 货币符号, 货币英文 }）
        /**
         * Mapped from the JSON key default_tab instead of the field name.
         */
        @SerializedName("default_tab")
        public Integer indexDefault;                    //    高亮价格历史的 tab 索引 从 0 开始
        public List<PriceHistoryData> series;                    //    历史价格数组（数组 每一项为 价格历史）
        public String promo_info;           //    爆款信息
        public List<PriceHistoryData> promo_series;
        public List<PromoHistoryData> promo_detail;        //    优惠走势
        public Double current_price;        //    实时价格

        /**
         * Applies the trend to an existing detail and returns that same object. When both trend
         * prices are present, the detail's prices are cleared first, so the scaled branch below
         * always runs and replaces any earlier prices.
         */
        public ProductDetail setProductHistoryPrice(ProductDetail productDetail) {
            if (last_price != null && current_price != null) {
                productDetail.setPrice(null);
                productDetail.setLastPrice(null);
            }
            if (productDetail.getLastPrice() == null &&
                    last_price != null &&
                    productDetail.getPrice() == null &&
                    current_price != null) {
                double last_price = this.last_price / 100;
                double now_price = this.current_price / 100;
                // Unlike ProductNetResult.toProduct, the coupon already set on the detail is
                // subtracted right here. Example: current_price 9900 with a 20 coupon gives
                // lastPrice 99.0 and price 79.0. With no coupon, lastPrice is last_price/100.
                double couponAmount = (productDetail.getCoupon() != null && productDetail.getCoupon().amount != null) ? productDetail.getCoupon().amount : 0;
                productDetail.setLastPrice(!(couponAmount <= 0) ? now_price : last_price);
                productDetail.setPrice(Double.valueOf(!(couponAmount <= 0) ? now_price - couponAmount : now_price));
            }
            productDetail.setPriceTrend(toPriceTrend());
            if (currency != null) {
                productDetail.setCurrency(currency.toCurrency());
            }
            if (!TextUtils.isEmpty(promo_info)) {
                productDetail.setPromoInfo(promo_info);
            }
            productDetail.setPriceHistories(toPriceHistorys());

            // Same index rule as in ProductNetResult.toProduct: an index at or past the series
            // size is reduced by one, and a missing series forces 0.
            if (indexDefault != null) {
                if (toPriceHistorys() != null) {
                    if (indexDefault >= toPriceHistorys().size()) {
                        productDetail.setDefaultIndex(indexDefault - 1);
                    } else {
                        productDetail.setDefaultIndex(indexDefault);
                    }
                } else {
                    productDetail.setDefaultIndex(0);
                }
            }
            productDetail.setPromoPriceHistories(toPromoPriceHistories());
            productDetail.setPromoHistories(toPromoHistories());
            return productDetail;
        }

        /**
         * Returns null when the status is absent. Otherwise the integer is mapped through
         * PriceTrend.fromValue.
         */
        public PriceTrend toPriceTrend() {
            if (this.price_status != null) {
                return PriceTrend.fromValue(price_status);
            }
            return null;
        }

        /**
         * Returns null, not an empty list, for a missing or empty promo series, so callers must
         * null-check.
         */
        public List<PriceDetail> toPromoPriceHistories() {
            if (promo_series != null && !promo_series.isEmpty()) {
                List<PriceDetail> priceHistories = new ArrayList<>(promo_series.size());
                for (PriceHistoryData data : promo_series) {
                    priceHistories.add(data.toPriceHistory());
                }
                return priceHistories;
            }
            return null;
        }

        /**
         * Entries without a timestamp convert to null and are skipped, so the result can be
         * shorter than promo_detail or even empty.
         */
        public List<ChartData> toPromoHistories() {
            if (promo_detail != null && !promo_detail.isEmpty()) {
                List<ChartData> promoHistories = new ArrayList<>(promo_detail.size());
                for (PromoHistoryData data : promo_detail) {
                    ChartData item = data.toPromoHistory();
                    if (item != null) {
                        promoHistories.add(item);
                    }
                }
                return promoHistories;
            }
            return null;
        }

        /**
         * Returns null for a missing or empty series. Each call allocates and converts a new list.
         */
        public List<PriceDetail> toPriceHistorys() {
            if (series != null && !series.isEmpty()) {
                List<PriceDetail> priceHistories = new ArrayList<>();
                for (PriceHistoryData data : series) {
                    priceHistories.add(data.toPriceHistory());
                }
                return priceHistories;
            }
            return null;
        }
    }

    @Keep
    public static class CurrencyData {
        public String type;
        public String word;
        public String symbol;

        /**
         * Copies the three strings without change.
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

        public Long min_stamp;           // 最低价发生时间
        public Long max_stamp;            // 最高价发生时间
        public Double current;            // 昨日收盘价
        public Double original;                // 原价
        public Double min;                // 周期内最低价
        public Double max;                // 周期内最高价
        public Integer period;            // 价格周期（天数）
        public String period_display;    // 历史价格走势描述
        public List<PointData> data;            // 数据 points 数组
        public Integer trend;            // 价格走势

        /**
         * The four price fields are divided by 100 only when present; absent ones keep the
         * PriceDetail defaults. Example: min 9900 becomes 99.0. Timestamps, period and period text
         * are copied unscaled.
         */
        public PriceDetail toPriceHistory() {
            PriceDetail priceHistory = new PriceDetail();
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
            // Points are converted only when the list is non-empty. Otherwise points keeps the
            // PriceDetail default.
            if (data != null && !data.isEmpty()) {
                List<PricePoint> pricePoints = new ArrayList<>(data.size());
                for (PointData data : data) {
                    pricePoints.add(data.toPoint());
                }
                priceHistory.points = pricePoints;
            }
            if (trend != null) {
                priceHistory.trend = PriceTrend.fromValue(trend);
            }
            priceHistory.period = period;
            priceHistory.periodDisplay = period_display;
            return priceHistory;
        }
    }

    @Keep
    protected static class PromoHistoryData {

        public Long time;                        // 记录时间戳
        public Double price;                    // 爆款-推广售价 单位分
        public Double ori_price;                // 爆款-原价 分
        public List<PromoHistoryInfoData> msg;   // popup 爆款信息
        public Integer no_puzzle;                // 是不是不准确的历史, 0-准确,1-不准确
        public Integer lowest;                    // 是不是历史最低, 0-否,1-是
        public Integer is_drawn;                // 是不是手绘, 0-否,1-是

        /**
         * A record without time yields null, and toPromoHistories drops it. Prices are divided by
         * 100, e.g. price 12900 gives 129.0.
         */
        public ChartData toPromoHistory() {
            if (time == null) {
                return null;
            }
            ChartData chartData = new ChartData(time);
            if (price != null) {
                chartData.price = price / 100;
            }
            if (ori_price != null) {
                chartData.originalPrice = ori_price / 100;
            }
            // Info entries with empty text are dropped, so infos may end up empty but not null
            // when msg is present.
            if (msg != null) {
                List<ChartData.PromoHistoryInfo> infos = new ArrayList<>(msg.size());
                for (PromoHistoryInfoData data : msg) {
                    ChartData.PromoHistoryInfo info = data.toPriceHistoryInfo();
                    if (info != null) {
                        infos.add(info);
                    }
                }
                chartData.infos = infos;
            }
            if (no_puzzle != null) {
                // Any value other than 1, including 0, marks the record accurate. lowest and drawn
                // are true only for exactly 1.
                chartData.accurate = no_puzzle != 1;
            }
            if (lowest != null) {
                chartData.lowest = lowest == 1;
            }
            if (is_drawn != null) {
                chartData.drawn = is_drawn == 1;
            }
            return chartData;
        }
    }

    @Keep
    protected static class PromoHistoryInfoData {

        public String text;                    // 文字描述
        public String tag;                    // 爆款类型

        /**
         * Returns null for null or empty text, which the caller filters out. A null tag is still
         * accepted.
         */
        public ChartData.PromoHistoryInfo toPriceHistoryInfo() {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            return new ChartData.PromoHistoryInfo(tag, text);
        }
    }

    @Keep
    public static class PointData {

        public Float x;                    // 时间戳
        public Float y;                    // 价格
        public Integer is_drawn;                // 是不是手动输出的历史, 0-否,1-是

        /**
         * Missing coordinates default to 0. x is kept as given while y is divided by 100, e.g. y
         * 9900 gives 99.0. is_drawn is copied only when present.
         */
        public PricePoint toPoint() {
            float px = 0;
            if (x != null) {
                px = x;
            }
            float py = 0;
            if (y != null) {
                py = y / 100;
            }
            PricePoint pricePoint = new PricePoint(px, py);
            if (is_drawn != null) {
                pricePoint.isDrawn = is_drawn;
            }
            return pricePoint;
        }
    }

    @Keep
    public class MarketProductBean {
        public Integer price_status;
        public String dpid;
        public Double last_price;
        public Long sale_cnt;
        public Double price;            //    当前价
        public String img_url;          //    商品主图
        public String content;          //    商品描述
        public String coupon_rate;
        public Long comment_cnt;        //    商品共计累计评论数
        public Double coupon_price;     //    优惠后价格
        public String coupon_url;       //    优惠券链接
        public String item_url;         //    商品落地页
        public String site_icon;        //    站点LOGO（图片链接）
        public String coupon;           //    优惠券金额
        public String site_name;        //    站点 名称
        public String title;            //    商品描述
        public Integer site_id;         //    站点ID

        /**
         * Builds a MarketItem with a Site carrying the id, icon and name. price is set as
         * received, without the division by 100 used for trend data.
         */
        public MarketItem toQWProduct() {
            MarketItem item = new MarketItem(this.dpid);
            item.setImageUrl(this.img_url);
            item.setTitle(this.title);
            item.setUrl(this.item_url);
            item.setSaleCount(this.sale_cnt);
            item.setCommentCount(this.comment_cnt);
            Site site = new Site(this.site_id);
            site.setIcon(this.site_icon);
            site.setName(this.site_name);
            item.setSite(site);
            // The coupon string is parsed with Double.parseDouble, so a non-numeric value throws
            // NumberFormatException. An empty or null string leaves the item without a coupon.
            if (this.coupon != null && this.coupon.length() > 0) {
                Coupon coupon = new Coupon();
                coupon.amount = Double.parseDouble(this.coupon);
                coupon.url = this.coupon_url;
                item.setCoupon(coupon);
            }
            item.setPrice(this.price);
            return item;
        }
    }

    @Keep
    private class RedirectNetResult {
        public String link;
    }

}
