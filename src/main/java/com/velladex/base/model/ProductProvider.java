/*
 * Holds the fields of a product-lookup response, as read through Gson (the SerializedName
 * annotations), and converts each part into the app's model objects. A caller reads a
 * ProductNetResult or NotProductResult and calls the to... method of each part: toProduct for the
 * main item, the MarketBeanResult lists for same and similar items,
 * PriceTrendBean.setProductHistoryPrice to fill price history into an existing Product, and
 * PromoPlansResult for buying plans. Each converter builds fresh model objects and copies fields
 * one by one. Price trend, history and promo-detail values are divided by 100 on the way, while
 * main-product and market-item prices are copied as they are. A missing list comes back as an
 * empty list from some converters and as null from others, as each method notes.
 */
package com.velladex.base.model;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.model.plan.BuyPlan;
import com.velladex.base.model.plan.PromoPlan;
import com.velladex.base.util.GWDHelper;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductProvider {
    private static final String TAG = "ProductProvider";

    /**
     * Top-level product response: the main item plus coupon, rebate, price trend, related-market
     * lists, an rid string and snapshot switches, each converted by its own bean.
     */
    public static class ProductNetResult {
        public ProductBeanResult product;
        public CouponBean coupon;
        public RebateBean rebate;
        public PriceTrendBean priceTrend;
        public MarketBeanResult market;
        public String rid;
        public SnapResult snap;

        /**
         * Delegates to the market part; with no market block it returns a new empty list rather
         * than null, so callers can iterate without a null check.
         */
        public List<QWProduct> toSimilars() {
            if (market == null) {
                return new ArrayList<QWProduct>();
            }
            return market.toSimilars();
        }

        /**
         * Same null handling as toSimilars, but for the tbsimilar group.
         */
        public List<QWProduct> toTbSimilars() {
            if (market == null) return new ArrayList<QWProduct>();
            return market.toTbSimilars();
        }

        /**
         * Same null handling as toSimilars, but for the same-product group.
         */
        public List<QWProduct> toSames() {
            if (market == null) {
                return new ArrayList<QWProduct>();
            }
            return market.toSames();
        }
    }

    /**
     * Main product fields; toProduct copies them into a Product whose market is built from site_id
     * and site_name.
     */
    public class ProductBeanResult {
        public int site_id;
        public String site_name;
        public String dp_id;
        public String title;
        public String img;
        public double price;
        public String go_url;
        public String share_url;
        public String url;
        public Double plus_price;
        public String promo_price;

        public String step;
        public Integer is_api;
        public Integer append_header;

        public String api;
        public String _p;

        /**
         * Prices are copied without scaling here, unlike the price-trend beans. The market icon
         * address is built by appending site_id and ".png" to a fixed path, so site 3 ends in
         * "3.png".
         */
        public Product toProduct() {
            Product product = new Product(dp_id);
            product.setP(this._p);

            product.setTitle(title);
            product.setPrice(price);
            product.setImageUrl(img);
            product.setUnionUrl(go_url);
            product.setUrl(url);

            product.setMemberPrice(plus_price);
            product.setShareUrl(share_url);
            product.setPromoInfo(promo_price);
            Market market = new Market(site_id);
            market.setShopName(site_name);
            market.setIconUrl("https://cdn.pricesite.example/images/favicon/" + site_id + ".png");
            product.setMarket(market);
            return product;
        }
    }


    /**
     * Response used when the lookup finds no product; it carries an optional entity and the rid.
     */
    public static class NotProductResult {
        public Entity entity;
        public String rid;

        /**
         * A missing entity stays null on the NonProduct instead of becoming an empty entity.
         */
        public NonProduct toNonProduct() {
            NonProduct product = new NonProduct();
            product.entity = entity == null ? null : entity.toEntity();
            product.rid = rid;
            return product;
        }
    }

    /**
     * Plain field-for-field carrier for the NonProduct entity, with no checks or defaults.
     */
    protected static class Entity {
        public String _common;
        public String text;
        public String link;
        public String img;

        public NonProduct.Entity toEntity() {
            NonProduct.Entity entity = new NonProduct.Entity();
            entity._common = _common;
            entity.text = text;
            entity.link = link;
            entity.img = img;
            return entity;
        }
    }

    /**
     * List of promotion plans; toPromoPlans returns an empty list for a null or empty plans field
     * and otherwise converts each bean in order.
     */
    protected static class PromoPlansResult {
        public List<PromoPlanBean> plans;
        public String rid;


        public List<PromoPlan> toPromoPlans() {
            if (plans == null || plans.isEmpty()) {
                return new ArrayList<PromoPlan>();
            }
            List<PromoPlan> promoPlans = new ArrayList<>();
            for (PromoPlanBean bean : plans) {
                promoPlans.add(bean.toPromoPlan());
            }
            return promoPlans;
        }
    }

    /**
     * One buying plan: price strings, promo tags, an optional buy plan, individual formulas and an
     * overall formula string.
     */
    protected static class PromoPlanBean {
        public List<FormulaResult> formula;
        public String current_price;
        public String origin_price;
        public String total_price;
        public String promo_text;
        public List<PromoTagBean> promo_list;
        public String plan_text;
        public BuyPlanBean plan;
        public String _formula;


        /**
         * Builds a PromoPlan field by field. Price strings that fail to parse (for example
         * "12.9x") print a stack trace and leave that price at the PromoPlan default, so one bad
         * value does not drop the plan. Text fields are turned from null into "" so display code
         * gets a string.
         */
        public PromoPlan toPromoPlan() {
            PromoPlan promoPlan = new PromoPlan();
            if (!TextUtils.isEmpty(origin_price)) {
                try {
                    promoPlan.origin_price = Double.parseDouble(origin_price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(current_price)) {
                try {
                    promoPlan.current_price = Double.parseDouble(current_price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            promoPlan.total_price = emptyIfNull(total_price);
            promoPlan.promoString = emptyIfNull(promo_text);
            promoPlan.planString = emptyIfNull(plan_text);
            if (plan != null) {
                promoPlan.plan = plan.toBuyPlan();
            }

            // promoList may be pre-set by PromoPlan's own constructor; it is only created here
            // when null, and tags are appended to it.
            if (promoPlan.promoList == null) {
                promoPlan.promoList = new ArrayList<PromoPlan.PromoList>();
            }
            promoPlan.promoList.addAll(toPromoTagList());
            List<Formula> formulas = toFormulas();

            // The overall formula wraps the individual formulas as its sub-formulas
            if (formulas != null && !formulas.isEmpty()) {
                if (!TextUtils.isEmpty(_formula)) {
                    Formula overallFormula = new Formula(Formula.DATA, _formula);
                    overallFormula.setSubFormulas(formulas);
                    promoPlan.setFormula(overallFormula);
                }
            }

            // toFormulas builds a new list each call, so the plan's formula list is a separate
            // instance from the one placed under the overall formula; it is null when the formula
            // field is null.
            promoPlan.setFormulas(toFormulas());
            return promoPlan;
        }

        /**
         * Maps null to ""; an empty string stays empty.
         */
        private String emptyIfNull(String text) {
            return text == null ? "" : text;
        }

        /**
         * Returns null when no formula list was sent, but an empty list when an empty one was
         * sent, and the overall formula in toPromoPlan checks for both.
         */
        public List<Formula> toFormulas() {
            if (formula == null) {
                return null;
            }

            List<Formula> formulas = new ArrayList<>();
            for (FormulaResult fr : formula) {
                formulas.add(fr.toFormual());
            }
            return formulas;

        }

        /**
         * Converts each promo tag in order; null or empty input gives a new empty list.
         */
        public List<PromoPlan.PromoList> toPromoTagList() {
            if (promo_list == null || promo_list.isEmpty()) {
                return new ArrayList<PromoPlan.PromoList>();
            }

            List<PromoPlan.PromoList> plc = new ArrayList<>();
            for (PromoTagBean ptb : promo_list) {
                plc.add(ptb.toPromoTag());
            }

            return plc;
        }


        /**
         * One formula term: its text, a type code passed straight to Formula, and an optional
         * reference that becomes the formula's description.
         */
        private class FormulaResult {

            public String str;
            public Integer type;
            public RefResult ref;


            /**
             * A description is attached only when the reference has non-empty text t; its link,
             * tag and tag label come from l, g and gt even if those are null.
             */
            public Formula toFormual() {
                Formula formula = new Formula(type, str);
                if (this.ref != null &&
                        !TextUtils.isEmpty(this.ref.t)) {
                    Formula.Desc desc = new Formula.Desc(this.ref.t);
                    desc.setLink(ref.l);
                    desc.setTag(ref.g);
                    desc.setTagLabel(ref.gt);
                    formula.setDesc(desc);
                }

                return formula;
            }

            /**
             * Reference fields under their short response names: t is the description text, l the
             * link, g the tag and gt the tag label, as toFormual maps them.
             */
            private class RefResult {
                public String t;
                public String g;
                public String l;//url
                public String gt;
            }
        }
    }

    /**
     * Buy plan fields; buy_count and remain are copied unchanged, so either can be null on the
     * BuyPlan.
     */
    protected static class BuyPlanBean {

        public Integer buy_count;
        public Double remain;

        public BuyPlan toBuyPlan() {
            BuyPlan buyPlan = new BuyPlan();
            buyPlan.buyCount = buy_count;
            buyPlan.fillPrice = remain;
            return buyPlan;
        }
    }

    /**
     * Promo tag fields copied one-to-one into PromoPlan.PromoList by toPromoTag.
     */
    protected static class PromoTagBean {

        public String tag;

        public String id;

        public String text;

        public String url;


        public PromoPlan.PromoList toPromoTag() {
            PromoPlan.PromoList promoList = new PromoPlan.PromoList();
            promoList.tag = tag;
            promoList.id = id;
            promoList.text = text;
            promoList.url = url;
            return promoList;
        }
    }


    /**
     * Related products grouped as same, similar and tbsimilar; each converter marks every item
     * with exactly one of the three flags so the UI can tell the groups apart after merging.
     */
    public static class MarketBeanResult {
        public List<MarketProductBean> same;
        public List<MarketProductBean> similar;
        public List<MarketProductBean> tbsimilar;

        /**
         * Returns an empty list when similar is null; each item is marked similar only.
         */
        public List<QWProduct> toSimilars() {
            List<QWProduct> lists = new ArrayList<QWProduct>();
            if (similar == null) {
                return lists;
            }

            for (MarketProductBean bean : similar) {
                QWProduct qwProduct = bean.toQWProduct();
                qwProduct.setSame(false);
                qwProduct.setTbSimilar(false);
                qwProduct.setSimilar(true);
                lists.add(qwProduct);
            }
            return lists;
        }

        /**
         * Returns an empty list when tbsimilar is null; each item is marked tbSimilar only.
         */
        public List<QWProduct> toTbSimilars() {
            List<QWProduct> lists = new ArrayList<QWProduct>();
            if (tbsimilar == null) {
                return lists;
            }

            for (MarketProductBean bean : tbsimilar) {
                QWProduct qwProduct = bean.toQWProduct();
                qwProduct.setTbSimilar(true);
                qwProduct.setSame(false);
                qwProduct.setSimilar(false);
                lists.add(qwProduct);
            }
            return lists;
        }

        /**
         * Returns an empty list when same is null; each item is marked same only.
         */
        public List<QWProduct> toSames() {
            List<QWProduct> lists = new ArrayList<QWProduct>();
            if (same != null) {
                for (MarketProductBean pb : same) {
                    QWProduct qwProduct = pb.toQWProduct();
                    qwProduct.setSimilar(false);
                    qwProduct.setTbSimilar(false);
                    qwProduct.setSame(true);
                    lists.add(qwProduct);
                }
            }
            Log.d("========cqxxxxxxx", "handleSameAndSimilarProductsInfo: " + lists.toString());
            return lists;
        }

    }

    /**
     * One related-market item, converted by toQWProduct into a QWProduct with market, coupon and
     * promotion data.
     */
    public class MarketProductBean {
        public String site_icon;
        public String site_name;
        public String shop_name;
        public String title;
        public Double price;
        public String img_url;
        public String e_site_name;
        public String coupon_rate;
        public String origin_url;
        public Integer site_id;
        public Long sale_cnt;
        public String coupon_url;
        public String content;
        public String item_url;
        public Double last_price;
        public String dpid;
        public Double plus_price;
        public Long comment_cnt;
        public Double coupon;
        public Double coupon_price;
        public CouponDetailResponse coupon_detail;
        public Integer is_self;
        public Integer ptype;
        public PromoResponse promo;
        public String _p;
        public Integer price_status;



        /**
         * Unlike the trend beans, price and plus_price are copied without dividing by 100. price
         * also becomes the original price, and a promo block may later add a separate promo price.
         */
        public QWProduct toQWProduct() {
            QWProduct product = new QWProduct(dpid);
            product.setP(_p);
            product.setImageUrl(img_url);
            product.setUnionUrl(origin_url);
            product.setTitle(title);
            product.setUrl(item_url);
            product.setMemberPrice(plus_price);
            // A null item_url is parsed as "" so getHost returns null instead of the parse
            // failing; when the host contains either listed mobile host, the product url is
            // replaced by origin_url.
            Uri uri = Uri.parse(item_url == null ? "" : item_url);
            String host = uri.getHost();
            if (host != null && (host.contains("m.pricesite.example") || host.contains("m.pricesite-mirror.example"))) {
                product.setUrl(origin_url);
            }
            product.setSalesCount(sale_cnt);
            product.setCommentsCount(comment_cnt);
            // Only is_self equal to 1 sets the self-run flag; null or any other value leaves the
            // QWProduct default.
            if (is_self != null) {
                if (is_self == 1) {
                    product.setMarketSelf(true);
                }
            }

            Market market = new Market(site_id);
            market.setIconUrl(site_icon);
            // When e_site_name is present, site_name is used as the shop name and e_site_name as
            // the site name; otherwise shop_name and site_name fill those two slots.
            if (e_site_name != null) {
                market.setShopName(site_name);
                market.setSiteName(e_site_name);
            } else {
                market.setShopName(shop_name);
                market.setSiteName(site_name);
            }
            market.setPtype(ptype);
            product.setMarket(market);

            // A positive coupon amount makes a plain coupon with coupon_url. An amount of 0 or
            // less still counts as present, so no coupon is made and coupon_detail is not used as
            // a fallback.
            if (this.coupon != null && coupon > 0) {
                Coupon coupon = new Coupon();
                coupon.price = this.coupon;
                coupon.url = coupon_url;
                product.setCoupon(coupon);
            }
            // Without a plain coupon amount, fall back to the coupon details
            if (this.coupon == null && coupon_detail != null) {
                Coupon coupon = new Coupon();
                coupon.price = coupon_detail.discount;
                coupon.url = coupon_detail.click_url;
                coupon.limit = coupon_detail.limit;
                product.setCoupon(coupon);
            }

            product.setPrice(price);
            product.setOriginalPrice(price);

            // With no promo block but a coupon, a single synthetic history entry with time 0 is
            // built so the coupon still shows as a promotion: from the detail's limit and discount
            // when coupon_detail exists, otherwise from the coupon price alone.
            if (this.promo == null) {
                if (product.getCoupon() != null) {
                    List<PromoHistory> histories = new ArrayList<PromoHistory>();
                    final PromoHistory ph = new PromoHistory(0L);
                    List<PromoHistory.Info> promoInfo = new ArrayList<PromoHistory.Info>();
                    if (coupon_detail != null) {
                        promoInfo.add(new PromoHistory.Info("coupon", GWDHelper.formatPriceNum(coupon_detail.limit, "领券0.##") + GWDHelper.formatPriceNum(coupon_detail.discount, "减0.##")));
                    } else {
                        promoInfo.add(new PromoHistory.Info("coupon", GWDHelper.formatPriceNum(product.getCoupon().price, "领0.##元券")));
                    }
                    ph.infos = promoInfo;
                    histories.add(ph);
                    product.setPromoHistories(histories);
                }
            }


            // With a promo block, toPromo is called twice and builds a new history each time;
            // histories are set only when promo_list is non-empty, and the promo price is set even
            // when current_price is null.
            if (this.promo != null) {
                if (this.promo.toPromo() != null) {
                    List<PromoHistory> histories = new ArrayList<PromoHistory>();
                    histories.add(this.promo.toPromo());
                    product.setPromoHistories(histories);
                }

                List<PromoHistory.Info> infos = this.promo.toPromoInfos();
                if (infos != null && !infos.isEmpty()) {
                    product.setListPromoInfos(infos);
                }

                product.setPromoPrice(this.promo.current_price);
            }
            return product;
        }
    }

    /**
     * Promotion block of a market item: current and original price, text, and the list of promo
     * entries.
     */
    private class PromoResponse {

        public Double current_price;

        public String promo_text;

        public Double origin_price;

        public List<PromoListResponse> promo_list;

        /**
         * Returns null, not an empty list, when there are no entries, which is why toQWProduct
         * checks for null and empty before setting list infos.
         */
        public List<PromoHistory.Info> toPromoInfos() {
            if (this.promo_list == null || this.promo_list.isEmpty()) {
                return null;
            }

            List<PromoHistory.Info> promoInfos = new ArrayList<PromoHistory.Info>();
            for (PromoListResponse response : promo_list) {
                promoInfos.add(response.toItemInfo());
            }
            return promoInfos;
        }

        /**
         * Builds one history entry with time 0 holding every promo entry as a tag/text pair, plus
         * the unscaled original and current prices; null when promo_list is null or empty.
         */
        public PromoHistory toPromo() {

            if (this.promo_list == null || this.promo_list.isEmpty()) {
                return null;
            }

            PromoHistory promoHistory = new PromoHistory(0L);

            List<PromoHistory.Info> promoInfos = new ArrayList<PromoHistory.Info>();
            for (PromoListResponse response : promo_list) {
                promoInfos.add(new PromoHistory.Info(response.tag, response.text));
            }

            promoHistory.infos = promoInfos;
            promoHistory.originalPrice = this.origin_price;
            promoHistory.price = this.current_price;
            return promoHistory;
        }
    }

    /**
     * One promo entry; toItemInfo keeps id and url, which toPromo's tag/text infos leave out.
     */
    private class PromoListResponse {

        public String text;
        public String tag;
        public String id;
        public String url;

        public PromoHistory.Info toItemInfo() {
            PromoHistory.Info info = new PromoHistory.Info(tag, text);
            info.setId(id);
            info.setUrl(url);
            return info;
        }
    }

    /**
     * Coupon details used as a fallback when the market item sends no plain coupon amount; limit
     * and discount are also formatted into the promo text.
     */
    private class CouponDetailResponse {
        public Double limit;
        public Double discount;
        public String click_url;

    }

    /**
     * Currency fields copied unchanged into Currency.
     */
    protected static class CurrencyData {

        public String symbol;
        public String type;
        public String word;

        public Currency toCurrency() {

            Currency currency = new Currency();
            currency.type = type;
            currency.symbol = symbol;
            currency.word = word;
            return currency;
        }
    }

    /**
     * Price trend block: full and promo price series, current and last price, a trend code, a
     * default tab index, currency and promo details, with prices in units that are divided by 100.
     */
    protected class PriceTrendBean {

        public List<PriceHistoryData> series;
        public List<PriceHistoryData> promo_series;
        public Double current_price;
        public Double last_price;
        public Integer price_status;
        public String promo_info;
        @SerializedName("default_tab")
        public Integer indexDefault;
        public CurrencyData currency;
        public List<PromoHistoryData> promo_detail;


        /**
         * Fills the given product in place and returns the same instance. The price is replaced
         * only when missing or zero, and the original price only when missing, so values set
         * earlier by toProduct win; for example current_price 12990 with price 0 gives 129.9.
         */
        public Product setProductHistoryPrice(Product product) {
            if (product.getPrice() == null || product.getPrice() == 0) {
                if (this.current_price != null) {
                    product.setPrice(this.current_price / 100);
                }
            }
            if (product.getOriginalPrice() == null) {
                if (this.current_price != null) {
                    product.setOriginalPrice(this.current_price / 100);
                }
            }

            product.setPriceTrend(this.toPriceTrend());
            if (this.currency != null) {
                product.setCurrency(this.currency.toCurrency());
            }
            if (!TextUtils.isEmpty(this.promo_info)) {
                product.setRecommend(this.promo_info);
            }

            product.setPriceHistorys(this.toPriceHistorys());


            // A default tab past the end of the histories is stepped back by one
            if (this.indexDefault != null) {
                if (this.toPriceHistorys() != null) {
                    if (this.indexDefault >= toPriceHistorys().size()){
                    product.setIndexOfPriceHistoryShowDefault(this.indexDefault-1);
                    }else{
                        product.setIndexOfPriceHistoryShowDefault(this.indexDefault);

                    }
                } else {
                    product.setIndexOfPriceHistoryShowDefault(0);
                }
            }


            // Both setters receive null when their source lists are missing or empty, clearing any
            // value the product held.
            product.setPromoPriceHistories(this.toPromoPriceHistories());

            product.setPromoHistories(this.toPromoHistories());

            return product;
        }

        /**
         * Null when no trend code was sent; otherwise the code is mapped through
         * PriceTrend.valueOf.
         */
        public PriceTrend toPriceTrend() {
            if (this.price_status != null) {
                return PriceTrend.valueOf(this.price_status);
            }
            return null;
        }

        /**
         * Null for a missing or empty promo series; each entry is converted with the same division
         * by 100 as the main series.
         */
        public List<PriceHistory> toPromoPriceHistories() {
            if (this.promo_series == null || this.promo_series.isEmpty()) {
                return null;
            }

            List<PriceHistory> lists = new ArrayList<PriceHistory>(this.promo_series.size());
            for (PriceHistoryData phd : this.promo_series) {
                PriceHistory priceHistory = phd.toPriceHistory();
                lists.add(priceHistory);
            }
            return lists;
        }

        /**
         * Entries without a time give a null history and are skipped, so the result can be shorter
         * than promo_detail or even empty.
         */
        public List<PromoHistory> toPromoHistories() {
            if (this.promo_detail == null || this.promo_detail.isEmpty()) {
                return null;
            }

            List<PromoHistory> lists = new ArrayList<PromoHistory>(this.promo_detail.size());
            for (PromoHistoryData phd : this.promo_detail) {
                PromoHistory promoHistory = phd.toPromoHistory();
                if (promoHistory != null) {
                    lists.add(promoHistory);
                }
            }
            return lists;
        }

        /**
         * Null for a missing or empty series; called again by setProductHistoryPrice for the
         * default-tab check, building a new list each call.
         */
        public List<PriceHistory> toPriceHistorys() {
            if (this.series == null || this.series.isEmpty()) {
                return null;
            }

            List<PriceHistory> lists = new ArrayList<PriceHistory>();
            for (PriceHistoryData priceHistoryData : this.series) {
                PriceHistory priceHistory = priceHistoryData.toPriceHistory();
                lists.add(priceHistory);
            }
            return lists;
        }


    }

    /**
     * Rebate fields; toRebate keeps only the amount, the click link and the api flag.
     */
    protected class RebateBean {


        public String start_time;
        public String url;
        public Double value;
        public String url_crc;
        public Boolean vaild;
        public Double price;
        public String end_time;
        public Integer remain_count;
        public Double limit;
        public String click_url;
        public Boolean _api;

        /**
         * value becomes the rebate price and click_url its link; a null _api becomes false so the
         * Rebate always has a definite flag.
         */
        public Rebate toRebate() {
            Rebate rebate = new Rebate();
            rebate.price = value;
            rebate.url = click_url;
            if (_api == null) {
                rebate._api = false;
            } else {
                rebate._api = _api;
            }
            return rebate;
        }
    }

    /**
     * Coupon fields; toCoupon keeps only the amount and the click link.
     */
    protected class CouponBean {

        public String start_time;
        public String url;
        public String url_crc;
        public boolean vaild;
        public Double price;
        public String end_time;
        public Integer remain_count;
        public Double coupon;
        public Double limit;
        public String click_url;

        /**
         * The amount goes through string form and back, giving the same double; a null amount
         * leaves the coupon price unset.
         */
        public Coupon toCoupon() {
            Coupon coupon = new Coupon();
            if (this.coupon != null) {
                coupon.price = Double.parseDouble(this.coupon + "");
            }
            coupon.url = click_url;
            return coupon;
        }
    }

    /**
     * One price-history period; prices arrive scaled by 100 and timestamps as longs.
     */
    protected static class PriceHistoryData {

        public Double max;
        public Double min;

        public Long min_stamp;
        public Long max_stamp;

        public Integer period;
        public String period_display;
        public Double original;
        public Double current;
        public Integer trend;
        public List<PointData> data;

        /**
         * Each price present is divided by 100, e.g. min 9900 gives 99.0; null prices keep the
         * PriceHistory defaults. Points are set only for a non-empty data list, and the trend code
         * is mapped only when present.
         */
        public PriceHistory toPriceHistory() {
            PriceHistory priceHistory = new PriceHistory();
            if (this.min != null) {
                priceHistory.minPrice = this.min / 100;
            }
            if (this.max != null) {
                priceHistory.maxPrice = this.max / 100;
            }
            priceHistory.minPriceTime = this.min_stamp;
            priceHistory.maxPriceTime = this.max_stamp;
            if (this.original != null) {
                priceHistory.originalPrice = this.original / 100;
            }
            if (this.current != null) {
                priceHistory.price = this.current / 100;
            }
            if (this.data != null && !this.data.isEmpty()) {
                List<Point> points = new ArrayList<Point>(this.data.size());
                for (PointData pointData : this.data) {
                    points.add(pointData.toPoint());
                }
                priceHistory.points = points;
            }
            if (this.trend != null) {
                priceHistory.trend = PriceTrend.valueOf(trend);
            }

            priceHistory.period = period;
            priceHistory.periodName = period_display;
            return priceHistory;
        }
    }

    /**
     * One chart point; x is kept as sent and y is scaled like the prices.
     */
    protected static class PointData {

        public Float x;
        public Float y;

        public Integer is_drawn;

        /**
         * Null coordinates become 0, and y is divided by 100 (y 4550 gives 45.5); is_drawn is
         * copied to the point tag only when present.
         */
        public Point toPoint() {
            float x = this.x != null ? this.x : 0.0f;
            float y = this.y != null ? this.y / 100 : 0.0f;
            Point point = new Point(x, y);
            if (is_drawn != null) {
                point.tag = is_drawn;
            }
            return point;
        }
    }

    /**
     * One promotion-history entry at a point in time, with messages and prices scaled by 100.
     */
    protected static class PromoHistoryData {
        public List<PromoHistoryInfoData> msg;
        public Double price;
        public Double ori_price;

        public Integer no_puzzle;
        public Integer lowest;
        public Long time;
        public Integer is_drawn;

        /**
         * Returns null without a time, and toPromoHistories drops such entries. no_puzzle of 1
         * gives promoPrice false and any other value gives true; lowest and is_drawn are true only
         * when equal to 1. Absent flags keep the PromoHistory defaults.
         */
        public PromoHistory toPromoHistory() {
            if (this.time == null) {
                return null;
            }

            PromoHistory promoHistory = new PromoHistory(this.time);

            if (this.price != null) {
                promoHistory.price = this.price / 100;
            }
            if (this.ori_price != null) {
                promoHistory.originalPrice = this.ori_price / 100;
            }
            // Messages with empty text convert to null and are left out, so infos can be shorter
            // than msg.
            if (msg != null) {
                List<PromoHistory.Info> lists = new ArrayList<PromoHistory.Info>(msg.size());
                for (PromoHistoryInfoData promoHistoryInfoData : msg) {
                    PromoHistory.Info info = promoHistoryInfoData.toPriceHistoryInfo();
                    if (info != null) {
                        lists.add(info);
                    }
                }
                promoHistory.infos = lists;
            }

            if (no_puzzle != null) {
                promoHistory.promoPrice = this.no_puzzle != 1;
            }
            if (this.lowest != null) {
                promoHistory.lowest = this.lowest == 1;

            }
            if (this.is_drawn != null) {
                promoHistory.draw = this.is_drawn == 1;
            }


            return promoHistory;
        }
    }

    protected static class PromoHistoryInfoData {
        public String text;
        public String tag;

        /**
         * Returns null for null or empty text, which the caller filters out.
         */
        public PromoHistory.Info toPriceHistoryInfo() {
            if (TextUtils.isEmpty(this.text)) {
                return null;
            }

            return new PromoHistory.Info(tag, text);
        }
    }

    /**
     * Two feature switches from the response, read under the underscored JSON names given in
     * SerializedName.
     */
    private class SnapResult {
        @SerializedName("_SearchImageSwitch")
        public Boolean searchImageSwitch;
        @SerializedName("_PriceProtected")
        public Boolean priceProtected;

        public SnapResult() {
        }
    }
}
