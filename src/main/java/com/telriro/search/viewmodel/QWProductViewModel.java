/*
 * Runs a paged product search through SearchApi.requestQWProductsV2 and publishes both the product
 * list and a filter panel through LiveData. refresh and loadMore build the query from the
 * inherited keyword and paging fields, plus the class, brand and attribute choices recorded by
 * updateFilter. Each response is parsed on the main thread by the subscriber's parseResponse. It
 * turns the JSON into category, brand and attribute filter groups and merges them with the groups
 * already shown, so chosen groups stay narrowed to their choice. It then replaces or extends the
 * product list depending on the page. selectItem and deselectItem keep a separate list of picked
 * items that is not sent with requests.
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
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Site;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telriro.search.api.SearchApi;
import com.telriro.search.model.Product;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QWProductViewModel extends ProductViewModel {
    /**
     * Sort key, sent as the sort parameter only when non-empty.
     */
    private String orderBy = "";
    /**
     * Subscription of the latest product request; the next requestProducts hands it to
     * cancleDisposable before building a new query.
     */
    private Disposable disposable;
    /**
     * Category chosen through updateFilter; always sent as class_id, even when empty.
     */
    private String classId = "";
    /**
     * Brand chosen through updateFilter; sent as brand_id only when non-empty.
     */
    private String brandId = "";
    /**
     * Comma-terminated list of chosen attribute keys, e.g. "12,34,"; always sent as para, even
     * when empty.
     */
    private String attributeIds = "";
    /**
     * Published after each parsed response; it holds the same list object as selectedFilters.
     */
    private MutableLiveData<List<FilterItem>> filters = new MutableLiveData<>();
    /**
     * Observers receive the same list object that later pages are appended to, not a copy per
     * page.
     */
    private MutableLiveData<List<Product>> products = new MutableLiveData<>();
    /**
     * Grows by one key per deselection while other items remain selected and resets to empty when
     * the last one goes; it is not sent with requests.
     */
    private String selectedKeys = "";
    private List<Product> productList = new ArrayList<>();
    private int imgWidth;
    /**
     * Null until the first response; after that mergeFilters rebuilds it on every response.
     */
    private List<FilterItem> selectedFilters;
    private List<FilterItem> selectedItems = new ArrayList<>();

    public QWProductViewModel(Application application) {
        super(application);
    }


    /**
     * Uses contains, so an item equal to one already held is not added a second time.
     */
    public void selectItem(FilterItem item) {
        if (!selectedItems.contains(item))
            selectedItems.add(item);
    }

    /**
     * Example: with items a and b selected, deselecting a (key "7") makes selectedKeys "7,", and
     * then deselecting b resets it to "".
     */
    public void deselectItem(FilterItem item) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
            if (selectedItems.size() > 0) {
                selectedKeys += item.key + ",";
            } else {
                selectedKeys = "";
            }
        }
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this view model's selection.
     */
    public List<FilterItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Records one choice by its keyPath, where class_id and brand overwrite the previous value and
     * attributes accumulates. Any other keyPath changes nothing, and no choice is sent until the
     * next refresh or loadMore.
     */
    public void updateFilter(FilterItem filterItem) {
        if ("class_id".equals(filterItem.keyPath)) {
            classId = filterItem.key;
        } else if ("brand".equals(filterItem.keyPath)) {
            brandId = filterItem.key;
        } else if ("attributes".equals(filterItem.keyPath)) {
            // A non-empty key is appended with a trailing comma ("" then "12" then "34" gives
            // "12,34,"), while an empty key clears all collected attributes.
            if (!TextUtils.isEmpty(filterItem.key)) {
                attributeIds = attributeIds + filterItem.key + ",";
            } else {
                attributeIds = filterItem.key;
            }
        }
        Log.e(TAG, "getProducts 选择: brand=" + brandId + "-para(attibutes)=" + attributeIds + "-orderBy=" + orderBy + "-class_id=" + classId);
    }

    public MutableLiveData<List<FilterItem>> getFilters() {
        return filters;
    }

    public MutableLiveData<List<Product>> getProducts() {
        return products;
    }

    @Override
    public void refresh() {
        // Resetting pageNumber after the base refresh makes the query ask for pg 1 and makes
        // parseResponse replace productList rather than extend it.
        super.refresh();
        pageNumber = 0;
        requestProducts();
    }

    @Override
    public void loadMore() {
        // Requests the page after the last parsed one, because pageNumber only advances once a
        // response has been parsed.
        super.loadMore();
        requestProducts();
    }

    private void requestProducts() {
        cancleDisposable(disposable);

        Map<String, String> map = new HashMap<>(10);
        map.put("ps", String.valueOf(pageSize));
        // pg is one-based: pageNumber 0 requests page 1, pageNumber 2 requests page 3.
        map.put("pg", String.valueOf(pageNumber + 1));
        map.put("s_product", keyword);
        // brand_id is left out when no brand is chosen, while para and class_id are always
        // present.
        if (!TextUtils.isEmpty(brandId)) {
            map.put("brand_id", brandId);
        }
        map.put("para", attributeIds);
        map.put("version", "2");
        map.put("img_width", String.valueOf(imgWidth));
        if (!TextUtils.isEmpty(orderBy)) {
            map.put("sort", orderBy);
        }
        map.put("class_id", classId);

        // The call runs on an io thread and results arrive on the main thread, which
        // LiveData.setValue in parseResponse requires.
        ApiClient.ApiClientHolder.getInstance().create(SearchApi.class)
                .requestQWProductsV2(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        parseResponse((String) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        // Kept so the next request can cancel this one, and registered with the
                        // base view model through addDisposable.
                        disposable = subscription;
                        QWProductViewModel.this.addDisposable(disposable);
                    }

                    public void parseResponse(String json) {
                        try {
                            Gson gson = new Gson();
                            NetworkResult result = gson.fromJson(json, NetworkResult.class);
                            // A null parse result is reported through onError with the same error
                            // used for malformed JSON.
                            if (result == null) {
                                onError(new ApiError(101, ""));
                                return;
                            }
                            // Groups are built in a fixed order: categories, then brands, then
                            // each attribute as its own group.
                            List<FilterItem> filterItems = new ArrayList<>();
                            List<FilterItem> categories = result.toCategorys();
                            if (categories != null && !categories.isEmpty()) {
                                // A header with empty key and name carries all categories as
                                // subitems; with keyPath class_id its merge key in mergeFilters is
                                // just "class_id".
                                FilterItem filterItem = new FilterItem("", "");
                                filterItem.keyPath = "class_id";
                                filterItem.filterName = "分类";
                                filterItem.subitems = categories;
                                filterItems.add(filterItem);
                            }
                            List<FilterItem> brands = result.toBrands();
                            if (brands != null && !brands.isEmpty()) {
                                FilterItem filterItem = new FilterItem("", "");
                                filterItem.keyPath = "brand";
                                filterItem.filterName = "品牌";
                                filterItem.subitems = brands;
                                filterItems.add(filterItem);
                            }
                            List<FilterItem> attributes = result.toAttributes();
                            if (attributes != null && !attributes.isEmpty()) {
                                // Each attribute already arrives as a group whose subitems are its
                                // values; setting keyPath here routes its choices into
                                // attributeIds in updateFilter.
                                for (FilterItem filterItem : attributes) {
                                    filterItem.keyPath = "attributes";
                                    filterItem.filterName = filterItem.name;
                                    filterItems.add(filterItem);
                                }
                            }

                            // Merging must come before publishing, so the panel receives chosen
                            // groups narrowed and new groups appended.
                            mergeFilters(filterItems);
                            filters.setValue(selectedFilters);

                            // toProducts never returns null, so every parsed response advances
                            // pageNumber, even an empty page.
                            List<Product> productItems = result.toProducts();
                            if (productItems != null) {
                                pageNumber++;
                                // The first page replaces the list reference, and later pages
                                // append to that same list.
                                if (pageNumber == 1) {
                                    productList = productItems;
                                } else {
                                    productList.addAll(productItems);
                                }

                                // A page shorter than pageSize ends paging: with pageSize 20, a
                                // page of 20 items leaves hasMore true and a page of 7 sets it
                                // false.
                                hasMore = productItems.size() >= pageSize;

                                products.setValue(productList);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            // Malformed JSON is reported through onError just like a null result,
                            // and both LiveData values keep their previous contents.
                            onError(new ApiError(101, ""));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // Keeps filters that have a selection (narrowed to that selection) and appends the new ones not already present.
    private void mergeFilters(List<FilterItem> filterItems) {
        // The merge key is keyPath followed by key, with a null keyPath read as empty; e.g. the
        // brand header gives "brand" and attribute pid 12 gives "attributes12".
        Set<String> keys = new HashSet<>();
        if (selectedFilters != null && !selectedFilters.isEmpty()) {
            List<FilterItem> keptFilters = new ArrayList<>();
            for (FilterItem filterItem : selectedFilters) {
                // A group with no selectedItem is dropped here; if the new response still contains
                // it, the loop below adds it back.
                if (filterItem.selectedItem != null) {
                    keys.add((filterItem.keyPath == null ? "" : filterItem.keyPath) + filterItem.key);
                    List<FilterItem> subFilterItems = new ArrayList<>(2);
                    subFilterItems.add(filterItem.selectedItem);
                    // Narrowing replaces the group's subitems in place, so only the chosen entry
                    // is still listed under it.
                    filterItem.subitems = subFilterItems;
                    keptFilters.add(filterItem);
                }
            }
            // If no group had a selection this list ends up empty, and the loop below fills it
            // entirely from the response.
            selectedFilters = keptFilters;
        }
        if (selectedFilters == null) {
            selectedFilters = new ArrayList<>();
        }
        for (FilterItem filterItem : filterItems) {
            // A new group whose merge key matches a kept group is skipped, so the narrowed version
            // stays instead of the full one.
            if (keys.contains((filterItem.keyPath == null ? "" : filterItem.keyPath) + filterItem.key)) {
                continue;
            }
            selectedFilters.add(filterItem);
        }
    }

    @Keep
    private static class NetworkResult {

        public List<BrandItem> brand;
        public List<CategoryItem> category;
        public List<AttributeItem> attributes;
        public List<ProductItem> product;

        /**
         * Never returns null: a missing or empty product array yields an empty list, and items
         * that toProduct rejects are skipped.
         */
        public List<Product> toProducts() {
            List<Product> items = new ArrayList<>();
            if (product == null || product.isEmpty())
                return items;

            for (ProductItem item : product) {
                Product product = item.toProduct();
                if (product == null) continue;
                items.add(product);
            }
            return items;
        }

        /**
         * Returns an empty list when category is missing, dropping entries that lack an id or a
         * name.
         */
        public List<FilterItem> toCategorys() {
            List<FilterItem> filterItems = new ArrayList<>();
            if (category != null && !category.isEmpty()) {

                for (CategoryItem item : category) {
                    FilterItem filterItem = item.toFilterItem();
                    if (filterItem == null) {
                        continue;
                    }
                    filterItems.add(filterItem);
                }
            }

            return filterItems;
        }

        /**
         * Same handling as toCategorys, applied to the brand array.
         */
        public List<FilterItem> toBrands() {
            List<FilterItem> filterItems = new ArrayList<>();
            if (brand != null && !brand.isEmpty()) {

                for (BrandItem item : brand) {
                    FilterItem filterItem = item.toFilterItem();
                    if (filterItem == null) {
                        continue;
                    }
                    filterItems.add(filterItem);
                }
            }
            return filterItems;
        }

        /**
         * Same handling, applied to attributes; each resulting item also carries its own
         * sub-values.
         */
        public List<FilterItem> toAttributes() {
            List<FilterItem> filterItems = new ArrayList<>();
            if (attributes != null && !attributes.isEmpty()) {
                for (AttributeItem item : attributes) {
                    FilterItem filterItem = item.toFilterItem();
                    if (filterItem == null) {
                        continue;
                    }
                    filterItems.add(filterItem);
                }
            }
            return filterItems;
        }
    }

    @Keep
    private static class CategoryItem {
        public String category_id;
        public String name;

        /**
         * Returns null, so the caller skips the entry, unless both category_id and name are
         * present.
         */
        public FilterItem toFilterItem() {
            if (category_id == null || name == null) {
                return null;
            }
            return new FilterItem(category_id, name);
        }
    }

    @Keep
    private static class BrandItem {
        public Integer brand_id;
        public String brand_name;

        /**
         * brand_id is numeric in the JSON and becomes a string key, e.g. 42 becomes "42".
         */
        public FilterItem toFilterItem() {
            if (brand_id == null || brand_name == null) {
                return null;
            }
            return new FilterItem(String.valueOf(brand_id), brand_name);
        }
    }

    @Keep
    private static class AttributeItem {
        public String pid;
        public String name;
        public List<SubAttributeItem> sub;

        /**
         * pid becomes the group key, and its sub entries become the selectable subitems.
         */
        public FilterItem toFilterItem() {
            if (pid == null || name == null) {
                return null;
            }
            FilterItem filterItem = new FilterItem(pid, name);
            filterItem.subitems = toFilterItems();
            return filterItem;
        }

        private List<FilterItem> toFilterItems() {
            // A missing sub array leaves subitems null rather than an empty list.
            if (sub == null) {
                return null;
            }

            List<FilterItem> filterItems = new ArrayList<>();
            for (SubAttributeItem item : sub) {
                FilterItem filterItem = item.toFilterItem();
                if (filterItem != null) {
                    filterItems.add(filterItem);
                }
            }
            return filterItems;
        }
    }

    @Keep
    private static class SubAttributeItem {
        public String aid;
        public String name;

        /**
         * aid becomes the key that updateFilter appends to attributeIds.
         */
        public FilterItem toFilterItem() {
            if (aid == null || name == null) {
                return null;
            }
            return new FilterItem(aid, name);
        }
    }

    @Keep
    private static class ProductItem {
        public String url_crc;
        public String site_id;
        public String title;
        public String img_url;
        public String site_name;
        public String min_price;
        public String site_cnt_onsale;
        public Double plus_price;
        public String m_url;
        public String share_url;

        /**
         * Returns null, so the item is skipped, unless both url_crc and site_id are non-empty.
         */
        public Product toProduct() {
            if (!TextUtils.isEmpty(url_crc) && !TextUtils.isEmpty(site_id)) {
                String id = url_crc;
                // For site ids 83 and 123 the id is url_crc alone; any other site joins url_crc
                // and site_id with a dash, e.g. "ab12" and "5" give "ab12-5".
                if (!"83".equals(site_id) && !"123".equals(site_id)) {
                    id = url_crc + "-" + site_id;
                }

                Product product = new Product(id);
                product.setTitle(title);
                product.setImageUrl(img_url);
                if (!TextUtils.isEmpty(min_price)) {
                    try {
                        // min_price is in cents: "1999" becomes 19.99; a value that cannot be
                        // parsed leaves the price unset.
                        Double priceCent = Double.parseDouble(min_price);
                        product.setPrice(priceCent / 100);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
                try {
                    // A non-numeric site_id leaves the product without a site, but the product is
                    // still returned.
                    Site site = new Site(Integer.parseInt(site_id));
                    site.setName(site_name);
                    product.setSite(site);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    // A null or non-numeric count makes parseInt throw NumberFormatException,
                    // which leaves the count unset.
                    product.setOnSaleCount(Integer.parseInt(site_cnt_onsale));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // plus_price is a nullable Double and is passed on as-is, including null.
                product.setPlusPrice(plus_price);
                product.setMobileUrl(m_url);
                product.setShareUrl(share_url);
                return product;
            }
            return null;
        }
    }
}
