package com.velladex.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a product's promotion history: the promoted price at a time, the texts shown for
 * it, and the flags the chart draws it by.
 */
public class ChartData implements Serializable {

    public Long time;
    public Double price;
    public Double originalPrice;
    public List<PromoHistoryInfo> infos;
    // false when the server marks the entry as not exact (no_puzzle == 1); the coupon screens set
    // the same flag under the name noPuzzle
    public boolean accurate = true;
    public boolean noPuzzle = true;
    public boolean lowest = false;
    public boolean drawn = false;

    public ChartData(Long time) {
        this.time = time;
    }

    /**
     * One promotion text with its tag ("coupon" for a coupon).
     */
    public static class PromoHistoryInfo implements Serializable {
        public String tag;
        public String text;

        public PromoHistoryInfo(String tag, String text) {
            this.tag = tag;
            this.text = text;
        }
    }
}
