package com.telriro.search.presenter;

import com.velladex.base.model.CateGory;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPResultListener;
import com.telriro.search.contract.SearchByMarketContract;
import com.telriro.search.model.SearchResultModel;

public class SearchResultHomePresenter extends CommonBasePresenter<SearchByMarketContract.SearchRelutHomeView> implements SearchByMarketContract.SearchResultHomePresenter {
    private SearchByMarketContract.Model searchHomeModel;

    public SearchResultHomePresenter() {
        searchHomeModel = new SearchResultModel();
    }

    @Override
    public void getMarkets(String word) {
        searchHomeModel.getMarkets(word, new MVPResultListener<SearchByMarketContract.SearchMarkets>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SearchByMarketContract.SearchMarkets searchByMarketModel) {
                // One response feeds the view in a fixed order: products first, then kinds, then
                // markets.
                if (isViewAttached()) {
                    getMvpView().onAllProducts(searchByMarketModel.products);
                    getMvpView().onKindSuccess(searchByMarketModel.kinds);
                    getMvpView().onMarketsSuccess(searchByMarketModel.markets);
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

    /**
     * Only stores the category in the model; nothing is reloaded here.
     */
    @Override
    public void setCateGory(CateGory gory) {
        searchHomeModel.setCateGory(gory);
    }
}
