/*
 * Loads the market overview for a search word and splits the single response into three view
 * updates: products, kinds and markets, in that order. A category can be handed to the model
 * beforehand. Failures go to the view's market error callback.
 */
package com.telriro.search.presenter;

import com.velladex.base.model.CateGory;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPResultListener;
import com.telriro.search.contract.SearchByMarketContract;
import com.telriro.search.model.SearchResultModel;

public class SearchResultHomePresenter extends CommonBasePresenter<SearchByMarketContract.SearchRelutHomeView> implements SearchByMarketContract.SearchResultHomePresenter {
    private SearchByMarketContract.Model searchResultModel;

    public SearchResultHomePresenter() {
        searchResultModel = new SearchResultModel();
    }

    @Override
    public void getMarkets(String word) {
        searchResultModel.getMarkets(word, new MVPResultListener<SearchByMarketContract.SearchMarkets>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SearchByMarketContract.SearchMarkets searchMarkets) {
                // One attachment check guards all three calls, so the view gets all three parts or
                // none of them.
                if (isViewAttached()) {
                    getMvpView().onAllProducts(searchMarkets.products);
                    getMvpView().onKindSuccess(searchMarkets.kinds);
                    getMvpView().onMarketsSuccess(searchMarkets.markets);
                }
            }

            @Override
            public void onFaile(int code, String message) {
                if (isViewAttached()) {
                    getMvpView().onMarketError(code, message);
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }

    @Override
    public void setCateGory(CateGory category) {
        // Only passes the category to the model; this presenter does not call getMarkets here.
        searchResultModel.setCateGory(category);
    }
}
