/*
 * Fetches and assembles the price, shop and detail-image data for one product, held in a
 * ProductDetail given through setProduct, and publishes the updated object through productData.
 * loadPriceTrend sends the product's id and prices, then parses the price-trend JSON with Gson
 * into the private holder classes. It converts amounts from hundredths to units and writes the
 * results back onto the same product. loadSeller and loadDetail run a chained lookup: a first
 * request returns an api URL, loadFromUrl requests it, and that response body is itself fetched as
 * a URL by loadShopInfo or loadDetailImages. All results are observed on the main thread and
 * mutate the shared product, so setProduct has to come before any load.
 */
package com.telriro.detail.viewmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.velladex.base.model.ChartData;
import com.velladex.base.model.ImagePage;
import com.velladex.base.model.ImageSize;
import com.velladex.base.model.PriceDetail;
import com.velladex.base.model.PricePoint;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.ProductDetail;
import com.velladex.base.model.Shop;
import com.velladex.base.net.ApiClient;
import com.velladex.base.net.ApiError;
import com.velladex.base.net.ApiSubscriber;
import com.velladex.base.util.PriceFormatter;
import com.velladex.base.util.gson.GsonUtil;
import com.telriro.detail.api.DetailService;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TaoCouponDetailViewModel extends BaseProductDetailViewModel {

    /**
     * Re-emitted with the current product after each successful parse, so observers receive
     * repeated updates of the product rather than separate results per request.
     */
    private MutableLiveData<ProductDetail> productData = new MutableLiveData<>();
    /**
     * Set to true only when the price-trend request fails with API error code 10001; nothing in
     * this class sets it back to false.
     */
    private MutableLiveData<Boolean> loginRequired = new MutableLiveData<>();
    /**
     * Shared target of every loader: the price-trend, seller and detail parsers each fill
     * different fields of this one object. It is null until setProduct is called.
     */
    private ProductDetail product;

    public TaoCouponDetailViewModel(Application application) {
        super(application);
    }

    /**
     * Kept through code shrinking so that Gson's reflective field mapping still matches the JSON
     * keys x, y and is_drawn.
     */
    @Keep
    private static class PointData {
        public Float x;
        public Float y;
        public Integer is_drawn;
        /**
         * Missing coordinates default to 0. y arrives in hundredths and is scaled down, so y =
         * 1999 gives a height of 19.99, while x is used unscaled. isDrawn keeps PricePoint's own
         * default unless the server sent is_drawn.
         */
        public PricePoint toPoint(){
            float fx = 0;
            float fy = 0;
            if(x != null){
                fx = x;
            }
            if(y != null){
                fy = y / 100.f;
            }
            PricePoint point = new PricePoint(fx, fy);
            if(is_drawn != null){
                point.isDrawn = is_drawn;
            }
            return point;
        }
    }

    /**
     * One price-history series as sent by the server, with all amounts in hundredths of the
     * display unit.
     */
    @Keep
    private static class PriceHistoryData{
        public Long min_stamp;
        public Long max_stamp;
        public Double min;
        public Double max;
        public Double original;
        public Double current;
        public Integer trend;
        public Integer period;
        public String period_display;
        public List<PointData> data;

        /**
         * Each present amount is divided by 100, so min = 12900 becomes 129.0. Absent amounts
         * leave the PriceDetail defaults, and stamps and period are copied as-is. points is
         * assigned only when data has entries, so an empty list leaves the field untouched rather
         * than empty.
         */
        public PriceDetail toPriceHistory() {
            PriceDetail priceHistory = new PriceDetail();
            if (min != null) {
                priceHistory.min = min / 100.f;
            }
            if (max != null) {
                priceHistory.max = max / 100.f;
            }
            priceHistory.minStamp = min_stamp;
            priceHistory.maxStamp = max_stamp;
            if (original != null) {
                priceHistory.original = original / 100.f;
            }
            if (current != null) {
                priceHistory.current = current / 100.f;
            }
            if (data != null && !data.isEmpty()) {
                List<PricePoint> pricePoints = new ArrayList<>(data.size());
                for (PointData item : data) {
                    pricePoints.add(item.toPoint());
                }
                priceHistory.points = pricePoints;
            }
            if (trend != null) {
                priceHistory.trend = PriceTrend.fromValue(trend);
            }
            priceHistory.period = period;
            // When the server sends no display label, the period number is shown as text; for
            // example, period 30 yields "30".
            priceHistory.periodDisplay = TextUtils.isEmpty(period_display) ? (period + "") :period_display;
            return priceHistory;
        }

    }

    @Keep
    private static class PromoHistoryInfoData{
        public String tag;
        public String text;

        /**
         * Returns null for an entry with empty text so that the caller can drop it; tag may still
         * be null in a kept entry.
         */
        public ChartData.PromoHistoryInfo toPriceHistoryInfo() {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            return new ChartData.PromoHistoryInfo(tag, text);
        }
    }

    /**
     * One promotion event on the price chart. The flags arrive as integers, where 1 means set.
     */
    @Keep
    private static class PromoHistoryData{
        public Long time;
        public Double price;
        public Double ori_price;
        public Integer no_puzzle;
        public List<PromoHistoryInfoData> msg;
        public Integer lowest;
        public Integer is_drawn;

        /**
         * Entries without a timestamp yield null and are filtered out by toPromoHistories. Prices
         * are scaled from hundredths like the series data, and any value other than 1 counts as
         * false for lowest and drawn.
         */
        public ChartData toPromoHistory() {
            if (time == null) {
                return null;
            }
            ChartData chartData = new ChartData(time);
            if (price != null) {
                chartData.price = price / 100.f;
            }
            if (ori_price != null) {
                chartData.originalPrice = ori_price / 100.f;
            }
            if (msg != null) {
                List<ChartData.PromoHistoryInfo> historyInfos = new ArrayList<>(msg.size());
                for (PromoHistoryInfoData item : msg) {
                    ChartData.PromoHistoryInfo historyInfo = item.toPriceHistoryInfo();
                    if (historyInfo != null) {
                        historyInfos.add(historyInfo);
                    }
                }
                chartData.infos = historyInfos;
            }
            if (no_puzzle != null) {
                // For example, no_puzzle = 0 gives noPuzzle = true, and no_puzzle = 1 gives false.
                chartData.noPuzzle = no_puzzle != 1;// 和后台定义反向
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

    /**
     * Body of the priceTrend object. Each to-method builds a fresh list on every call and returns
     * null for a missing or empty source, and the parser passes that result straight into the
     * product.
     */
    @Keep
    private class PriceTrendResult{
        public Integer price_status;
        public Double current_price;
        public Double last_price;
        public String promo_info;
        public CurrencyData currency;
        /**
         * Maps the server key default_tab onto indexDefault, which chooses the series shown first.
         */
        @SerializedName("default_tab")
        public Integer indexDefault;
        public List<PriceHistoryData> series;
        public List<PriceHistoryData> promo_series;
        public List<PromoHistoryData> promo_detail;

        /**
         * Yields null when price_status is absent, and that null is passed to setPriceTrend
         * unchanged.
         */
        public PriceTrend toPriceTrend() {
            if (price_status != null) {
                return PriceTrend.fromValue(price_status);
            }
            return null;
        }
        
        public List<PriceDetail> toPromoPriceHistories() {
            if (promo_series == null || promo_series.isEmpty()) {
                return null;
            }
            List<PriceDetail> histories = new ArrayList<>(promo_series.size());
            for (PriceHistoryData item : promo_series) {
                histories.add(item.toPriceHistory());
            }
            return histories;
        }

        /**
         * Entries that convert to null (no timestamp) are skipped, so the result can be an empty
         * list even when promo_detail was not empty.
         */
        public List<ChartData> toPromoHistories() {
            if (promo_detail == null || promo_detail.isEmpty()) {
                return null;
            }
            List<ChartData> promoHistories = new ArrayList<>(promo_detail.size());
            for (PromoHistoryData item : promo_detail) {
                ChartData chartData = item.toPromoHistory();
                if (chartData != null) {
                    promoHistories.add(chartData);
                }
            }
            return promoHistories;
        }

        public List<PriceDetail> toPriceHistorys() {
            if (series != null && !series.isEmpty()) {
                List<PriceDetail> historys = new ArrayList<>();
                for(PriceHistoryData item : series){
                    historys.add(item.toPriceHistory());
                }
                return historys;
            }
            return null;
        }
    }

    /**
     * Top-level price-trend response; only priceTrend is read by the parser.
     */
    @Keep
    private class HistoriesNetResult{
        public String rid;
        public TaoCouponDetailViewModel.PriceTrendResult priceTrend;
    }

    public MutableLiveData<ProductDetail> getProductData() {
        return productData;
    }

    /**
     * Returns this for chaining. The price-trend response handler reads product without checking
     * for null, so this call must come before loadPriceTrend.
     */
    public TaoCouponDetailViewModel setProduct(ProductDetail product) {
        this.product = product;
        return this;
    }

    public MutableLiveData<Boolean> getLoginRequired() {
        return loginRequired;
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread, which lets the
     * parser use setValue. A successful body goes to parsePriceTrend, and an API error first goes
     * through the base subscriber's handling.
     */
    public void loadPriceTrend(){
        ApiClient.ApiClientHolder.getInstance()
                .create(DetailService.class)
                .getPriceTrend(buildPriceTrendParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        parsePriceTrend((String)o);
                    }

                    @Override
                    public void onApiError(ApiError apiError) {
                        super.onApiError(apiError);
                        // Code 10001 marks a login requirement. postValue is used, so the flag can
                        // be set from any thread.
                        if(apiError.code == 10001){
                            loginRequired.postValue(true);
                        }
                    }

                    public void parsePriceTrend(String content){
                        // A null body issues Command(2) through the inherited command LiveData and
                        // leaves the product unchanged.
                        if(content == null){
                            getCommand().setValue(new Command(2));
                            return;
                        }
                        try {
                            HistoriesNetResult histories = new Gson().fromJson(content, HistoriesNetResult.class);
                            // Gson returns null for an empty body, and then nothing is published.
                            if(histories == null){
                                return;
                            }
                            TaoCouponDetailViewModel.PriceTrendResult trendResult = histories.priceTrend;
                            if(trendResult != null){
                                // Server prices are adopted only when the product has neither a
                                // price nor an original price and the server sent both a current
                                // and a last price.
                                if(product.getOriginalPrice() == null &&
                                        null != trendResult.last_price &&
                                        product.getPrice() == null &&
                                        null != trendResult.current_price){
                                    double last = trendResult.last_price / 100.f;
                                    double current = trendResult.current_price / 100.f;
                                    // The coupon amount (the subsidy) is subtracted as-is, without the /100
                                    // scaling.
                                    double subsidy = 0;
                                    if(product.getCoupon() != null && product.getCoupon().amount != null){
                                        subsidy = product.getCoupon().amount;
                                    }

                                    // Example: current_price 5000, last_price 6000 and a coupon
                                    // amount of 10 give lastPrice 50.0 and price 40.0. With no
                                    // coupon, they give lastPrice 60.0 and price 50.0.
                                    product.setLastPrice(subsidy > 0 ? current : last);
                                    product.setPrice(subsidy > 0 ? (current - subsidy) : current);
                                }

                                product.setPriceTrend(trendResult.toPriceTrend());

                                if(trendResult.currency != null){
                                    product.setCurrency(trendResult.currency.toCurrency());
                                }

                                // Promo text already on the product is kept when the server sends
                                // none.
                                if (! TextUtils.isEmpty(trendResult.promo_info)) {
                                    product.setPromoInfo(trendResult.promo_info);
                                }

                                // Each toPriceHistorys call builds a new list, so the list stored
                                // here and the one measured below are different objects of equal
                                // length.
                                product.setPriceHistories(trendResult.toPriceHistorys());
                                if (trendResult.indexDefault != null && trendResult.toPriceHistorys() != null) {
                                    // An index equal to or past the series count is stepped back
                                    // by one; for example, default_tab 3 with 3 series selects
                                    // index 2.
                                    if (trendResult.indexDefault >= trendResult.toPriceHistorys().size()) {
                                        product.setDefaultIndex(trendResult.indexDefault - 1);
                                    }else {
                                        product.setDefaultIndex(trendResult.indexDefault);
                                    }
                                }

                                product.setPromoPriceHistories(trendResult.toPromoPriceHistories());
                                product.setPromoHistories(trendResult.toPromoHistories());
                            }
                            // Published even when priceTrend is absent, so observers get the
                            // product after any response that parsed.
                            productData.setValue(product);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * opt selects the price-trend operation. The id and prices are added only when a product is
     * set, and prices go through PriceFormatter before sending.
     */
    private HashMap<String, String> buildPriceTrendParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("opt", "priceTrend");
        if( product != null){
            params.put("dp_id", product.getId());
            if(product.getPrice() != null){
                params.put("price", PriceFormatter.format(product.getPrice()));
            }
            if(product.getOriginalPrice() != null){
                params.put("org_price", PriceFormatter.format(product.getOriginalPrice()));
            }
        }

        return params;
    }

    @Keep
    private class SellerItemNetResult{
        public List<String> images;
    }

    @Keep
    private class SellerNetResult{
        public String api;
    }

    @Keep
    private class DetailNetResult {
        public String api;
    }

    /**
     * Shape of the first-stage seller and detail response. The parsers read only seller.api or
     * detail.api, the URL that the second stage requests.
     */
    @Keep
    private class ProductShopNetResult{
        public SellerItemNetResult item;
        public SellerNetResult seller;
        public DetailNetResult detail;
    }

    /**
     * Does nothing without a product. Otherwise it asks for the seller descriptor and hands its
     * api URL to loadFromUrl with isDetail false.
     */
    public void loadSeller() {
        if (product == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("opt", "seller");
        params.put("dp_id", product.getId());
        ApiClient.ApiClientHolder.getInstance()
                .create(DetailService.class)
                .getProductApi(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        parseSeller((String)o);
                    }

                    public void parseSeller(String content){
                        if(content == null){
                            return;
                        }
                        try {
                            ProductShopNetResult shopNet = new Gson().fromJson(content, ProductShopNetResult.class);
                            // A response without a seller object ends the chain, and the product
                            // is not touched.
                            if(shopNet == null || shopNet.seller == null){
                                return;
                            }

                            loadFromUrl(shopNet.seller.api, false);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Follows the same flow as loadSeller, but reads detail.api and continues with isDetail true,
     * which ends in loadDetailImages.
     */
    public void loadDetail() {
        if (product == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("opt", "detail");
        params.put("dp_id", product.getId());
        ApiClient.ApiClientHolder.getInstance()
                .create(DetailService.class)
                .getProductApi(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        parseDetail((String)o);
                    }

                    public void parseDetail(String content){
                        if(content == null){
                            return;
                        }
                        try {
                            ProductShopNetResult detail = new Gson().fromJson(content, ProductShopNetResult.class);
                            if(detail == null || detail.detail == null){
                                return;
                            }

                            loadFromUrl(detail.detail.api, true);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the api URL and forwards the raw response body, which is used as the next URL, to
     * loadShopInfo or loadDetailImages depending on isDetail. The parameters are final so that the
     * anonymous subscriber can capture them.
     */
    private void loadFromUrl(final String url, final boolean isDetail){
        ApiClient.ApiClientHolder.getInstance()
                .create(DetailService.class)
                .requestApi(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleUrlResponse((String)o);
                    }

                    public void handleUrlResponse(String content){
                        if(! isDetail){
                            loadShopInfo(content);
                        }else{
                            loadDetailImages(content);
                        }
                    }
                });
    }

    @Keep
    private class SellerShop {
        public String icon;
        public String name;
        public Boolean is_tmall;
        public String url;
        public String tao_url;
    }

    @Keep
    private class SellerSubNet {
        public SellerShop shop;
        public List<Shop.Evaluate> evaluates;
    }

    /**
     * Seller section of the second-stage response, converted into the model Shop by toShop.
     */
    @Keep
    private class SellerNet {
        public SellerItemNetResult item;
        public SellerSubNet seller;
        public String api;

        /**
         * Returns null unless both seller and seller.shop are present. It copies icon, name and
         * evaluates, and keeps Shop's default isTmall when is_tmall is absent.
         */
        public Shop toShop() {
            if (seller == null) {
                return null;
            }
            if (seller.shop == null) {
                return null;
            }
            Shop shop = new Shop();
            shop.icon = seller.shop.icon;
            shop.name = seller.shop.name;
            if (seller.shop.is_tmall != null) {
                shop.isTmall = seller.shop.is_tmall;
            }
            shop.evaluates = seller.evaluates;
            return shop;
        }
    }

    @Keep
    private static class Page{
        public String url;
        public SizeItem size;

        /**
         * A page with an empty URL becomes null and is skipped by DetailNet. The size is optional
         * and stays null when it is absent or incomplete.
         */
        public ImagePage toImagePage() {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            ImageSize imageSize = null;
            if (size != null) {
                imageSize = size.toSize();
            }
            return new ImagePage(url, imageSize);
        }
    }

    @Keep
    private static class SizeItem {
        public Integer w;
        public Integer h;

        /**
         * Both dimensions are required, so a page that gives only a width gets no size.
         */
        public ImageSize toSize() {
            if (w == null || h == null) {
                return null;
            }
            return new ImageSize(w, h);
        }
    }

    @Keep
    private class DetailNet {
        public List<Page> pages;
        public String api;

        /**
         * Returns null for a missing or empty page list. Otherwise only pages with a URL are kept,
         * so the result can be an empty list.
         */
        public List<ImagePage> toImagePages() {
            if (pages == null || pages.isEmpty()) {
                return null;
            }
            List<ImagePage> pageList = new ArrayList<>();
            for (Page page : pages) {
                ImagePage imagePage = page.toImagePage();
                if (imagePage != null) {
                    pageList.add(imagePage);
                }
            }
            return pageList;
        }
    }

    /**
     * Second-stage response shape shared by loadShopInfo, which reads seller, and
     * loadDetailImages, which reads detail.
     */
    @Keep
    private class ProductDetailShopDesc {
        public SellerNet seller;
        public DetailNet detail;
    }

    /**
     * Parses with the shared GsonUtil instance. On success it replaces the product's images and
     * shop and republishes the product.
     */
    private void loadShopInfo(String url) {
        ApiClient.ApiClientHolder.getInstance()
                .create(DetailService.class)
                .requestUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        if (s == null) {
                            return;
                        }
                        try {
                            TaoCouponDetailViewModel.ProductDetailShopDesc shopDesc = GsonUtil.getGson().fromJson(s, TaoCouponDetailViewModel.ProductDetailShopDesc.class);
                            // A body without seller item data leaves the product untouched.
                            if (shopDesc == null || shopDesc.seller.item == null) {
                                return;
                            }
                            product.setImages(shopDesc.seller.item.images);
                            Shop shop = shopDesc.seller.toShop();
                            product.setShop(shop);
                            productData.setValue(product);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Supplying an error consumer keeps RxJava from reporting a failed request as
                    // an unhandled error. A failure leaves the product unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * On success, sets detailImages and republishes the product. detailImages becomes null when
     * the body has no detail section or no usable page list.
     */
    private void loadDetailImages(String url) {
        ApiClient.ApiClientHolder.getInstance()
                .create(DetailService.class)
                .requestUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        try {
                            TaoCouponDetailViewModel.ProductDetailShopDesc shopDesc = new Gson().fromJson(s, TaoCouponDetailViewModel.ProductDetailShopDesc.class);
                            if (shopDesc == null) {
                                return;
                            }

                            List<ImagePage> pages = shopDesc.detail == null ? null : shopDesc.detail.toImagePages();
                            product.setDetailImages(pages);
                            productData.setValue(product);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failed requests are consumed here, so the product keeps its previous detail
                    // images.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
