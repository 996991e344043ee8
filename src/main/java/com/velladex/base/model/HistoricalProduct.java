package com.velladex.base.model;

/**
 * A product from the user's query history as the search lists show it: a QWProduct with the
 * site it is sold on.
 */
public class HistoricalProduct extends QWProduct {

    public HistoricalProduct(String id) {
        super(id);
    }

    /**
     * The product's market as a Site (id, name, icon), or null without a market id.
     */
    public Site getSite() {
        Market market = getMarket();
        if (market == null || market.getId() == null) {
            return null;
        }
        Site site = new Site(market.getId());
        site.setName(market.getSiteName());
        site.setIconUrl(market.getIconUrl());
        return site;
    }
}
