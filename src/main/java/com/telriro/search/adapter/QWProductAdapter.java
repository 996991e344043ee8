package com.telriro.search.adapter;

import android.content.Context;

import com.telriro.search.model.Product;

/**
 * Whole-web search results, followed by recommended products when no page is left.
 */
public class QWProductAdapter extends ProductRowsAdapter<Product> {

    public QWProductAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindProduct(ProductHolder holder, Product item) {
        holder.bind(item.getTitle(), item.getPrice(), item.getSite(), item.getImageUrl());
    }
}
