package com.velladex.base.model;

/**
 * A product from the user's query history as the search lists show it: a MarketItem.
 */
public class HistoricalProduct extends MarketItem {

    public HistoricalProduct(String dpid) {
        super(dpid);
    }
}
