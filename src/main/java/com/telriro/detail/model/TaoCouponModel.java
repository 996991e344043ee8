/*
 * Loads the extra detail data for a coupon product: its price history, its shop and its
 * description pages. The price history comes from the router's IProductService. Shop and
 * description each take three network steps. A GET to service/productDetail returns an "api"
 * string, ApiRequest turns that string into a payload, and the payload is POSTed back to the same
 * path. Each POST response is parsed into the private Gson classes below, copied onto the caller's
 * TaoCouponProduct, and then reported to the matching listener. The private classes are Gson
 * shapes whose converters divide cent prices by 100.
 */
package com.telriro.detail.model;

import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.model.Currency;
import com.velladex.base.model.ImagePage;
import com.velladex.base.model.Point;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.Product;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.model.Shop;
import com.velladex.base.model.Size;
import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.provider.IProductService;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.telriro.detail.contract.ITaoCouponProductContract;
import com.telriro.detail.interfaces.ITaoCouponDescDataListener;
import com.telriro.detail.interfaces.ITaoCouponDetailDataListener;
import com.telriro.detail.interfaces.ITaoCouponShopDataListener;
import com.telriro.detail.net.ApiRequest;
import com.telriro.detail.net.ProductDetailNetHelper;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Each request method returns at once, and every result arrives through a listener callback. Shop
 * and description callbacks write different fields of the same product object.
 */
public class TaoCouponModel implements ITaoCouponProductContract.Model {
    private static final String TAG = "TaoCouponModel";
    /**
     * Tracks only the history-price request, so that a new call can cancel the one still running;
     * the shop and description subscriptions are not kept.
     */
    private Disposable taoDetailDisposable;
    @Override
    public void requestHistoryPrice(final TaoCouponProduct product, final ITaoCouponDetailDataListener listener) {
        // Disposing the earlier request first means an older history response cannot reach the
        // listener after a newer request has started.
        if (taoDetailDisposable != null) {
            taoDetailDisposable.dispose();
        }
        taoDetailDisposable = GoRouter.getInstance().getService(IProductService.class).getProductPriceHistory(product, true,
                null, null,
                new IProductService.OnPriceHistoryCallback() {
                    @Override
                    public void onProductPriceHistoryGetDone(Product loadedProduct, Exception exception) {

                        // Any exception type reaches onDataError; a non-ApiException failure is
                        // reported with code 1004, the same code requestDesc uses.
                        if (exception != null) {
                            if (listener != null) {
                                ApiException ae = exception instanceof ApiException
                                        ? (ApiException) exception : new ApiException(1004, "");
                                listener.onDataError(ae.getCode(), ae.getDisplayMsg());
                            }
                        } else {
                            if (listener != null) {
                                // The cast requires the service to hand back a TaoCouponProduct;
                                // any other Product subtype would throw ClassCastException here.
                                listener.onTaoCouponProductSuccess((TaoCouponProduct) loadedProduct);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestShopDesc(final TaoCouponProduct product, final ITaoCouponShopDataListener listener, final ITaoCouponDescDataListener descDataListener) {
        // The two requests run independently and nothing orders them, so the shop and description
        // listeners may fire in either order. A failure in one does not stop the other.
        requestShop(product, listener);
        requestDesc(product, descDataListener);
    }


    /**
     * First step of the shop path: it asks the server, with opt=seller and the product id, for the
     * "api" string that fromApi later expands.
     */
    public void requestShop(final TaoCouponProduct product, final ITaoCouponShopDataListener listener) {
        HashMap<String, String> parMap = new HashMap<>(2);
        parMap.put("opt", "seller");
        parMap.put("dp_id",product.getId());

        // The net helper is set on the shared NetUtil right before create, so this service is
        // built with a fresh ProductDetailNetHelper. The later POST steps set
        // ProductDetailNetHelper.creater() instead.
        NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper()).create(CouponProductApi.class)
                .getProductShopDetail(parMap)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson(false) {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        ProductShopNetResult result = new Gson().fromJson(json, ProductShopNetResult.class);
                        // A null result, which Gson returns for empty input, ends the chain
                        // quietly and the shop listener is never called.
                        if(null==result) {
                            return ;
                        }
                        fromApi(result.seller.api, false, product, listener, null);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        // Failures are only logged; the shop listener receives no error callback.
                        Log.e(TAG, "accept: ", e);
                    }
                });
    }

    /**
     * Same first step as requestShop but with opt=detail. Here a null body or a null parse throws
     * ApiException 1004 out of acceptJson. Malformed JSON is caught and only printed.
     */
    public void requestDesc(final TaoCouponProduct product, final ITaoCouponDescDataListener descDataListener){
        HashMap<String, String> parMap = new HashMap<>(2);
        parMap.put("opt", "detail");
        parMap.put("dp_id",product.getId());

        NetUtil.getInstance().setNetHelper(new ProductDetailNetHelper()).create(CouponProductApi.class)
                .getProductShopDetail(parMap)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson(false) {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        if(null==json) {
                            throw new ApiException(1004,"");
                        }else{
                            try{
                                ProductShopNetResult result = new Gson().fromJson(json, ProductShopNetResult.class);
                                if(null == result){
                                    throw new ApiException(1004,"");
                                }
                                // Only the description listener is passed on; the shop listener
                                // slot is null because isDesc is true.
                                fromApi(result.detail.api, true, product, null, descDataListener);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        Log.e(TAG, "accept: ", e);
                    }
                });
    }


    /**
     * Second step, shared by both paths: ApiRequest resolves the api string, and isDesc picks
     * which POST handler gets the result, so only one of the two listeners is used per call. The
     * response headers are ignored, and a failure reaches neither listener.
     */
    private void fromApi(final String api, final boolean isDesc, final TaoCouponProduct product,
                         final ITaoCouponShopDataListener listener, final ITaoCouponDescDataListener descDataListener) {
        ApiRequest.shared().call(api, new NetWorkListener<String>() {
            @Override
            public void onSuccess(String netResult,Map<String,String> header) {
                if(!isDesc){
                    postToShop(netResult, product, listener);
                }else{
                    postToDesc(netResult, product, descDataListener);
                }

            }

            @Override
            public void onFailer(Exception e) {

            }

        });
    }

    /**
     * Third step of the shop path: the string from fromApi is sent as the raw JSON body. The
     * reply's seller block supplies both the gallery images and the Shop.
     */
    private void postToShop(String data,final TaoCouponProduct product,final ITaoCouponShopDataListener listener){
        NetUtil.getInstance().setNetHelper(ProductDetailNetHelper.creater()).create(CouponProductApi.class)
                .postProductShopDetail(data)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        ProductDetailShopDesc netShopDesc = GsonManager.getGson().fromJson(json, ProductDetailShopDesc.class);
                        // Without seller.item the product is left untouched and the listener is
                        // not called.
                        if (netShopDesc == null || netShopDesc.seller.item==null) {
                            return;
                        }
                        product.setImageUrls(netShopDesc.seller.item.images);
                        // toShop may return null when the shop block is missing. The product then
                        // gets a null shop, and the listener is still notified.
                        Shop shop = netShopDesc.seller.toShop();
                        product.setShop(shop);
                        listener.onTaoCouponShopSuccess(product);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {

                    }
                });
    }

    /**
     * Third step of the description path: the same POST call, but only the reply's detail block is
     * read.
     */
    private void postToDesc(String data,final TaoCouponProduct product,final ITaoCouponDescDataListener listener){
        NetUtil.getInstance().setNetHelper(ProductDetailNetHelper.creater()).create(CouponProductApi.class)
                .postProductShopDetail(data)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                    ProductDetailShopDesc netDesc = new Gson().fromJson(json, ProductDetailShopDesc.class);
                    if (netDesc == null) {
                        return;
                    }
                    // For example, pages [{url:"a", size:{w:10,h:20}}, {url:""}] give a single
                    // ImagePage("a", 10x20). No pages give null, which is still stored and
                    // reported.
                    List<ImagePage> imagePages = netDesc.detail.toImagePages();
                    product.setDescPages(imagePages);
                    listener.onTaoCouponDescSuccess(product);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {

                    }
                });
    }


    /**
     * Retrofit endpoints; both methods use service/productDetail. The GET sends opt and dp_id as
     * query parameters. The POST sends the resolved payload string as a JSON body, and each
     * returns the raw response text.
     */
    public interface CouponProductApi {
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("service/productDetail")
        Observable<String> postProductShopDetail(@Body String params);

        @GET("service/productDetail")
        Observable<String> getProductShopDetail(@QueryMap HashMap<String, String> params);
    }

    /**
     * Gson shape with a price-trend block and a snap block of switches.
     */
    private class HistoriesNetResult {
        public PriceTrendResult priceTrend;

        public SnapResult snap;
        public String rid;

        /**
         * A missing snap or a null flag counts as false, so only an explicit true from the server
         * turns this on.
         */
        public boolean needShowWorth() {
            return snap != null && snap.priceProtected != null && snap.priceProtected;
        }

        public boolean needShowSearchImageSwitch() {
            return snap != null && snap.searchImageSwitch != null && snap.searchImageSwitch;
        }

        /**
         * The server's keys start with an underscore, so SerializedName maps them onto plain field
         * names.
         */
        private class SnapResult {
            @SerializedName(value = "_PriceProtected")
            public Boolean priceProtected;
            @SerializedName(value = "_SearchImageSwitch")
            public Boolean searchImageSwitch;
        }
    }

    /**
     * Gson shape for price-trend data; its converters return null rather than an empty list when
     * the source list is missing or empty.
     */
    private class PriceTrendResult {
        public Integer price_status;
        public List<PriceHistoryData> series;
        public List<PriceHistoryData> promo_series;

        public String promo_info;

        public List<PriceHistory> toPromoPriceHistories () {
            if (promo_series == null || promo_series.isEmpty()) return null;

            List<PriceHistory> promoPriceHistories = new ArrayList<>(promo_series.size());
            for(PriceHistoryData data: promo_series) {
                promoPriceHistories.add(data.toPriceHistory());
            }
            return promoPriceHistories;
        }

        /**
         * Entries without a time are dropped, so this can return an empty list even when
         * promo_detail had items.
         */
        public List<PromoHistory> toPromoHistories () {

            if (promo_detail == null || promo_detail.isEmpty()) return null;
            List<PromoHistory> promoHistories = new ArrayList<>(promo_detail.size());
            for(PromoHistoryData data: promo_detail) {
                PromoHistory promoHistory = data.toPromoHistory();
                if(promoHistory != null) {
                    promoHistories.add(promoHistory);
                }
            }
            return promoHistories;
        }
        // 当前价格
        public Double current_price;
        //上次价格
        public Double last_price;
        public CurrencyData currency;

        @SerializedName(value = "default_tab")
        public Integer indexDefault;


        /**
         * A missing price_status yields null; any other value goes through PriceTrend.valueOf.
         */
        public PriceTrend toPriceTrend() {
            return price_status == null ? null : PriceTrend.valueOf(price_status);
        }

        public List<PriceHistory> toPriceHistorys() {
            if (series == null || series.isEmpty()) return null;
            List<PriceHistory> priceHistories = new ArrayList<>();
            for (PriceHistoryData data : series) {
                priceHistories.add(data.toPriceHistory());
            }
            return priceHistories;
        }

        public List<PromoHistoryData> promo_detail;
    }

    /**
     * Copies the three strings into a new Currency; missing fields stay null.
     */
    public static class CurrencyData {
        public String type;
        public String symbol;
        public String word;

        public Currency toCurrency(){
            Currency currency = new Currency();
            currency.type = type;
            currency.symbol = symbol;
            currency.word = word;

            return currency;
        }

    }

    /**
     * Both sides must be present; for example w=640 with h missing gives null, not a half-filled
     * Size.
     */
    private static class SizeItem {
        public Integer w;
        public Integer h;

        public Size toSize() {
            return (w == null || h == null) ? null : new Size(w, h);
        }
    }


    /**
     * Holds only the api string from the first-step seller reply; DetailNetResult does the same
     * for opt=detail.
     */
    private class SellerNetResult {
        public String api;
    }

    private class DetailNetResult {
        public String api;
    }

    private class DetailNet {
        public String api;
        public List<Page> pages;

        public List<ImagePage> toImagePages() {
            if (pages == null || pages.isEmpty()) return null;
            List<ImagePage> imagePages = new ArrayList<>();
            for (Page page : pages) {
                ImagePage imagePage = page.toImagePage();
                if (imagePage != null) {
                    imagePages.add(imagePage);
                }
            }
            return imagePages;
        }
    }

    private class SellerItemNetResult {
        public List<String> images;
    }
    /**
     * Gson shape for the seller block of the POST reply. The item part carries the image URLs, and
     * the nested seller part carries the shop and its evaluates.
     */
    private class SellerNet {
        public String api;
        public SellerSubNet seller;

        public SellerItemNetResult item;

        /**
         * Returns null unless both seller and seller.shop are present. is_tmall is copied only
         * when sent, so otherwise Shop keeps its own default; url and tao_url are not copied.
         */
        public Shop toShop() {
            if (seller == null) return null;
            if(seller.shop == null) return null;
            Shop shop = new Shop();
            shop.icon = seller.shop.icon;
            shop.name = seller.shop.name;
            if(seller.shop.is_tmall!=null) {
                shop.isTmall = seller.shop.is_tmall;
            }
            shop.evaluates = seller.evaluates;
            return shop;
        }
    }

    /**
     * Shape of the first-step GET reply; only the api strings inside seller and detail are read.
     */
    private class ProductShopNetResult{
        public SellerNetResult seller;
        public DetailNetResult detail;
        public SellerItemNetResult item;
    }

    /**
     * Shape of the POST reply; the shop path reads seller and the description path reads detail.
     */
    private class ProductDetailShopDesc {
        public SellerNet seller;
        public DetailNet detail;
    }



    private class SellerShop {

        public String icon;
        public String name;
        public Boolean is_tmall;
        public String url;
        public String tao_url;
    }

    private class SellerSubNet {

        public SellerShop shop;
        public List<Shop.Evaluate> evaluates;

    }

    /**
     * A page with an empty url is skipped by returning null. A missing or incomplete size still
     * gives a page, just with a null size.
     */
    private static class Page {
        public String url;
        public SizeItem size;

        public ImagePage toImagePage() {
            if (TextUtils.isEmpty(url)) return null;
            Size imageSize = size == null ? null : size.toSize();
            return new ImagePage(url, imageSize);
        }
    }



    /**
     * Gson shape for one price series; prices arrive in cents, as PointData's comment states.
     */
    private static class PriceHistoryData {
        public Long min_stamp;
        public Long max_stamp;
        public Double min;
        public Double max;
        public Double current;
        public Double original;

        public Integer period;
        public String period_display;

        public Integer trend;
        public List<PointData> data;


        /**
         * Each price present is divided by 100, for example min 1999 becomes 19.99. Absent prices
         * leave PriceHistory's defaults, while both timestamps are copied as sent.
         */
        public PriceHistory toPriceHistory() {
            PriceHistory priceHistory = new PriceHistory();
            if(min!=null) {
                priceHistory.minPrice = min/100;
            }
            if(max!=null) {
                priceHistory.maxPrice = max/100;
            }
            priceHistory.minPriceTime = min_stamp;
            priceHistory.maxPriceTime = max_stamp;

            if(original!=null) {
                priceHistory.originalPrice = original/100;
            }

            if(current!=null) {
                priceHistory.price = current/100;
            }



            if (data != null && !data.isEmpty()) {
                List<Point> points = new ArrayList<>(data.size());
                for (PointData pointData : data) {
                    points.add(pointData.toPoint());
                }
                priceHistory.points = points;
            }
            if (trend != null) {
                priceHistory.trend = PriceTrend.valueOf(trend);
            }
            priceHistory.period = period;
            // When no display text is sent, the number itself is used, for example period 30 gives
            // "30".
            priceHistory.periodName = TextUtils.isEmpty(period_display) ? period + "" : period_display;
            return priceHistory;
        }
    }

    /**
     * Gson shape for one promotion entry; time is required and the integer flags use 1 as the
     * marker.
     */
    private static class PromoHistoryData {
        public Integer no_puzzle;
        public Integer lowest;
        public Integer is_drawn;
        public Long time;
        public Double price;
        public Double ori_price;
        public List<PromoHistoryInfoData> msg;

        public PromoHistory toPromoHistory () {
            if (time == null) return null;
            PromoHistory promoHistory = new PromoHistory(time);
            if(price != null) {
                promoHistory.price = price/100;
            }
            if (ori_price != null) {
                promoHistory.originalPrice = ori_price/100;
            }

            if (msg != null) {
                List<PromoHistory.Info> infos = new ArrayList<>(msg.size());
                for(PromoHistoryInfoData infoData: msg) {
                    PromoHistory.Info info = infoData.toPriceHistoryInfo();
                    if(info != null) {
                        infos.add(info);
                    }
                }
                promoHistory.infos = infos;
            }


            // The meaning is inverted: any no_puzzle other than 1 marks a promo price, for example
            // 0 gives true and 1 gives false.
            if (no_puzzle != null) {
                promoHistory.promoPrice = no_puzzle != 1;
            }

            // Only exactly 1 counts as true here and for is_drawn below; 0 or 2 give false, and an
            // absent value leaves PromoHistory's default.
            if (lowest != null) {
                promoHistory.lowest = lowest == 1;
            }
            if (is_drawn != null) {
                promoHistory.draw = is_drawn == 1;
            }

            return promoHistory;
        }
    }

    private static class PromoHistoryInfoData {
        public String tag;
        public String text;

        /**
         * An entry with empty text is dropped and returns null; a null tag is still allowed.
         */
        public PromoHistory.Info toPriceHistoryInfo() {
            if(TextUtils.isEmpty(text)) {
                return null;
            }
            return new PromoHistory.Info(tag, text);
        }
    }


    private static class PointData {
        public Float x;

        /** y 的数值，y 即是价格（分） */
        public Float y;

        public Integer is_drawn;

        /**
         * A missing x or y becomes 0, and y is converted from cents, for example y 2599 becomes
         * 25.99. is_drawn is copied into tag only when present.
         */
        public Point toPoint() {
            Point point = new Point(x == null ? 0f : x ,y == null ? 0f : y/100f);
            if(is_drawn != null) {
                point.tag = is_drawn;
            }
            return point;
        }
    }
}
