package com.telriro.search.model;

import com.velladex.base.model.Product;
import com.velladex.base.model.Site;

/**
 * A coupon search result: a product with the site that sells it, its sales count and whether the
 * user has opened it.
 */
public class ProductItem extends Product {

    private Site site;
    private Long sales;
    private boolean clicked;

    public ProductItem(String id) {
        super(id);
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public Long getSales() {
        return sales;
    }

    public void setSalesCount(Long sales) {
        this.sales = sales;
    }

    public void onClicked() {
        clicked = true;
    }
}
