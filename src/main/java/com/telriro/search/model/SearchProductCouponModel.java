/*
 * Loads coupon products page by page: load resets page to 0 and calls loadMore, which builds query
 * parameters, cancels any earlier request, calls requestCouponProducts and parses the JSON string
 * into NetWorkResult before mapping each entry to a TaoCouponProduct. page, hasMore, products and
 * order are shared between the callbacks and setOrder and toglePrice, and the current order goes
 * into the next request. The listener gets onStart before each request and then onSuccess or
 * onFaile.
 */
package com.telriro.search.model;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.Market;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.model.PromoHistory.Info;
import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.reflect.TypeToken;
import com.telriro.search.api.SearchApi;
import com.telriro.search.contract.SearchCouponContract;
import com.telriro.search.net.SearchNetHelper;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchProductCouponModel implements SearchCouponContract.Model{

    /**
     * Counts completed pages; a request asks for page + 1, so the first request sends pg=1.
     */
    private int page = 0;
    private int pageSize = 10;

    /**
     * Kept so a new request disposes the previous subscription, stopping its result from reaching
     * the callbacks and moving page.
     */
    private Disposable loadDisposable;

    /**
     * Only a first-page result is stored here; later pages go to the listener without being
     * appended, so hasProducts reflects the first page.
     */
    private List<TaoCouponProduct> products = new ArrayList<>();

    private boolean hasMore;

    private final String PRICE_DESC = "price desc";
    private final String PRICE_ASC = "price asc";

    private String order;

    public int getPage() {
        return page;
    }

    @Override
    public void load(String word, final MVPResultListener<SearchCouponContract.ProductResponse> loadListener) {
        page = 0;
        loadMore(word, loadListener);

    }

    @Override
    public void loadMore(String word,final MVPResultListener<SearchCouponContract.ProductResponse> loadListener) {
        // Example: word "tea", page 2, order null gives opt=wool, word=tea, ps=10, pg=3; a null
        // word or order is left out.
        HashMap<String, String> para = new HashMap<>(7);
        para.put("opt", "wool");
        if (word != null) {
            para.put("word", word);
        }
        para.put("ps", String.valueOf(pageSize));
        para.put("pg", String.valueOf(page + 1));
        if (order != null) {
            para.put("order", order);
        }

        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loadListener.onStart();
       loadDisposable = NetUtil.getInstance().setNetHelper(new SearchNetHelper()).create(SearchApi.class)
                .requestCouponProducts(para)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String s) throws ApiException {
                        Type type = new TypeToken<NetWorkResult>(){}.getType();
                        NetWorkResult netWorkResult = GsonManager.getGson().fromJson(s, type);
                        if (netWorkResult == null) {
                            throw new ApiException(1004, "");
                        }
                        List<TaoCouponProduct> productsRes = netWorkResult.toCouponProducts();

                        // On the first page the list is stored before the empty check, so an empty
                        // first page leaves products empty and throws code 1004 without advancing
                        // page.
                        if (page == 0) {
                            products = productsRes;
                            if (productsRes.isEmpty()) {
                                throw new ApiException(1004, "");
                            }
                        }
                        // hasMore turns false only when a page comes back empty; a short page,
                        // such as 4 items with a page size of 10, still leaves it true.
                        page++;
                        hasMore = !productsRes.isEmpty();
                        SearchCouponContract.ProductResponse response = new SearchCouponContract.ProductResponse();
                        response.page = page;
                        response.products = productsRes;
                        loadListener.onSuccess(response);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        // A failure on the first page moves page to 1 and sets hasMore to false,
                        // so a later loadMore asks for pg=2.
                        if (page == 0) {
                            page++;
                            hasMore = false;
                        }
                        loadListener.onFaile(e.getCode(), e.getMessage());
                    }
                });
    }

    @Override
    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * An order containing "price" flips between "price asc" and "price desc", while any other
     * price string is left as is; a null or non-price order becomes "price asc". No reload is
     * started here.
     */
    @Override
    public void toglePrice() {
        if (order != null && order.contains("price")) {
            if (order.equals(PRICE_DESC)) {
                order = PRICE_ASC;
            } else if (order.equals(PRICE_ASC)) {
                order = PRICE_DESC;
            }
            return;
        }
        order = PRICE_ASC;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public boolean hasProducts() {
        return !products.isEmpty();
    }

    @Override
    public int pageSize() {
        return pageSize;
    }

    /**
     * Returns an empty list rather than null when woolCoupon is missing, which loadMore needs
     * because it calls isEmpty on the result.
     */
    private class NetWorkResult {
        public List<ProductNetResult> woolCoupon;

        public List<TaoCouponProduct> toCouponProducts() {
            if (woolCoupon == null || woolCoupon.isEmpty()) {
                return new ArrayList<>();
            }
            List<TaoCouponProduct> products = new ArrayList<>();
            for (ProductNetResult result : woolCoupon) {
                products.add(result.toProduct());
            }
            return products;
        }
    }

    private class ProductNetResult {

        public Double price;
        public Double org_price;
        public String img_url;
        public String title;

        public String item_url;

        public String dp_id;
        public String site_name;
        public Long sales_cnt;

        public String brand;
        public String class_id;
        public String class_name;

        public String tab;
        public String share_url;
        public CouponNetResult coupon;
        public Integer site_id;
        public String site_icon;

        public Integer recent_sales_cnt;

        /**
         * There is no dp_id check, so every entry yields a product; the price is not reduced by
         * the coupon.
         */
        public TaoCouponProduct toProduct() {
            TaoCouponProduct product = new TaoCouponProduct(dp_id);
            product.setTitle(title);
            product.setOriginalPrice(org_price);
            product.setPrice(price);
            product.setImageUrl(img_url);
            product.setSalesCount(sales_cnt);
            Market market = new Market(site_id);
            market.setShopName(site_name);
            market.setIconUrl(site_icon);
            product.setMarket(market);
            // With a coupon, a single promo history is made holding one "coupon" info whose amount
            // is the coupon value formatted by the given pattern.
            if (coupon != null) {
                product.setCoupon(coupon.toCoupon());
                List<PromoHistory> histories = new ArrayList<>();
                PromoHistory history = new PromoHistory(0L);
                List<Info> infos = new ArrayList<>();
                Info info = new Info("coupon", GWDHelper.formatPriceNum(product.getCoupon().price, "领0.##元券"));
                infos.add(info);
                history.infos = infos;
                histories.add(history);
                product.setPromoHistories(histories);
            }

            product.setShareUrl(share_url);



            return product;
        }
    }

    private class CouponNetResult {

        public String url;
        public Double value;
        public String detail;
        public String rate;

        /**
         * value becomes the coupon price; url, detail and rate are copied as they are.
         */
        public Coupon toCoupon() {
            Coupon coupon = new Coupon();
            coupon.url = url;
            coupon.price = value;
            coupon.detail = detail;
            coupon.rate = rate;
            return coupon;
        }
    }
}
