/*
 * Creates a MarketModel in the constructor and, on getMarkets, hands it a listener with start,
 * market-list, error and completion callbacks through requestMarkes.
 */
package com.velberio.main.presenter;

import com.velberio.main.contract.IMarketContract;
import com.velberio.main.model.MarketModel;
import com.velladex.base.model.Market;
import com.velladex.base.mvp.CommonBasePresenter;

import java.util.List;

public class MarketPresenter extends CommonBasePresenter<IMarketContract.View>
        implements IMarketContract.Presenter {

    private IMarketContract.Model model;

    public MarketPresenter() {
        model = new MarketModel();
    }

    @Override
    public void getMarkets() {
        // A new listener is built on each call, so every request gets its own set of callbacks.
        IMarketContract.IMarketDataListener listener = new IMarketContract.IMarketDataListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onMarketsSuccess(List<Market> markets) {

            }

            @Override
            public void onDataError(int code, String msg) {

            }

            @Override
            public void onCompeleted() {

            }
        };

        model.requestMarkes(listener);
    }


}
