package com.telriro.detail.adapter;

import com.velladex.base.model.ProductDetail;

/**
 * Events of the link-opened product list (QWProductAdapter, UrlProductAdapter), set with
 * setProductListener. Every method has an empty default, so implementers override only the events
 * they handle.
 */
public interface ProductAdapterListener {

    // 本商品点击
    default void onSelfProductClick() {
    }

    // 链接分享
    default void onLinkShared(String link) {
    }

    // 标签切换
    default void onTabSelected(int position) {
    }

    // 同款/相似款商品点击
    default void onProductClick(ProductDetail product) {
    }

    // 开关切换
    default void onSwitchChanged(boolean open) {
    }
}
