package com.velladex.base.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One period of a product's price history as the detail screens show it. Prices are in yuan,
 * stamps are the server's timestamps; boxed fields stay null when the server sent nothing.
 */
public class PriceDetail implements Serializable {

    public Double min;              // 周期内最低价
    public Double max;              // 周期内最高价
    public Long minStamp;           // 最低价发生时间
    public Long maxStamp;           // 最高价发生时间
    public Double original;         // 原价
    public Double current;          // 昨日收盘价
    public List<PricePoint> points;
    public PriceTrend trend;
    public Integer period;          // 价格周期（天数）
    public String periodDisplay;    // 历史价格走势描述

    public PriceDetail() {
    }

    /**
     * The periods as the PriceHistory entries the product list's price chart draws
     * (ProductAdapter.PriceHistorys), field for field; null for null.
     */
    public static List<PriceHistory> toPriceHistories(List<PriceDetail> details) {
        if (details == null) {
            return null;
        }
        List<PriceHistory> histories = new ArrayList<>(details.size());
        for (PriceDetail detail : details) {
            PriceHistory history = new PriceHistory();
            history.minPrice = detail.min;
            history.maxPrice = detail.max;
            history.minPriceTime = detail.minStamp;
            history.maxPriceTime = detail.maxStamp;
            history.originalPrice = detail.original;
            history.price = detail.current;
            if (detail.points != null) {
                history.points = new ArrayList<>(detail.points.size());
                for (PricePoint point : detail.points) {
                    history.points.add(new Point(point.x, point.y));
                }
            }
            history.trend = detail.trend;
            history.period = detail.period;
            history.periodName = detail.periodDisplay;
            histories.add(history);
        }
        return histories;
    }
}
