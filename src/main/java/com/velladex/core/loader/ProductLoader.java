package com.velladex.core.loader;

import com.velladex.base.model.Product;

/**
 * Holds the product that the float ball screens load, one for the whole process.
 */
public class ProductLoader {

    private static volatile ProductLoader instance;

    private Product product;

    public static ProductLoader getInstance() {
        if (instance == null) {
            synchronized (ProductLoader.class) {
                if (instance == null) {
                    instance = new ProductLoader();
                }
            }
        }
        return instance;
    }

    public Product getProduct() {
        return product;
    }
}
