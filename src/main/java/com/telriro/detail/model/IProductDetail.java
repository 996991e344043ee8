/*
 * Contract for a product detail loader that fetches product info, markets, coupons, prices,
 * rebates and promotion plans. Results are wrapped in ProductMessage and failures in
 * ProductErrorMessage, each tagged with the State of the loading step they belong to.
 */
package com.telriro.detail.model;

import com.velladex.base.model.Product;

public interface IProductDetail {

    enum State {
        INIT, // 初始化
        INFO, // 加载商品详情
        COUPON, // 商品优惠券
        REBATE, // 淘宝联盟商品或促进城市省钱结果
        PRICE_TREND, // 价格走势
        SAME, // 同款
        SIMILAR, // 同款推荐
        TAOBAO_SIMILAR, // 更多宝贝
        COMPLETE, // 完成
        PROMO_PLAN, // 盟推广系统
        SNAP // 拍图购
    }

    /**
     * The payload type depends on the step and is stored as Object, so receivers cast it according
     * to getState.
     */
    class ProductMessage {
        private State state;
        private Object obj;

        public ProductMessage(State state, Object obj) {
            this.state = state;
            this.obj = obj;
        }

        public State getState() {
            return state;
        }

        public Object getObj() {
            return obj;
        }
    }

    /**
     * Pairs the failed loading step with the network error that caused it.
     */
    class ProductErrorMessage {
        private State state;// 表示是哪种错误状态
        private com.velladex.base.net.Error error;

        public ProductErrorMessage(State state, com.velladex.base.net.Error error) {
            this.state = state;
            this.error = error;
        }

        public com.velladex.base.net.Error getError() {
            return error;
        }

        public State getState() {
            return state;
        }
    }

    /**
     * 商品相关接口
     */

    void init();

    void setPosi(String posi);

    void loadProductInfo(String productUrl, String dpId);

    void loadProductMarkets(String pid, String title);

    /**
     * historySnap is passed through with the product and its URL when coupons, price and rebate
     * are loaded together.
     */
    void loadProductCouponAndPriceAndRebate(Product product, String productUrl, boolean historySnap);

    /**
     * 待优化的商品接口
     */
    void loadProductPromoPlans(Product product); // 推广计划
}
