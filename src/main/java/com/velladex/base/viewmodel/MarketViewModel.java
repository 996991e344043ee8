/*
 * Exposes market lookups as live data by passing requests to its own MarketModel and republishing
 * each callback result to marketLiveData.
 */
package com.velladex.base.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.velladex.base.model.Market;

public class MarketViewModel extends CommonBaseViewModel implements MarketModel.CallBack {


    private MutableLiveData<Market> marketLiveData = new MutableLiveData<>();
    private MarketModel model = new MarketModel();

    public MarketViewModel(Application application) {
        super(application);
        model.setCallBack(this);
    }

    public MutableLiveData<Market> getMarketLiveData() {
        return marketLiveData;
    }

    public void getMarket(Integer marketId) {
        model.getMarket(marketId);
    }

    @Override
    public void onMarketByMarketId(Integer marketId, Market market) {
        // Can run twice per lookup, cached then fresh, and sets null when the id is not found.
        marketLiveData.setValue(market);
    }
}
