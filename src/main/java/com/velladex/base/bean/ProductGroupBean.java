/*
 * Groups a list of products under one title, and the constructor stores the given list reference
 * without copying it.
 */
package com.velladex.base.bean;

import java.util.List;

public class ProductGroupBean {
    public String title;
    public List<ProductBean> list;

    public ProductGroupBean(String title, List<ProductBean> list) {
        this.title = title;
        this.list = list;
    }
}
