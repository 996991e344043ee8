package com.telriro.search.model;

import com.velladex.base.model.Product;

/**
 * A Taobao best-seller from the search response, with its recent sales count.
 */
public class SaleProduct extends Product {

    private Integer saleCount;

    public SaleProduct(String id) {
        super(id);
    }

    public Integer getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(Integer saleCount) {
        this.saleCount = saleCount;
    }
}
