/*
 * Drives the coupon product list. Load, load-more, order and price-toggle requests go to a
 * SearchProductCouponModel, and results or errors go back to the attached view. The last search
 * word is kept so that changing the order or the price toggle reloads for the same word. Each
 * request gets a fresh listener, and callbacks are dropped when no view is attached.
 */
package com.telriro.search.presenter;

import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPResultListener;
import com.telriro.search.contract.SearchCouponContract;
import com.telriro.search.model.SearchProductCouponModel;

public class SearchCouponPresenter extends CommonBasePresenter<SearchCouponContract.View> implements SearchCouponContract.Presenter {
    private SearchCouponContract.Model model;
    /**
     * Last word passed to load or loadMore. It is null until one of them runs, and setOrder or
     * toglePrice called before then load with null.
     */
    private String word;

    public SearchCouponPresenter() {
        model = new SearchProductCouponModel();
    }

    @Override
    public void load(String word) {
        this.word = word;
        model.load(word, new ProductResponseListener());
    }

    @Override
    public void loadMore(String word) {
        this.word = word;
        model.loadMore(word, new ProductResponseListener());
    }

    @Override
    public void setOrder(String order) {
        model.setOrder(order);
        // Reloads with the stored word, so callers of setOrder and toglePrice need not pass it
        // again.
        model.load(word, new ProductResponseListener());
    }

    @Override
    public void toglePrice() {
        model.toglePrice();
        model.load(word, new ProductResponseListener());
    }

    public boolean hasProducts() {
        return model.hasProducts();
    }

    public boolean hasMoreItem() {
        return model.hasMore();
    }

    public int getPageSize() {
        return model.pageSize();
    }

    private class ProductResponseListener implements MVPResultListener<SearchCouponContract.ProductResponse> {
        @Override
        public void onSuccess(SearchCouponContract.ProductResponse data) {
            if (isViewAttached()) {
                getMvpView().onCouponProductsSuccess(data.products, data.page);
            }
        }

        @Override
        public void onFaile(int code, String message) {
            // The failed page number comes from the concrete model's getPage, so errors reach the
            // view only when the model is a SearchProductCouponModel.
            if (model instanceof SearchProductCouponModel && isViewAttached()) {
                int page = ((SearchProductCouponModel) model).getPage();
                getMvpView().onCouponProductsError(page, code, message);
            }
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onEnd() {

        }
    }
}
