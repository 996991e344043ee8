/*
 * Loads coupon products page by page for the keyword set through setKeyword2, and publishes the
 * accumulated list and the tag filters through LiveData. refresh sets the page counter back to
 * zero while loadMore keeps it. Both build the request from the current fields, so setKeyword2,
 * setTag, setOrder and setTab must be called before them to take effect. Gson parses each response
 * into private mirror classes, which turn raw items into Product and FilterItem models. Failures
 * and empty results are reported as commands on the inherited command LiveData.
 */
package com.telriro.search.viewmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.Keep;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Product;
import com.velladex.base.model.Site;
import com.velladex.base.net.ApiClient;
import com.velladex.base.net.ApiError;
import com.velladex.base.net.ApiSubscriber;
import com.telriro.search.api.SearchApi;
import com.telriro.search.model.ProductItem;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BJGCouponProductViewModel extends ProductViewModel {
    private MutableLiveData<FilterItem> selectedFilterLiveData = new MutableLiveData<>();
    /**
     * This field is created lazily by getProductsLiveData, but the response handler writes to it
     * directly, so the getter must have been called before any page is parsed.
     */
    private MutableLiveData<List<Product>> productsLiveData;
    private MutableLiveData<List<FilterItem>> filterItemsLiveData = new MutableLiveData<>();

    /**
     * Holds the products from every page since the last refresh; the first page replaces this
     * reference rather than clearing the list.
     */
    private List<Product> products = new ArrayList<>();

    private String keyword2;
    private String tag;
    private String order;

    public MutableLiveData<FilterItem> getSelectedFilterLiveData() {
        return selectedFilterLiveData;
    }

    public MutableLiveData<List<Product>> getProductsLiveData() {
        if (productsLiveData == null)
            productsLiveData = new MutableLiveData<>();

        return productsLiveData;
    }

    public MutableLiveData<List<FilterItem>> getFilterItemsLiveData() {
        if (filterItemsLiveData == null)
            filterItemsLiveData = new MutableLiveData<>();
        return filterItemsLiveData;
    }

    public BJGCouponProductViewModel(Application application) {
        super(application);
    }

    @Override
    public void refresh() {
        super.refresh();

        // Reset after super.refresh() so the request asks for pg=1 and the parser treats the
        // response as a new first page.
        pageNumber = 0;
        requestCoupons();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // pageNumber keeps the count from earlier responses, so the request asks for the next
        // page, e.g. pg=3 after two parsed pages.
        requestCoupons();
    }

    private void requestCoupons() {
        ApiClient.ApiClientHolder.getInstance().create(SearchApi.class)
                .requestCouponProducts(buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        parseResponse((String) o);
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        super.onError(apiError);
                        // After the base subscriber's own handling, only error code 10001 becomes
                        // an ISERROR command; other codes leave the command LiveData unchanged.
                        if (apiError.code == 10001) {
                            getCommandLiveData().setValue(new Command(ISERROR));
                        }
                    }

                    public void parseResponse(String data) {
                        // A null body counts as an error, while a body that parses to null counts
                        // as empty.
                        if (data == null) {
                            getCommandLiveData().setValue(new Command(ISERROR));
                            return;
                        }

                        try {
                            NetWorkResult netWorkResult = new Gson().fromJson(data, NetWorkResult.class);
                            if (netWorkResult == null) {
                                getCommandLiveData().setValue(new Command(ISEMPTY));
                                return;
                            }

                            // Items from wool come first, followed by items from woolCoupon.
                            List<Product> productList = netWorkResult.toTaoCouponProducts();

                            // The counter moves only after a response has parsed, so a failed load
                            // leaves it unchanged and the next call asks for the same page again.
                            pageNumber++;
                            // pageNumber 1 marks the first page since refresh, so the new list
                            // replaces the old one; later pages are appended.
                            if (pageNumber == 1) {
                                products = productList;
                            } else {
                                products.addAll(productList);
                            }

                            // A full page means more may follow: with pageSize 20, a page of 20
                            // items sets hasMore true and a page of 13 sets it false.
                            hasMore = productList.size() >= pageSize;
                            // Emptiness is judged on the accumulated list, so an empty later page
                            // still publishes the existing products. Only a first page with no
                            // items reports ISEMPTY, and then neither products nor filters are
                            // published.
                            if (products.isEmpty()) {
                                getCommandLiveData().setValue(new Command(ISEMPTY));
                                return;
                            }

                            productsLiveData.setValue(products);

                            List<FilterItem> filterItems = netWorkResult.toFilterItems();
                            // An empty tag list leaves the filters published earlier in place.
                            if (!filterItems.isEmpty())
                                filterItemsLiveData.setValue(filterItems);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            // Malformed JSON is reported as empty rather than as an error.
                            getCommandLiveData().setValue(new Command(ISEMPTY));
                        }
                    }
                });
    }

    public BJGCouponProductViewModel setKeyword2(String keyword) {
        this.keyword2 = keyword;
        return this;
    }

    public BJGCouponProductViewModel setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public BJGCouponProductViewModel setOrder(String order) {
        this.order = order;
        return this;
    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>(7);
        // opt always asks for both the wool lists and the options block that NetWorkResult reads.
        params.put("opt", "wool,options");

        // word comes from keyword2, not from the inherited keyword; word, tab, tag and order are
        // sent only when they are non-null.
        if (keyword2 != null)
            params.put("word", keyword2);

        if (getTab() != null)
            params.put("tab", getTab());

        if (tag != null)
            params.put("tag", tag);

        //每页数量
        params.put("ps", String.valueOf(pageSize));

        //页码
        params.put("pg", String.valueOf(pageNumber + 1));

        if (order != null)
            params.put("order", order);

        return params;
    }

    @Keep
    private class NetWorkResult {
        public List<ProductNetResult> wool;
        public List<ProductNetResult> woolCoupon;
        public OptionsNetResult woolOptions;

        public List<Product> toTaoCouponProducts() {
            List<Product> products = new ArrayList<>();
            // A response with neither list gives an empty list, which the caller reports as
            // ISEMPTY on a first page.
            if (wool == null && woolCoupon == null)
                return products;

            if (wool != null && !wool.isEmpty()) {
                for (ProductNetResult productNetResult : wool) {
                    if (productNetResult.toProduct() == null)
                        continue;

                    products.add(productNetResult.toProduct());
                }
            }

            if (woolCoupon != null && !woolCoupon.isEmpty()) {
                for (ProductNetResult productNetResult : woolCoupon) {
                    if (productNetResult == null || productNetResult.toProduct() == null)
                        continue;

                    products.add(productNetResult.toProduct());
                }
            }

            return products;
        }

        public List<FilterItem> toFilterItems() {
            List<FilterItem> filterItems = new ArrayList<>();

            if (woolOptions == null)
                return filterItems;

            // Only the tags in the options block become filter items, in the order the response
            // gives them.
            if (woolOptions.tags != null && !woolOptions.tags.isEmpty()) {
                for (TagResult tagResult : woolOptions.tags) {
                    if (tagResult.toFilterItem() == null)
                        continue;

                    filterItems.add(tagResult.toFilterItem());
                }
            }

            return filterItems;
        }
    }


    @Keep
    private class ProductNetResult {
        public String tab;
        public String dp_id;
        public String title;
        public String class_id;
        public String class_name;
        public Double org_price;
        public Double price;
        public String img_url;
        public Long sales_cnt;
        public Integer recent_sales_cnt;
        public String brand;

        public Integer site_id;
        public String site_name;
        public String site_icon;
        public String item_url;
        public CouponNetResult coupon;
        public String share_url;

        /**
         * Maps one raw item to a ProductItem. Prices, sales and site data are copied as they are,
         * and a coupon is added only when the response has one.
         */
        public Product toProduct() {
            ProductItem product = new ProductItem(dp_id);
            product.setTitle(title);
            product.setOriginalPrice(org_price);
            product.setPrice(price);
            product.setImageUrl(img_url);
            product.setSalesCount(sales_cnt);

            Site site = new Site(site_id);
            site.setName(site_name);
            site.setIcon(site_icon);
            product.setSite(site);

            if (coupon != null)
                product.setCoupon(coupon.toCoupon());

            product.setShareUrl(share_url);

            return product;
        }
    }

    @Keep
    private class CouponNetResult {
        public String url;
        public Double value;
        public String detail;
        public String rate;

        public Coupon toCoupon() {
            Coupon coupon = new Coupon();
            coupon.url = url;
            // The coupon's value field is stored as its price.
            coupon.price = value;
            coupon.detail = detail;
            coupon.rate = rate;

            return coupon;
        }
    }

    @Keep
    private class OptionsNetResult {
        public List<TagResult> tags;
    }

    @Keep
    private class TagResult {
        public String tag;
        public String cnt;
        public String show_name;

        /**
         * Builds the filter item from cnt and show_name.
         */
        public FilterItem toFilterItem() {
            return new FilterItem(cnt, show_name);
        }
    }
}
