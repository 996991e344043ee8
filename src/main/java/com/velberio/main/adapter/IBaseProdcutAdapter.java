/*
 * Contract for product list adapters: replace, append or update products, and say whether more can
 * be loaded.
 */
package com.velberio.main.adapter;

import com.velladex.base.model.Product;

import java.util.List;

public interface IBaseProdcutAdapter {

    void addProducts(List<? extends Product> products);

    void updateProduct(Product product);

    void setProducts(List<? extends Product> products);

    void setCanLoadMore(boolean canLoadMore);

}
