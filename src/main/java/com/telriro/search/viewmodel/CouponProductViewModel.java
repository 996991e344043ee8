/*
 * Loads coupon products page by page for the inherited keyword and tab. It publishes the
 * accumulated products, the category tree and status commands through its own LiveData fields.
 * refresh sets the page counter back to zero and loadMore continues from it; both go through
 * loadProducts, which hands the previous request's disposable to cancleDisposable before starting
 * a new one. Gson parses responses into private mirror classes that turn raw items into Product
 * models and nested FilterItem models, skipping items that have no id or no category key.
 */
package com.telriro.search.viewmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Product;
import com.velladex.base.model.Site;
import com.velladex.base.net.ApiClient;
import com.velladex.base.net.ApiError;
import com.velladex.base.net.ApiSubscriber;
import com.velladex.base.viewmodel.CommonBaseViewModel;
import com.telriro.search.api.SearchApi;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponProductViewModel extends ProductViewModel {
    private Disposable disposable;

    private String sortOrder = "";
    private MutableLiveData<List<Product>> productsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<FilterItem>> categoriesLiveData = new MutableLiveData<>();
    /**
     * getCommandLiveData returns this field, so anyone observing commands on this model receives
     * the ISERROR and ISEMPTY values set here.
     */
    private MutableLiveData<CommonBaseViewModel.Command> errorLiveData = new MutableLiveData<>();

    private List<Product> products = new ArrayList<>();

    public CouponProductViewModel(Application application) {
        super(application);
    }

    @Override
    public MutableLiveData<Command> getCommandLiveData() {
        return errorLiveData;
    }

    @Override
    public void refresh() {
        super.refresh();

        // Reset so the request asks for pg=1 and the parser clears the old list.
        pageNumber = 0;
        loadProducts();
    }

    @Override
    public void loadMore() {
        super.loadMore();

        loadProducts();
    }

    private void loadProducts() {
        Map<String, String> params = new HashMap<>(6);
        params.put("ps", String.valueOf(pageSize));
        params.put("pg", String.valueOf(pageNumber + 1));

        // tab is sent even when it is empty, which is its default value.
        params.put("tab", getTab());

        // With no tab selected, the request also asks for category options; with a tab selected it
        // asks for products only, so categories are reloaded only for the unfiltered list.
        if (TextUtils.isEmpty(getTab()))
            params.put("filter", "options,product");
        else
            params.put("filter", "product");

        params.put("order", sortOrder);
        // word is the inherited keyword, an empty string unless setKeyword was called.
        params.put("word", keyword);

        // The previous request's disposable is handed to cancleDisposable before a new request is
        // made. onSubscribe then stores the new one.
        cancleDisposable(disposable);
        ApiClient.ApiClientHolder.getInstance().create(SearchApi.class)
                .requestCouponProducts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        CouponProductViewModel.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        parseResponse((String) o);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(ApiError apiError) {
                        // Every failure becomes an ISERROR command, including a null parse result
                        // routed here from parseResponse; the error details are not passed on.
                        errorLiveData.setValue(new Command(ISERROR));
                    }

                    public void parseResponse(String data) {
                        try {
                            NetworkResult networkResult = new Gson().fromJson(data, NetworkResult.class);
                            if (networkResult == null) {
                                // A null result counts as an error here, whereas
                                // BJGCouponProductViewModel reports it as empty.
                                onError(new ApiError(101, ""));
                                return;
                            }

                            // toCategorys never returns null, so each parsed response publishes
                            // its categories, possibly as an empty list.
                            if (networkResult.toCategorys() != null)
                                categoriesLiveData.setValue(networkResult.toCategorys());

                            if (networkResult.toProducts() == null)
                                return;

                            // Counted only after a response has parsed, so after a failed load the
                            // next call requests the same page.
                            pageNumber++;
                            if (pageNumber == 1) {
                                // The first page clears the same list object that productsLiveData
                                // already holds and then refills it, so observers always receive
                                // one list instance.
                                products.clear();
                            }
                            products.addAll(networkResult.toProducts());

                            // With pageSize 20, a page of 20 kept items leaves hasMore true, and a
                            // shorter page ends paging.
                            hasMore = networkResult.toProducts().size() >= pageSize;
                            // postValue delivers the empty command on a later pass of the main
                            // thread, after the setValue below has already delivered the empty
                            // product list.
                            if (products.size() == 0) {
                                Command command = new Command(ISEMPTY);
                                command.type = ISEMPTY;
                                errorLiveData.postValue(command);
                            }

                            productsLiveData.setValue(products);
                        } catch (JsonSyntaxException e) {
                            // Malformed JSON counts as an error here, whereas
                            // BJGCouponProductViewModel reports it as empty.
                            e.printStackTrace();

                            Command command = new Command(ISERROR);
                            command.type = ISERROR;
                            errorLiveData.postValue(command);
                        }
                    }
                });
    }

    @Keep
    private static class NetworkResult {
        public List<ProductItem> list;
        public List<CategoryItem> category;

        public List<Product> toProducts() {
            List<Product> products = new ArrayList<>();
            if (list == null || list.isEmpty())
                return products;

            // Items without a dp_id are dropped here, before hasMore compares the list size with
            // pageSize.
            for (ProductItem productItem : list) {
                Product product = productItem.toProduct();
                if (product == null)
                    continue;

                products.add(product);
            }
            return products;
        }

        public List<FilterItem> toCategorys() {
            List<FilterItem> filterItems = new ArrayList<>();
            if (category == null || category.isEmpty())
                return filterItems;

            for (CategoryItem categoryItem : category) {
                FilterItem filterItem = categoryItem.toFilterItem();
                if (filterItem == null)
                    continue;

                filterItems.add(filterItem);
            }
            return filterItems;
        }
    }

    @Keep
    private static class ProductItem {
        public String dp_id;
        public String title;
        public String img_url;
        public Double org_price;
        public Double price;
        public Long sales_cnt;

        public Integer site_id;
        public String site_name;
        public String site_icon;

        public String url;
        public String share_url;

        public CouponItem coupon;

        public Product toProduct() {
            // A null or empty dp_id rejects the whole item.
            if (TextUtils.isEmpty(dp_id))
                return null;

            com.telriro.search.model.ProductItem product = new com.telriro.search.model.ProductItem(dp_id);
            product.setTitle(title);
            product.setImageUrl(img_url);
            product.setPrice(price);
            product.setOriginalPrice(org_price);

            // A site is attached only when site_id is present; otherwise the product has no site.
            if (site_id != null) {
                Site site = new Site(site_id);
                site.setName(site_name);
                site.setIcon(site_icon);
                product.setSite(site);
            }

            product.setSalesCount(sales_cnt);

            // toCoupon returns null for a coupon without a url, and that null is passed to
            // setCoupon unchanged.
            if (coupon != null)
                product.setCoupon(coupon.toCoupon());

            product.setUrl(url);
            product.setShareUrl(share_url);

            return product;
        }
    }

    @Keep
    private static class CategoryItem {
        public String icon;
        public String show_name;
        //子类
        public List<CategoryItem> sub;
        //分类key
        public String name;

        public FilterItem toFilterItem() {
            // A category needs both its key and its display name; without either, the category and
            // its whole sub-tree are dropped.
            if (name == null || show_name == null)
                return null;

            FilterItem filterItem = new FilterItem(name, show_name);
            filterItem.icon = icon;
            // Child categories are converted recursively through toFilterItems.
            filterItem.subitems = toFilterItems();

            return filterItem;
        }

        private List<FilterItem> toFilterItems() {
            // No children gives null subitems, not an empty list. Invalid children are filtered
            // out, e.g. three children with one missing name give two subitems.
            if (sub == null || sub.isEmpty())
                return null;

            List<FilterItem> filterItems = new ArrayList<>(sub.size());
            for (CategoryItem categoryItem : sub) {
                FilterItem filterItem = categoryItem.toFilterItem();
                if (filterItem != null)
                    filterItems.add(filterItem);
            }

            return filterItems;
        }
    }

    @Keep
    private static class CouponItem {
        public String url;
        public Double value;
        public String detail;

        public Coupon toCoupon() {
            // A coupon without a url is discarded.
            if (TextUtils.isEmpty(url))
                return null;

            Coupon coupon = new Coupon();
            coupon.url = url;
            coupon.price = value;
            coupon.detail = detail;

            return coupon;
        }
    }
}
