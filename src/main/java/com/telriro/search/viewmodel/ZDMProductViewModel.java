/*
 * Loads a paged product list from a search endpoint, plus a category filter list when no tab is
 * selected, and publishes both through LiveData. refresh resets pageNumber to 0 and loadMore keeps
 * it, and both then call loadProducts. loadProducts builds the query map from the filter fields
 * and extraParams, cancels any request still running, and subscribes on the io scheduler with
 * results delivered on the main thread. handleResult parses the JSON string with Gson into the
 * nested DTO classes, converts them to ProductModel and FilterItem, then advances pageNumber and
 * either replaces or extends the accumulated products list. pageNumber, pageSize, hasMore,
 * keyword, getTab, TAG and addDisposable are not declared here and come from the superclass chain.
 */
package com.telriro.search.viewmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.net.ApiClient;
import com.velladex.base.net.ApiError;
import com.velladex.base.net.ApiSubscriber;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Site;
import com.velladex.base.util.DateUtil;
import com.velladex.base.util.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telriro.search.api.SearchApi;
import com.telriro.search.data.ProductModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZDMProductViewModel extends ProductViewModel {

    /**
     * Holds the subscription of the latest request so the next loadProducts call can cancel it
     * before starting another.
     */
    private Disposable disposable;

    private String keyword3 = "";
    private String classId = "";
    private String brand = "";
    private String tab2 = "";
    private String siteId = "";
    private String lastTime = "";

    private MutableLiveData<List<ProductModel>> productList = new MutableLiveData<>();
    private MutableLiveData<List<FilterItem>> categoryList = new MutableLiveData<>();
    /**
     * Entries are copied into the query map last, so a key here replaces the built-in value for
     * the same key.
     */
    private Map<String, String> extraParams = new HashMap<>();
    /**
     * Accumulated results across pages. The first page replaces it, and later pages are appended
     * to the same instance.
     */
    private List<ProductModel> products = new ArrayList<>();

    public ZDMProductViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<FilterItem>> getCategoryList() {
        return categoryList;
    }

    public MutableLiveData<List<ProductModel>> getProductList() {
        return productList;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Starting from 0 makes the request send pg=0, and the increment in handleResult then
        // yields 1, which selects replace instead of append.
        pageNumber = 0;
        loadProducts();
    }

    @Override
    public void loadMore() {
        // pageNumber is not reset here, so the request asks for the page after the last one loaded
        // successfully.
        super.loadMore();
        loadProducts();
    }

    @Keep
    private static class NetworkResult {
        public List<ProductItem> list;
        public List<CategoryItem> category;

        /**
         * Returns an empty list, never null, when the list is missing or empty. Items whose
         * conversion fails are skipped.
         */
        public List<ProductModel> toProducts() {
            List<ProductModel> result = new ArrayList<>();
            if (list == null || list.isEmpty()) {
                return result;
            }
            for (ProductItem productItem : list) {
                ProductModel product = productItem.toProduct();
                if (product == null) {
                    continue;
                }
                result.add(product);
            }
            return result;
        }

        public List<FilterItem> toCategorys() {
            List<FilterItem> result = new ArrayList<>();
            if (category == null || category.isEmpty()) {
                return result;
            }
            for (CategoryItem item : category) {
                FilterItem f = item.toFilterItem();
                if (f == null) {
                    continue;
                }
                result.add(f);
            }
            return result;
        }
    }

    @Keep
    private static class CategoryItem {
        public String name;
        public String show_name;

        /**
         * Both fields are required, so a category missing either field is dropped by toCategorys.
         */
        public FilterItem toFilterItem() {
            if (name == null || show_name == null) return null;
            return new FilterItem(name, show_name);
        }
    }

    @Keep
    private static class ProductItem {
        public String dp_id;
        public String title;
        public String img_url;
        public String stock;
        public Double price;
        public String price_info;
        public Double org_price;
        public Integer site_id;
        public String site_name;
        public String site_icon;
        public String update_time;

        public String append_content;
        public Integer puzzle;
        public CouponItem coupon;
        public String category;
        public String category_id;
        public String brand;
        public String keyword;
        public String url;
        public String share_url;
        public List<String> img_sets;

        /**
         * A blank dp_id rejects the whole item. Every other field may be null and is passed
         * through as is.
         */
        public ProductModel toProduct() {
            if (TextUtils.isEmpty(dp_id)) return null;
            ProductModel product = new ProductModel(dp_id);
            product.setTitle(title);
            product.setImgUrl(img_url);
            product.setPrice(price);
            product.setPriceInfo(price_info);
            product.setOrgPrice(org_price);
            if (site_id != null) {
                Site site = new Site(site_id);
                site.setName(site_name);
                site.setIcon(site_icon);
                product.setSite(site);
            }
            if (!TextUtils.isEmpty(update_time)) {
                product.setUpdateTime(Long.valueOf(DateUtil.parse(update_time).getTime()));
            }
            // Only the exact string "0" maps to stock 1. Any other value, including null, maps to
            // 0.
            if ("0".equals(stock)) {
                product.setStock(Integer.valueOf(1));
            } else {
                product.setStock(Integer.valueOf(0));
            }
            if (coupon != null) {
                product.setCoupon(coupon.toCoupon());
            }
            product.setAppendContent(append_content);
            product.setPuzzle(puzzle);
            product.setCategoryId(category_id);
            product.setCategory(category);
            product.setBrand(brand);
            product.setKeyword(keyword);
            product.setUrl(url);
            product.setShareUrl(share_url);
            product.setImgSets(img_sets);
            return product;
        }
    }

    @Keep
    private static class CouponItem {
        public String url;
        public Double value;
        public String detail;

        /**
         * A coupon without a url converts to null, so the product gets a null coupon.
         */
        public Coupon toCoupon() {
            if (TextUtils.isEmpty(url)) return null;
            Coupon coupon = new Coupon();
            coupon.url = url;
            coupon.price = value;
            coupon.detail = detail;
            return coupon;
        }
    }

    /**
     * Formats a "yyyy-MM-dd HH:mm:ss" time as relative minutes within the last half hour,
     * as clock time for today, or as month and day otherwise.
     */
    public static String formatTime(String time) {
        Date date = TimeUtil.parse(time, "yyyy-MM-dd HH:mm:ss");
        if (date == null) return "";
        long now = new Date().getTime();

        Calendar calendar = Calendar.getInstance();
        String str = calendar.get(Calendar.YEAR) + "-"
                + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH) + " 00:00:00";
        // Negative offset in seconds from now back to local midnight. At 14:00 it is -50400. It
        // stays 0 if parsing the built midnight string fails.
        long todayStart = 0;
        Date todayD = TimeUtil.parse(str, "yyyy-MM-dd HH:mm:ss");
        if (todayD != null) {
            todayStart = (todayD.getTime() - now) / 1000;
        }
        long s = (date.getTime() - now) / 1000;
        // Example at 14:00: a time of 13:50 gives s=-600, so 10 minutes. A time of 13:59:30 gives
        // s=-30, so 0 minutes, which returns the first literal.
        if (s >= -30 * 60 && s < 0) {
            int minutes = (int) (-s / 60);
            return minutes <= 0 ? "刚刚" : minutes + "分钟前";
        } else if (s >= -24 * 60 * 60 && s >= todayStart) {
            return TimeUtil.format(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        } else {
            return TimeUtil.format(time, "yyyy-MM-dd HH:mm:ss", "MM月dd日");
        }
    }

    private void loadProducts() {
        Map<String, String> map = new HashMap<>();
        map.put("ps", String.valueOf(pageSize));
        map.put("pg", String.valueOf(pageNumber));
        map.put("tab", getTab());
        // Only the untabbed request asks for options, matching the check in handleResult that
        // publishes categories only when the tab is empty.
        if (TextUtils.isEmpty(getTab())) {
            map.put("filter", "options,product");
        } else {
            map.put("filter", "product");
        }
        // class_id, site_id, word and lastTime are always sent, even when empty. brand is sent
        // only when set.
        map.put("class_id", classId);
        if (!TextUtils.isEmpty(brand)) {
            map.put("brand", brand);
        }
        map.put("site_id", siteId);
        map.put("word", keyword);
        map.put("lastTime", lastTime);

        if (extraParams != null && !extraParams.isEmpty()) {
            for (String key : extraParams.keySet()) {
                map.put(key, extraParams.get(key));
            }
        }

        // Cancelling the previous request keeps a stale response from being merged after a newer
        // one, for example an old page being appended after a refresh.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        ApiClient.ApiClientHolder.getInstance().create(SearchApi.class)
                .getZdmProducts(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((String) o);
                    }

                    @Override
                    public void onSubscribe(Disposable newDisposable) {
                        // The new subscription is kept for cancellation in the next loadProducts
                        // call and also handed to the superclass through addDisposable.
                        ZDMProductViewModel.this.disposable = newDisposable;
                        addDisposable(ZDMProductViewModel.this.disposable);
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(String ret) {
                        try {
                            Log.e(TAG, "onNext: " + ret);
                            NetworkResult result = new Gson().fromJson(ret, NetworkResult.class);
                            if (result == null) {
                                // A null parse result is reported through onError as ApiError code
                                // 101, without touching the lists or pageNumber.
                                onError(new ApiError(101, ""));
                                return;
                            }
                            List<FilterItem> category = result.toCategorys();
                            if (TextUtils.isEmpty(getTab()) && category != null && !category.isEmpty()) {
                                categoryList.setValue(category);
                            }
                            List<ProductModel> productResult = result.toProducts();
                            if (productResult == null) {
                                return;
                            }
                            // The page counter advances only after a successful parse, so a failed
                            // request is retried at the same pg on the next loadMore.
                            pageNumber += 1;
                            if (pageNumber == 1) {
                                products = productResult;
                            } else {
                                products.addAll(productResult);
                            }
                            // With pageSize 20, a page of 20 items leaves hasMore true and a page
                            // of 13 sets it false. An empty first page still replaces products and
                            // sets hasMore false.
                            hasMore = productResult.size() >= pageSize;
                            productList.setValue(products);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
