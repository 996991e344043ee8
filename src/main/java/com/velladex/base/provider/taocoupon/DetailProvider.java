/*
 * Loads a product's shop data and its description images through a three-request chain. A GET to
 * service/productDetail with opt and dp_id returns JSON holding an api URL. A GET to that URL
 * returns a raw body, which is POSTed back to service/productDetail as the JSON body. That reply
 * is parsed into the nested model classes below and handed to a callback. Each request installs a
 * new ProductDetailNetHelper on the NetUtil singleton and applies the shared SchedulerProvider
 * schedulers. Failures reach the callback as (null, exception), and a null callback is allowed
 * throughout.
 */
package com.velladex.base.provider.taocoupon;

import android.text.TextUtils;

import com.velladex.base.model.ImagePage;
import com.velladex.base.model.Shop;
import com.velladex.base.model.Size;
import com.velladex.base.net.http.CommonNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class DetailProvider {
    public DetailProvider() {
    }

    /**
     * Step one of the shop chain: opt=seller asks the server for the seller api URL, which
     * requestShopApi then fetches.
     */
    public void requestShop(String dpId, final OnShopCallBack onShopCallBack) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("opt", "seller");
        params.put("dp_id", dpId);

        // The helper is set on the shared NetUtil instance before create, so each request rebuilds
        // its API against ProductDetailNetHelper's base URL.
        NetUtil.getInstance()
                .setNetHelper(new ProductDetailNetHelper())
                .create(CouponProductApi.class)
                .getProductShopDetail(params)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson(false) {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        ProductShopNetResult result = new Gson().fromJson(json, ProductShopNetResult.class);

                        // A null parse result and a missing seller object are both reported as
                        // ApiException 1001 with an empty message.
                        if (result == null) throw new ApiException(1001, "");
                        if (result.seller == null) throw new ApiException(1001, "");
                        // seller.api is used verbatim as the URL for the second request.
                        requestShopApi(result.seller.api, onShopCallBack);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        // Errors from this first request end the chain, and the callback gets no
                        // seller data.
                        if (onShopCallBack != null)
                            onShopCallBack.onProductShop(null, e);
                    }
                });

    }

    /**
     * Step two of the shop chain: fetches the absolute api URL and forwards the unparsed body
     * string to postToShop.
     */
    private void requestShopApi(String api, final OnShopCallBack onShopCallBack) {
        NetUtil.getInstance()
                .setNetHelper(new ProductDetailNetHelper())
                .create(CouponProductApi.class)
                .fromApi(api)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        postToShop(s, onShopCallBack);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        if (onShopCallBack != null)
                            onShopCallBack.onProductShop(null, e);
                    }
                });
    }


    /**
     * postProductShopDetail is the POST variant, so obj is sent as the JSON body.
     */
    private void postToShop(String obj, final OnShopCallBack onShopCallBack) {
        // creater() builds a new ProductDetailNetHelper, which is equivalent to the constructor
        // used in the other steps.
        NetUtil.getInstance()
                .setNetHelper(ProductDetailNetHelper.creater())
                .create(CouponProductApi.class)
                .postProductShopDetail(obj)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        // This step parses with GsonManager's shared Gson, while the other steps
                        // create a new Gson each time.
                        ProductDetailShopDesc desc = GsonManager.getGson().fromJson(json, ProductDetailShopDesc.class);
                        // Success is reported only when seller and seller.item are both present.
                        // If either is missing, neither the success call nor the error call is
                        // made.
                        if (desc != null && desc.seller != null && desc.seller.item != null) {
                            if (onShopCallBack != null)
                                onShopCallBack.onProductShop(desc.seller, null);
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        if (onShopCallBack != null)
                            onShopCallBack.onProductShop(null, e);
                    }
                });
    }


    /**
     * Mirrors requestShop, but opt=detail selects the description branch and reads detail.api
     * instead of seller.api.
     */
    public void requestDesc(String dpId, final OnDescCallBack onDescCallBack) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("opt", "detail");
        params.put("dp_id", dpId);

        NetUtil.getInstance()
                .setNetHelper(new ProductDetailNetHelper())
                .create(CouponProductApi.class)
                .getProductShopDetail(params)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson(false) {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        // A null body is rejected before parsing.
                        if (json == null) throw new ApiException(1001, "");
                        // Gson's JsonSyntaxException is converted to ApiException 1001, so
                        // malformed JSON is reported the same way as missing fields.
                        try {
                            ProductShopNetResult result = new Gson().fromJson(json, ProductShopNetResult.class);
                            if (result == null) throw new ApiException(1001, "");
                            if (result.detail == null) throw new ApiException(1001, "");
                            fromApi(result.detail.api, onDescCallBack);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            throw new ApiException(1001, "");
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        if (onDescCallBack != null) {
                            onDescCallBack.onProductDesc(null, e);
                        }
                    }
                });

    }

    /**
     * Step two of the description chain: GETs detail.api and passes the raw body to postToDesc.
     */
    private void fromApi(String api, final OnDescCallBack onDescCallBack) {
        NetUtil.getInstance()
                .setNetHelper(new ProductDetailNetHelper())
                .create(CouponProductApi.class)
                .fromApi(api)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        postToDesc(s, onDescCallBack);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        if (onDescCallBack != null)
                            onDescCallBack.onProductDesc(null, e);
                    }
                });
    }

    /**
     * Final description step: POSTs the fetched body and turns the reply's detail pages into
     * ImagePage objects.
     */
    private void postToDesc(String obj, final OnDescCallBack onDescCallBack) {
        NetUtil.getInstance()
                .setNetHelper(ProductDetailNetHelper.creater())
                .create(CouponProductApi.class)
                .postProductShopDetail(obj)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        ProductDetailShopDesc desc = new Gson().fromJson(json, ProductDetailShopDesc.class);
                        // A missing detail object is an error. A detail object without pages is
                        // not an error.
                        if (desc == null || desc.detail == null) throw new ApiException(1001, "");
                        // toImagePages returns null when there are no pages, so a successful call
                        // can deliver (null, null).
                        List<ImagePage> descs = desc.detail.toImagePages();
                        if (onDescCallBack != null)
                            onDescCallBack.onProductDesc(descs, null);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        if (onDescCallBack != null)
                            onDescCallBack.onProductDesc(null, e);
                    }
                });
    }


    /**
     * Gson target for the first response. Only seller (opt=seller) or detail (opt=detail) is read
     * from it.
     */
    private class ProductShopNetResult {
        public SellerNetResult seller;
        public DetailNetResult detail;
        public SellerItemNetResult item;
    }

    private class SellerNetResult {
        public String api;
    }

    private class DetailNetResult {
        public String api;
    }

    /**
     * Public and static because SellerNet, which is public, exposes it through its item field.
     */
    public static class SellerItemNetResult {
        public List<String> images;
    }

    private class DetailNet {
        public List<Page> pages;
        public String api;

        /**
         * Returns null when pages is null or empty. Otherwise it returns a list that skips pages
         * without a url. For example, three pages where one has an empty url give two entries, and
         * pages that all lack a url give an empty list rather than null.
         */
        public List<ImagePage> toImagePages() {
            List<ImagePage> imagePages = null;
            if (pages != null && !pages.isEmpty()) {
                imagePages = new ArrayList<>();
                for (Page p : pages) {
                    ImagePage page = p.toImagePage();
                    if (page != null) imagePages.add(page);
                }
            }

            return imagePages;
        }
    }

    private static class Page {
        public String url;
        public DetailProvider.SizeItem size;

        /**
         * A page with no url yields null and is dropped by toImagePages. A missing size still
         * yields an ImagePage with a null Size.
         */
        public ImagePage toImagePage() {
            if (TextUtils.isEmpty(url)) return null;
            return new ImagePage(url, size != null ? size.toSize() : null);
        }

    }

    private static class SizeItem {
        public Integer w;
        public Integer h;

        /**
         * Both dimensions are required. For example, w=750 with h=null gives null rather than a
         * partial Size.
         */
        public Size toSize() {
            if (w != null && h != null) {
                return new Size(w, h);
            }
            return null;
        }
    }

    /**
     * Gson target for the POST reply: seller for the shop chain and detail for the description
     * chain.
     */
    private class ProductDetailShopDesc {
        public SellerNet seller;
        public DetailNet detail;
    }

    /**
     * Handed to OnShopCallBack as-is. Callers convert it with toShop.
     */
    public static class SellerNet {
        public SellerSubNet seller;
        public SellerItemNetResult item;
        public String api;

        /**
         * Returns null when the nested seller or its shop is absent. isTmall is assigned only when
         * is_tmall is present, so otherwise Shop keeps its default value.
         */
        public Shop toShop() {
            if (seller == null) return null;
            if (seller.shop == null) return null;

            Shop shop = new Shop();
            shop.icon = seller.shop.icon;
            shop.name = seller.shop.name;
            if (seller.shop.is_tmall != null)
                shop.isTmall = seller.shop.is_tmall;
            shop.evaluates = seller.evaluates;

            return shop;
        }
    }

    public static class SellerSubNet {
        public SellerShop shop;
        public List<Shop.Evaluate> evaluates;
    }

    private class SellerShop {
        public String tao_url;
        public Boolean is_tmall;
        public String icon;
        public String name;
        public String url;
    }

    /**
     * getProductShopDetail is a GET with query parameters, and postProductShopDetail is a POST
     * with a JSON body, both to service/productDetail.
     */
    private interface CouponProductApi {

        @GET("service/productDetail")
        Observable<String> getProductShopDetail(@QueryMap HashMap<String, String> queryMap);

        @GET
        Observable<String> fromApi(@Url String url);

        @GET("service/product")
        Observable<String> getProductDetail(@QueryMap HashMap<String, String> query);

        @GET("service/redirect")
        Observable<String> getLink(@QueryMap HashMap<String, String> query);

        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("service/productDetail")
        Observable<String> postProductShopDetail(@Body String json);
    }

    /**
     * Supplies the base URL that the relative paths in CouponProductApi resolve against. The
     * client builder is inherited unchanged.
     */
    private static class ProductDetailNetHelper extends CommonNetHelper {

        @Override
        public String getBaseUrl() {
            return "https://app.example/";
        }

        @Override
        public OkHttpClient.Builder getOkHttpClientBuilder() {
            return super.getOkHttpClientBuilder();
        }

        public static CommonNetHelper creater() {
            return new ProductDetailNetHelper();
        }

    }


    public interface
    OnDescCallBack {
        /**
         * On success, descs is set and e is null, though descs may itself be null when there are
         * no pages. On failure, descs is null and e carries the error.
         */
        void onProductDesc(List<ImagePage> descs, ApiException e);
    }

    public interface
    OnShopCallBack {
        /**
         * On success, shop is the SellerNet from the POST reply with its item present. On failure,
         * shop is null and e carries the error.
         */
        void onProductShop(SellerNet shop, ApiException e);
    }
}
