/*
 * Fetches product details, coupons and rebates, price history, in-time promotions and promo plans
 * over Retrofit and RxJava. Gson parses each JSON reply into private beans, which convert into the
 * shared model objects. Product info can take two steps: if the first reply asks for an external
 * API, requestApi fetches it through ApiRequest and postProductInfo posts the fetched body back,
 * and ProductInfoCallback parses both replies. A price history reply can chain into an in-time
 * promotion request and then a promo plan request, and the promotion request can itself pass
 * through an external fetch before it posts again. Most methods change the Product they are given
 * and report through callbacks, while the product-info chain keeps two Disposable fields and a
 * volatile error-callback token so that a newer call, or clearNet, cancels or silences older work.
 */
package com.telriro.detail.arouter;

import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.Currency;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Formula;
import com.velladex.base.model.Market;
import com.velladex.base.model.Point;
import com.velladex.base.model.PriceAnalysis;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.Product;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.model.Rebate;
import com.velladex.base.model.plan.BuyPlan;
import com.velladex.base.model.plan.PromoPlan;
import com.velladex.base.net.GZIPUtils;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.response.NetErrorCallback;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.provider.IProductService;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.List2String;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.telriro.detail.model.NetWorkListener;
import com.telriro.detail.net.ApiRequest;
import com.telriro.detail.net.ProductDetailNetHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Only the product-info chain keeps its subscriptions in fields. Every other request returns its
 * Disposable, so cancelling those is up to the caller.
 */
public class ProductService implements IProductService {
    private static final String TAG = ProductService.class.getSimpleName();

    /**
     * Subscription of the latest GET in getProductInfo. It is disposed before each new call and in
     * clearNet, so a stale reply never reaches ProductInfoCallback.
     */
    private Disposable netGetProductInfoDisposable;
    /**
     * Subscription of the latest POST made by postProductInfo in the second step of the
     * product-info chain. It is disposed when a newer POST starts and in clearNet.
     */
    private Disposable netPostProductInfoDisposable;
    /**
     * Token for the newest getProductInfo call, compared by reference in requestApi. A listener
     * holding an older errorCallback, or finishing after clearNet set this to null, does nothing.
     * The field is volatile so listener code on any thread reads the latest write.
     */
    private volatile NetErrorCallback currentProductInfoErrorCallback;

    @Override
    public void init() {
    }

    @Override
    public void getProductInfo(final String productUrl, final String dpId, final String posi, final OnProductInfoCallback callback) {
        getProductInfo(productUrl, dpId, posi, null, callback);
    }

    @Override
    public void getProductInfo(final String productUrl, final String dpId, final String posi, final String scene, final OnProductInfoCallback callback) {
        // A fresh instance is made on every call, and its identity is the token stored in
        // currentProductInfoErrorCallback. Failures reach the caller as onProductInfoGetDone(null,
        // null, exception).
        final NetErrorCallback errorCallback = new NetErrorCallback() {
            @Override
            public void accept(Exception throwable) {
                if (callback != null) {
                    callback.onProductInfoGetDone(null, null, throwable);
                }
            }
        };
        // Cancels the previous GET, so only the latest call can deliver a product to its callback.
        if (netGetProductInfoDisposable != null) {
            netGetProductInfoDisposable.dispose();
        }
        // The token is set before subscribing, so an external fetch started by an older reply
        // already fails the requestApi reference check.
        currentProductInfoErrorCallback = errorCallback;
        // The scene goes into ProductInfoCallback as well as the query, so a second-step POST
        // sends the same scene as the first GET.
        netGetProductInfoDisposable = NetUtil.getInstance().setNetHelper(
                new ProductDetailNetHelper())
                .create(Api.class).getProductInfo(productUrl, dpId, posi, scene)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ProductInfoCallback(callback, errorCallback, scene), errorCallback);
    }

    /**
     * Parses replies from both the GET and the POST step. When needLoadApi is true it starts
     * requestApi instead of reporting, so the caller hears back only from a later reply that
     * carries the product directly or from an error.
     */
    private class ProductInfoCallback extends ConsumerJson {
        private OnProductInfoCallback callback;
        private NetErrorCallback errorCallback;
        private String scene;

        public ProductInfoCallback(OnProductInfoCallback callback, NetErrorCallback errorCallback, String scene) {
            this.callback = callback;
            this.errorCallback = errorCallback;
            this.scene = scene;
        }

        @Override
        public void acceptJson(String s) throws ApiException {
            // Result is not generic, so this TypeToken resolves to the same type as Result.class.
            // Gson returns null for an empty or literal null body, and that is turned into an
            // ApiException.
            Result result = GsonManager.getGson().fromJson(s, new TypeToken<Result>() {
            }.getType());
            if (result == null) {
                throw new ApiException(1004, "空数据");
            }
            // Built before the branch but only used in the else branch. toProduct returns null
            // when the reply has no product block.
            Product product = result.toProduct();
            if (result.needLoadApi()) {
                HashMap<String, String> mMap = new HashMap<>(4);
                mMap.put("url", result.product.url);
                mMap.put("step", result.product.step);
                // Only an append_header of exactly 1 asks for the fetched response headers to be
                // forwarded. Null, 0 or any other value sends none.
                final boolean appendHeader = result.product.append_header != null
                        && result.product.append_header.equals(1);
                // The product's api string is the URL to fetch, and its url and step are sent on
                // in the follow-up POST. The callback is not called here; the POST reply does
                // that.
                requestApi(result.product.api, result.product.url, result.product.step, scene, appendHeader,
                        this.callback, errorCallback);
            } else {
                // Reached when the reply has no product block and no API instruction. The request
                // is then treated as an empty result and ends in the error path.
                if (product == null) {
                    Log.d("sbbbbbb_exception_gun", "acceptJson: product == null && do not need loadApi :" + product);
                    throw new ApiException(1004, "空数据");
                }
                if (callback != null) {
                    // The rid from the reply is handed to the caller, who can pass it to
                    // getProductCoupon and getProductPriceHistory.
                    callback.onProductInfoGetDone(product, result.rid, null);
                }
            }
        }
    }

    @Override
    public Disposable getProductCoupon(final Product product, String shareURL, String rid
            , String posi, String source, final OnCouponCallback callback) {
        String param_dp_id = null;
        String param_org_price = null;
        // A null product leaves dp_id and org_price null, and Retrofit leaves null query
        // parameters out of the request.
        if (product != null) {
            param_dp_id = product.getId();
            Double price = product.getOriginalPrice();
            // String.valueOf on the unboxed double gives text such as 199.0 for an original price
            // of 199.
            param_org_price = price != null ? String.valueOf(price) : null;
        }
        return NetUtil.getInstance()
                .setNetHelper(new ProductDetailNetHelper())
                .create(Api.class)
                .getProductCouponAndRebate(shareURL, param_dp_id, posi, source, rid, param_org_price)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        Result result = GsonManager.getGson().fromJson(s, Result.class);
                        if (result == null) {
                            throw new ApiException(1004, "解析出错");
                        } else {
                            // toProduct builds a whole Product from the reply's product block, but
                            // only its Market is kept. Title, price and the other fields of the
                            // existing product stay as they were.
                            if (product != null && result.product != null) {
                                product.setMarket(result.product.toProduct().getMarket());
                            }
                            // With no coupon yet, the original price is reset to the current price
                            // when it is missing, zero or different from it. For example, original
                            // 250 and price 200 gives original 200, which the coupon arithmetic
                            // below then starts from.
                            if (product != null && (product.getOriginalPrice() == null || product.getOriginalPrice() == 0D || !product.getOriginalPrice().equals(product.getPrice())) && product.getCoupon() == null) {
                                product.setOriginalPrice(product.getPrice());
                            }

                            // A coupon block whose coupon amount is null converts to null here,
                            // and setCoupon(null) then clears any coupon the product already had.
                            if (product != null && result.coupon != null) {
                                Coupon coupon = result.coupon.toCoupon();
                                Coupon existingCoupon = product.getCoupon();
                                // The new coupon inherits price and limit from the existing one
                                // only where its own values are null. Values it does carry win.
                                if (existingCoupon != null && coupon != null) {
                                    if (coupon.price == null) {
                                        coupon.price = existingCoupon.price;
                                    }
                                    if (coupon.limit == null) {
                                        coupon.limit = existingCoupon.limit;
                                    }
                                }
                                product.setCoupon(coupon);
                                if (coupon != null && coupon.price != null && coupon.price > 0d) {
                                    // The coupon only applies when the original price is above its
                                    // threshold. For example, original 200, limit 150 and coupon
                                    // 20 gives overLimit = 50, so the price becomes 180. With
                                    // original 100 and limit 150, overLimit = -50 and the price is
                                    // left unchanged. The price is also left alone when the result
                                    // would not be positive.
                                    Double overLimit = GWDHelper.subtract(product.getOriginalPrice(), coupon.limit);
                                    if (overLimit != null && overLimit > 0d) {
                                        Double couponPrice = GWDHelper.subtract(product.getOriginalPrice(), coupon.price);
                                        if (couponPrice > 0) {
                                            product.setPrice(couponPrice);
                                        }
                                    }

                                }
                            }
                            // A rebate block replaces the product's rebate as a whole. A missing
                            // block leaves the old rebate untouched.
                            if (product != null && result.rebate != null) {
                                product.setRebate(result.rebate.toRebate());
                            }
                            if (callback != null) {
                                callback.onProductCouponRebateGetDone(product, null);
                            }
                        }
                    }
                }, new NetErrorCallback() {
                    @Override
                    public void accept(Exception throwable) {
                        Log.d("sbbbbbb_exception_gun", "accept: priceTrend" + throwable);
                        if (callback != null) {
                            callback.onProductCouponRebateGetDone(product, throwable);
                        }
                    }
                });
    }

    @Override
    public Disposable getProductPriceHistory(final Product product, boolean curPrice, String rid, String posi, final OnPriceHistoryCallback callback) {
        String dpId = product == null ? null : product.getId();
        String url = product == null ? null : product.getUrl();
        String price = null;
        String orgPrice = null;
        if (product != null) {
            // The original price is formatted with GWDHelper.formatPriceNumDefault before it is
            // sent, and stays null when the product has none.
            orgPrice = product.getOriginalPrice() != null ? GWDHelper.formatPriceNumDefault(product.getOriginalPrice()) : null;
            // This if has no braces, so the whole if/else below runs only when curPrice is true.
            // Then the current price is sent, or the original price when there is no current
            // price; otherwise price stays null and is left out.
            if (curPrice)
                if (product.getPrice() != null) {
                    price = GWDHelper.formatPriceNumDefault(product.getPrice());
                } else {
                    price = product.getOriginalPrice() != null ? GWDHelper.formatPriceNumDefault(product.getOriginalPrice()) : null;
                }
        }

        // skuId is sent only when the product has a SKU key map and a selection. Otherwise it
        // stays null and Retrofit leaves it out.
        String skuId = null;
        if (product != null) {
            HashMap<String, String> map = product.getSKUKeyMap();
            if (map != null && !map.isEmpty()) {
                ArrayList<FilterItem> selectedList = product.getSelectedSKUList();
                if (selectedList != null && !selectedList.isEmpty()) {
                    // Selected items with empty keys are skipped and the rest are joined with "-".
                    // For example, keys 11 and 21 give the key 11-21, which is then looked up
                    // among the map keys.
                    final String key = new List2String<FilterItem>(selectedList) {
                        @Override
                        protected boolean canAdd(FilterItem filterItem) {
                            return !TextUtils.isEmpty(filterItem.key);
                        }

                        @Override
                        protected String addText(FilterItem filterItem) {
                            return filterItem.key;
                        }
                    }.create(new List2String.Separator("-"));
                    // Map keys are unique, so at most one entry matches. With no match, skuId
                    // stays null.
                    for (String s : map.keySet()) {
                        if (s.equals(key)) {
                            skuId = map.get(s);
                        }
                    }
                }
            }
        }

        return NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper()).create(Api.class)
                .getProductPriceHistory(dpId, url, price, orgPrice, skuId, rid, posi)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        Result result = GsonManager.getGson().fromJson(s, Result.class);
                        if (result == null) {
                            throw new ApiException(1004, "解析出错");
                        } else {
                            // A reply without a priceTrend block, or whose history series is
                            // empty, ends in the error path and never reaches
                            // onProductPriceHistoryGetDone's success call.
                            if (result.priceTrend == null) {
                                throw new ApiException(1004, "暂无历史价格");
                            }
                            // setProductHistoryPrice changes the product and returns that same
                            // instance, so p and product refer to one object.
                            Product p = result.priceTrend.setProductHistoryPrice(product);
                            // The product has already been changed by this point, so a failing
                            // reply can still leave prices, trend and promo data set on it.
                            if (p.getPriceHistorys() == null || p.getPriceHistorys().isEmpty()) {
                                throw new ApiException(1004, "暂无历史价格");
                            }
                            product.setPriceAnalysis(result.priceTrend.toPriceAnalysis());
                            if (result.priceTrend.toPriceHistorys() != null || !result.priceTrend.toPriceHistorys().isEmpty()) {
                                result.priceTrend.setProductHistoryPrice(product);
                            }
                            // There are three cases. If the reply forces promotions and the
                            // product does not skip them, a request starts. If the product already
                            // has current promotion infos, which promo_info_detail may have just
                            // filled, or it skips promotions, both promotion callbacks report at
                            // once with no request. Otherwise a request starts.
                            if (result.priceTrend.isCompulsoryInTimePromotion() && !product.skipInTimePromoAndPlan()) {
                                requestInTimePromo(product, callback);
                            } else if (product.getCurrentPromoInfos() != null && !product.getCurrentPromoInfos().isEmpty()
                                    || product.skipInTimePromoAndPlan()) {
                                // On this path the two promotion callbacks fire before
                                // onProductPriceHistoryGetDone. When a request is started, its
                                // callbacks arrive later, after the history callback.
                                if (callback != null) {
                                    callback.onInTimePromoGetDone(product, null);
                                }
                                if (callback != null) {
                                    callback.onPromoPlanGetDone(product, null);
                                }
                            } else {
                                requestInTimePromo(product, callback);
                            }
                            // Both switches read the reply's snap block, and a missing block or
                            // missing flag turns them off.
                            product.setWorthSwitch(result.needShowWorth());
                            product.setSameImageSwitch(result.needShowSearchImageSwitch());
                            if (callback != null) {
                                callback.onProductPriceHistoryGetDone(product, null);
                            }
                        }
                    }
                }, new NetErrorCallback() {
                    @Override
                    public void accept(Exception throwable) {
                        Log.d("sbbbbbb_exception_gun", "accept: priceTrend" + throwable);

                        if (callback != null) {
                            callback.onProductPriceHistoryGetDone(product, throwable);
                        }
                    }
                });
    }

    /**
     * Chains the in-time promotion request into a promo plan request. After a failure the plan is
     * always fetched. After a success it is fetched only when promotion infos were found and the
     * product does not skip them, and otherwise the plan callback reports with a null exception
     * and no request.
     */
    private void requestInTimePromo(final Product product, final OnPriceHistoryCallback callback) {
        getProductInTimePromo(product, null, new OnInTimePromoCallback() {
            @Override
            public void onInTimePromoGetDone(Product product, Exception exception) {
                if (callback != null) {
                    callback.onInTimePromoGetDone(product, exception);
                }
                if (exception != null) {
                    getPromoPlan(product, new OnPromoPlanCallback() {
                        @Override
                        public void onPromoPlanGetDone(Product product, Exception exception) {
                            // Runs the interface's default implementation before passing the
                            // result on to the outer callback.
                            OnPromoPlanCallback.super.onPromoPlanGetDone(product, exception);
                            if (callback != null) {
                                callback.onPromoPlanGetDone(product, exception);
                            }
                        }
                    });
                } else {
                    if (product.getCurrentPromoInfos() != null && !product.getCurrentPromoInfos().isEmpty() && !product.skipInTimePromoAndPlan()) {
                        getPromoPlan(product, new OnPromoPlanCallback() {
                            @Override
                            public void onPromoPlanGetDone(Product product, Exception exception) {
                                OnPromoPlanCallback.super.onPromoPlanGetDone(product, exception);
                                if (callback != null) {
                                    callback.onPromoPlanGetDone(product, exception);
                                }
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onPromoPlanGetDone(product, exception);
                        }
                    }
                }
            }

            // Coupons found in the promotion reply are passed on through the price history
            // callback.
            @Override
            public void onProductCouponRebateGetDone(Product product, Exception exception) {
                if (callback != null) {
                    callback.onProductCouponRebateGetDone(product, exception);
                }
            }
        });
    }

    /**
     * Posts the product id with an optional step and compressed body. If the reply asks for an API
     * load, requestApi fetches that URL and calls back into this method with the fetched body and
     * the reply's step. This repeats for as long as replies keep asking for an API load.
     */
    private Disposable requestInTimePromo(final Product product, String pushPriceHistoryJson, String step
            , final OnInTimePromoCallback callback) {
        return NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper()).create(Api.class)
                .postInTimePromo(product.getId(), step, pushPriceHistoryJson)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        InTimePromoResult result = GsonManager.getGson().fromJson(s, InTimePromoResult.class);
                        // An empty message is passed, so callers see only the exception type and
                        // code.
                        if (result == null) {
                            throw new ApiException(1004, "");
                        }
                        // The callback is not called here. It is reported from the POST that
                        // follows the external fetch, or from the fetch's failure.
                        if (result.isApi()) {
                            requestApi(product, result.api, result.getRequestHeaders(), result.step, callback);
                            return;
                        }
                        // A reply that is neither an API instruction nor carries promo_info is
                        // treated as an error.
                        if (result.promo_info == null) {
                            throw new ApiException(1004, "");
                        }
                        // This is null when promo_info has no promo_list, and setCurrentPromoInfos
                        // below then clears any earlier infos.
                        List<PromoHistory.Info> infoList = result.getPromoInfos();
                        Coupon coupon = result.toCoupon();
                        if (coupon != null) {
                            Coupon existingCoupon = product.getCoupon();
                            // The existing coupon is replaced only when it is missing, or has no
                            // positive price and an empty url. For example, an existing price of 0
                            // with no url is replaced, while an existing price of 10 is kept.
                            if (existingCoupon == null || (existingCoupon != null && (existingCoupon.price == null || !(existingCoupon.price > 0)) && TextUtils.isEmpty((existingCoupon.url)))) {
                                product.setCoupon(coupon);
                                if (callback != null) {
                                    callback.onProductCouponRebateGetDone(product, null);
                                }
                            }
                        }
                        product.setCurrentPromoInfos(infoList);
                        product.setPromoPrice(result.getPromoPrice());
                        if (callback != null) {
                            callback.onInTimePromoGetDone(product, null);
                        }
                    }
                }, new NetErrorCallback() {
                    @Override
                    public void accept(Exception throwable) {
                        if (callback != null) {
                            callback.onInTimePromoGetDone(product, throwable);
                        }
                    }
                });
    }

    /**
     * Fetches the URL named by the promotion reply with its api_opts as headers, then compresses
     * the response with GZIPUtils and posts it again with the same step. Unlike the product-info
     * requestApi, it checks no token, so it runs even after clearNet.
     */
    private void requestApi(final Product product, String url, Map<String, String> headers, final String step
            , final OnInTimePromoCallback callback) {
        ApiRequest.shared().call(url, headers, new NetWorkListener<String>() {
            @Override
            public void onSuccess(String s, Map<String, String> headers) {
                String json = GZIPUtils.compress(s);
                requestInTimePromo(product, json, step, callback);
            }

            @Override
            public void onFailer(Exception exception) {
                if (callback != null) {
                    callback.onInTimePromoGetDone(product, exception);
                }
            }
        });
    }


    @Override
    public Disposable getProductInTimePromo(Product product, String pushPriceHistoryJson, OnInTimePromoCallback callback) {
        return requestInTimePromo(product, null, null, callback);
    }

    @Override
    public Disposable getPromoPlan(final Product product, final OnPromoPlanCallback callback) {
        // Like the other requests, this one is composed with applySchedulers, so callbacks run
        // on the thread that scheduler provides.
        return NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper()).create(
                Api.class).getPromoPlan(product.getId())
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(
                new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        PromoPlansResult result = GsonManager.getGson().fromJson(s, PromoPlansResult.class);

                        if (result == null) {
                            throw new ApiException(1004, "");
                        } else {
                            List<PromoPlan> list = result.toPromoPlans();
                            // The flags are set on the plan objects before they are stored, so the
                            // product receives the list already marked.
                            handlerPromoPlans(list);
                            Coupon coupon = result.toCoupon();
                            if (coupon != null) {
                                Coupon existingCoupon = product.getCoupon();
                                // Uses the same rule as the promotion reply: a usable existing
                                // coupon with a positive price or a url is never replaced.
                                if (existingCoupon == null || (existingCoupon != null && (existingCoupon.price == null || !(existingCoupon.price > 0)) && TextUtils.isEmpty((existingCoupon.url)))) {
                                    product.setCoupon(coupon);
                                    if (callback != null) {
                                        callback.onProductCouponRebateGetDone(product, null);
                                    }
                                }
                            }
                            // toPromoPlans never returns null, so a reply with no plans stores an
                            // empty list.
                            product.setPromoPlans(list);
                            if (callback != null) {
                                callback.onPromoPlanGetDone(product, null);
                            }
                        }
                    }
                }, new NetErrorCallback() {
                    @Override
                    public void accept(Exception throwable) {

                        if (callback != null) {
                            callback.onPromoPlanGetDone(product, throwable);
                        }
                    }
                });
    }

    /**
     * Flags one plan as lowest total and one as lowest current price, starting from the first.
     * Only a strictly lower value moves a flag, so ties keep the earlier plan. For example, totals
     * 30, 25 and 25 flag the second plan, and current prices 10, 8 and 9 also flag the second.
     */
    private void handlerPromoPlans(List<PromoPlan> plans) {
        if (plans == null || plans.isEmpty()) {
            return;
        }
        PromoPlan lowestTotal = plans.get(0);
        lowestTotal.isLowestTotal = true;
        PromoPlan lowestCurrent = plans.get(0);
        lowestCurrent.isLowestCurrent = true;
        for (PromoPlan p : plans) {
            if (parseTotalPrice(p.total_price) < parseTotalPrice(lowestTotal.total_price)) {
                lowestTotal.isLowestTotal = false;
                p.isLowestTotal = true;
                lowestTotal = p;
            }
            // A positive difference means this plan's current price is below the one currently
            // flagged. A null difference leaves the flag where it is.
            Double diff = GWDHelper.subtract(lowestCurrent.current_price, p.current_price);
            if (diff != null && diff > 0) {
                lowestCurrent.isLowestCurrent = false;
                p.isLowestCurrent = true;
                lowestCurrent = p;
            }
        }
    }

    /**
     * A null, empty or non-numeric total parses to Float.MAX_VALUE, so such a plan wins only when
     * no other total is lower. For example, "" loses to "25".
     */
    private static float parseTotalPrice(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return Float.MAX_VALUE;
        }
    }

    @Override
    public void clearNet() {
        currentProductInfoErrorCallback = null;
        if (netGetProductInfoDisposable != null) {
            netGetProductInfoDisposable.dispose();
        }
        if (netPostProductInfoDisposable != null) {
            netPostProductInfoDisposable.dispose();
        }
    }

    @Override
    public Disposable transformUrl(final String dpId, final String url, String param, String posi, final OnTransformUrlCallback callback) {
        return NetUtil.getInstance().setNetHelper(ProductDetailNetHelper.creater()).create(Api.class)
                .requestLink(dpId, url, param, posi).compose(SchedulerProvider.getInstance().<RedirectNetResult>applySchedulers())
                .subscribe(new Consumer<RedirectNetResult>() {
                    @Override
                    public void accept(RedirectNetResult result) throws Exception {
                        if (result == null) {
                            throw new ApiException(1004, "");
                        } else {
                            if (callback != null) {
                                callback.onTransformUrlGetDone(result, null);
                            }
                        }
                    }
                }, new NetErrorCallback() {
                    @Override
                    public void accept(Exception throwable) {
                        if (callback != null) {
                            callback.onTransformUrlGetDone(null, throwable);
                        }
                    }
                });
    }

    @Override
    public Disposable requestSKUList(final Product src, String dpId, String param, String posi, final OnSKUListCallback callback) {
        return NetUtil.getInstance().setNetHelper(ProductDetailNetHelper.creater()).create(Api.class)
                .requestSKUList(dpId, param, posi)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        if (s == null) {
                            throw new ApiException(1004, "");
                        }
                        SKUListResponse listResponse = GsonManager.getGson().fromJson(s, SKUListResponse.class);
                        if (listResponse == null) {
                            throw new ApiException(1004, "");
                        }
                        // Both values can be null when the reply has no skuList, no static list or
                        // no mapping. They still overwrite what src held before.
                        ArrayList<FilterItem> list = listResponse.getSKUFilters();
                        HashMap<String, String> mapping = listResponse.getSKUKeyMap();
                        src.setSKUList(list);
                        src.setSKUKeyMap(mapping);
                        callback.onSKUListGetDone(src, null);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        callback.onSKUListGetDone(src, e);
                    }
                });
    }

    @Override
    public void transformRebate(String url, final OnTransformUrlCallback callback) {
        ApiRequest.shared().call(url, new NetWorkListener<String>() {
            @Override
            public void onSuccess(String s, Map<String, String> headers) throws Exception {
                RedirectNetResult netResult = GsonManager.getGson().fromJson(s, RedirectNetResult.class);
                if (netResult == null) {
                    throw new ApiException(1004, "");
                } else {
                    if (callback != null) {
                        callback.onTransformUrlGetDone(netResult, null);
                    }
                }
            }

            @Override
            public void onFailer(Exception exception) {
                if (callback != null) {
                    callback.onTransformUrlGetDone(null, exception);
                }
            }
        });
    }

    /**
     * Second step of the product-info chain. It cancels any earlier POST, fixes posi to "float",
     * sends header and body as form fields, and parses the reply with a new ProductInfoCallback,
     * so a reply asking for another API load starts the cycle again.
     */
    private void postProductInfo(String url, String step, String headers
            , String body, String scene, final OnProductInfoCallback callback, final NetErrorCallback errorCallback) {
        if (netPostProductInfoDisposable != null) {
            netPostProductInfoDisposable.dispose();
        }
        netPostProductInfoDisposable = NetUtil.getInstance().setNetHelper(
                new ProductDetailNetHelper())
                .create(Api.class).postProductDetail(url, "float", step, headers, body, scene)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ProductInfoCallback(callback, errorCallback, scene), errorCallback);
    }

    /**
     * Fetches the external URL for the product-info chain and posts its body. Nothing happens
     * unless errorCallback is still the current token.
     */
    private void requestApi(String url, final String productUrl, final String step, final String scene, final boolean appendHeader
            , final OnProductInfoCallback callback, final NetErrorCallback errorCallback) {
        ApiRequest.shared().call(url, new NetWorkListener<String>() {
            @Override
            public void onSuccess(String s, Map<String, String> headers) {
                // Reference check against the newest call. For example, if call A is followed by
                // call B, A's fetch finishing late holds A's errorCallback, which differs from
                // B's, so A's result is dropped.
                if (errorCallback != currentProductInfoErrorCallback) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                String header = null;
                // header stays null when forwarding is off, and Retrofit leaves null @Field values
                // out of the form.
                if (appendHeader) {
                    header = headers(headers);
                }
                if (!TextUtils.isEmpty(s)) {
                    params.put("body", s);
                }
                postProductInfo(productUrl, step, header, s, scene, callback, errorCallback);
            }

            // Turns the fetched response headers into one JSON object of name to value. An empty
            // or missing map gives "", and an entry that fails to go in is logged and skipped.
            private String headers(Map<String, String> headers) {
                if (headers == null || headers.isEmpty()) {
                    return "";
                }
                JSONObject object = new JSONObject();
                for (Map.Entry<String, String> m : headers.entrySet()) {
                    try {
                        object.put(m.getKey(), m.getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String jsonStr = object.toString();
                return TextUtils.isEmpty(jsonStr) ? "" : jsonStr;
            }

            @Override
            public void onFailer(Exception exception) {
                // Failures are reported only for the current call. After clearNet or a newer call
                // they are dropped.
                if (errorCallback != null && errorCallback == currentProductInfoErrorCallback) {
                    errorCallback.accept(exception);
                }
            }
        });
    }

    private interface Api {
        String BaseUrl = "service/product";

        /*
         * 支持重定向的url
         * */
        @GET("service/redirect?format=json")
        Observable<RedirectNetResult> requestLink(
                @Query("dp_id") String dpId,
                @Query("url") String redirectUrl,
                @Query("_p") String _p,
                @Query("posi") String location
        );

        /**
         * The opt value in the path chooses which blocks the reply carries, and all of them are
         * parsed into Result.
         */
        @GET(BaseUrl + "?opt=product")
        Observable<String> getProductInfo(
                @Query("url") String origUrl,
                @Query("dp_id") String dpId,
                @Query("posi") String posi,
                @Query("scene") String scene
        );

        @GET(BaseUrl + "?opt=priceTrend,snap&append_promo=1")
        Observable<String> getProductPriceHistory(
                @Query("dp_id") String dpId,
                @Query("url") String url,
                @Query("price") String price,
                @Query("org_price") String org_price,
                @Query("sku_id") String sku_id,
                @Query("rid") String rid,
                @Query("posi") String posi);

        @GET(BaseUrl + "?opt=plan")
        Observable<String> getPromoPlan(
                @Query("dp_id") String dpId
        );


        /**
         * url, posi, step and scene go in the query string, while header and body go in the
         * form-encoded body.
         */
        @FormUrlEncoded
        @POST(BaseUrl + "?opt=product")
        Observable<String> postProductDetail(
                @Query("url") String origUrl,
                @Query("posi") String posi,
                @Query("step") String step,
                @Field("header") String header,
                @Field("body") String body,
                @Query("scene") String scene
        );

        @GET(BaseUrl + "?opt=coupon,rebate&append_promo=1")
        Observable<String> getProductCouponAndRebate(
                @Query("url") String url,
                @Query("dp_id") String dpId,
                @Query("posi") String posi,
                @Query("p") String param,
                @Query("rid") String rid,
                @Query("org_price") String price
        );

        @GET(BaseUrl + "?opt=skulist")
        Observable<String> requestSKUList(
                @Query("dp_id") String dpId,
                @Query("_p") String param,
                @Query("posi") String posi
        );

        /**
         * All three values are form fields, and null ones are left out, so the first call in a
         * promotion exchange sends only dp_id.
         */
        @FormUrlEncoded
        @POST("service/PromotionInTime")
        Observable<String> postInTimePromo(@Field("dp_id") String dpId, @Field("step") String step,
                                           @Field("body") String pushPriceHistoryJson);
    }

    /**
     * Gson target for the skulist reply. It turns the attribute list into FilterItems and copies
     * the key mapping into a HashMap.
     */
    private class SKUListResponse {
        SKUResponse skuList;

        public ArrayList<FilterItem> getSKUFilters() {
            if (skuList == null) {
                return null;
            }
            return skuList.getFilters();
        }

        /**
         * Returns null rather than an empty map when the mapping is missing or empty, so
         * getProductPriceHistory skips the SKU lookup.
         */
        public HashMap<String, String> getSKUKeyMap() {
            if (skuList == null) {
                return null;
            }
            if (skuList.mapping == null) {
                return null;
            }
            if (skuList.mapping.isEmpty()) {
                return null;
            }
            HashMap<String, String> result = new HashMap<>();
            for (String key : skuList.mapping.keySet()) {
                result.put(key, skuList.mapping.get(key));
            }
            return result;
        }

        private class SKUResponse {
            /**
             * The JSON key is the Java keyword static, so the field needs a different name and an
             * explicit SerializedName.
             */
            @SerializedName("static")
            ArrayList<StaticResponse> staticList;
            public LinkedTreeMap<String, String> mapping;

            /**
             * One FilterItem per attribute. A null from toFilter, for an attribute without values,
             * is still added to the list.
             */
            private ArrayList<FilterItem> getFilters() {
                if (staticList == null) {
                    return null;
                }
                if (staticList.isEmpty()) {
                    return null;
                }
                ArrayList<FilterItem> items = new ArrayList<>();
                for (StaticResponse s : staticList) {
                    items.add(s.toFilter());
                }
                return items;
            }

            private class StaticResponse {
                String aid;
                String attr;
                ArrayList<ItemResponse> list;

                /**
                 * Each value becomes a sub item whose keyPath is the attribute's aid. For example,
                 * aid 1 with values 11 and 12 gives two sub items tagged with keyPath 1.
                 */
                public FilterItem toFilter() {
                    if (list == null) {
                        return null;
                    }
                    if (list.isEmpty()) {
                        return null;
                    }
                    FilterItem filterItem = new FilterItem(aid, attr);
                    List<FilterItem> subItems = new ArrayList<>();
                    for (ItemResponse r : list) {
                        FilterItem s = r.toFilter();
                        s.keyPath = aid;
                        subItems.add(s);
                    }
                    filterItem.subitems = subItems;
                    return filterItem;
                }

                private class ItemResponse {
                    String akey;
                    String aname;

                    public FilterItem toFilter() {
                        return new FilterItem(akey, aname);
                    }
                }
            }
        }
    }


    /**
     * Gson target for the in-time promotion POST reply. It carries either promo_info with prices
     * and items, or an API instruction made of is_api, api, step and request headers in api_opts.
     */
    private class InTimePromoResult {
        public PromoInfoResult promo_info;

        public Integer is_api;

        public String api;

        public String step;

        public List<ApiOpts> api_opts;

        /**
         * Returns the coupon of the first promotion item that carries _ecoupon, or null if none
         * does.
         */
        public Coupon toCoupon() {
            if (promo_info == null) {
                return null;
            }
            if (promo_info.promo_list == null) {
                return null;
            }
            for (PromoInfoResult.ListItem item : promo_info.promo_list) {
                if (item == null) {
                    continue;
                }
                Coupon coupon = item.toCoupon();
                if (coupon != null) {
                    return coupon;
                }
            }
            return null;
        }

        public Double getPromoPrice() {
            if (promo_info == null) {
                return null;
            }
            return promo_info.current_price;
        }

        public List<PromoHistory.Info> getPromoInfos() {
            if (promo_info == null) {
                return null;
            }
            if (promo_info.promo_list == null) {
                return null;
            }
            List<PromoHistory.Info> infoList = new ArrayList<>();
            for (PromoInfoResult.ListItem item : promo_info.promo_list) {
                infoList.add(item.toItemInfo());
            }

            return infoList;
        }

        /**
         * Both conditions are needed: is_api must be exactly 1 and api must be a non-empty URL.
         */
        public boolean isApi() {
            return is_api != null && is_api == 1
                    && !TextUtils.isEmpty(api);
        }

        /**
         * Each k/v pair becomes a request header. With duplicate keys, HashMap keeps the last
         * value.
         */
        public Map<String, String> getRequestHeaders() {
            if (api_opts == null) {
                return null;
            }
            if (api_opts.isEmpty()) {
                return null;
            }
            Map<String, String> result = new HashMap<>();
            for (ApiOpts apiOpts : api_opts) {
                result.put(apiOpts.key, apiOpts.value);
            }
            return result;
        }

        private class PromoInfoResult {
            public String promo_text;
            public Double current_price;
            public Double origin_price;
            public List<ListItem> promo_list;

            private class ListItem {

                public String tag;
                public String text;

                public String ptext;

                public String id;

                public String url;

                public ECoupon _ecoupon;

                public Coupon toCoupon() {
                    if (_ecoupon == null) {
                        return null;
                    }
                    return _ecoupon.toCoupon();
                }

                public PromoHistory.Info toItemInfo() {
                    PromoHistory.Info info = new PromoHistory.Info(tag, text);
                    info.setId(id);
                    info.setUrl(url);
                    return info;
                }

                private class ECoupon {
                    public String url;
                    public String text;
                    public Double num;

                    /**
                     * The amount num becomes the coupon price, with no limit set. needTransform is
                     * set to true on every coupon built here.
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
            }
        }

        public class ApiOpts {

            @SerializedName("k")
            public String key;

            @SerializedName("v")
            public String value;
        }
    }


    /**
     * Gson target for the promo plan reply, turned into PromoPlan models plus an optional coupon.
     */
    protected static class PromoPlansResult {
        public List<PromoPlanBean> plans;

        public String rid;

        /**
         * Scans plans in order and returns the coupon of the first tag that has _ecoupon.
         */
        public Coupon toCoupon() {
            if (plans == null) {
                return null;
            }
            if (plans.isEmpty()) {
                return null;
            }
            for (PromoPlanBean plan : plans) {
                List<PromoPlanBean.PromoTagBean> tagList = plan.promo_list;
                if (tagList == null || tagList.isEmpty()) {
                    continue;
                }
                for (PromoPlanBean.PromoTagBean tag : tagList) {
                    if (tag == null) {
                        continue;
                    }
                    Coupon coupon = tag.toCoupon();
                    if (coupon != null) {
                        return coupon;
                    }
                }
            }
            return null;
        }

        /**
         * Returns an empty list rather than null, so getPromoPlan always stores a list.
         */
        public List<PromoPlan> toPromoPlans() {
            if (plans == null || plans.isEmpty()) {
                return new ArrayList<>();
            }
            List<PromoPlan> planList = new ArrayList<>();
            for (PromoPlanBean plan : plans) {
                planList.add(plan.toPromoPlan());
            }
            return planList;
        }

        protected static class PromoPlanBean {
            public String origin_price;

            public String current_price;

            public String total_price;

            public BuyPlanBean plan;

            public String promo_text;

            public String plan_text;

            public List<FormulaResult> formula;

            public String _formula;

            public List<PromoTagBean> promo_list;

            /**
             * The prices arrive as strings. A value that fails to parse is logged and leaves the
             * PromoPlan field at its default, and total_price is kept as text, "" when missing,
             * for parseTotalPrice to read later.
             */
            public PromoPlan toPromoPlan() {
                PromoPlan plan = new PromoPlan();
                if (!TextUtils.isEmpty(origin_price)) {
                    try {
                        plan.origin_price = Double.parseDouble(origin_price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(current_price)) {
                    try {
                        plan.current_price = Double.parseDouble(current_price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                plan.total_price = isString(total_price);
                plan.promoString = isString(promo_text);
                plan.planString = isString(plan_text);
                if (this.plan != null) {
                    plan.plan = this.plan.toBuyPlan();
                }
                if (plan.promoList == null) {
                    plan.promoList = new ArrayList<>();
                }
                plan.promoList.addAll(toPromoTagList());
                Coupon _coupon = null;

                // Each plan takes the coupon of its own first tag that has _ecoupon, so different
                // plans can hold different coupons.
                List<PromoTagBean> tagList = this.promo_list;
                if (tagList != null && !tagList.isEmpty()) {
                    for (PromoTagBean tag : promo_list) {
                        if (tag == null) {
                            continue;
                        }
                        Coupon coupon = tag.toCoupon();
                        if (coupon != null) {
                            _coupon = coupon;
                            break;
                        }
                    }
                }
                plan.coupon = _coupon;

                List<Formula> subFormulas = toFormulas();

                // A combined formula of type 1 wrapping the sub formulas is set only when both the
                // sub formulas and _formula are present.
                if (subFormulas != null && !subFormulas.isEmpty()
                        && !TextUtils.isEmpty(_formula)
                        ) {
                    Formula formula = new Formula(1, _formula);
                    formula.setSubFormulas(subFormulas);
                    plan.setFormula(formula);
                }

                // A fresh toFormulas call builds this list, so its Formula objects are separate
                // from the sub formulas set above.
                plan.setFormulas(toFormulas());
                return plan;
            }

            /**
             * Returns null when the reply has no formula list, and an empty list when the list is
             * empty.
             */
            public List<Formula> toFormulas() {
                if (formula == null) {
                    return null;
                }
                List<Formula> list = new ArrayList<>();
                for (FormulaResult result : formula) {
                    list.add(result.toFormual());
                }
                return list;
            }

            public List<PromoPlan.PromoList> toPromoTagList() {
                if (promo_list == null || promo_list.isEmpty()) {
                    return new ArrayList<>();
                }
                List<PromoPlan.PromoList> tagList = new ArrayList<>();
                for (PromoTagBean tag : promo_list) {
                    tagList.add(tag.toPromoTag());
                }
                return tagList;
            }

            private String isString(String value) {
                return value == null ? "" : value;
            }

            private class FormulaResult {
                public Integer type;

                public String str;

                public RefResult ref;

                private class RefResult {
                    public String t;

                    public String l;

                    public String g;

                    public String gt;
                }

                /**
                 * A description is attached only when ref exists and its t is non-empty. t goes to
                 * the Desc constructor, then l, g and gt to its link, tag and tag label.
                 */
                public Formula toFormual() {
                    Formula formula = new Formula(type, str);
                    if (this.ref != null && !TextUtils.isEmpty(this.ref.t)) {
                        Formula.Desc desc = new Formula.Desc(this.ref.t);
                        desc.setLink(this.ref.l);
                        desc.setTag(this.ref.g);
                        desc.setTagLabel(this.ref.gt);
                        formula.setDesc(desc);
                    }
                    return formula;
                }
            }

            /**
             * buy_count and remain are copied unchanged into buyCount and fillPrice.
             */
            protected static class BuyPlanBean {
                public Integer buy_count;

                public Double remain;

                public BuyPlan toBuyPlan() {
                    BuyPlan plan = new BuyPlan();
                    plan.buyCount = buy_count;
                    plan.fillPrice = remain;
                    return plan;
                }
            }

            protected static class PromoTagBean {

                public Double discount;
                public String tag;
                public String text;
                public String id;
                public String url;
                public ECoupon _ecoupon;

                public Coupon toCoupon() {
                    if (_ecoupon == null) {
                        return null;
                    }
                    return _ecoupon.toCoupon();
                }

                public PromoPlan.PromoList toPromoTag() {
                    PromoPlan.PromoList pl = new PromoPlan.PromoList();
                    pl.tag = tag;
                    pl.id = id;
                    pl.text = text;
                    pl.url = url;
                    pl.discount = discount;
                    return pl;
                }

                private class ECoupon {
                    public String url;
                    public String text;
                    public Double num;

                    public Coupon toCoupon() {
                        Coupon coupon = new Coupon();
                        coupon.url = url;
                        coupon.detail = text;
                        coupon.price = num;
                        coupon.needTransform = true;
                        return coupon;
                    }
                }
            }
        }

    }

    /**
     * Shared Gson target for the product, coupon/rebate and price trend replies. Each caller reads
     * only the blocks it needs, and blocks absent from a reply stay null.
     */
    public static class Result {
        public ProductResult product;
        public SnapResult snap;
        public CouponBean coupon;
        public RebateBean rebate;
        public PriceTrendBean priceTrend;
        public String rid;

        /**
         * A missing snap block or flag counts as false.
         */
        public boolean needShowSearchImageSwitch() {
            return snap != null
                    && snap.searchImageSwitch != null
                    && snap.searchImageSwitch;
        }

        public boolean needShowWorth() {
            return snap != null
                    && snap.priceProtected != null
                    && snap.priceProtected;
        }

        public Product toProduct() {
            if (product == null) {
                return null;
            }
            return product.toProduct();
        }

        public boolean needLoadApi() {
            if (product == null) {
                return false;
            }
            return product.isNeedLoadApi();
        }

        private class SnapResult {
            @SerializedName("_PriceProtected")
            public Boolean priceProtected;
            @SerializedName("_SearchImageSwitch")
            public Boolean searchImageSwitch;

        }

        /**
         * Prices in this block arrive scaled by 100 and are divided on conversion. For example, a
         * current_price of 19900 becomes 199.0.
         */
        protected static class PriceTrendBean {
            public List<PriceHistoryData> series;
            public Integer price_status;
            public Double last_price;
            public Double current_price;
            public Double current2;
            public AnalysisResponse analysis;
            public List<PromoHistoryData> promo_detail;
            public List<PriceHistoryData> promo_series;
            public CurrencyData currency;
            public Boolean _PromoGet;
            public String promo_info;
            public PromoInfoDetailResponse promo_info_detail;
            public String _sku;
            public Integer _skuPage;

            /**
             * Fills price and original price from current_price only when the product lacks them,
             * then sets trend, currency, histories and promotion data on the product and returns
             * it.
             */
            public Product setProductHistoryPrice(Product product) {
                if (!product.hasPrice() && current_price != null) {
                    product.setPrice(current_price / 100);
                }
                if (!product.hasOriginalPrice() && current_price != null) {
                    product.setOriginalPrice(current_price / 100);
                }
                product.setPriceTrend(toPriceTrend());
                if (currency != null) {
                    product.setCurrency(currency.toCurrency());
                }
                if (!TextUtils.isEmpty(promo_info)) {
                    product.setRecommend(promo_info);
                }
                product.setPriceHistorys(toPriceHistorys());
                // A default tab index at or past the number of histories is reduced by one. For
                // example, with 3 histories a default_tab of 3 becomes 2, and with no histories
                // the index becomes 0. A missing default_tab leaves the product's index unchanged.
                if (indexDefault != null) {
                    if (toPriceHistorys() != null) {
                        if (indexDefault >= toPriceHistorys().size()) {
                            product.setIndexOfPriceHistoryShowDefault(indexDefault - 1);
                        } else {
                            product.setIndexOfPriceHistoryShowDefault(indexDefault);
                        }
                    } else {
                        product.setIndexOfPriceHistoryShowDefault(0);
                    }
                }
                product.setPromoPriceHistories(toPromoPriceHistories());
                product.setPromoHistories(toPromoHistories());
                // The current promotion infos are overwritten only by a non-empty list, and the
                // promo price only by a value above zero.
                if (promo_info_detail != null) {
                    if (promo_info_detail.promo_list != null && !promo_info_detail.promo_list.isEmpty()) {
                        List<PromoHistory.Info> list = new ArrayList<>();
                        for (PromoInfoDetailResponse.PromoInfoListResponse response : promo_info_detail.promo_list) {
                            list.add(response.toInfo());
                        }
                        product.setCurrentPromoInfos(list);
                    }
                    if (promo_info_detail.current_price != null && promo_info_detail.current_price > 0) {
                        product.setPromoPrice(promo_info_detail.current_price);
                    }
                }
                product.set_sku(_sku);
                if (current2 != null) {
                    product.setCurrent2Price(current2 / 100);
                }
                product.set_skuPage(_skuPage);
                return product;
            }

            public PriceTrend toPriceTrend() {
                if (price_status != null) {
                    return PriceTrend.valueOf(price_status);
                }
                return null;
            }

            /**
             * A missing _PromoGet means promotions are not forced.
             */
            public boolean isCompulsoryInTimePromotion() {
                if (_PromoGet == null) {
                    return false;
                }
                return _PromoGet;
            }

            /**
             * Returns null rather than an empty list when there is no promo series.
             */
            public List<PriceHistory> toPromoPriceHistories() {
                if (promo_series == null || promo_series.isEmpty()) {
                    return null;
                }
                List<PriceHistory> list = new ArrayList<>(promo_series.size());
                for (PriceHistoryData data : promo_series) {
                    list.add(data.toPriceHistory());
                }
                return list;
            }

            /**
             * Entries without a time are dropped, so the list can be shorter than promo_detail.
             */
            public List<PromoHistory> toPromoHistories() {
                if (promo_detail == null || promo_detail.isEmpty()) {
                    return null;
                }
                List<PromoHistory> list = new ArrayList<>(promo_detail.size());
                for (PromoHistoryData data : promo_detail) {
                    PromoHistory history = data.toPromoHistory();
                    if (history != null) {
                        list.add(history);
                    }
                }
                return list;
            }

            /**
             * Builds a new list on every call, and returns null when series is missing or empty.
             */
            public List<PriceHistory> toPriceHistorys() {
                if (series == null || series.isEmpty()) {
                    return null;
                }
                List<PriceHistory> list = new ArrayList<>();
                for (PriceHistoryData data : series) {
                    list.add(data.toPriceHistory());
                }
                return list;
            }

            public PriceAnalysis toPriceAnalysis() {
                if (analysis == null) {
                    return null;
                }
                return analysis.toAnalysis();
            }

            /**
             * The integer flags become booleans. no_puzzle of 0 gives promoPrice true and 1 gives
             * false, while lowest and is_drawn are true only when equal to 1. Missing values leave
             * the PromoHistory defaults.
             */
            protected class PromoHistoryData {
                public Long time;
                public Integer lowest;
                public Integer no_puzzle;
                public Integer is_drawn;
                public List<PromoHistoryInfoData> msg;
                public Double ori_price;
                public Double price;

                public PromoHistory toPromoHistory() {
                    if (time == null) {
                        return null;
                    }
                    PromoHistory history = new PromoHistory(time);
                    if (price != null) {
                        history.price = price / 100;
                    }
                    if (ori_price != null) {
                        history.originalPrice = ori_price / 100;
                    }
                    if (msg != null) {
                        List<PromoHistory.Info> list = new ArrayList<>(msg.size());
                        for (PromoHistoryInfoData d : msg) {
                            PromoHistory.Info info = d.toPriceHistoryInfo();
                            if (info != null) {
                                list.add(info);
                            }
                        }
                        history.infos = list;
                    }
                    if (no_puzzle != null) {
                        history.promoPrice = no_puzzle != 1;
                    }
                    if (lowest != null) {
                        history.lowest = lowest == 1;
                    }
                    if (is_drawn != null) {
                        history.draw = is_drawn == 1;
                    }
                    return history;
                }
            }

            protected class PriceHistoryData {
                public Double min;
                public Long min_stamp;
                public Double max;
                public Long max_stamp;
                public Double original;
                public Double current;
                public List<PointData> data;
                public Integer trend;
                public Integer period;
                public String period_display;

                /**
                 * Prices are divided by 100, but min_stamp and max_stamp are copied unchanged.
                 */
                public PriceHistory toPriceHistory() {
                    PriceHistory history = new PriceHistory();
                    if (min != null) {
                        history.minPrice = min / 100;
                    }
                    if (max != null) {
                        history.maxPrice = max / 100;
                    }
                    history.minPriceTime = min_stamp;
                    history.maxPriceTime = max_stamp;
                    if (original != null) {
                        history.originalPrice = original / 100;
                    }
                    if (current != null) {
                        history.price = current / 100;
                    }
                    if (data != null
                            && !data.isEmpty()) {
                        List<Point> points = new ArrayList<>(data.size());
                        for (PointData d : data) {
                            points.add(d.toPoint());
                        }
                        history.points = points;
                    }
                    if (trend != null) {
                        history.trend = PriceTrend.valueOf(trend);
                    }

                    history.period = period;
                    history.periodName = period_display;
                    return history;
                }
            }

            protected class PointData {
                public Float x;
                public Float y;
                public Integer is_drawn;

                /**
                 * Only y is scaled, so a point with x 3 and y 12950 becomes (3, 129.5). A missing
                 * coordinate becomes 0.
                 */
                public Point toPoint() {
                    float _x = x != null ? x : 0;
                    float _y = y != null ? (y / 100) : 0f;
                    Point point = new Point(_x, _y);
                    if (is_drawn != null) {
                        point.tag = is_drawn;
                    }
                    return point;
                }
            }

            protected class PromoHistoryInfoData {
                public String tag;
                public String text;

                /**
                 * Items with empty text are dropped, and the lists built from them skip the nulls.
                 */
                public PromoHistory.Info toPriceHistoryInfo() {
                    if (TextUtils.isEmpty(text)) {
                        return null;
                    }
                    return new PromoHistory.Info(tag, text);
                }
            }

            protected class CurrencyData {
                public String type;
                public String symbol;
                public String word;

                public Currency toCurrency() {
                    Currency c = new Currency();
                    c.type = type;
                    c.symbol = symbol;
                    c.word = word;
                    return c;
                }
            }

            /**
             * Read from the JSON key default_tab and used by setProductHistoryPrice to pick the
             * history shown first.
             */
            @SerializedName("default_tab")
            public Integer indexDefault;

            private static class AnalysisResponse {
                public Double page_price;
                public Double promo_price;
                public String _tag;
                public String tag_tip;
                public LinkedTreeMap<String, String> tips;

                /**
                 * The tips map is copied into a plain HashMap. When tips is missing the tip map is
                 * not set.
                 */
                public PriceAnalysis toAnalysis() {
                    PriceAnalysis analysis = new PriceAnalysis();
                    analysis.setPagePrice(page_price);
                    analysis.setPromoPrice(promo_price);
                    if (tips != null) {
                        Map<String, String> mapping = new HashMap<>();
                        for (String key : tips.keySet()) {
                            mapping.put(key, tips.get(key));
                        }
                        analysis.setTipMap(mapping);
                    }
                    analysis.setTag(_tag);
                    analysis.setTagTip(tag_tip);
                    return analysis;
                }
            }

            private static class PromoInfoDetailResponse {
                public Double origin_price;
                public Double current_price;
                public String promo_text;
                public List<PromoInfoListResponse> promo_list;

                private class PromoInfoListResponse {
                    public String id;
                    public String tag;
                    public String text;
                    public String url;

                    public PromoHistory.Info toInfo() {
                        return new PromoHistory.Info(tag, text);
                    }
                }
            }
        }

        protected class CouponBean {
            public String url;
            public String url_crc;
            public String click_url;
            public Double coupon;
            public Double price;
            public Double limit;
            public Integer remain_count;
            public String start_time;
            public String end_time;
            public boolean vaild;

            /**
             * Returns null when the coupon amount is missing. Otherwise that amount becomes the
             * price, click_url the url and limit the threshold, so 20.0 becomes a coupon priced
             * 20.0.
             */
            public Coupon toCoupon() {
                if (coupon != null) {
                    Coupon coupon = new Coupon();
                    coupon.price = Double.parseDouble(this.coupon.toString());
                    coupon.url = click_url;
                    coupon.limit = limit;
                    return coupon;
                } else {
                    return null;
                }
            }
        }

        protected class RebateBean {
            public Double value;
            public Double price;
            public String url;
            public String click_url;
            public String url_crc;
            public Double limit;
            public Integer remain_count;
            public String start_time;
            public String end_time;
            public Boolean vaild;

            public Boolean _api;

            /**
             * value becomes the rebate price and click_url its url, and a missing _api becomes
             * false.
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
         * price is a primitive double, so a reply without price gives 0.0, and that value is used
         * for both price and original price.
         */
        private class ProductResult {
            public String dp_id;
            public String _p;
            public String img;
            public String title;
            public double price;
            public Double plus_price;
            public String promo_price;
            public int site_id;
            public String site_name;
            public String site_short;
            public String url;
            public String go_url;
            public Integer ptype;
            public String share_url;

            public Integer is_api;

            public String api;

            public String step;

            public Integer append_header;

            /**
             * True only when api is non-empty and is_api is exactly 1.
             */
            public boolean isNeedLoadApi() {
                return !TextUtils.isEmpty(api) && is_api != null && is_api == 1;
            }

            /**
             * The market is built from site_id, with the icon URL formed from a fixed image path
             * plus site_id and .png. A missing site_id deserializes to 0.
             */
            public Product toProduct() {
                Product product = new Product(dp_id);
                product.setP(_p);
                product.setTitle(title);
                product.setPrice(price);
                product.setOriginalPrice(this.price);
                product.setImageUrl(img);
                product.setUnionUrl(go_url);
                product.setUrl(url);
                product.setMemberPrice(plus_price);
                product.setShareUrl(share_url);
                product.setPromoInfo(promo_price);
                product.setSiteShort(site_short);

                Market market = new Market(site_id);
                market.setShopName(site_name);
                market.setPtype(ptype);
                market.setIconUrl("https://cdn.pricecompare.example/images/favicon/" + site_id + ".png");

                product.setMarket(market);
                return product;
            }
        }
    }
}
