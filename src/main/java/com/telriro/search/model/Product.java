package com.telriro.search.model;

import com.velladex.base.model.ProductDetail;

/**
 * A product of the whole-web search: the product fields plus the number of markets that sell it
 * and its mobile link.
 */
public class Product extends ProductDetail {

    private Integer onSaleCount;
    private String mobileUrl;

    public Product(String id) {
        super(id);
    }

    public Integer getOnSaleCount() {
        return onSaleCount;
    }

    public void setOnSaleCount(Integer onSaleCount) {
        this.onSaleCount = onSaleCount;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }
}
