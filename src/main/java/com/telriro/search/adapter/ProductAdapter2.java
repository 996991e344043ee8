package com.telriro.search.adapter;

import android.content.Context;

import com.velladex.base.model.ProductDetail;
import com.telriro.search.data.ProductModel;

import java.util.List;

/**
 * Worth-buying (ZDM) search results for a keyword, followed by the Taobao/Tmall products when no
 * page is left.
 */
public class ProductAdapter2 extends ProductRowsAdapter<ProductModel> {

    private String keyword;

    public ProductAdapter2(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setProducts(List<ProductModel> products) {
        setData(products);
    }

    public List<ProductModel> getProducts() {
        return getData();
    }

    public void setTbAndTmProducts(List<ProductDetail> products) {
        setRecommendData(products);
    }

    @Override
    protected void bindProduct(ProductHolder holder, ProductModel item) {
        holder.bind(item.getTitle(), item.getPrice(), item.getSite(), item.getImgUrl());
    }
}
