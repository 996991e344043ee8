/*
 * Requests market listings related to one product through ProductApi and converts the Gson-parsed
 * reply into SimilarProduct lists. fetchSameAndSimilar asks for the same and similar groups and
 * fetchTbSimilar for the tbsimilar group; each keeps its own Disposable, so a new call disposes
 * only the earlier call of the same kind. The reply is a ProductNetResult whose market holds three
 * raw lists of MarketProductBean; callers convert them with toSimilars, toTbSimilars or toSames,
 * which build products through toQWProduct and flag each with the group it came from. The @Keep
 * classes mirror JSON field names for Gson.
 */
package com.velladex.base.provider;

import android.net.Uri;
import androidx.annotation.Keep;

import com.velladex.base.api.ProductApi;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.Promo;
import com.velladex.base.model.SimilarProduct;
import com.velladex.base.model.Site;
import com.velladex.base.net.http.HttpManager;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ErrorCallback;
import com.velladex.base.net.http.response.StringResponseCallback;
import com.velladex.base.net.http.scheduler.SchedulerHolder;
import com.velladex.base.util.PriceFormatter;
import com.velladex.base.util.gson.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class MarketProdutsProvider extends BaseProvider {

    /**
     * In-flight same/similar request; disposed and replaced on each fetchSameAndSimilar call.
     */
    private Disposable similarRequest;

    /**
     * In-flight tbsimilar request, kept apart from similarRequest so the two kinds can run at
     * once.
     */
    private Disposable tbSimilarRequest;

    @Keep
    public static class ProductNetResult {
        /**
         * Filled from JSON, then overwritten by the fetch methods with a fixed heading when the
         * matching list is non-empty.
         */
        public String title;
        public String rid;
        public MarketBeanResult market;

        /**
         * Each to* method returns a new empty list when market is null, so callers never receive
         * null.
         */
        public List<SimilarProduct> toSimilars() {
            if (market == null) {
                return new ArrayList<>();
            }
            return market.toSimilars();
        }

        public List<SimilarProduct> toTbSimilars() {
            if (market == null) {
                return new ArrayList<>();
            }
            return market.toTbSimilars();
        }

        public List<SimilarProduct> toSames() {
            if (market == null) {
                return new ArrayList<>();
            }
            return market.toSames();
        }
    }

    @Keep
    protected class MarketBeanResult {

        public List<MarketProductBean> similar;
        public List<MarketProductBean> tbsimilar;
        public List<MarketProductBean> same;

        /**
         * Exactly one of the three flags ends up true per product: here similar, while
         * toTbSimilars and toSames set tbSimilar and same instead. A null list yields an empty
         * result.
         */
        public List<SimilarProduct> toSimilars() {
            List<SimilarProduct> beans = new ArrayList<>();
            if (similar != null) {
                for (MarketProductBean bean : similar) {
                    // The loop variable named similar hides the list field of the same name inside
                    // the loop body.
                    SimilarProduct similar = bean.toQWProduct();
                    similar.setSame(false);
                    similar.setTbSimilar(false);
                    similar.setSimilar(true);
                    beans.add(similar);
                }
            }
            return beans;
        }

        public List<SimilarProduct> toTbSimilars() {
            List<SimilarProduct> beans = new ArrayList<>();
            if (tbsimilar != null) {
                for (MarketProductBean bean : tbsimilar) {
                    SimilarProduct similar = bean.toQWProduct();
                    similar.setTbSimilar(true);
                    similar.setSame(false);
                    similar.setSimilar(false);
                    beans.add(similar);
                }
            }
            return beans;
        }

        public List<SimilarProduct> toSames() {
            List<SimilarProduct> beans = new ArrayList<>();
            if (same != null) {
                for (MarketProductBean bean : same) {
                    SimilarProduct similar = bean.toQWProduct();
                    similar.setSimilar(false);
                    similar.setTbSimilar(false);
                    similar.setSame(true);
                    beans.add(similar);
                }
            }
            return beans;
        }
    }

    @Keep
    public class MarketProductBean {
        public String dpid;
        public String item_url;
        public String img_url;
        public String content;
        public Double price;
        public Double last_price;
        public Long sale_cnt;
        public Long comment_cnt;
        public Integer price_status;
        public String site_icon;
        public String site_name;
        public Integer site_id;
        public String coupon_url;
        public String origin_url;
        public String title;
        public Double coupon;
        public String coupon_rate;
        public Double coupon_price;
        public Integer is_self;
        public PromoResponse promo;

        public CouponDetailResponse coupon_detail;

        /**
         * Maps one raw listing to a SimilarProduct: image, urls, title, counts, self flag, site,
         * coupon, price and promos. Coupon and promo fields are derived in a fixed order, so a
         * later step may replace what an earlier one set.
         */
        public SimilarProduct toQWProduct() {
            SimilarProduct p = new SimilarProduct(dpid);
            p.setImageUrl(img_url);
            p.setOriginUrl(origin_url);
            p.setTitle(title);
            p.setItemUrl(item_url);

            // When item_url's host contains m.shop.example, origin_url replaces it as the item
            // url; a null url or one without a host keeps item_url.
            Uri uri = item_url != null ? Uri.parse(item_url) : null;
            String host = uri != null ? uri.getHost() : null;
            if (host != null && host.contains("m.shop.example")) {
                p.setItemUrl(origin_url);
            }
            p.setSaleCount(sale_cnt);
            p.setCommentCount(comment_cnt);
            // Only the value 1 marks the product as self; null or any other number leaves the
            // default.
            if (is_self != null && is_self == 1) {
                p.setSelf(true);
            }
            Site site = new Site(site_id);
            site.setIcon(site_icon);
            site.setName(site_name);
            p.setSite(site);
            // A positive coupon amount wins; the coupon_detail fallback applies only when coupon
            // is null, so a coupon of 0 or less with a detail present gives no coupon. E.g.
            // coupon=5.0 gives discount 5.0 with coupon_url; coupon=null with detail discount 3.0
            // gives discount 3.0 with the detail's click_url.
            if (coupon != null && coupon > 0) {
                Coupon c = new Coupon();
                c.discount = coupon;
                c.url = coupon_url;
                p.setCoupon(c);
            }
            if (coupon == null && coupon_detail != null) {
                Coupon c = new Coupon();
                c.discount = coupon_detail.discount;
                c.url = coupon_detail.click_url;
                p.setCoupon(c);
            }
            p.setPrice(price);
            // With no promo from the server but a coupon set, a one-item Promo with id 0 and tag
            // "coupon" is built; its text is formatted from the detail's limit and discount when
            // coupon_detail exists, else from the coupon discount alone.
            if (promo == null && p.getCoupon() != null) {
                List<Promo> promos = new ArrayList<>();
                // This local promo hides the promo field until the block ends; the check below
                // reads the field again.
                Promo promo = new Promo(0L);
                List<Promo.PromoItem> items = new ArrayList<>();
                Promo.PromoItem item = coupon_detail != null ? new Promo.PromoItem("coupon", PriceFormatter.format(coupon_detail.limit, "领券0.##") + PriceFormatter.format(coupon_detail.discount, "减0.##")) : new Promo.PromoItem("coupon", PriceFormatter.format(p.getCoupon().discount, "领0.##元券"));

                items.add(item);
                promo.items = items;
                promos.add(promo);
                p.setPromos(promos);
            }
            // A server promo with a non-empty promo_list replaces any promos set above; toPromo is
            // evaluated twice, each time building a new Promo.
            if (promo != null && promo.toPromo() != null) {
                List<Promo> promos = new ArrayList<>();
                promos.add(promo.toPromo());
                p.setPromos(promos);
            }
            return p;
        }
    }

    @Keep
    private class PromoResponse {
        public Double current_price;
        public Double origin_price;
        public List<PromoListResponse> promo_list;
        public String promo_text;

        /**
         * Returns null for a missing or empty promo_list; otherwise one PromoItem per entry from
         * tag and text, with id 0 and the origin and current prices copied across.
         */
        public Promo toPromo() {
            if (promo_list == null || promo_list.isEmpty()) {
                return null;
            }
            Promo promo = new Promo(0L);
            List<Promo.PromoItem> items = new ArrayList<>();
            for (PromoListResponse response : promo_list) {
                Promo.PromoItem item = new Promo.PromoItem(response.tag, response.text);
                items.add(item);
            }
            promo.items = items;
            promo.originPrice = origin_price;
            promo.currentPrice = current_price;
            return promo;
        }
    }

    @Keep
    private class CouponDetailResponse {
        public Double limit;
        public Double discount;
        public String click_url;
    }

    @Keep
    private class PromoListResponse {
        public String id;
        public String tag;
        public String text;
    }

    public interface SimilarCallback {
        void onResult(ProductNetResult productNetResult, ApiException apiException);
    }

    /**
     * Sends opt=market with filters same,similar; rid and posi are optional, while dpId and title
     * are always put, even when null. The callback may be null.
     */
    public void fetchSameAndSimilar(String dpId, String title, String rid, String posi, final SimilarCallback callback) {
        HashMap<String, String> param = new HashMap<>(6);
        param.put("opt", "market");
        param.put("dp_id", dpId);
        param.put("title", title);
        param.put("filters", "same,similar");
        if (rid != null) {
            param.put("rid", rid);
        }
        if (posi != null) {
            param.put("posi", posi);
        }

        if (similarRequest != null) {
            similarRequest.dispose();
        }
        similarRequest = HttpManager.getInstance().config(new ProviderRequestConfig()).api(ProductApi.class).params(param).scheduler(SchedulerHolder.getInstance().getScheduler())
                .execute(new StringResponseCallback() {
                    @Override
                    public void onResponse(String result) throws ApiException {
                        Type type = new TypeToken<ProductNetResult>() {
                        }.getType();
                        ProductNetResult response = (ProductNetResult) GsonUtil.getInstance().fromJson(result, type);
                        // A null parse or a missing market object raises ApiException 1001.
                        if (response == null) {
                            throw new ApiException(1001,"");
                        }
                        if (response.market == null) {
                            throw new ApiException(1001,"");
                        }
                        // Title choice: a non-empty same list takes the first fixed heading,
                        // otherwise a non-empty similar list takes the second; if both are empty
                        // the title parsed from JSON is kept.
                        if (response.market.same != null && !response.market.same.isEmpty()) {
                            response.title = "商城同款";
                        } else if (response.market.similar != null && !response.market.similar.isEmpty()) {
                            response.title = "商品相似款";
                        }
                        if (callback != null) {
                            callback.onResult(response, null);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException exception) {
                        if (callback != null) {
                            callback.onResult(null, exception);
                        }
                    }
                });
    }

    public interface TbSimilarCallback {
        void onResult(ProductNetResult productNetResult, ApiException apiException);
    }

    /**
     * Same request shape as fetchSameAndSimilar with filters set to tbsimilar, tracked in
     * tbSimilarRequest.
     */
    public void fetchTbSimilar(String dpId, String title, String rid, String posi, final TbSimilarCallback callback) {
        HashMap<String, String> param = new HashMap<>(6);
        param.put("opt", "market");
        param.put("dp_id", dpId);
        param.put("title", title);
        param.put("filters", "tbsimilar");
        if (rid != null) {
            param.put("rid", rid);
        }
        if (posi != null) {
            param.put("posi", posi);
        }

        if (tbSimilarRequest != null) {
            tbSimilarRequest.dispose();
        }
        tbSimilarRequest = HttpManager.getInstance().config(new ProviderRequestConfig()).api(ProductApi.class).params(param).scheduler(SchedulerHolder.getInstance().getScheduler())
                .execute(new StringResponseCallback() {
                    @Override
                    public void onResponse(String result) throws ApiException {
                        Type type = new TypeToken<ProductNetResult>() {
                        }.getType();
                        ProductNetResult response = (ProductNetResult) GsonUtil.getInstance().fromJson(result, type);
                        if (response == null) {
                            throw new ApiException(1001,"");
                        }
                        if (response.market == null) {
                            throw new ApiException(1001,"");
                        }
                        // The callback is invoked only when the tbsimilar list is non-empty; an
                        // empty or missing list produces no call at all.
                        if (response.market.tbsimilar != null && !response.market.tbsimilar.isEmpty()) {
                            response.title = "天猫淘宝相似款";
                            if (callback != null) {
                                callback.onResult(response, null);
                            }
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException exception) {

                    }
                });
    }
}
