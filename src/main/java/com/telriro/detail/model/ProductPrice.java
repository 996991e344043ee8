package com.telriro.detail.model;

import com.velladex.base.model.ProductDetail;

/**
 * A product's prices (price, coupon, member price) as the price row of the link-opened detail list
 * shows them; UrlProductAdapter.ProductWrapper carries it.
 */
public class ProductPrice extends ProductDetail {

    public ProductPrice(String pid) {
        super(pid);
    }
}
