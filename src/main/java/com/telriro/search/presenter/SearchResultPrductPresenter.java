/*
 * Controls the product list for one market in the search results. The word and market id reach the
 * model through load and loadMore or through setWord and setMarketId. Every later sort or filter
 * change reloads through the model's no-argument load, so that state must be set first. Products
 * and errors come back through ProductDataListener with their page number, and category kinds come
 * back through either listener.
 */
package com.telriro.search.presenter;

import com.velladex.base.model.CateGory;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.QWProduct;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPResultListener;
import com.telriro.search.contract.SearchByMarketContract;
import com.telriro.search.model.SearchResultModel;

import java.util.List;

public class SearchResultPrductPresenter extends CommonBasePresenter<SearchByMarketContract.SearchResultView> implements SearchByMarketContract.ProductPresenter {
    private SearchByMarketContract.ProductModel model;
    /**
     * Last list passed to setKinds, kept for getSelectKinds; null until setKinds is called.
     */
    private List<FilterItem> selectedItems;

    public SearchResultPrductPresenter() {
        model = new SearchResultModel();
    }

    @Override
    public void load(String word, String marketId) {
        model.load(word, marketId, new ProductDataListener());
    }

    @Override
    public void loadMore(String word, String marketId) {
        model.loadMore(word, marketId, new ProductDataListener());
    }

    @Override
    public boolean hasProducts() {
        return model.hasProducts();
    }

    @Override
    public boolean hasMore() {
        return model.hasMore();
    }

    @Override
    public void checkALL() {
        // A null sort undoes checkSaleCount before reloading.
        model.setSort(null);
        load();
    }

    @Override
    public void checkSaleCount() {
        // Sort expression sent as is: sale count, highest first.
        model.setSort("saleCnt desc");
        load();
    }

    /**
     * Reloads without a word or market id, relying on whatever the model currently holds for them.
     */
    private void load() {
        model.load(new ProductDataListener());
    }

    @Override
    public void toglePrcie() {
        model.toglePrice();
        load();
    }

    @Override
    public void togleSelf() {
        model.togleSelf();
        load();
    }

    @Override
    public void togleCoupon() {
        model.togleCoupon();
        load();
    }

    /**
     * Coupon lookups report only success; failures are dropped without notifying the view.
     */
    @Override
    public void onCoupon(QWProduct product) {
        model.onCoupon(product, new MVPResultListener<QWProduct>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(QWProduct qwProduct) {
                if (isViewAttached()) {
                    getMvpView().onProductCoupon(qwProduct);
                }
            }

            @Override
            public void onFaile(int code, String message) {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    @Override
    public void setPriceSort(boolean asc) {
        model.setPriceSort(asc);
        load();
    }

    @Override
    public void setKinds(List<FilterItem> kinds) {
        // The list is stored before reloading, so getSelectKinds returns it while the request is
        // still running.
        this.selectedItems = kinds;
        model.setKinds(kinds);
        load();
    }

    public List<FilterItem> getSelectKinds() {
        return selectedItems;
    }

    @Override
    public void getLocalKinds() {
        model.getLocalKinds(new ProductKindListener());
    }

    /**
     * This setter and the setters for products, category, page, word and market id only update
     * model state. Unlike the sort and filter setters, they do not reload, so a loading method
     * must be called afterwards.
     */
    @Override
    public void setMarketAllKinds(List<FilterItem> allKinds) {
        model.setMarketAllKinds(allKinds);
    }

    @Override
    public void setProducts(List<QWProduct> products) {
        model.setProducts(products);
    }

    @Override
    public void setPromoSort(boolean promo) {
        model.setPromoSort(promo);
        load();
    }

    @Override
    public void setPriceTag(int tag) {
        model.setPriceTag(tag);
        load();
    }

    @Override
    public void setCateGory(CateGory category) {
        model.setCateGory(category);
    }

    public int getPageSize() {
        return model.getPageSize();
    }

    public void setPage(int page) {
        model.setPage(page);
    }

    public void setWord(String word) {
        model.setWord(word);
    }

    public void setMarketId(String marketId) {
        model.setMarketId(marketId);
    }

    private class ProductDataListener implements SearchByMarketContract.DataListener<SearchByMarketContract.ProductData> {

        @Override
        public void onStart() {

        }

        /**
         * The page number travels with the error so the view knows which page failed.
         */
        @Override
        public void onDataError(int code, String message, int page) {
            if (isViewAttached()) {
                getMvpView().onMarketProductError(code, message, page);
            }
        }

        /**
         * Kind lists can arrive during a product load as well as through getLocalKinds.
         */
        @Override
        public void onKindSuccess(List<FilterItem> allKinds) {
            if (isViewAttached()) {
                getMvpView().onKindSuccess(allKinds);
            }
        }

        @Override
        public void onDataSuccess(SearchByMarketContract.ProductData data) {
            if (isViewAttached()) {
                getMvpView().onMarketProduct(data.products, data.page);
            }
        }

        @Override
        public void onCompleted() {

        }
    }

    /**
     * Used only by getLocalKinds: it forwards kind lists and ignores product data and errors.
     */
    private class ProductKindListener implements SearchByMarketContract.DataListener<Object> {

        @Override
        public void onStart() {

        }

        @Override
        public void onDataError(int code, String message, int page) {

        }

        @Override
        public void onKindSuccess(List<FilterItem> list) {
            if (isViewAttached()) {
                getMvpView().onKindSuccess(list);
            }
        }

        @Override
        public void onDataSuccess(Object data) {

        }

        @Override
        public void onCompleted() {

        }
    }
}
