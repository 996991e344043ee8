/*
 * Turns the parsed search response into app models: NetResponse carries the product list, filter
 * options and an error block, and its toProducts maps each ProductResponse to a QWProduct.
 * OptResponse converts the site, category, brand and attribute lists into FilterItem lists,
 * marking each item's group through keyPath and nesting attribute values under their attribute.
 * ProductResponse.toProduct sets the base fields, then adjusts price and promo history in order:
 * coupon discount first, then the promo block, which can overwrite what the coupon step set.
 * PromoResponse also builds PromoPlan and Formula trees from promo_list and formula.
 */
package com.telriro.search.model;

import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Formula;
import com.velladex.base.model.Formula.Desc;
import com.velladex.base.model.Market;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.model.PromoHistory.Info;
import com.velladex.base.model.QWProduct;
import com.velladex.base.model.plan.PromoPlan;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The nested classes are non-static inner classes, so each instance needs an enclosing
 * SearchProductBaseModel; the protected ones are reachable from subclasses.
 */
public class SearchProductBaseModel {

    private static final String TAG = "SearchProductBaseModel";

    protected class ErrorResponse {
        public int code;
        public String msg;
    }

    protected class NetResponse {
        public List<ProductResponse> list;
        public OptResponse opt;
        public ErrorResponse error;

        /**
         * Never returns null: a missing or empty list gives a fresh empty list, and entries whose
         * toProduct gives null (no dp_id) are dropped, so the result can be shorter than list.
         */
        public List<QWProduct> toProducts() {
            if (list == null || list.isEmpty()) {
                return new ArrayList<>();
            }
            List<QWProduct> products = new ArrayList<>();
            for (ProductResponse response : list) {
                if (response.toProduct() == null) {
                    continue;
                }
                products.add(response.toProduct());
            }
            return products;
        }
    }

    protected class OptResponse {
        public List<SiteResponse> site;
        public List<CategoryResponse> category;
        public List<BrandResponse> brand;
        public List<AttributesResponse> attributes;

        /**
         * Unlike the other three converters, this returns an empty list rather than null when site
         * is missing, and adds one item per site with no null filtering.
         */
        public List<FilterItem> toMarkets() {
            LogUtil.d(TAG,"toMarkets: site == null" + (site == null));
            if (site == null || site.isEmpty()) {
                return new ArrayList<>();
            }
            List<FilterItem> items = new ArrayList<>();
            for (SiteResponse res : site) {
                items.add(res.toFilterItem());
            }
            return items;
        }

        /**
         * Null when the category block is absent and an empty list when it is present but empty,
         * so a caller can tell the two apart; entries missing an id or name are skipped.
         */
        public List<FilterItem> toCategories() {
            LogUtil.d(TAG,"toMarkets: category == null" + (category == null));
            if (category == null) {
                return null;
            }
            if (category.isEmpty()) {
                return new ArrayList<>();
            }
            List<FilterItem> items = new ArrayList<>();
            for (CategoryResponse res : category) {
                FilterItem item = res.toCategory();
                if (item == null) {
                    continue;
                }
                items.add(res.toCategory());
            }
            return items;
        }

        /**
         * Same null and empty contract as toCategories; every kept item carries keyPath "brand".
         */
        public List<FilterItem> toBrands() {
            LogUtil.d(TAG, "toMarkets: brand == null" + (brand == null));
            if (brand == null) {
                return null;
            }
            if (brand.isEmpty()) {
                return new ArrayList<>();
            }
            List<FilterItem> items = new ArrayList<>();
            for (BrandResponse res : brand) {
                FilterItem item = res.toBrand();
                if (item == null) {
                    continue;
                }
                items.add(res.toBrand());
            }
            return items;
        }

        /**
         * Same null and empty contract as toCategories; each kept item is an attribute with its
         * values attached as subitems.
         */
        public List<FilterItem> toAttributes() {
            LogUtil.d(TAG, "toMarkets: attributes == null" + (attributes == null));
            if (attributes == null) {
                return null;
            }
            if (attributes.isEmpty()) {
                return new ArrayList<>();
            }
            List<FilterItem> items = new ArrayList<>();
            for (AttributesResponse res : attributes) {
                FilterItem item = res.toAttribute();
                if (item == null) {
                    continue;
                }
                items.add(res.toAttribute());
            }
            return items;
        }

    }

    /**
     * sum is not read by the conversion.
     */
    private class BrandResponse {
        public Long sum;
        public String brand_name;
        public String brand_id;

        /**
         * Null when either brand_id or brand_name is missing, so toBrands drops the entry.
         */
        public FilterItem toBrand() {
            if (brand_id == null || brand_name == null) {
                return null;
            }
            FilterItem item = new FilterItem(brand_id, brand_name);
            item.keyPath = "brand";
            return item;
        }
    }

    private class AttributesResponse {
        public String pid;
        public List<SubResponse> sub;
        public String name;

        /**
         * Null when sub is absent and empty when sub is empty; values missing aid or name are
         * skipped.
         */
        public List<FilterItem> toSubs() {
            if (sub == null) {
                return null;
            }
            if (sub.isEmpty()) {
                return new ArrayList<>();
            }
            List<FilterItem> items = new ArrayList<>();
            // One parent is built here and shared as the keyPath source for every value; it is a
            // separate object from the one toAttribute returns.
            FilterItem parent = parent();
            for (SubResponse res : sub) {
                FilterItem subItem = res.toSub(parent);
                if (subItem != null) {
                    items.add(subItem);
                }
            }
            return items;
        }

        /**
         * Builds a new FilterItem on every call, or null when pid or name is missing.
         */
        private FilterItem parent() {
            if (pid == null || name == null) {
                return null;
            }
            return new FilterItem(pid, name);
        }

        /**
         * Returns a fresh parent item whose subitems come from toSubs, so subitems may be null
         * when sub was absent.
         */
        public FilterItem toAttribute() {
            if (parent() == null) {
                return null;
            }
            FilterItem item = parent();
            item.subitems = toSubs();
            return item;
        }

    }

    private class SubResponse {
        public String aid;
        public String name;

        public FilterItem toSub(FilterItem parent) {
            if (aid == null || name == null) {
                return null;
            }
            FilterItem item = new FilterItem(aid, name);
            // Each value points back to its attribute group through the parent's key.
            item.keyPath = parent.key;
            return item;
        }
    }

    /**
     * Nothing is null-checked here, so a site missing tab or show still yields an item.
     */
    protected class SiteResponse {
        public String tab;
        public String show;
        public Opt opt;


        /**
         * subitems is assigned only when an opt block is present; otherwise it keeps FilterItem's
         * default.
         */
        public FilterItem toFilterItem() {
            FilterItem item = new FilterItem(tab, show);
            if (opt != null) {
                item.subitems = opt.toSubFilterItems();
            }
            return item;
        }
    }

    /**
     * Each non-null option becomes a FilterItem keyed by the option's own name, with numbers
     * turned into strings.
     */
    protected class Opt {
        String self;
        String coupon;
        Integer sort;
        Integer filter;
        String sort_promo;
        Integer price_tag;

        /**
         * Items come out in the fixed order self, coupon, sort, filter, sort_promo, price_tag; for
         * example sort = 2 yields FilterItem("sort", "2"), and all-null options give an empty
         * list.
         */
        public List<FilterItem> toSubFilterItems() {
            List<FilterItem> items = new ArrayList<>();
            if (self != null) {
                items.add(new FilterItem("self", self));
            }
            if (coupon != null) {
                items.add(new FilterItem("coupon", coupon));
            }
            if (sort != null) {
                items.add(new FilterItem("sort", String.valueOf(sort)));
            }
            if (filter != null) {
                items.add(new FilterItem("filter",String.valueOf(filter)));
            }
            if (sort_promo != null) {
                items.add(new FilterItem("sort_promo", sort_promo));
            }

            if (price_tag != null) {
                items.add(new FilterItem("price_tag", String.valueOf(price_tag)));
            }
            return items;
        }
    }

    /**
     * sum is not read by the conversion.
     */
    private class CategoryResponse {
        public String name;
        public String category_id;
        public Long sum;

        /**
         * Null when category_id or name is missing; kept items carry keyPath "categories".
         */
        public FilterItem toCategory() {
            if (category_id == null || name == null) {
                return null;
            }
            FilterItem item = new FilterItem(category_id, name);
            item.keyPath = "categories";
            return item;
        }
    }

    protected class ProductResponse {
        public Double price;
        public Double plus_price;
        public String img;
        public String title;
        public String _posi;
        public String url;
        public String origin_url;
        public String url_crc;
        public String dp_id;
        public String site_name;
        public Long sale_cnt;
        public Integer site_id;
        public String e_site_name;
        public Long review_cnt;
        public String site_icon;
        public String share_url;
        public String price_tag_str;
        public Integer ptype;
        public Integer f_detail_show;
        public PromoResponse promo;


        /**
         * Returns null without dp_id. Later steps overwrite earlier ones: the coupon step lowers
         * the price, then a promo block with a usable promo list resets the price to the promo's
         * origin_price.
         */
        public QWProduct toProduct() {
            if (dp_id == null) {
                return null;
            }
            QWProduct product = new QWProduct(dp_id);
            product.setTitle(title);
            product.setPrice(price);
            // The original price starts equal to the listed price and keeps that value unless
            // nothing changes it.
            product.setOriginalPrice(price);
            product.setImageUrl(img);
            product.setUrl(origin_url);
            product.setShareUrl(share_url);
            product.setMemberPrice(plus_price);
            // _posi defaults to "search" and f_detail_show to 0 when absent.
            product.setPosi(_posi == null ? "search" : _posi);
            product.setF_detail_show(f_detail_show == null ? 0 : f_detail_show);
            // The market takes site_id, site_icon as icon, e_site_name as site name, site_name as
            // shop name, and ptype.
            Market market = new Market(site_id);
            market.setIconUrl(site_icon);
            market.setSiteName(e_site_name);
            market.setShopName(site_name);
            market.setPtype(ptype);
            product.setMarket(market);

            // 如果没有值，那么将其置为null
            if (price_tag_str == null) {
                product.setPriceTagStr(null);
            } else {
                product.setPriceTagStr(price_tag_str);
            }

            // For site ids 83, 123 and 370 sale_cnt is stored as the sales count; for any other or
            // null site id a comments count is stored, preferring review_cnt. Example: site 1,
            // review_cnt null, sale_cnt 500 gives comments count 500.
            if (site_id != null && (site_id == 83 || site_id == 123 || site_id == 370)) {
                product.setSalesCount(sale_cnt);
            } else {
                if (review_cnt != null) {
                    product.setCommentsCount(review_cnt);
                } else {
                    product.setCommentsCount(sale_cnt);
                }
            }


            // The coupon's discount is taken off the price. Example: price 99.0, discount 10.0
            // gives price 89.0 and original price 99.0; a null price leaves the price null.
            if (coupon != null && coupon.discount != null) {
                Coupon discountCoupon = new Coupon();
                discountCoupon.price = coupon.discount;
                product.setOriginalPrice(price);
                if (price != null) {
                    product.setPrice(price - discountCoupon.price);
                }
                product.setCoupon(discountCoupon);
                // Only without a promo block is a single synthetic history made, holding one
                // "coupon" info with the discount formatted by the given pattern.
                if (promo == null) {
                    List<PromoHistory> histories = new ArrayList<>();
                    PromoHistory history = new PromoHistory(0L);
                    List<Info> infos = new ArrayList<>();
                    Info info = new Info("coupon", GWDHelper.formatPriceNum(discountCoupon.price, "领0.##元券"));
                    infos.add(info);
                    history.infos = infos;
                    histories.add(history);
                    product.setPromoHistories(histories);
                }

            }
            // A non-null toPromo replaces the histories and resets the price to origin_price; the
            // promo price is set to current_price whenever the block exists, even with an empty
            // promo list.
            if (promo != null) {
                PromoHistory history = promo.toPromo();
                if (history != null) {
                    ArrayList<PromoHistory> histories = new ArrayList<>();
                    histories.add(promo.toPromo());
                    product.setPromoHistories(histories);
                    product.setPrice(promo.origin_price);
                }
                List<Info> infos = promo.toPromoInfos();
                if (infos != null && !infos.isEmpty()) {
                    product.setListPromoInfos(infos);
                }
                product.setPromoPrice(promo.current_price);
            }

            return product;
        }

        public CouponResponse coupon;
    }

    /**
     * Only discount is read by toProduct.
     */
    private class CouponResponse {
        public Double price;
        public Double discount;
        public String click_url;
    }

    private class PromoResponse {
        public String promo_text;
        public Double origin_price;
        public Double current_price;
        public String _formula;

        /**
         * Null for a missing or empty promo_list; otherwise one history with an Info per entry
         * holding only tag and text, plus the promo's original and current prices.
         */
        public PromoHistory toPromo() {
            if (promo_list == null || promo_list.isEmpty()) {
                return null;
            }
            PromoHistory history = new PromoHistory(0L);
            List<Info> infos = new ArrayList<>();
            for (PromoListResponse resp : promo_list) {
                Log.d(TAG, "toPromo: " + resp.tag + "_" + resp.text);
                infos.add(new Info(resp.tag, resp.text));
            }
            history.infos = infos;
            history.originalPrice = origin_price;
            history.price = current_price;
            return history;
        }

        /**
         * Copies the prices and promo_text, takes the coupon from the first entry that has an
         * _ecoupon, and always sets the formulas list, which may be null.
         */
        public PromoPlan toPromoPlan() {

            PromoPlan plan = new PromoPlan();
            plan.current_price = current_price;
            plan.origin_price = origin_price;
            plan.promoString = promo_text;

            Coupon coupon = null;
            if (promo_list != null && !promo_list.isEmpty()) {
                for (PromoListResponse item : promo_list) {
                    if (item == null) {
                        continue;
                    }
                    coupon = item.toCoupon();
                    if (coupon != null) {
                        break;
                    }
                }
            }
            plan.coupon = coupon;
            List<Formula> formulas = toFormulas();
            // A top formula of type 1 with the _formula text wraps the sub formulas only when both
            // are present and non-empty.
            if (formulas != null && !formulas.isEmpty() && !TextUtils.isEmpty(_formula)){
                Formula formula = new Formula(1, _formula);
                formula.setSubFormulas(formulas);
                plan.setFormula(formula);
            }
            plan.setFormulas(toFormulas());
            return plan;
        }

        /**
         * Null when formula is absent; an empty formula list gives an empty result.
         */
        private List<Formula> toFormulas() {
            if (formula == null) {
                return null;
            }

            List<Formula> formulas = new ArrayList<>();
            for (FormulaResult res : formula) {
                formulas.add(res.toFormual());
            }
            return formulas;
        }

        /**
         * Null for both a missing and an empty promo_list; each Info also carries the entry's id
         * and url, unlike those built by toPromo.
         */
        public List<Info> toPromoInfos() {
            if (promo_list == null) {
                return null;
            }
            if (promo_list.isEmpty()) {
                return null;
            }
            List<Info> infos = new ArrayList<>();
            for (PromoListResponse response : promo_list) {
                infos.add(response.toItemInfo());
            }
            return infos;
        }

        public List<FormulaResult> formula;

        public List<PromoListResponse> promo_list;

        private class PromoListResponse {
            public static final String PROMO = "promo";
            public static final String COUPON = "coupon";
            public String tag;
            public String id;
            public String text;
            public String url;

            public ECoupon _ecoupon;

            /**
             * Null when the entry has no _ecoupon, which lets toPromoPlan skip to the next entry.
             */
            public Coupon toCoupon() {
                if (_ecoupon == null) {
                    return null;
                }
                return _ecoupon.toCoupon();
            }

            private class ECoupon {
                public String text;
                public String url;
                public Double num;

                /**
                 * Maps text to detail and num to price, and sets needTransform on every coupon
                 * built here.
                 */
                public Coupon toCoupon() {
                    Coupon coupon = new Coupon();
                    coupon.url = url;
                    coupon.detail = text;
                    coupon.price = num;
                    coupon.needTransform = true;
                    return coupon;
                }
            }

            public Info toItemInfo() {
                Info info = new Info(tag, text);
                info.setId(id);
                info.setUrl(url);
                return info;
            }

        }

        private class FormulaResult {

            public Integer type;
            public String str;
            public RefResult ref;

            /**
             * A Desc is attached only when ref is present and ref.t is non-empty; ref.t is its
             * text and ref.l, ref.g and ref.gt go to setLink, setTag and setTagLabel.
             */
            public Formula toFormual() {
                Formula formula = new Formula(type, str);
                if (ref != null) {
                    if (!TextUtils.isEmpty(ref.t)) {
                        Desc desc = new Desc(ref.t);
                        desc.setLink(ref.l);
                        desc.setTag(ref.g);
                        desc.setTagLabel(ref.gt);
                        formula.setDesc(desc);
                    }
                }
                return formula;
            }

            private class RefResult {
                public String t;
                public String g;
                public String l;
                public String gt;
            }
        }

    }

}
