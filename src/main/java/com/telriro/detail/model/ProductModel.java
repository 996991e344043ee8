/*
 * Gathers the parts of a product detail screen from separate requests and reports each to
 * listeners as an EventBus message tagged with a State: basic info, coupon and rebate, price
 * history and snapshot, promotion plans, and the same, similar and tbsimilar market lists. Product
 * service calls go through the IProductService found via GoRouter, while market lists and the
 * posted product page go through NetUtil with ProductDetailApi. The rid from the info step is
 * reused by later requests, so info should be loaded first. Four flags record which parts have
 * ended, whether they succeeded or failed, and complete() posts State.COMPLETE once all four are
 * set.
 */
package com.telriro.detail.model;

import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.api.ProductDetailApi;
import com.velladex.base.model.Product;
import com.velladex.base.model.ProductProvider;
import com.velladex.base.model.QWProduct;
import com.velladex.base.model.Rebate;
import com.velladex.base.net.Error;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.provider.IProductService;
import com.velladex.base.util.List2String;
import com.velladex.base.util.gson.GsonManager;
import com.telriro.detail.net.ApiRequest;
import com.telriro.detail.net.ProductDetailNetHelper;
import com.wyjson.router.GoRouter;

import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Holds the state of one product detail load; callers call init() before each new load and then
 * the load methods, whose callbacks all write to this one instance.
 */
public class ProductModel extends ProductProvider implements IProductDetail{

    private static final String TAG = "ProductModel";
    /**
     * Lists start empty in init() and are replaced, not appended to, when a market response brings
     * a non-empty list.
     */
    private List<QWProduct> sameProducts;
    private List<QWProduct> similarProducts;
    private List<QWProduct> tbSimilarProducts;
    /**
     * Position tag sent with every product service call and market request; setPosi changes it.
     */
    private String posi="default";

    /**
     * Request id from the info step, forwarded to coupon, price history and market requests;
     * cleared when the posted product request fails.
     */
    private String rid;

    private Product product;

    /**
     * Completion flags checked by complete(); each is set once its part has ended, whether it
     * succeeded or failed. promoPlan is not one of them.
     */
    private boolean coupon_rebate;
    private boolean history;
    private boolean same_similar;
    private boolean tb_similar;
    private boolean promoPlan;

    /**
     * Handles to running market requests, kept so a repeated call can dispose the earlier one
     * before starting again.
     */
    private Disposable loadSameSimilar;
    private Disposable loadTBSimilar;

    /**
     * Resets the lists, the product and the four completion flags, then posts State.INIT so
     * listeners can clear the screen. Call it before each new load, since the flags are set back
     * to false nowhere else.
     */
    @Override
    public void init(){
        sameProducts = new ArrayList<>();
        similarProducts = new ArrayList<>();
        tbSimilarProducts = new ArrayList<>();
        product = null;
        coupon_rebate = false;
        history = false;
        same_similar = false;
        tb_similar = false;

        EventBus.getDefault().post(new ProductMessage(State.INIT,null));

    }

    /**
     * Empty only when there is no product, or when all three market lists are empty and the
     * product has no title, no image URL and a null or zero price; for example, a product with
     * only a price of 9.9 still counts as not empty.
     */
    public boolean isShowEmpty() {
        if(product==null) return true;
        return marketsIsEmpty() &&
                TextUtils.isEmpty(product.getTitle()) &&
                (product.getPrice() == null || product.getPrice() == 0d )&&
                TextUtils.isEmpty(product.getImageUrl());
    }

    public boolean marketsIsEmpty() {
        return  sameProducts.isEmpty() && similarProducts.isEmpty() && tbSimilarProducts.isEmpty();
    }

    /**
     * Asks the product service for basic info; if GoRouter has no IProductService, nothing is
     * posted and no flag changes.
     */
    @Override
    public void loadProductInfo(final String productUrl, final String dpId) {
        IProductService productService = GoRouter.getInstance().getService(IProductService.class);
        if(productService == null) return;

        IProductService.OnProductInfoCallback productInfoCallback = new IProductService.OnProductInfoCallback() {
            @Override
            public void onProductInfoGetDone(Product product, String rid, Exception e) {
                // Only ApiException failures are posted as State.INFO errors, but any failure
                // marks all four parts done, so complete() still posts State.COMPLETE and the
                // screen does not wait on parts that cannot load.
                if(e != null){
                    if(e instanceof ApiException){
                        ApiException apiException = (ApiException) e;
                        EventBus.getDefault().post(new ProductErrorMessage(State.INFO,new Error(apiException.getCode(),apiException.getDisplayMsg())));
                    }
                    coupon_rebate = true;
                    history = true;
                    same_similar = true;
                    tb_similar = true;
                    complete();
                    return;
                }
                // Stores the rid for later calls; the Product here is posted but not kept in the
                // product field.
                ProductModel.this.rid = rid;
                EventBus.getDefault().post(new ProductMessage(State.INFO,product));
            }
        };

        productService.getProductInfo(productUrl,dpId,posi,productInfoCallback);
    }


    /**
     * Always starts the coupon and rebate request, and starts the price history request only when
     * a product is given and historySnap is true.
     */
    @Override
    public void loadProductCouponAndPriceAndRebate(Product resProduct, final String productUrl, boolean historySnap) {
        IProductService productService = GoRouter.getInstance().getService(IProductService.class);
        if(productService == null) return;
        // Coupon results come back through WeakProductCouponCallback, which sets coupon_rebate.
        productService.getProductCoupon(resProduct, productUrl, rid, posi, null,new WeakProductCouponCallback());
        if(resProduct == null || !historySnap) return;

        // history is set only in this callback, so when this request is skipped the history flag
        // keeps its earlier value.
        productService.getProductPriceHistory(resProduct, false, rid, posi, new IProductService.OnPriceHistoryCallback() {
            @Override
            public void onProductPriceHistoryGetDone(Product product, Exception e) {
                history = true;
                if (e != null){
                    complete();
                    return;
                }
                // A missing or empty history list is posted as a State.PRICE_TREND error with code
                // 1004; the snapshot message is posted either way.
                if (product.getPriceHistorys() == null || product.getPriceHistorys().isEmpty())
                    EventBus.getDefault().post(new ProductErrorMessage(State.PRICE_TREND,new Error(1004,"")));
                else
                    EventBus.getDefault().post(new ProductMessage(State.PRICE_TREND,product));

                EventBus.getDefault().post(new ProductMessage(State.SNAP,product));
                complete();
            }

            @Override
            public void onInTimePromoGetDone(Product product, Exception e) {
                IProductService.OnPriceHistoryCallback.super.onInTimePromoGetDone(product, e);
                Log.d(TAG, "onInTimePromoGetDone: 实时抓取促销请求完毕");
            }

            // Promotion plan results are handed to a fresh WeakPromoPlanCallback, which posts
            // State.PROMO_PLAN when plans exist.
            @Override
            public void onPromoPlanGetDone(Product product, Exception e) {
                promoPlan = true;
                new WeakPromoPlanCallback().onPromoPlanGetDone(product,e);
                Log.d(TAG, "onPromoPlanGetDone: 购买方案请求完毕");

            }

            // Coupon and rebate data delivered with the history request are handled like the plain
            // coupon request, which sets coupon_rebate again.
            @Override
            public void onProductCouponRebateGetDone(Product product, Exception e) {
                new WeakPromoPlanCallback().onProductCouponRebateGetDone(product,e);
            }
        });
    }

    /**
     * Starts both market requests side by side; each one sets its own flag when it ends.
     */
    @Override
    public void loadProductMarkets(final String pid, final String title) {
        loadSameMarkets(pid,title);
        loadTBSimilarMarkets(pid,title);
    }

    @Override
    public void loadProductPromoPlans(Product resultProduct) {
        IProductService productService = GoRouter.getInstance().getService(IProductService.class);
        if(productService == null) return;
        productService.getPromoPlan(resultProduct, new WeakPromoPlanCallback());
    }


    /**
     * Requests the same and similar market lists and posts each list that comes back non-empty.
     */
    private void loadSameMarkets(final String pid, final String title) {
        HashMap<String,String> map = new HashMap<>(6);

        map.put("opt","market");
        map.put("dp_id",pid);
        map.put("title",title);
        map.put("filters","same,similar");

        // rid and posi are sent only when set, so a market request made before info has loaded
        // goes out without a rid.
        if(rid!=null) map.put("rid",rid) ;
        if(posi!=null) map.put("posi",posi);
        // Disposing the earlier request keeps an old response from overwriting the lists for a
        // newer call.
        if(loadSameSimilar != null) loadSameSimilar.dispose();

        loadSameSimilar = toLoad(map, new ConsumerJson() {
            @Override
            public void acceptJson(String json) throws ApiException {
                ProductNetResult netResult = GsonManager.getGson().fromJson(json,ProductNetResult.class);
                if(netResult == null) throw new ApiException(1004,"解析出错");
                // An absent or empty list leaves the earlier list in place and posts nothing for
                // that state.
                if(netResult.market.toSames()!=null && !netResult.market.toSames().isEmpty()){
                    sameProducts = netResult.market.toSames();
                    EventBus.getDefault().post(new ProductMessage(State.SAME,sameProducts));
                }
                if(netResult.market.toSimilars()!=null && !netResult.market.toSimilars().isEmpty()){
                    similarProducts = netResult.market.toSimilars();
                    EventBus.getDefault().post(new ProductMessage(State.SIMILAR,similarProducts));
                }
                // The flag is set after any parsed response, whether or not a list was found.
                same_similar = true;
                complete();
            }
        }, new ConsumerError() {
            // A failed request ends this part the same way as an empty result, so State.COMPLETE
            // can still follow.
            @Override
            public void accept(ApiException throwable) {
                same_similar = true;
                complete();
            }
        });
    }


    /**
     * Same flow as loadSameMarkets, but with the tbsimilar filter and the tb_similar flag.
     */
    private void loadTBSimilarMarkets(final String pid, final String title) {
        HashMap<String,String> map = new HashMap<>(6);

        map.put("opt","market");
        map.put("dp_id",pid);
        map.put("title",title);
        map.put("filters","tbsimilar");

        if(rid!=null) map.put("rid",rid) ;
        if(posi!=null) map.put("posi",posi);
        if(loadTBSimilar!= null) loadTBSimilar.dispose();

        loadTBSimilar = toLoad(map, new ConsumerJson() {
            @Override
            public void acceptJson(String json) throws ApiException {
                ProductNetResult netResult = GsonManager.getGson().fromJson(json,ProductNetResult.class);
                if(netResult == null) throw new ApiException(1004,"解析出错");
                if(netResult.market.toTbSimilars()!=null && !netResult.market.toTbSimilars().isEmpty()){
                    tbSimilarProducts = netResult.market.toTbSimilars();
                    EventBus.getDefault().post(new ProductMessage(State.TAOBAO_SIMILAR,tbSimilarProducts));
                }
                tb_similar = true;
                complete();
            }
        }, new ConsumerError() {
            @Override
            public void accept(ApiException throwable) {
                tb_similar = true;
                complete();
            }
        });
    }

    /**
     * Parses the reply to the posted product page, which holds either the product itself or a
     * further API to fetch and post back. The ConsumerError passed in receives failures of that
     * further fetch.
     */
    private class ProductInfoConsumer extends ConsumerJson {

        private ConsumerError consumerError;

        public ProductInfoConsumer(ConsumerError error) {
            this.consumerError = error;
        }


        @Override
        public void acceptJson(String json) throws ApiException {
            ProductNetResult productNetResult = GsonManager.getGson().fromJson(json,ProductNetResult.class);
            if(productNetResult == null) throw new ApiException(1004,"解析出错");

            // rid is taken from every parsed reply, even one that holds no product.
            rid = productNetResult.rid;
            // A dp_id means the reply carries the product itself, so it is stored and posted as
            // State.INFO.
            if (productNetResult.product != null && productNetResult.product.dp_id != null) {

                product = productNetResult.product.toProduct();
                EventBus.getDefault().post(new ProductMessage(State.INFO,product));

            }else if(productNetResult.product != null && productNetResult.product.api != null){

                // Without a dp_id but with an api value, the client fetches that URL itself; url
                // and step are sent back along with the result.
                HashMap<String,String> params = new HashMap<>(4);
                params.put("url", productNetResult.product.url);
                params.put("step", productNetResult.product.step);
                params.put("opt","product");
                // Headers are forwarded only when append_header equals the Integer 1; null or any
                // other value turns this off.
                boolean append_header = productNetResult.product.append_header != null && productNetResult.product.append_header.equals(1);

                requestApi(productNetResult.product.api,params, append_header,consumerError);
            }else{
                // With neither a dp_id nor an api value, the reply is treated as empty and thrown,
                // so the error consumer of the subscription reports it.
                throw new ApiException(1004,"空数据");
            }
        }
    }

    /**
     * Posts coupon and rebate results as successes or as code 1004 errors, and marks coupon_rebate
     * done.
     */
    private class WeakProductCouponCallback implements IProductService.OnCouponCallback{

        @Override
        public void onProductCouponRebateGetDone(Product product, Exception e) {
            coupon_rebate = true;
            if (e != null){
                complete();
                return;
            }


            // Coupon and rebate are reported separately, so a product may show one without the
            // other.
            if(product.getCoupon() == null){
                EventBus.getDefault().post(new ProductErrorMessage(State.COUPON,new Error(1004,"")));
            }else {
                EventBus.getDefault().post(new ProductMessage(State.COUPON,product));
            }

            Rebate rebate = product.getRebate();
            // A rebate counts only with a positive price; a null, zero or negative price posts a
            // State.REBATE error.
            if(rebate != null && rebate.price != null && rebate.price > 0){
                EventBus.getDefault().post(new ProductMessage(State.REBATE,product));
            }else {
                EventBus.getDefault().post(new ProductErrorMessage(State.REBATE,new Error(1004,"")));
            }

            complete();

        }

    }

    /**
     * Posts promotion plans only when the call succeeded and returned a non-empty list; a failure
     * posts nothing and only sets promoPlan.
     */
    private class WeakPromoPlanCallback implements IProductService.OnPromoPlanCallback{

        @Override
        public void onPromoPlanGetDone(Product product, Exception e) {
            promoPlan = true;
            if (e == null && product.getPromoPlans() != null && !product.getPromoPlans().isEmpty()) {
                EventBus.getDefault().post(new ProductMessage(State.PROMO_PLAN,product));
            }
        }

        /**
         * Coupon data delivered here goes through a new WeakProductCouponCallback, so it sets
         * coupon_rebate the same way.
         */
        @Override
        public void onProductCouponRebateGetDone(Product product, Exception e) {
            new WeakProductCouponCallback().onProductCouponRebateGetDone(product,e);
        }
    }

    /**
     * Called after each part ends, so State.COMPLETE fires on whichever of the four parts finishes
     * last; any later call while all flags are still true posts it again.
     */
    private void complete(){
        if(coupon_rebate&&same_similar&&tb_similar&&history){
            EventBus.getDefault().post(new ProductMessage(State.COMPLETE,null));
        }
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public void setPosi(String posi) {
        this.posi  = posi;
    }


    /**
     * Handle to the running posted product request; each postApi call disposes and replaces it.
     */
    private Disposable loadPostApi;

    /**
     * Turns response headers into a JSON object string such as {"a":"1"}; null or empty headers
     * give an empty string, and any entry that fails is printed and skipped.
     */
    private String headers(Map<String,String> headers){
        String result = "";
        if(headers != null && !headers.isEmpty()){
            JSONObject headersJson = new JSONObject();
            for (Map.Entry<String,String> entry : headers.entrySet()){
                try {
                    headersJson.put(entry.getKey(),entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String headersStr = headersJson.toString();
            if(!TextUtils.isEmpty(headersStr)) result = headersStr;
        }
        return result;
    }

    /**
     * Fetches the URL the server named through ApiRequest, then posts the response body, plus the
     * headers when asked for, back to the server with postApi.
     */
    private void requestApi(String url, final HashMap<String, String> params , final boolean needHeader, final ConsumerError error){

        ApiRequest.shared().call(url, new NetWorkListener<String>() {
            @Override
            public void onSuccess(String response, Map<String, String> headers) {
                Map<String,String> apiBody = new HashMap<>();
                // Headers travel in params as a JSON string, while the body is form encoded below;
                // an empty response leaves the body string empty.
                if(needHeader) params.put("header",headers(headers));
                if(!TextUtils.isEmpty(response))apiBody.put("body",response);

                postApi(mapToString(apiBody),params);
            }

            @Override
            public void onFailer(Exception e) {
                // The caller's error consumer handles the failure, and anything it throws is only
                // printed.
                try {
                    error.accept(e);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the fetched page back and parses the reply with ProductInfoConsumer. Its error
     * consumer clears rid, posts a State.INFO error and marks all four parts done, so
     * State.COMPLETE still follows.
     */
    private void postApi(String bodyStr, final HashMap<String, String> params){
        // Only one posted product request runs at a time; a new call disposes the earlier one.
        if(loadPostApi != null) loadPostApi.dispose();
        final ConsumerError errorConsumer = new ConsumerError() {
            @Override
            public void accept(ApiException throwable) {
                Log.d(TAG, "accept: "+throwable.getMessage());
                rid = null;
                EventBus.getDefault().post(new ProductErrorMessage(State.INFO,new Error(throwable.getCode(),throwable.getDisplayMsg())));

                coupon_rebate = true;
                history = true;
                same_similar = true;
                tb_similar = true;
                complete();
            }

        };
        ProductInfoConsumer consumer = new ProductInfoConsumer(errorConsumer);
        loadPostApi = NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper()).create(ProductDetailApi.class)
                .postProductDetail(bodyStr,params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(consumer,errorConsumer);

    }

    /**
     * Builds a form-encoded string with URLEncoder and joins the pairs with &; for example,
     * {body=a b} gives body=a+b, and an empty map gives an empty string.
     */
    private String mapToString(Map<String, String> bodyParams) {
        if (bodyParams.isEmpty()) {
            return "";
        }
        List<String> encodedPairs = new ArrayList<>();
        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
            String keyName = entry.getKey();
            encodedPairs.add(URLEncoder.encode(keyName) + "=" + URLEncoder.encode(bodyParams.get(keyName)));
        }
        return new List2String<String>(encodedPairs) {
            protected boolean canAdd(String element) {
                return !TextUtils.isEmpty(element);
            }

            protected String addText(String element) {
                return element;
            }
        }.create(new List2String.Separator("&"));
    }


    /**
     * Sends a GET detail request with the given params on the schedulers from SchedulerProvider
     * and returns its Disposable so callers can cancel it.
     */
    private Disposable toLoad(HashMap<String, String> params, ConsumerJson consumerJson, ConsumerError consumerError) {
        return NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper()).create(ProductDetailApi.class)
                .getProductDetail(params).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(consumerJson,consumerError);
    }

}
