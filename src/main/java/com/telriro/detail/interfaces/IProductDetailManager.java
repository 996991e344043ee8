/*
 * Receives product purchase and coupon actions. A buy call carries a ProductState that says which
 * kind of product view the purchase came from.
 */
package com.telriro.detail.interfaces;

import com.velladex.base.model.Product;

public interface IProductDetailManager {
    enum ProductState {
        SELF,                   // 自购
        SAME,                   // 同款中的自购
        SIMILAR,                // 同款推荐
        TB_SIMILAR,
        SELF_BACK_APP,          // 点击商品之后返回到app的自购
        SameImageListProduct,   // 识图中列表页 点击自购
        SameImageCurrentUrl     // 识图中当前页 点击自购
    }
    /**
     * state names the entry point of the purchase, for example SIMILAR for a same-style
     * recommendation.
     */
    void onBuy(ProductState state, Product product);
    void onCoupon(Product p);
}
