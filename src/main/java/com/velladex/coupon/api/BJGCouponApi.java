package com.velladex.coupon.api;

import com.velladex.base.net.http.CommonNetHelper;

/**
 * Host of the coupon lists.
 */
public class BJGCouponApi {

    public static String getBaseUrl() {
        return "https://app.compare-app.example/";
    }

    /** Request setup for the coupon host: the common parameters and signing of CommonNetHelper. */
    public static class Helper extends CommonNetHelper {
        @Override
        public String getBaseUrl() {
            return BJGCouponApi.getBaseUrl();
        }
    }
}
