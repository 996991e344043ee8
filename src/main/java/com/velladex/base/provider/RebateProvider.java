/*
 * Holds the rebate part of a response and reduces it to a Rebate model.
 */
package com.velladex.base.provider;

import androidx.annotation.Keep;

import com.velladex.base.model.Rebate;

public class RebateProvider extends BaseProvider {

    @Keep
    private class ProductNetResult {
        public RebateResponse rebate;
        public String rid;
    }

    /**
     * 最终返利相应数据
     */
    @Keep
    public static class RebateResponse {
        public Double coupon;
        public Integer remain_count;
        public String start_time;
        public String end_time;
        public Double price;
        public String url;
        public String click_url;
        public String url_crc;
        public Double limit;
        public boolean vaild;

        /**
         * Returns null only when both url and price are missing. Otherwise only coupon and
         * click_url reach the Rebate; the other fields are parsed but not copied.
         */
        public Rebate toRebate() {
            if (url == null && price == null) {
                return null;
            }
            Rebate rebate = new Rebate();
            if (coupon != null) {
                rebate.coupon = Double.parseDouble(coupon.toString());
            }
            rebate.clickUrl = click_url;
            return rebate;
        }
    }

}
