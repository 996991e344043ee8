package com.telriro.search.adapter;

import android.content.Context;

import com.velladex.base.model.ProductDetail;
import com.telriro.search.base.SearchLoadMoreListener;
import com.telriro.search.model.Product;

import java.util.List;

/**
 * Whole-web search results, followed by recommended products when no page is left.
 */
public class QWProductAdapter extends ProductRowsAdapter<Product> {

    public QWProductAdapter(Context context) {
        super(context);
    }

    public void setLoadMoreListener(SearchLoadMoreListener listener) {
        setListener(listener);
    }

    public void setData(List<Product> products) {
        setItems(products);
    }

    public List<Product> getData() {
        return data;
    }

    public void setHasMore(boolean hasMore) {
        setMore(hasMore);
    }

    public void setRecommendData(List<ProductDetail> products) {
        setRecommends(products);
    }

    @Override
    protected void bindProduct(ProductHolder holder, Product item) {
        holder.bind(item.getTitle(), item.getPrice(), item.getSite(), item.getImageUrl());
    }
}
