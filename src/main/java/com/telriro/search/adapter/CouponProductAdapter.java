package com.telriro.search.adapter;

import android.content.Context;

import com.velladex.base.adapter.GWDBindProductAdapter;
import com.velladex.base.model.Product;

/**
 * Coupon search results, followed by recommended products when no page is left. A tap on a
 * result reaches the listener as a PRODUCT_ITEM click.
 */
public class CouponProductAdapter extends ProductRowsAdapter<Product> {

    private GWDBindProductAdapter.OnItemProductClickListener onItemClickListener;

    public CouponProductAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(GWDBindProductAdapter.OnItemProductClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void bindProduct(ProductHolder holder, Product item) {
        holder.bind(item.getTitle(), item.getPrice(), null, item.getImageUrl());
    }

    @Override
    protected void onProductClick(Product item) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemProductClick(item, GWDBindProductAdapter.State.PRODUCT_ITEM);
        }
    }
}
