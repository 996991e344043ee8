/*
 * Loads a paged list of coupon products from the coupon service and exposes it through LiveData.
 * buildParams turns the search state (keyword, the base class's tab, tag, order) plus page size
 * and next page number into query parameters with opt=wool. The JSON reply is parsed into the
 * private result classes at the bottom and converted into TaoCouponProduct objects. A successful
 * first page replaces the list and later pages are appended to it, while failures go to the base
 * class's error LiveData. getProductsLiveData() must be called before any reply arrives, because
 * the success callback writes to the field directly.
 */
package com.velladex.coupon.viewmodel;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.Market;
import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.NetException;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.gson.GsonUtil;
import com.velladex.base.viewmodel.CommonBaseViewModel;
import com.velladex.coupon.api.BJGCouponApi;
import com.velladex.coupon.service.BJGCouponService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BJGCouponProudctViewModel extends ProductViewModel {
    private MutableLiveData<List<TaoCouponProduct>> productsLiveData;
    private String keyword;
    /**
     * Holds every page loaded so far. After a first-page load it is the list returned by
     * toCouponProducts, and later pages are appended to that same instance.
     */
    private List<TaoCouponProduct> products = new ArrayList<>();
    /**
     * Set only after a successful load, so it stays false until the first page arrives.
     */
    private boolean moreAvailable;
    private String tag;
    private String order;

    public BJGCouponProudctViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Any null keyword, tab, tag or order is left out of the query. pg is one past the number of
     * pages already loaded: after two successful loads page is 2, so pg=3 is requested.
     */
    private HashMap<String,String> buildParams(){
        HashMap<String,String> params = new HashMap<>(6);
        params.put("opt","wool");
        if(keyword != null){
            params.put("word",keyword);
        }

        if(getTab() != null){
            params.put("tab",getTab());
        }

        if(tag != null){
            params.put("tag",tag);
        }
        params.put("ps", String.valueOf(pageSize));
        params.put("pg", String.valueOf(page + 1));

        if(order != null){
            params.put("order",order);
        }
        return params;
    }

    private void requestProducts(){
        NetUtil httpRequester = NetUtil.getInstance();
        // Each request gets its own requester with the coupon host.
        httpRequester.setNetHelper(new BJGCouponApi.Helper());
        httpRequester.create(BJGCouponService.class)
                .query(buildParams())
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        // Gson returns null for an empty body, and that case is rejected below
                        // with code 1004.
                        NetWorkResult result = GsonUtil.getGson().fromJson(json,NetWorkResult.class);
                        if(result == null){
                            throw new ApiException(1004,"");
                        }
                        List<TaoCouponProduct> loadedProducts = result.toCouponProducts();
                        // An empty page is turned into an error, so observers are never handed an
                        // empty list and page does not advance.
                        if(loadedProducts != null && loadedProducts.isEmpty()){
                            throw new ApiException(1004,"");
                        }
                        // The counter only moves on success, so a failed request is retried with
                        // the same pg.
                        page+=1;
                        if(page  == 1){
                            products = loadedProducts;
                        } else {
                            products.addAll(loadedProducts);
                        }
                        // A full page suggests there may be more. With pageSize 20, a page of 20
                        // items gives true and a page of 13 gives false.
                        moreAvailable = loadedProducts.size() >= pageSize;
                        // The same list instance is posted again after each append.
                        productsLiveData.setValue(products);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException exception) {
                        // Only a network failure shows the error state; every other code, 1004
                        // included, shows the empty state.
                        if(exception.getCode() == NetException.NETWORK_ERROR){
                            getErrorLiveData().setValue(new CommonBaseViewModel.ErrorState(ISERROR));
                        } else {
                            getErrorLiveData().setValue(new CommonBaseViewModel.ErrorState(ISEMPTY));
                        }
                    }
                });
    }



    /**
     * Runs the base class's loadMore first, then asks for page + 1.
     */
    @Override
    public void loadMore() {
        super.loadMore();
        requestProducts();
    }

    /**
     * Created lazily on first call. The success callback uses the field directly, so this must run
     * before a request completes.
     */
    public MutableLiveData<List<TaoCouponProduct>> getProductsLiveData() {
        if(productsLiveData == null){
            productsLiveData = new MutableLiveData<List<TaoCouponProduct>>();
        }
        return productsLiveData;
    }

    public boolean hasMore() {
        return moreAvailable;
    }

    public void refresh(){
        // The counter is reset before loadMore(). The request then asks
        // for pg=1 and the response replaces the list.
        page = 0;
        loadMore();
    }

    /**
     * Returns this for chaining. The value is read on the next request, and null drops the order
     * parameter.
     */
    public BJGCouponProudctViewModel setOrder(String order) {
        this.order = order;
        return this;
    }

    @Keep
    private class CouponNetResult{
        public String url;

        public Double value;

        public String detail;

        public String rate;

        /**
         * The JSON field value becomes the coupon's price.
         */
        public Coupon toCoupon(){
            Coupon coupon = new Coupon();
            coupon.url = url;
            coupon.price = value;
            coupon.detail = detail;
            coupon.rate = rate;
            return coupon;
        }

    }

    /**
     * Field names follow the snake_case JSON keys of one product entry.
     */
    @Keep
    private class ProductNetResult{
        public String title;
        public Double org_price;
        public Double price;
        public String item_url;
        public String img_url;
        public Integer site_id;
        public String dp_id;
        public Long sales_cnt;
        public String site_name;
        public String site_icon;
        public String share_url;
        public String tab;
        public String class_name;
        public String class_id;
        public String brand;
        public Integer recent_sales_cnt;
        public CouponNetResult coupon;

        /**
         * dp_id becomes the product's identity, and the site_* fields are grouped into a Market.
         * The coupon is attached only when the entry has one.
         */
        public TaoCouponProduct toProduct(){
            TaoCouponProduct product = new TaoCouponProduct(dp_id);
            product.setTitle(title);
            product.setOriginalPrice(org_price);
            product.setPrice(price);
            product.setImageUrl(img_url);
            product.setSalesCount(sales_cnt);
            product.setUrl(item_url);
            Market market = new Market(site_id);
            market.setName(site_name);
            market.setIconUrl(site_icon);
            product.setMarket(market);
            if(coupon != null){
                product.setCoupon(coupon.toCoupon());
            }
            product.setShareUrl(share_url);
            return product;
        }
    }
    /**
     * Top level of the reply. Products arrive in the wool array.
     */
    @Keep
    private class NetWorkResult {
        public List<ProductNetResult> wool;
        /**
         * Returns an empty list rather than null when wool is absent, and it keeps the server's
         * order.
         */
        public List<TaoCouponProduct> toCouponProducts(){
            List<TaoCouponProduct> products = new ArrayList<>();
            if(wool == null){
                return products;
            }

            for(ProductNetResult item:wool){
                products.add(item.toProduct());
            }
            return products;
        }
    }

}
