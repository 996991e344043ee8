/*
 * Drives a product-detail lookup over the network and reports each piece of the result (base info,
 * coupon and rebate, price history, same/similar lists and tbsimilar lists) either as EventBus
 * ProductMessage posts or through an OnProductUrlModelCallBack, chosen by needEventBus. A lookup
 * by url or dp_id fetches the info first; on success it fans out to coupon/rebate and price
 * history through IProductService and to two market requests, while a lookup by title runs only
 * one similar-market request. Six boolean stage flags record which parts have finished, and
 * handlers set their flag and then call isCompleted, which posts a completion message once all six
 * are true. If the info response carries no dp_id but names an api, a GET-then-POST round trip
 * feeds the POST response back into the same info handler. The has* flags record whether data
 * actually arrived and decide whether a progress message is posted at completion.
 */
package com.telriro.detail.model;

import android.text.TextUtils;
import android.util.Log;

import com.velberio.arouter.service.IFloatBallNetService;
import com.velladex.base.api.ProductDetailApi;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.model.NonProduct;
import com.velladex.base.model.Product;
import com.velladex.base.model.ProductProvider;
import com.velladex.base.model.QWProduct;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.provider.IProductService;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.CloneUtil;
import com.velladex.base.util.LogUtil;
import com.velladex.base.util.gson.GsonManager;
import com.telriro.detail.contract.ProductUrlContract;
import com.telriro.detail.net.ProductDetailNetHelper;
import com.telriro.detail.util.ClipBoardUtil;
import com.telriro.detail.util.LogDetail;
import com.wyjson.router.GoRouter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the state of one lookup at a time: starting a new one resets the flags and rid and cancels
 * the subscriptions held in the Disposable fields.
 */
public class URLProductModel extends ProductProvider implements ProductUrlContract.Model {
    private static final String TAG = "URLProductModel";

    /**
     * Keys for ProductMessage posts on EventBus. As the code below posts them, INIT carries null,
     * INFO, COUPON, REBATE, PRICE_HISTORY and SNAP carry a Product, MARKET carries a
     * MarketProductMessage, ERROR carries a ProductModelError, NOT_PRODUCT_LINK carries a
     * NonProduct.Entity, and PROGRESS and NET_COMPLETED carry true.
     */
    public static final String PRODUCT_INIT_SUCCESS = "_com.velberio.app.detail.ProductUrlModel.init.success";
    public static final String PRODUCT_INFO_SUCCESS = "_com.velberio.app.detail.ProductUrlModel.info.success";
    public static final String PRODUCT_COUPON_SUCCESS = "_com.velberio.app.detail.ProductUrlModel.coupon.success";
    public static final String PRODUCT_REBATE_SUCCESS = "_com.velberio.app.detail.ProductUrlModel.rebate.success";
    public static final String PRODUCT_PRICE_HISTORY_SUCCESS = "_com.velberio.app.detail.ProductUrlModel.price_history.success";
    public static final String PRODUCT_MARKET_SUCCESS = "_com.velberio.app.detail.ProductUrlModel.market.success";
    public static final String PRODUCT_ERROR = "_com.velberio.app.detail.ProductUrlModel.error";
    public static final String PRODUCT_SNAP_GET_DONE = "_com.velberio.app.detail.ProductUrlModel.snap.success";
    public static final String PRODUCT_PROGRESS = "_com.velberio.app.detail.ProductUrlModel.progress";
    public static final String PRODUCT_NOT_PRODUCT_LINK = "_com.velberio.app.detail.ProductUrlModel.not_product_link";
    public static final String PRODUCT_NET_COMPLETED = "_com.velberio.app.detail.ProductUrlMode.completed";

    /**
     * Subscription for the first info request; stopLoad disposes it, and a new lookup replaces it.
     */
    private Disposable infoDisposable;
    /**
     * Subscriptions for the second (POST) and first (GET) steps of the api round trip started from
     * getProductInfo.
     */
    private Disposable postApiDisposable;
    private Disposable apiDisposable;
    /**
     * Stage flags, cleared by initProgress. A failed info request sets all six to true, because no
     * later stage will run and isCompleted could otherwise never fire.
     */
    private boolean info;
    private boolean coupon;
    private boolean rebate;
    private boolean pricehistory;
    private boolean same_similar;
    private boolean tb_similar;
    /**
     * Request id taken from the info response and forwarded to the coupon, price and market
     * requests. It is cleared at the start of each lookup and when the info request fails.
     */
    private String rid;
    /**
     * Position value from the caller, sent as the "posi" parameter and passed to IProductService.
     */
    private String posi;
    /**
     * Subscriptions for the follow-up requests. Each is disposed before it is replaced, and
     * stopLoad disposes all of them.
     */
    private Disposable couponRebateDisposable;
    private Disposable priceDisposable;
    private Disposable sameSimilarDisposable;
    private Disposable tbSimilarDisposable;
    private Disposable autoSimilarDisposable;
    /**
     * Collects subscriptions after they have been disposed; the contains check stops the same one
     * from being added twice.
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    /**
     * Set just before the info request is subscribed; distanceTime measures elapsed milliseconds
     * from it for the log lines.
     */
    private long startTime;
    /**
     * False by default. When true, results go out as EventBus posts; when false, they go to
     * onProductUrlModelCallBack. It must also be true for isCompleted to post anything.
     */
    private boolean needEventBus;
    /**
     * True only when that kind of data arrived for the current lookup. initAttribute resets them,
     * and postProgress reads them.
     */
    private boolean hasCoupon;
    private boolean hasRebate;
    private boolean hasPriceHistorys;
    private boolean hasSameSimilars;
    /**
     * Optional receiver used when needEventBus is false; every use checks it for null, so with no
     * receiver set those results are dropped.
     */
    private OnProductUrlModelCallBack onProductUrlModelCallBack;

    /**
     * Posts PROGRESS (if nothing arrived) and then NET_COMPLETED, but only after all six stages
     * are done and only in EventBus mode, so a callback-mode lookup never gets a completion
     * signal.
     */
    private void isCompleted() {
        if (info && pricehistory && coupon && rebate && same_similar && tb_similar && needEventBus) {
            postProgress();
            EventBus.getDefault().post(new ProductMessage(PRODUCT_NET_COMPLETED, true));
        }
    }

    /**
     * Set this before requesting: requestProductByKey and requestSimilarByTitle read it straight
     * away to decide whether to post INIT.
     */
    public void setNeedEventBus(boolean needEventBus) {
        this.needEventBus = needEventBus;
    }

    /**
     * Looks up by the "url" parameter; the step argument is passed through to requestProductByKey.
     */
    @Override
    public void requestProductUrl(ProductUrlContract.RequestStep step, String posi, String url) {
        requestProductByKey(step, posi, "url", url);
    }

    /**
     * Note the parameter order (id, then posi) differs from requestProductUrl; posi still reaches
     * requestProductByKey second, and the id is sent as "dp_id".
     */
    @Override
    public void requestProductById(ProductUrlContract.RequestStep step, String id, String posi) {
        requestProductByKey(step, posi, "dp_id", id);
    }

    /**
     * Delegates to the private overload, which sends the title as the "title" parameter of a
     * similar-only market request.
     */
    @Override
    public void requestSimilarByTitle(String title, String posi) {
        requestSimilarByTitle(posi, "title", title);
    }

    /**
     * Posts PROGRESS only when the lookup produced no coupon, rebate, price history or
     * same/similar list. For example, if a coupon arrived, hasCoupon is true and nothing is
     * posted.
     */
    private void postProgress() {
        if (!hasCoupon && !hasRebate && !hasPriceHistorys && !hasSameSimilars) {
            EventBus.getDefault().post(new ProductMessage(PRODUCT_PROGRESS, true));
        }
    }

    /**
     * Clears the data-arrived flags so results from a previous lookup cannot suppress PROGRESS for
     * the new one.
     */
    private void initAttribute() {
        hasCoupon = false;
        hasRebate = false;
        hasPriceHistorys = false;
        hasSameSimilars = false;
    }

    /**
     * Marks all six stages as pending; callers must do this before subscribing, otherwise
     * isCompleted could fire on leftover true values.
     */
    private void initProgress() {
        info = false;
        coupon = false;
        rebate = false;
        pricehistory = false;
        same_similar = false;
        tb_similar = false;
    }

    /**
     * Cancels every in-flight request of any kind. The fields keep their references, and the stage
     * flags are left as they are, so a cancelled lookup will not reach completion later.
     */
    public void stopLoad() {
        if (infoDisposable != null) {
            infoDisposable.dispose();
        }
        if (couponRebateDisposable != null) {
            couponRebateDisposable.dispose();
        }
        if (priceDisposable != null) {
            priceDisposable.dispose();
        }
        if (sameSimilarDisposable != null) {
            sameSimilarDisposable.dispose();
        }
        if (tbSimilarDisposable != null) {
            tbSimilarDisposable.dispose();
        }
        if (autoSimilarDisposable != null) {
            autoSimilarDisposable.dispose();
        }
        if (postApiDisposable != null) {
            postApiDisposable.dispose();
        }
        if (apiDisposable != null) {
            apiDisposable.dispose();
        }
        LogDetail.d("is disposed");
    }

    /**
     * Elapsed time since the info request started, formatted for the debug log.
     */
    private String distanceTime() {
        return distanceSETime(startTime);
    }

    /**
     * Formats the difference in milliseconds. For example, a startTime of 1000 and a current time
     * of 1250 give a message ending in 250ms.
     */
    private String distanceSETime(long startTime) {
        return String.format("连接时长为：%dms", System.currentTimeMillis() - startTime);
    }

    /**
     * Starts a full lookup. It resets rid and the flags, posts INIT, builds the request, cancels
     * everything from the previous lookup, and subscribes with getProductInfo as the success
     * handler.
     */
    private void requestProductByKey(ProductUrlContract.RequestStep step, String posi, String key, String value) {
        this.posi = posi;
        this.rid = null;
        initAttribute();
        initProgress();
        if (needEventBus) {
            EventBus.getDefault().post(new ProductMessage(PRODUCT_INIT_SUCCESS, null));
        }

        // Parameters are opt=product plus the one lookup key. posi is added only when
        // TextUtils.isEmpty is false, so both null and an empty string are left out.
        final HashMap<String, String> data = new HashMap<>(3);
        data.put("opt", "product");
        data.put(key, value);
        if (!TextUtils.isEmpty(posi)) {
            data.put("posi", posi);
        }

        // Cancels the previous lookup's requests before starting, so their late responses cannot
        // set flags or post results that belong to the new product.
        stopLoad();
        // stopLoad has already disposed infoDisposable by this point; this step only records the
        // old subscription in mDisposables before it is replaced.
        if (infoDisposable != null) {
            infoDisposable.dispose();
            if (!mDisposables.contains(infoDisposable)) {
                mDisposables.add(infoDisposable);
            }
        }
        startTime = System.currentTimeMillis();
        LogDetail.d("--------------------------Product Detail Net is Start-----------------------------");
        // The GET goes through a fresh ProductDetailNetHelper; its JSON body goes to
        // getProductInfo, and failures go to the ConsumerError below.
        infoDisposable = NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper())
                .create(ProductDetailApi.class)
                .getProductDetail(data).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(getProductInfo(), new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        // Slide-type errors are handed to the float-ball service when one is
                        // registered; the rest of the error handling runs whether or not it is.
                        if (ExceptionManager.isSlideException(e)) {
                            IFloatBallNetService service = GoRouter.getInstance().getService(IFloatBallNetService.class);
                            if (service != null) {
                                service.needShowSlide(e);
                            }
                        }
                        // The info step failed, so no follow-up request will start. Marking every
                        // stage done lets isCompleted post completion for this lookup.
                        info = true;
                        coupon = true;
                        rebate = true;
                        pricehistory = true;
                        same_similar = true;
                        tb_similar = true;
                        rid = null;
                        isCompleted();
                        // The failure is reported against the PRODUCT_INFO stage, using the
                        // exception's code and display message.
                        if (needEventBus) {
                            com.velladex.base.net.Error error = new com.velladex.base.net.Error(e.getCode(), e.getDisplayMsg());
                            ProductModelError state = new ProductModelError(ProductUrlContract.State.PRODUCT_INFO, error);
                            EventBus.getDefault().post(new ProductMessage(PRODUCT_ERROR, state));
                        } else {
                            if (onProductUrlModelCallBack != null) {
                                onProductUrlModelCallBack.onProductError(ProductUrlContract.State.PRODUCT_INFO, e.getCode(), e.getDisplayMsg());
                            }
                        }

                    }
                });
    }

    /**
     * Runs only the similar-market request by title. The other five stage flags are set to true up
     * front, so completion depends on this one request alone. Unlike requestProductByKey, it does
     * not call stopLoad; it only disposes the previous auto-similar subscription.
     */
    private void requestSimilarByTitle(String posi, String key, String value) {
        this.posi = posi;
        this.rid = null;
        initAttribute();
        initProgress();
        info = true;
        coupon = true;
        rebate = true;
        pricehistory = true;
        tb_similar = true;
        hasCoupon = false;
        hasRebate = false;
        hasPriceHistorys = false;
        if (needEventBus) {
            EventBus.getDefault().post(new ProductMessage(PRODUCT_INIT_SUCCESS, null));
        }

        // Parameters are opt=market, filters=similar and the title. posi is checked only for null
        // here, so an empty posi is still sent.
        final HashMap<String, String> data = new HashMap<>(6);
        data.put("opt", "market");
        data.put(key, value);
        data.put("filters", "similar");
        if (posi != null) {
            data.put("posi", posi);
        }

        // Replaces any earlier title search still running, so two responses cannot both post
        // market lists.
        if (autoSimilarDisposable != null) {
            autoSimilarDisposable.dispose();
            if (!mDisposables.contains(autoSimilarDisposable)) {
                mDisposables.add(autoSimilarDisposable);
            }
        }

        // Parses the market response. A null parse throws code 1001, and a missing market or two
        // empty lists throw code 1004. When both lists are present, the same-product list wins
        // over similars.
        ConsumerJson autoSimilarConsumer = new ConsumerJson() {
            @Override
            public void acceptJson(String json) throws ApiException {
                ProductProvider.ProductNetResult result = GsonManager.getGson().fromJson(json, ProductProvider.ProductNetResult.class);
                if (result != null) {
                    if (result.market == null) {
                        throw new ApiException(1004, "暂无同款、相似款商品");
                    } else {
                        if (result.market.toSames() == null || result.market.toSames().isEmpty()) {
                            if (result.market.toSimilars() == null || result.market.toSimilars().isEmpty()) {
                                throw new ApiException(1004, "暂无同款、相似款商品");
                            } else {
                                // Similar-only branch. In EventBus mode the list is posted as
                                // AUTO_SIMIlAR, together with a header product and a
                                // PRODUCT_HISTORY_PRICE error with code 1006, because this flow
                                // never fetches price history.
                                hasSameSimilars = true;
                                if (needEventBus) {
                                    MarketProductMessage marketProductMessage = new MarketProductMessage();
                                    marketProductMessage.type = ProductUrlContract.ProductType.AUTO_SIMIlAR;
                                    marketProductMessage.products = result.market.toSimilars();
                                    if (!marketProductMessage.products.isEmpty()) {
                                        // Deep clone so that clearing url, image, coupon, rebate
                                        // and price history on the header product leaves the first
                                        // list item, which is also in the market message,
                                        // unchanged.
                                        Product deepClone = CloneUtil.deepClone(marketProductMessage.products.get(0));
                                        deepClone.setUrl(null);
                                        deepClone.setImageUrl(null);
                                        deepClone.setCoupon(null);
                                        deepClone.setRebate(null);
                                        deepClone.setPriceHistorys(null);
                                        EventBus.getDefault().post(new ProductMessage(PRODUCT_INFO_SUCCESS, deepClone));
                                    }
                                    EventBus.getDefault().post(new ProductMessage(PRODUCT_MARKET_SUCCESS, marketProductMessage));
                                    // Closes the price-history slot with an error (code 1006)
                                    // because the title flow never requests price history.
                                    EventBus.getDefault().post(new ProductMessage(PRODUCT_ERROR, new ProductModelError(ProductUrlContract.State.PRODUCT_HISTORY_PRICE, new com.velladex.base.net.Error(1006, "全自动比价,暂无历史价格"))));
                                } else {
                                    if (onProductUrlModelCallBack != null) {
                                        // Callback mode reports the list as plain SIMILAR, and no
                                        // header product is sent.
                                        onProductUrlModelCallBack.onProductMarkets(ProductUrlContract.ProductType.SIMILAR, result.market.toSimilars(), null);
                                    }
                                }
                            }
                        } else {
                            // Same-product branch. It mirrors the similar branch, using AUTO_SELF
                            // on EventBus and SELF in callback mode.
                            hasSameSimilars = true;
                            if (needEventBus) {
                                MarketProductMessage marketProductMessage = new MarketProductMessage();
                                marketProductMessage.type = ProductUrlContract.ProductType.AUTO_SELF;
                                marketProductMessage.products = result.market.toSames();
                                if (!marketProductMessage.products.isEmpty()) {
                                    Product deepClone = CloneUtil.deepClone(marketProductMessage.products.get(0));
                                    deepClone.setUrl(null);
                                    deepClone.setImageUrl(null);
                                    deepClone.setCoupon(null);
                                    deepClone.setRebate(null);
                                    deepClone.setPriceHistorys(null);
                                    EventBus.getDefault().post(new ProductMessage(PRODUCT_INFO_SUCCESS, deepClone));
                                }
                                EventBus.getDefault().post(new ProductMessage(PRODUCT_MARKET_SUCCESS, marketProductMessage));
                                EventBus.getDefault().post(new ProductMessage(PRODUCT_ERROR, new ProductModelError(ProductUrlContract.State.PRODUCT_HISTORY_PRICE, new com.velladex.base.net.Error(1006, "全自动比价,暂无历史价格"))));
                            } else {
                                if (onProductUrlModelCallBack != null) {
                                    onProductUrlModelCallBack.onProductMarkets(ProductUrlContract.ProductType.SELF, result.market.toSames(), null);
                                }
                            }

                        }
                        // Reached only after a list was reported; the throwing branches above
                        // leave the flag to the error handler.
                        same_similar = true;
                        isCompleted();
                    }
                } else {
                    // A null parse result is treated as a parse failure with code 1001.
                    throw new ApiException(1001, "解析失败");
                }
            }
        };

        // The subscription is kept so that a later title search or stopLoad can cancel it.
        autoSimilarDisposable = NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper())
                .create(ProductDetailApi.class)
                .getProductDetail(data).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(autoSimilarConsumer, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        if (ExceptionManager.isSlideException(e)) {
                            IFloatBallNetService service = GoRouter.getInstance().getService(IFloatBallNetService.class);
                            if (service != null) {
                                service.needShowSlide(e);
                            }
                        }
                        // On failure the stage still counts as done. The SAME_SIMILAR error (code
                        // 1006) is posted on EventBus whatever needEventBus is set to.
                        same_similar = true;
                        hasSameSimilars = false;
                        EventBus.getDefault().post(new ProductMessage(PRODUCT_ERROR, new ProductModelError(ProductUrlContract.State.SAME_SIMILAR, new com.velladex.base.net.Error(1006, "无同款相似款(仅在全自动比价)"))));
                        isCompleted();
                    }
                });
    }

    /**
     * Builds a new success handler for info JSON; both the first GET and the POST in postApi use
     * it. It has three outcomes: a real product (with dp_id) starts the follow-ups, an api field
     * starts the two-step fetch, and anything else is treated as a non-product link.
     */
    private ConsumerJson getProductInfo() {
        return new ConsumerJson() {
            @Override
            public void acceptJson(String json) throws ApiException {
                LogDetail.d("product info response distance is：" + distanceTime());
                ProductProvider.ProductNetResult result = GsonManager.getGson().fromJson(json, ProductProvider.ProductNetResult.class);
                if (result == null) {
                    throw new ApiException(1004, "解析出错");
                }
                // rid is stored before branching, so the follow-up requests and a later POST round
                // both carry the id from this response.
                rid = result.rid;
                // A response without dp_id is not a usable product: it either points to another
                // api step or describes a non-product link.
                if (result.product == null || result.product.dp_id == null) {
                    if ((result.product != null) && result.product.api != null) {
                        // Second-step parameters are the url and step taken from the response plus
                        // opt=product. Method 0 selects the POST path in postApi.
                        final HashMap<String, String> data = new HashMap<>(4);
                        data.put("url", result.product.url);
                        data.put("step", result.product.step);
                        data.put("opt", "product");
                        requestApi(result.product.api, data, 0);
                    } else {
                        // The same JSON is parsed again as NotProductResult to read the
                        // non-product entity; a null result or a null entity throws code 1004.
                        ProductProvider.NotProductResult result1 = GsonManager.getGson().fromJson(json, ProductProvider.NotProductResult.class);
                        LogUtil.d(TAG, "result1 == null: " + (result1 == null));
                        if (result1 == null) {
                            throw new ApiException(1004, "解析出错");
                        }
                        NonProduct.Entity entity = result1.toNonProduct().entity;
                        if (entity == null) {
                            LogUtil.d(TAG, "entity == null");
                            throw new ApiException(1004, "空数据");
                        }
                        // The non-product entity is posted only in EventBus mode. In either mode,
                        // the stage flags stay false, so isCompleted will not fire for this
                        // lookup.
                        if (needEventBus) {
                            LogUtil.d(TAG, "entity != null");
                            EventBus.getDefault().post(new ProductMessage(PRODUCT_NOT_PRODUCT_LINK, entity));
                        }
                        //重置剪切板
                        ClipBoardUtil.resetClipData(AppManager.shared().sharedContext());
                    }
                } else {
                    // A real product: info is marked done and reported, then the coupon/price and
                    // market requests start. They run concurrently, and each one sets its own
                    // stage flag.
                    Product product = result.product.toProduct();
                    info = true;
                    if (needEventBus) {
                        EventBus.getDefault().post(new ProductMessage(PRODUCT_INFO_SUCCESS, product));
                    } else {
                        if (onProductUrlModelCallBack != null) {
                            onProductUrlModelCallBack.onProductInfoSuccess(ProductUrlContract.State.PRODUCT_INFO, product);
                        }
                    }

                    // Starts coupon/rebate and then price history; both use rid and posi as set by
                    // this response.
                    requestProductCouponPriceTrendAndRebate(product);
                    requestMarketProducts(product);
                    // Logs the time from the start of the request until the follow-ups were
                    // started.
                    LogDetail.d("product info success distance is：" + distanceTime());
                }
            }
        };
    }

    /**
     * Fetches coupon and rebate in one IProductService call, passing the product, its url, rid,
     * posi and null. It then starts price history right away instead of waiting for this result.
     */
    private void requestProductCouponPriceTrendAndRebate(Product product) {
        if (couponRebateDisposable != null) {
            couponRebateDisposable.dispose();
            if (!mDisposables.contains(couponRebateDisposable)) {
                mDisposables.add(couponRebateDisposable);
            }
        }
        couponRebateDisposable = GoRouter.getInstance().getService(IProductService.class)
                .getProductCoupon(product, product.getUrl(), rid, posi, null, new IProductService.OnCouponCallback() {
                    @Override
                    public void onProductCouponRebateGetDone(Product product, Exception error) {
                        // Both stages are marked done before the error check, so a failed call
                        // still lets completion happen.
                        coupon = true;
                        rebate = true;
                        // On error no coupon or rebate message is posted; only the flags are
                        // updated before isCompleted.
                        if (error != null) {
                            if (ExceptionManager.isSlideException(error)) {
                                IFloatBallNetService service = GoRouter.getInstance().getService(IFloatBallNetService.class);
                                if (service != null) {
                                    service.needShowSlide(error);
                                }
                            }
                            hasCoupon = false;
                            hasRebate = false;
                            isCompleted();
                            return;
                        }

                        // A missing coupon is reported as a PRODUCT_COUPON error with code 1004
                        // and an empty message.
                        if (product.getCoupon() == null) {
                            hasCoupon = false;
                            if (needEventBus) {
                                ProductModelError state = new ProductModelError(ProductUrlContract.State.PRODUCT_COUPON, new com.velladex.base.net.Error(1004, ""));
                                EventBus.getDefault().post(new ProductMessage(PRODUCT_ERROR, state));
                            } else {
                                if (onProductUrlModelCallBack != null) {
                                    onProductUrlModelCallBack.onProductError(ProductUrlContract.State.PRODUCT_COUPON, 1004, "");
                                }
                            }
                        } else {
                            hasCoupon = true;
                            if (needEventBus) {
                                EventBus.getDefault().post(new ProductMessage(PRODUCT_COUPON_SUCCESS, product));
                            } else {
                                if (onProductUrlModelCallBack != null) {
                                    onProductUrlModelCallBack.onProductInfoSuccess(ProductUrlContract.State.PRODUCT_COUPON, product);
                                }
                            }
                        }

                        // A missing rebate is reported only in EventBus mode; in callback mode
                        // nothing is sent for it.
                        if (product.getRebate() == null) {
                            hasRebate = false;
                            if (needEventBus) {
                                ProductModelError state = new ProductModelError(ProductUrlContract.State.PRODUCT_REBATE, new com.velladex.base.net.Error(1004, ""));
                                EventBus.getDefault().post(new ProductMessage(PRODUCT_ERROR, state));
                            }
                        } else {
                            hasRebate = true;
                            if (needEventBus) {
                                EventBus.getDefault().post(new ProductMessage(PRODUCT_REBATE_SUCCESS, product));
                            } else {
                                if (onProductUrlModelCallBack != null) {
                                    onProductUrlModelCallBack.onProductInfoSuccess(ProductUrlContract.State.PRODUCT_REBATE, product);
                                }
                            }
                        }
                        // Runs after both hasCoupon and hasRebate are final, so postProgress sees
                        // the values for this response.
                        isCompleted();
                    }
                });


        // Started in the same call as the coupon request, so the two run side by side.
        requestPriceTrend(product);
    }

    /**
     * Fetches price history through IProductService with rid and posi. On success it reports the
     * product twice: once as price history and once as snapshot done.
     */
    private void requestPriceTrend(Product product) {
        if (priceDisposable != null) {
            priceDisposable.dispose();
            if (!mDisposables.contains(priceDisposable)) {
                mDisposables.add(priceDisposable);
            }
        }

        priceDisposable = GoRouter.getInstance().getService(IProductService.class).getProductPriceHistory(product, false, rid, posi, new IProductService.OnPriceHistoryCallback() {
            @Override
            public void onProductPriceHistoryGetDone(Product product, Exception error) {
                // The stage is done whether or not the call failed.
                pricehistory = true;
                if (error != null) {
                    if (ExceptionManager.isSlideException(error)) {
                        IFloatBallNetService service = GoRouter.getInstance().getService(IFloatBallNetService.class);
                        if (service != null) {
                            service.needShowSlide(error);
                        }
                    }
                    hasPriceHistorys = false;
                    if (needEventBus) {
                        // Only ApiException errors are reported; other exception types just close
                        // the stage. Callback mode passes getMessage where EventBus mode uses
                        // getDisplayMsg.
                        if (error instanceof ApiException) {
                            com.velladex.base.net.Error errorS = new com.velladex.base.net.Error(((ApiException) error).getCode(), ((ApiException) error).getDisplayMsg());
                            ProductModelError state = new ProductModelError(ProductUrlContract.State.PRODUCT_HISTORY_PRICE, errorS);
                            EventBus.getDefault().post(new ProductMessage(PRODUCT_ERROR, state));
                        }
                    } else {
                        if (error instanceof ApiException) {
                            if (onProductUrlModelCallBack != null) {
                                onProductUrlModelCallBack.onProductError(ProductUrlContract.State.PRODUCT_HISTORY_PRICE, ((ApiException) error).getCode(), error.getMessage());
                            }
                        }
                    }

                    isCompleted();
                    return;
                }
                // Success posts PRICE_HISTORY_SUCCESS and then SNAP_GET_DONE with the same
                // product, or makes the matching two callbacks.
                if (needEventBus) {
                    EventBus.getDefault().post(new ProductMessage(PRODUCT_PRICE_HISTORY_SUCCESS, product));
                } else {
                    if (onProductUrlModelCallBack != null) {
                        onProductUrlModelCallBack.onProductInfoSuccess(ProductUrlContract.State.PRODUCT_HISTORY_PRICE, product);
                    }
                }
                if (needEventBus) {
                    EventBus.getDefault().post(new ProductMessage(PRODUCT_SNAP_GET_DONE, product));
                } else {
                    if (onProductUrlModelCallBack != null) {
                        onProductUrlModelCallBack.onProductSnapGetDone(product, null);
                    }
                }
                // Set before isCompleted so postProgress, if completion fires now, knows that
                // history arrived.
                hasPriceHistorys = true;
                isCompleted();
            }
        });
    }

    /**
     * Both market requests start together, and each closes its own stage flag.
     */
    private void requestMarketProducts(Product product) {
        requestSameSimilarProducts(product);
        requestTBSimilarProducts(product);
    }

    /**
     * Requests same and similar products for this dp_id and title with filters "same,similar"; rid
     * and posi are added when not null.
     */
    private void requestSameSimilarProducts(Product product) {
        HashMap<String, String> data = new HashMap<>(6);
        data.put("opt", "market");
        data.put("dp_id", product.getId());
        data.put("title", product.getTitle());
        data.put("filters", "same,similar");
        if (rid != null) {
            data.put("rid", rid);
        }
        if (posi != null) {
            data.put("posi", posi);
        }
        // Cancels an earlier same/similar request for the previous product before replacing it.
        if (sameSimilarDisposable != null) {
            sameSimilarDisposable.dispose();
            if (!mDisposables.contains(sameSimilarDisposable)) {
                mDisposables.add(sameSimilarDisposable);
            }
        }

        sameSimilarDisposable = NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper())
                .create(ProductDetailApi.class)
                .getProductDetail(data).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        LogDetail.d("product same or similar init distance is：" + distanceTime());
                        ProductProvider.ProductNetResult result = GsonManager.getGson().fromJson(json, ProductProvider.ProductNetResult.class);

                        if (result != null) {
                            if (result.market == null) {
                                throw new ApiException(1004, "暂无同款、相似款商品");
                            } else {
                                // Same-product list first, similars second. If both are empty,
                                // nothing is reported but the stage still closes below; the title
                                // flow throws instead in that case.
                                if (result.market.toSames() == null || result.market.toSames().isEmpty()) {
                                    if (result.market.toSimilars() != null && !result.market.toSimilars().isEmpty()) {
                                        hasSameSimilars = true;
                                        if (needEventBus) {
                                            MarketProductMessage marketProductMessage = new MarketProductMessage();
                                            marketProductMessage.type = ProductUrlContract.ProductType.SIMILAR;
                                            marketProductMessage.products = result.market.toSimilars();
                                            EventBus.getDefault().post(new ProductMessage(PRODUCT_MARKET_SUCCESS, marketProductMessage));
                                        } else {
                                            if (onProductUrlModelCallBack != null) {
                                                onProductUrlModelCallBack.onProductMarkets(ProductUrlContract.ProductType.SIMILAR, result.market.toSimilars(), null);
                                            }
                                        }
                                    }
                                } else {
                                    hasSameSimilars = true;
                                    if (needEventBus) {
                                        MarketProductMessage marketProductMessage = new MarketProductMessage();
                                        marketProductMessage.type = ProductUrlContract.ProductType.SELF;
                                        marketProductMessage.products = result.market.toSames();
                                        EventBus.getDefault().post(new ProductMessage(PRODUCT_MARKET_SUCCESS, marketProductMessage));
                                    } else {
                                        if (onProductUrlModelCallBack != null) {
                                            onProductUrlModelCallBack.onProductMarkets(ProductUrlContract.ProductType.SELF, result.market.toSames(), null);
                                        }
                                    }
                                }
                            }
                            // Closes the stage after any list was reported, or when both lists
                            // were empty.
                            same_similar = true;

                            isCompleted();

                            LogDetail.d("product same or similar success distance is：" + distanceTime());

                        } else {
                            throw new ApiException(1001, "解析失败");
                        }
                    }
                }, new ConsumerError() {
                    // A failure closes the stage with no data and sends no error message, unlike
                    // the title flow.
                    @Override
                    public void accept(ApiException e) {
                        if (ExceptionManager.isSlideException(e)) {
                            IFloatBallNetService service = GoRouter.getInstance().getService(IFloatBallNetService.class);
                            if (service != null) {
                                service.needShowSlide(e);
                            }
                        }
                        LogDetail.d("product same or similar error distance is：" + distanceTime());
                        same_similar = true;
                        hasSameSimilars = false;

                        isCompleted();
                    }
                });
    }

    /**
     * Requests the tbsimilar list for this dp_id and title; rid and posi are added when not null.
     */
    private void requestTBSimilarProducts(Product product) {
        HashMap<String, String> data = new HashMap<>(6);
        data.put("opt", "market");
        data.put("dp_id", product.getId());
        data.put("title", product.getTitle());
        data.put("filters", "tbsimilar");
        if (rid != null) {
            data.put("rid", rid);
        }
        if (posi != null) {
            data.put("posi", posi);
        }
        if (tbSimilarDisposable != null) {
            tbSimilarDisposable.dispose();
            if (!mDisposables.contains(tbSimilarDisposable)) {
                mDisposables.add(tbSimilarDisposable);
            }
        }
        tbSimilarDisposable = NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper())
                .create(ProductDetailApi.class)
                .getProductDetail(data).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        LogDetail.d("product taobao similar init distance is：" + distanceTime());
                        ProductProvider.ProductNetResult result = GsonManager.getGson().fromJson(json, ProductProvider.ProductNetResult.class);

                        if (result != null) {
                            // A missing market throws code 1004. Otherwise the stage closes even
                            // when the list is empty, and only a non-empty list is reported.
                            if (result.market == null) {
                                throw new ApiException(1004, "无淘宝相似款");
                            } else {
                                tb_similar = true;
                                if (result.market.toTbSimilars() != null && !result.market.toTbSimilars().isEmpty()) {
                                    if (needEventBus) {
                                        MarketProductMessage marketProductMessage = new MarketProductMessage();
                                        marketProductMessage.type = ProductUrlContract.ProductType.TB_SIMILAR;
                                        marketProductMessage.products = result.market.toTbSimilars();
                                        EventBus.getDefault().post(new ProductMessage(PRODUCT_MARKET_SUCCESS, marketProductMessage));
                                    } else {
                                        if (onProductUrlModelCallBack != null) {
                                            onProductUrlModelCallBack.onProductMarkets(ProductUrlContract.ProductType.TB_SIMILAR, result.market.toTbSimilars(), null);
                                        }
                                    }
                                }
                            }
                            // Runs on every non-throwing path, including an empty tbsimilar list.
                            isCompleted();
                            LogDetail.d("product taobao similar success distance is：" + distanceTime());
                        } else {
                            throw new ApiException(1001, "解析失败");
                        }
                    }
                }, new ConsumerError() {
                    // A failure only closes the stage; no error is reported to listeners.
                    @Override
                    public void accept(ApiException e) {
                        if (ExceptionManager.isSlideException(e)) {
                            IFloatBallNetService service = GoRouter.getInstance().getService(IFloatBallNetService.class);
                            if (service != null) {
                                service.needShowSlide(e);
                            }
                        }
                        tb_similar = true;
                        isCompleted();
                        LogDetail.d("product taobao similar error distance is：" + distanceTime());
                    }
                });
    }

    /**
     * Started when the info response names an api instead of a dp_id. method is passed unchanged
     * to postApi, where only 0 does anything.
     */
    private void requestApi(String api, HashMap<String, String> data, int method) {
        // Two-step lookup. The body returned from the api address is passed to postApi as the
        // target to POST the parameters to. This subscription is kept in apiDisposable.
        apiDisposable = NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper())
                .create(ProductDetailApi.class)
                .fromApi(api)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson(false) {
                               @Override
                               public void acceptJson(String s) throws ApiException {
                                   postApi(s, data, method);
                               }
                           }, new ConsumerError() {
                               @Override
                               public void accept(ApiException e) {
                                   Log.d(TAG, "accept: " + e.getMessage() + "_" + e.getCode());
                                   // The api step failed, so info will never arrive. All six
                                   // stages are closed and a PRODUCT_INFO error is reported, just
                                   // as for a failed first request.
                                   info = true;
                                   coupon = true;
                                   rebate = true;
                                   pricehistory = true;
                                   same_similar = true;
                                   tb_similar = true;
                                   isCompleted();
                                   rid = null;
                                   if (needEventBus) {
                                       com.velladex.base.net.Error error = new com.velladex.base.net.Error(e.getCode(), e.getDisplayMsg());
                                       ProductModelError state = new ProductModelError(ProductUrlContract.State.PRODUCT_INFO, error);
                                       EventBus.getDefault().post(new ProductMessage(PRODUCT_ERROR, state));
                                   } else {
                                       if (onProductUrlModelCallBack != null) {
                                           onProductUrlModelCallBack.onProductError(ProductUrlContract.State.PRODUCT_INFO, e.getCode(), e.getDisplayMsg());
                                       }
                                   }

                               }
                           }
                );

    }

    /**
     * Only method 0 is handled: it POSTs the parameters to the address received from requestApi,
     * and any other value sends nothing. The response goes back through getProductInfo, so it can
     * itself start another api step.
     */
    private void postApi(String api, HashMap<String, String> data, int method) {
        if (method == 0) {
            // Cancels a previous POST still running so its response cannot overwrite this one's
            // result.
            if (postApiDisposable != null) {
                postApiDisposable.dispose();
            }
            postApiDisposable = NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper())
                    .create(ProductDetailApi.class)
                    .postProductDetail(api, data).compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(getProductInfo(), new ConsumerError() {
                        @Override
                        public void accept(ApiException e) {
                            if (ExceptionManager.isSlideException(e)) {
                                IFloatBallNetService service = GoRouter.getInstance().getService(IFloatBallNetService.class);
                                if (service != null) {
                                    service.needShowSlide(e);
                                }
                            }
                            // A failed POST ends the lookup the same way a failed first request
                            // does: all stages are closed and a PRODUCT_INFO error is reported.
                            info = true;
                            coupon = true;
                            rebate = true;
                            pricehistory = true;
                            same_similar = true;
                            tb_similar = true;
                            isCompleted();
                            Log.d(TAG, "accept: " + e.getMessage());
                            rid = null;
                            if (needEventBus) {
                                com.velladex.base.net.Error error = new com.velladex.base.net.Error(e.getCode(), e.getDisplayMsg());
                                ProductModelError state = new ProductModelError(ProductUrlContract.State.PRODUCT_INFO, error);
                                EventBus.getDefault().post(new ProductMessage(PRODUCT_ERROR, state));
                            } else {
                                if (onProductUrlModelCallBack != null) {
                                    onProductUrlModelCallBack.onProductError(ProductUrlContract.State.PRODUCT_INFO, e.getCode(), e.getDisplayMsg());
                                }
                            }
                        }

                    });
        }
    }

    /**
     * Used only when needEventBus is false; it can be set or replaced at any time, because each
     * use reads the field when the result arrives.
     */
    public void setOnProductUrlModelCallBack(OnProductUrlModelCallBack onProductUrlModelCallBack) {
        this.onProductUrlModelCallBack = onProductUrlModelCallBack;
    }

    /**
     * Payload of PRODUCT_ERROR: the stage that failed or came back empty, plus the code and
     * message for it.
     */
    public static class ProductModelError {
        public ProductUrlContract.State state;
        public com.velladex.base.net.Error error;

        public ProductModelError(ProductUrlContract.State state, com.velladex.base.net.Error error) {
            this.state = state;
            this.error = error;
        }
    }

    /**
     * Payload of PRODUCT_MARKET_SUCCESS; type tells which list it is (SELF, SIMILAR, AUTO_SELF,
     * AUTO_SIMIlAR or TB_SIMILAR).
     */
    public static class MarketProductMessage {
        public ProductUrlContract.ProductType type;
        public List<QWProduct> products;
    }

    /**
     * Receiver for callback mode. In this class the error argument of onProductSnapGetDone and
     * onProductMarkets is always passed as null.
     */
    public interface OnProductUrlModelCallBack {
        void onProductSnapGetDone(Product product, Exception error);

        /**
         * state names the stage delivered: PRODUCT_INFO, PRODUCT_COUPON, PRODUCT_REBATE or
         * PRODUCT_HISTORY_PRICE, each with the same product object updated.
         */
        void onProductInfoSuccess(ProductUrlContract.State state, Product product);

        /**
         * Called for PRODUCT_INFO failures, a missing coupon (code 1004, empty message) and
         * ApiException failures of price history.
         */
        void onProductError(ProductUrlContract.State state, int errorCode, String msg);

        /**
         * The list is the same/similar or tbsimilar result; in callback mode the title flow
         * reports SIMILAR or SELF rather than the AUTO types.
         */
        void onProductMarkets(ProductUrlContract.ProductType type, List<QWProduct> list, com.velladex.base.net.Error error);
    }
}
