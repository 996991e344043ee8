package com.velladex.base.router.param;

import com.velladex.base.model.TaoProduct;

/**
 * Route data of the old Taobao coupon page, passed as JSON in the "TaoCoupon" extra.
 */
public class TaoCouponParam {

    public static class PageData {
        public TaoProduct product;
        // where the page was opened from, sent with the buy and coupon events
        public String fromPage;
        public String pid;
        public String couponPid;
    }
}
