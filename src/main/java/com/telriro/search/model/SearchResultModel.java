/*
 * Searches products by keyword and turns the JSON replies into market lists, filter kinds and
 * pages of products for listeners. The filters are kept in fields: site, sort, self, coupon,
 * attributes, brand, category and price tag. Setters and toggles change these fields, and each
 * product request reads all of them to build its query. Market requests and product requests each
 * dispose the previous call of their own kind before starting. Kinds chosen through setKinds go to
 * the front of every kind list built from a reply. lastCategories and lastBrand remember the most
 * recent unselected category and brand kinds, so a selected kind can keep its older subitems.
 * onCoupon fetches coupon and rebate details and updates the given product object in place.
 */
package com.telriro.search.model;

import android.text.TextUtils;

import com.velladex.base.model.CateGory;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.model.QWProduct;
import com.velladex.base.model.Rebate;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.List2String;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.reflect.TypeToken;
import com.telriro.search.api.DetailApi;
import com.telriro.search.api.SearchApi;
import com.telriro.search.contract.SearchByMarketContract;
import com.telriro.search.net.SearchNetHelper;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultModel extends SearchProductBaseModel implements SearchByMarketContract.Model, SearchByMarketContract.ProductModel {

    private static final String TAG = "SearchResultModel";

    /**
     * Comma-joined attribute keys built by setKinds; sent as "attrs" only when non-null.
     */
    private String attrs;
    /**
     * Key of the first selected item of the first brand kind passed to setKinds; null leaves
     * "brand_id" out of the query.
     */
    private String brand_id;
    /**
     * Key of the first selected category item from setKinds; the newer getMarkets also sends it,
     * so market lists follow the chosen category.
     */
    private String category_id;
    /**
     * True when the last product page held at least one product; setPage forces it back to true.
     */
    private boolean hasMore;
    private Disposable marketDisposable;
    private Disposable productDisposable;
    /**
     * siteId and word are kept so that load(listener) can repeat the last query with the current
     * filters.
     */
    private String siteId;
    private String sort;
    private String word;

    /**
     * Zero-based count of pages already loaded; the request sends page + 1, so page 0 asks for
     * pg=1 and after a success loadMore asks for pg=2.
     */
    private int page = 0;
    private int pageSize = 30;
    /**
     * self and coupon start at 0, so "0" is sent until a toggle changes them; null would leave the
     * parameter out.
     */
    private Integer self = 0;
    private Integer coupon = 0;
    /**
     * Starts at 0 and is sent as price_tag=0 until setPriceTag is called, because only
     * setPriceTag(0) turns it into null and drops the parameter.
     */
    private Integer priceTag = 0;
    /**
     * Last kind list built from a reply or handed in by setMarketAllKinds; getLocalKinds returns
     * it without a request.
     */
    private List<FilterItem> cacheKinds = new ArrayList<>();
    /**
     * Kinds the user chose, as passed to setKinds; each new kind list puts these instances first
     * in place of equal fresh ones.
     */
    private List<FilterItem> checkedKinds = new ArrayList<>();
    /**
     * Most recent category and brand kinds seen with no selection; their subitems are put back on
     * the same kind once it becomes selected.
     */
    private FilterItem lastCategories = null;
    private FilterItem lastBrand = null;
    /**
     * Products loaded so far; the first page replaces the list and later pages append to it.
     */
    private List<QWProduct> products = new ArrayList<>();

    /**
     * Requests the first page with opt "options" and turns each site in the reply into one
     * FilterItem for the listener. It throws ApiException 1004 when the reply, its opt or its site
     * list is missing or empty. Failures reach onDataError with page 0. It also stores word, which
     * the newer overload does not do.
     */
    @Override
    @Deprecated
    public void getMarkets(String word, final SearchByMarketContract.DataListener<List<FilterItem>> listDataListener) {
        this.word = word;
        if (marketDisposable != null) {
            marketDisposable.dispose();
        }
        Map<String, String> param = new HashMap<>(5);
        param.put("w", word);
        param.put("opt", "options");
        param.put("ps", String.valueOf(pageSize));
        param.put("pg", "1");

        // Disposing the old market call first means a late reply for an earlier word cannot
        // overwrite the result of this one.
        marketDisposable = NetUtil.getInstance()
                .setNetHelper(new SearchNetHelper())
                .create(SearchApi.class)
                .requestQWProducts(param)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {

                        Type netType = new TypeToken<NetResponse>() {
                        }.getType();
                        NetResponse netResponse = GsonManager.getGson().fromJson(json, netType);
                        if (netResponse == null) {
                            throw new ApiException(1004, "");
                        }

                        if (netResponse.opt == null) {
                            throw new ApiException(1004, "");
                        }
                        if (netResponse.opt.site == null || netResponse.opt.site.isEmpty()) {
                            throw new ApiException(1004, "");
                        }

                        List<FilterItem> items = new ArrayList<>();
                        for (SiteResponse site : netResponse.opt.site) {
                            items.add(site.toFilterItem());
                        }
                        listDataListener.onDataSuccess(items);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        listDataListener.onDataError(e.getCode(), e.getDisplayMsg(), 0);
                    }
                });
    }

    /**
     * Requests the first page with "options,more" and builds three things from one reply: the
     * market list, the filter kinds and the first products. A reply error code of -1 becomes
     * ApiException 1002. A missing opt or an empty site list becomes 1004, so no kinds or products
     * are delivered even if the reply contains them.
     */
    @Override
    public void getMarkets(String word, final MVPResultListener<SearchByMarketContract.SearchMarkets> listener) {
        if (marketDisposable != null) {
            marketDisposable.dispose();
        }
        Map<String, String> param = new HashMap<>(5);
        param.put("w", word);
        param.put("opt", "options,more");
        param.put("ps", String.valueOf(pageSize));
        param.put("pg", "1");
        if (category_id != null) {
            param.put("category_id", category_id);
        }

        marketDisposable = NetUtil.getInstance()
                .setNetHelper(new SearchNetHelper())
                .create(SearchApi.class)
                .requestQWProductsV2(param)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {

                        Type netType = new TypeToken<NetResponse>() {
                        }.getType();
                        NetResponse netResponse = GsonManager.getGson().fromJson(json, netType);
                        if (netResponse == null) {
                            throw new ApiException(1004, "");
                        }
                        if (netResponse.error != null && netResponse.error.code == -1) {
                            throw new ApiException(1002, "");
                        }
                        if (netResponse.opt == null) {
                            throw new ApiException(1004, "");
                        }
                        if (netResponse.opt.site == null || netResponse.opt.site.isEmpty()) {
                            throw new ApiException(1004, "");
                        }

                        // The kind list is ordered as the category kind, then the brand kind, then
                        // every attribute kind. A group is skipped when the reply holds no entries
                        // for it.
                        List<FilterItem> markets = netResponse.opt.toMarkets();
                        List<FilterItem> categoryKinds = netResponse.opt.toCategories();

                        FilterItem categoryKind = null;
                        if (categoryKinds != null && !categoryKinds.isEmpty()) {
                            categoryKind = new FilterItem("categories", "分类");
                            categoryKind.subitems = categoryKinds;
                        }

                        List<FilterItem> brandKinds = netResponse.opt.toBrands();
                        FilterItem brandKind = null;
                        if (brandKinds != null && !brandKinds.isEmpty()) {
                            brandKind = new FilterItem("brand", "品牌");
                            brandKind.subitems = brandKinds;
                        }
                        List<FilterItem> attrKinds = netResponse.opt.toAttributes();

                        List<FilterItem> kinds = new ArrayList<>();
                        if (categoryKind != null) {
                            kinds.add(categoryKind);
                        }
                        if (brandKind != null) {
                            kinds.add(brandKind);
                        }
                        if (attrKinds != null && !attrKinds.isEmpty()) {
                            kinds.addAll(attrKinds);
                        }

                        // removeAll relies on FilterItem.equals, so each fresh kind equal to a
                        // checked one is dropped. The checked instances, which carry the user's
                        // selections, are then inserted at index 0 in checkedKinds order. Example:
                        // fresh [categories, brand, color] with checked [brand] gives [brand,
                        // categories, color].
                        if (checkedKinds != null && !checkedKinds.isEmpty()) {
                            kinds.removeAll(checkedKinds);
                            kinds.addAll(0, checkedKinds);
                        }

                        // Only kinds with nothing selected replace the remembered category and
                        // brand kinds. If several match, the last one in the list wins.
                        for (FilterItem kind : kinds) {
                            if (kind.key.equals("categories") && kind.selectedItems.isEmpty()) {
                                lastCategories = kind;
                            }
                            if (kind.key.equals("brand") && kind.selectedItems.isEmpty()) {
                                lastBrand = kind;
                            }
                        }

                        SearchByMarketContract.SearchMarkets searchMarkets = new SearchByMarketContract.SearchMarkets();
                        searchMarkets.markets = markets;
                        // Products come from the same reply, so the first page of results arrives
                        // together with the markets and kinds.
                        searchMarkets.products = new ArrayList<>();
                        searchMarkets.kinds = kinds;
                        searchMarkets.products.addAll(netResponse.toProducts());
                        listener.onSuccess(searchMarkets);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        listener.onFaile(e.getCode(), e.getDisplayMsg());
                    }
                });

    }

    /**
     * Resets paging so that the next reply replaces products instead of appending to it.
     */
    @Override
    public void load(final String word, final String siteId, final SearchByMarketContract.DataListener<SearchByMarketContract.ProductData> listener) {
        page = 0;
        requestProduts(word, siteId, listener);
    }

    /**
     * Repeats the last query with the stored word and siteId. This is useful after a filter or
     * sort change, since page is reset to 0.
     */
    @Override
    public void load(final SearchByMarketContract.DataListener<SearchByMarketContract.ProductData> listener) {
        load(word, siteId, listener);
    }

    /**
     * Builds the query from the word, the site and every filter field. Each null field is left
     * out, so setting a field to null removes that filter. The word and siteId passed in are
     * stored for later load(listener) calls.
     */
    private void requestProduts(String word, String siteId, final SearchByMarketContract.DataListener<SearchByMarketContract.ProductData> listener) {
        // Only the newest product request may deliver results. Otherwise a slow earlier page could
        // be appended after a reset.
        if(productDisposable != null) {
            productDisposable.dispose();
        }
        this.word = word;
        this.siteId = siteId;

        Map<String, String> param = new HashMap<>(5);
        param.put("w", word);
        param.put("opt", "options,more");
        param.put("ps", String.valueOf(pageSize));
        param.put("pg", String.valueOf(page + 1));
        if (siteId != null) {
            param.put("site_id", siteId);
        }
        if (sort != null) {
            param.put("sort", sort);
        }
        if (self != null) {
            param.put("self", String.valueOf(self));
        }
        if (coupon != null) {
            param.put("coupon", String.valueOf(coupon));
        }
        if (attrs != null) {
            param.put("attrs", attrs);
        }
        if (brand_id != null) {
            param.put("brand_id", brand_id);
        }
        if (category_id != null) {
            param.put("category_id", category_id);
        }
        if (priceTag != null) {
            param.put("price_tag", String.valueOf(priceTag));
        }
        productDisposable = NetUtil.getInstance()
                .setNetHelper(new SearchNetHelper())
                .create(SearchApi.class)
                .requestQWProductsV2(param)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        Type netType = new TypeToken<NetResponse>() {
                        }.getType();
                        NetResponse netResponse = GsonManager.getGson().fromJson(json, netType);
                        // A reply that cannot be parsed gives code 1002 here, not the 1004 used by
                        // the market requests.
                        if (netResponse == null) {
                            throw new ApiException(1002, "暂无商品列表");
                        }
                        if (netResponse.error != null && netResponse.error.code == -1) {
                            throw new ApiException(1002, "");
                        }

                        // Kinds are built and sent before the empty-list check, so the filter
                        // panel still updates when the first page has no products.
                        opeartKinds(netResponse, listener);

                        // An empty list is an error only on the first page. On later pages it is
                        // accepted and just sets hasMore to false.
                        if ((netResponse.list == null || netResponse.list.isEmpty()) && page == 0) {
                            throw new ApiException(1004, "暂无商品列表");
                        }

                        List<QWProduct> pageProducts = netResponse.toProducts();
                        // On page 0 the fresh list becomes products itself, and later pages are
                        // appended to that same list object.
                        if(page == 0) {
                            products = pageProducts;
                        } else {
                            products.addAll(pageProducts);
                        }
                        // Example: the first reply has 30 products, so hasMore becomes true, page
                        // becomes 1 and the listener gets ProductData(those 30, 1). If the next
                        // page is empty, hasMore becomes false and page becomes 2.
                        hasMore = pageProducts != null && !pageProducts.isEmpty();
                        page ++;

                        listener.onDataSuccess(new SearchByMarketContract.ProductData(pageProducts, page));
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        // A failed first page clears earlier results, so hasProducts turns false.
                        // The listener is told which page number failed, page + 1.
                        if(page == 0) {
                            products.clear();
                        }
                        listener.onDataError(e.getCode(), e.getDisplayMsg(), page + 1);
                    }
                });
    }



    /**
     * Builds the kind list the same way as getMarkets and stores it in cacheKinds. It then
     * restores older subitems on selected kinds, updates the remembered unselected kinds and sends
     * the list to onKindSuccess. It returns without calling the listener when the reply has no
     * opt, which leaves cacheKinds unchanged.
     */
    private void opeartKinds(SearchProductBaseModel.NetResponse netResponse, final SearchByMarketContract.DataListener<SearchByMarketContract.ProductData> listener) {
        if (netResponse.opt == null) {
            return;
        }
        List<FilterItem> kinds = new ArrayList<>();
        List<FilterItem> categoryKinds = netResponse.opt.toCategories();

        FilterItem categoryKind = null;
        if (categoryKinds != null && !categoryKinds.isEmpty()) {
            categoryKind = new FilterItem("categories", "分类");
            categoryKind.subitems = categoryKinds;
        }
        if(categoryKind != null) {
            kinds.add(categoryKind);
        }

        List<FilterItem> brandKinds = netResponse.opt.toBrands();
        FilterItem brandKind = null;
        if (brandKinds != null && !brandKinds.isEmpty()) {
            brandKind = new FilterItem("brand", "品牌");
            brandKind.subitems = brandKinds;
        }
        if(brandKind != null) {
            kinds.add(brandKind);
        }

        List<FilterItem> tacticKinds = netResponse.opt.toAttributes();

        if(tacticKinds != null && !tacticKinds.isEmpty()) {
            kinds.addAll(tacticKinds);
        }
        if (checkedKinds != null && !checkedKinds.isEmpty()) {
            kinds.removeAll(checkedKinds);
            kinds.addAll(0, checkedKinds);
        }
        // cacheKinds and the list given to the listener are the same object.
        cacheKinds = kinds;

        //已选中的分类、品牌保留上次的子项
        List<FilterItem> kindsCopy = new ArrayList<>();
        // The copy is shallow, so setting subitems on an element also changes the same kind inside
        // kinds and cacheKinds.
        kindsCopy.addAll(kinds);
        for (FilterItem skind : kindsCopy) {
            // A selected kind equal to the remembered one gets the subitems from the last reply in
            // which it was unselected, not the ones just returned.
            if(lastCategories != null && skind.equals(lastCategories) && !skind.selectedItems.isEmpty()) {
                skind.subitems = lastCategories.subitems;
            }
            if(lastBrand != null && skind.equals(lastBrand) && !skind.selectedItems.isEmpty()) {
                skind.subitems = lastBrand.subitems;
            }
        }

        // The remembered kinds are updated only after the restore loop. The restore therefore
        // compares against what was remembered from the earlier reply.
        for (FilterItem kind : kindsCopy) {
            if (kind.key.equals("categories") && kind.selectedItems.isEmpty()) {
                lastCategories = kind;
            }
            if (kind.key.equals("brand") && kind.selectedItems.isEmpty()) {
                lastBrand = kind;
            }
        }

        listener.onKindSuccess(kinds);
    }


    /**
     * Unlike load, page is not reset, so this asks for page + 1 and appends the result.
     */
    @Override
    public void loadMore(String word, String siteId, SearchByMarketContract.DataListener<SearchByMarketContract.ProductData> listener) {
        requestProduts(word, siteId, listener);
    }

    @Override
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Only a sort containing lowercase "price" counts as a price sort. "price desc" becomes "price
     * asc", and any other price sort becomes "price desc". A sort such as "promoPrice desc" does
     * not match, because its "Price" is capitalised, so it switches to "price asc".
     */
    @Override
    public void toglePrice() {
        if (sort != null && sort.contains("price")) {//原先是价格排序
            if (sort.equals("price desc")) { //降序=>升序
                sort = "price asc";
            } else {
                sort = "price desc";
            }
        } else {
            //原先不是价格排序，改为升序
            sort = "price asc";
        }
    }

    /**
     * Both null and 0 switch the filter on as 1; any other value switches it off to 0. togleSelf
     * follows the same rule.
     */
    @Override
    public void togleCoupon() {
        if (coupon == null) {
            coupon = 1;
        } else if (coupon == 0) {
            coupon = 1;
        } else {
            coupon = 0;
        }
    }

    @Override
    public void togleSelf() {
        if (self == null) {
            self = 1;
        } else if (self == 0) {
            self = 1;
        } else {
            self = 0;
        }
    }

    @Override
    public boolean hasProducts() {
        return products != null && !products.isEmpty();
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Lets callers move the paging position directly. It also assumes more pages exist until the
     * next reply says otherwise.
     */
    @Override
    public void setPage(int page) {
        this.page = page;
        hasMore = true;
    }

    @Override
    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public void setMarketId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Requests the product detail with opt "coupon,rebate" and changes the given product's price,
     * promo history, coupon and rebate before passing the same object to onSuccess. A missing
     * reply or coupon gives code 1004 and leaves the product unchanged. Unlike the search calls,
     * this request is not stored for disposal.
     */
    @Override
    public void onCoupon(final QWProduct product, final MVPResultListener<QWProduct> mvpResultListener) {
        HashMap<String, String> params = new HashMap<>(3);
        params.put("posi", "default");
        params.put("dp_id", product.getId());
        params.put("opt", "coupon,rebate");
        params.put("url", product.getUrl());
        NetUtil.getInstance().setNetHelper(SearchNetHelper.creater()).create(DetailApi.class).getProductDetail(params)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        Type netType = new TypeToken<ProductNetResult>() {
                        }.getType();
                        ProductNetResult productNetResult = GsonManager.getGson().fromJson(json, netType);
                        if (productNetResult == null)
                            throw new ApiException(1004, "");
                        if ((productNetResult.coupon == null))
                            throw new ApiException(1004, "");

                        // With no coupon yet, the price is reduced only if GWDHelper.subtract of
                        // the original price and the coupon limit gives a positive value and the
                        // coupon price is positive. When there is no positive original price, the
                        // current price first becomes the original price. Example: price 100, no
                        // original price and a coupon of 10 give original 100 and price 90.
                        if (product.getCoupon() == null) {
                            Coupon coupon = productNetResult.coupon.toCoupon();
                            Double limitPrice = GWDHelper.subtract(product.getOriginalPrice(), coupon.limit);
                            if (limitPrice != null && limitPrice > 0 && coupon != null && coupon.price != null && coupon.price > 0) {
                                if (product.getOriginalPrice() != null && product.getOriginalPrice() > 0) {
                                    product.setPrice(product.getOriginalPrice() - coupon.price);
                                } else {
                                    product.setOriginalPrice(product.getPrice());
                                    product.setPrice(product.getPrice() - coupon.price);
                                }
                            }
                            // The coupon text goes into the first promo history, which is created
                            // with 0L when the product has none. The text is formatted from the
                            // coupon price with the given pattern.
                            PromoHistory.Info info = new PromoHistory.Info("coupon", GWDHelper.formatPriceNum(coupon.price, "领取0.##元券"));
                            List<PromoHistory> promoHistories = product.getPromoHistories();
                            if (promoHistories == null || promoHistories.isEmpty()) {
                                PromoHistory history = new PromoHistory(0L);
                                promoHistories = new ArrayList<>();
                                promoHistories.add(history);
                                product.setPromoHistories(promoHistories);
                            }
                            PromoHistory history = promoHistories.get(0);
                            if (history.infos == null || history.infos.isEmpty()) {
                                history.infos = new ArrayList<>();
                            }
                            history.infos.add(info);
                            product.setPromoHistories(promoHistories);
                        } else {
                            //领取优惠券，补全优惠历史信息
                            List<PromoHistory> promoHistories = product.getPromoHistories();
                            Coupon coupon = productNetResult.coupon.toCoupon();
                            PromoHistory.Info info = new PromoHistory.Info("coupon",
                                    GWDHelper.formatPriceNum(coupon.price, "领取0.##元券"));
                            if (promoHistories == null || promoHistories.isEmpty()) {
                                PromoHistory history = new PromoHistory(0L);
                                promoHistories = new ArrayList<>();
                                promoHistories.add(history);
                                product.setPromoHistories(promoHistories);
                            }
                            PromoHistory history = promoHistories.get(0);
                            if (history.infos == null || history.infos.isEmpty()) {
                                history.infos = new ArrayList<>();
                            } else {
                                List<PromoHistory.Info> removes = new ArrayList<>();
                                for (PromoHistory.Info oldInfo : history.infos) {
                                    if (oldInfo.tag != null && oldInfo.tag.equals("coupon")) {
                                        removes.add(oldInfo);
                                    }
                                }
                                if (!removes.isEmpty()) {
                                    history.infos.removeAll(removes);
                                }
                            }
                            history.infos.add(info);

                            product.setPromoHistories(promoHistories);
                        }


                        // This recomputation runs in both branches and always starts from the
                        // original price. Repeating it gives the same result as before. Example:
                        // original 100, limit 50 and coupon 10 give price 90.
                        Coupon coupon = productNetResult.coupon.toCoupon();
                        Double limitPrice = GWDHelper.subtract(product.getOriginalPrice(), coupon.limit);
                        //如果使用下限小于原价，并且新返回的价格不为空且大于0，那么计算一下优惠后价格
                        if (limitPrice != null && limitPrice > 0 && coupon != null && coupon.price != null && coupon.price > 0 && product.getOriginalPrice() != null && product.getOriginalPrice() > 0) {
                            product.setPrice(product.getOriginalPrice() - coupon.price);
                        }
                        // An existing coupon is replaced only when the new one has a price or a
                        // url. A product without a coupon always receives the new one, even an
                        // empty one.
                        Coupon newCoupon = productNetResult.coupon.toCoupon();
                        if (product.getCoupon() != null) {
                            if (newCoupon.hasPrice() || newCoupon.url != null) {
                                product.setCoupon(newCoupon);
                            }
                        } else {
                            product.setCoupon(newCoupon);
                        }

                        //如果返现不为空且大于0 就以当前值覆盖原先返现数据。
                        //否则沿用原先返现数据
                        if (productNetResult.rebate != null && productNetResult.rebate.value != null && productNetResult.rebate.value > 0) {
                            product.setRebate(productNetResult.rebate.toRebate());
                        }
                        mvpResultListener.onSuccess(product);

                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        mvpResultListener.onFaile(e.getCode(), e.getDisplayMsg());
                    }
                });
    }

    /**
     * Sets an explicit price sort direction and replaces any other sort.
     */
    @Override
    public void setPriceSort(boolean asc) {
        if (asc) {
            this.sort = "price asc";
        } else {
            this.sort = "price desc";
        }
    }

    /**
     * Stores the chosen kinds and turns them into query fields. Brand and category take the first
     * selected key of the first kind with that key. The remaining kinds become attrs. Kinds with a
     * null key are ignored. A brand or category kind passed here must have at least one selected
     * item, because get(0) is read.
     */
    @Override
    public void setKinds(List<FilterItem> kinds) {
        checkedKinds.clear();
        checkedKinds.addAll(kinds);
        List<FilterItem> brandKinds = new ArrayList<>();
        List<FilterItem> categoryKinds = new ArrayList<>();
        List<FilterItem> attrKinds = new ArrayList<>();
        for (FilterItem item : kinds) {
            if (item.key != null && item.key.equals("brand")) {
                brandKinds.add(item);
            }
            if (item.key != null && item.key.equals("categories")) {
                categoryKinds.add(item);
            }
            // Each attribute kind gives one comma-joined string of its selected keys. Example:
            // keys "r" and "b" selected under one kind and nothing under another give "r,b" and an
            // empty string.
            if (item.key != null && !item.key.equals("brand") && !item.key.equals("categories")) {
                attrKinds.add(item);
            }
        }
        if (brandKinds.isEmpty()) {
            brand_id = null;
        } else {
            FilterItem first = brandKinds.get(0);
            brand_id = first.selectedItems.get(0).key;
        }

        if (categoryKinds.isEmpty()) {
            category_id = null;
        } else {
            FilterItem first = categoryKinds.get(0);
            category_id = first.selectedItems.get(0).key;
        }

        if (attrKinds.isEmpty()) {
            attrs = null;
        } else {
            List<String> attrIds = new ArrayList<>();
            for (FilterItem item : attrKinds) {
                attrIds.add(listToString(item.selectedItems));
            }
            // The per-kind strings are joined with commas, and empty ones are skipped. The example
            // above therefore yields attrs "r,b".
            attrs = new List2String<String>(attrIds) {

                @Override
                protected boolean canAdd(String obj) {
                    return !TextUtils.isEmpty(obj);
                }

                @Override
                protected String addText(String obj) {
                    return obj;
                }

            }.create(new List2String.Separator(","));
        }

    }

    /**
     * Null is ignored. Otherwise the list becomes the cached kinds, and its unselected category
     * and brand kinds become the remembered ones, as a reply would make them.
     */
    @Override
    public void setMarketAllKinds(List<FilterItem> kinds) {
        if (kinds != null) {
            this.cacheKinds = kinds;

            for (FilterItem kind : kinds) {
                if (kind.key.equals("categories") && kind.selectedItems.isEmpty()) {
                    lastCategories = kind;
                }
                if (kind.key.equals("brand") && kind.selectedItems.isEmpty()) {
                    lastBrand = kind;
                }
            }
        }
    }

    @Override
    public void setProducts(List<QWProduct> products) {
        this.products = products;
    }

    /**
     * Selects a promo price sort. toglePrice does not treat this value as a price sort.
     */
    @Override
    public void setPromoSort(boolean asc) {
        if (asc) {
            this.sort = "promoPrice asc";
        } else {
            this.sort = "promoPrice desc";
        }
    }

    /**
     * A tag of 0 is stored as null, which drops price_tag from the query. Any other value is sent
     * as given.
     */
    @Override
    public void setPriceTag(int priceTag) {
        if (priceTag == 0) {
            this.priceTag = null;
        } else {
            this.priceTag = priceTag;
        }
    }

    /**
     * Wraps the category in a single selected categories kind and passes it to setKinds. This sets
     * category_id to its cid, clears brand_id and attrs, and makes it the only checked kind.
     */
    @Override
    public void setCateGory(CateGory cateGory) {
        List<FilterItem> kinds = new ArrayList<>();
        FilterItem item = new FilterItem("categories", "分类");
        List<FilterItem> subitems = new ArrayList<>();
        // The category is passed as the only subitem and also marked selected, since setKinds reads
        // selectedItems.
        FilterItem subitem = new FilterItem(cateGory.getCid(), cateGory.getShow());
        subitem.icon = "";
        subitems.add(subitem);
        item.subitems = subitems;
        item.selectedItems.add(subitem);
        kinds.add(item);
        setKinds(kinds);
    }

    /**
     * Gives the listener the cached kinds without a request. The result can be the empty initial
     * list.
     */
    @Override
    public void getLocalKinds(SearchByMarketContract.DataListener listener) {
        listener.onKindSuccess(cacheKinds);
    }


    /**
     * Joins the keys of the given items with commas and skips empty keys.
     */
    private String listToString(List<FilterItem> list) {
        return new List2String<FilterItem>(list) {

            @Override
            protected boolean canAdd(FilterItem obj) {
                return !TextUtils.isEmpty(obj.key);
            }

            @Override
            protected String addText(FilterItem obj) {
                return obj.key;
            }

        }.create(new List2String.Separator(","));
    }

    /**
     * {@link #onCoupon}领取优惠券网络请求中，整个响应内容封装类
     */
    private class ProductNetResult {
        public String rid;
        /**
         * The coupon must be present or onCoupon fails with 1004. A rebate is optional and
         * replaces the product's rebate only when its value is positive.
         */
        public CouponBean coupon;
        public RebateBean rebate;
    }

    /**
     * 优惠券
     */
    private class CouponBean {
        public String url;
        public String url_crc;
        public Integer remain_count;
        public String start_time;
        public String end_time;
        public Double price;
        public Double coupon; //优惠券面额
        public Double limit; //使用条件
        public String click_url;// 优惠券领取链接
        public boolean vaild; //是否有效

        /**
         * The face value field coupon, not price, becomes Coupon.price. It is left unset when
         * coupon is null. Only the click url and the limit are copied besides it.
         */
        public Coupon toCoupon() {
            Coupon coupon = new Coupon();
            if (this.coupon != null) coupon.price = Double.parseDouble(this.coupon.toString());
            coupon.url = this.click_url;
            coupon.limit = this.limit;
            return coupon;
        }
    }

    /**
     * 返现
     */
    protected class RebateBean {
        public String url;
        public String url_crc;
        public Boolean _api;
        public Integer remain_count;
        public String start_time;
        public String end_time;
        public Double limit;
        public Double price;
        public Double value; //返现金额
        public String click_url;
        public Boolean vaild; //是否有效

        /**
         * value becomes Rebate.price and the click url becomes Rebate.url. A missing _api becomes
         * false.
         */
        public Rebate toRebate() {
            Rebate rebate = new Rebate();
            rebate.price = this.value;
            rebate.url = this.click_url;
            if (_api == null) {
                rebate._api = false;
            } else {
                rebate._api = _api;
            }
            return rebate;
        }
    }

}
