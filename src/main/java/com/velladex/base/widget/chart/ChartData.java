/*
 * Turns a price history and an optional promotion history into the values a chart needs: price
 * extremes, the point lists, promotion extremes and a lookup of promotion entries by time, and the
 * axis ranges with their label strings. All work happens once in the constructor through initData,
 * which copies the source fields (falling back to 0, NOCHANGE or "" where they are null), then
 * derives the y axis from the combined price and promotion extremes and the x axis from the first
 * and last points of both series. The public fields are read afterwards and are never recomputed.
 */
package com.velladex.base.widget.chart;

import android.graphics.PointF;

import com.velladex.base.model.Point;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.util.DateUtils;
import com.velladex.base.util.GWDHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartData {

    //---------------------------通用值---------------------------
    /**
     * 最高价
     */
    public double maxPrice = 0;

    /**
     * 最低价
     */
    public double minPrice = 0;

    /**
     * 最高价时间戳
     */
    public long maxPriceTime = 0;

    /**
     * 最低价时间戳
     */
    public long minPriceTime = 0;

    /**
     * 走势
     */
    public PriceTrend trend = PriceTrend.NOCHANGE;

    /**
     * Copied from the price history, or 0 when it is absent.
     */
    public int period = 0;

    public String periodName = "";

    //---------------------------价格Point值---------------------------
    public List<PointF> pricePoints;


    /**
     * 经过处理后的价格数据点
     */
    public List<PointF> points;


    //---------------------------促销Point值---------------------------

    /**
     * 促销最高价
     */
    public double promoMaxPrice = 0;

    /**
     * 促销最低价
     */
    public double promoMinPrice = 0;

    /**
     * 促销最高价时间戳
     */
    public long promoMaxPriceTime = 0;

    /**
     * 促销最低价时间戳
     */
    public long promoMinPriceTime = 0;


    /**
     * 原始促销数据数组
     */
    public List<PromoHistory> promoHistories;

    /**
     * 经过处理后的促销数据点
     */
    public List<PointF> promoPoints;

    /**
     * 促销历史map
     * key = String.valueOf(item.time)
     * value = item
     */
    public Map<String, PromoHistory> promoPointMap;

    /**
     * 在促销数据点集合中，获取促销最低价时间戳对应的促销数据
     */
    public PromoHistory promoMinItem;



    //---------------------------图表绘制值---------------------------
    /**
     * x轴开始
     */
    public float xStart = 0f;

    /**
     * x轴结束
     */
    public float xEnd = 0f;

    /**
     * x轴分割点
     */
    public List<String> xLabels;

    /**
     * y轴开始
     */
    public float yStart = 0f;

    /**
     * y轴结束
     */
    public float yEnd = 0f;

    /**
     * y轴分割点
     */
    public List<String> yLabels;

    /**
     * The promotion list is stored only after initData has run, so it is kept even when
     * priceHistory is null and every other field stays at its default.
     */
    public ChartData(PriceHistory priceHistory, PriceHistory promoHistory, List<PromoHistory> promoHistories) {
        initData(priceHistory, promoHistory, promoHistories);

        this.promoHistories = promoHistories;
    }

    private void initData(PriceHistory priceHistory, PriceHistory promoHistory, List<PromoHistory> promoHistories) {
        // With no price history, nothing is derived: the promotion fields keep their defaults and
        // xLabels, yLabels and the point lists stay null.
        if (priceHistory == null) {
            // data source is empty or there is no data source
            return;
        }
        this.maxPrice = priceHistory.maxPrice == null ? 0 : priceHistory.maxPrice;

        this.minPrice = priceHistory.minPrice == null ? 0 : priceHistory.minPrice;

        this.maxPriceTime = priceHistory.maxPriceTime == null ? 0 : priceHistory.maxPriceTime;

        this.minPriceTime = priceHistory.minPriceTime == null ? 0 : priceHistory.minPriceTime;

        this.trend = priceHistory.trend == null ? PriceTrend.NOCHANGE: priceHistory.trend;

        this.period = priceHistory.period == null ? 0 : priceHistory.period;

        this.periodName = priceHistory.periodName == null ? "" : priceHistory.periodName;

        // points receives every source point, while pricePoints keeps only the points whose tag is
        // 1; both stay null when the source has no point list.
        if (priceHistory.points != null) {
            points = new ArrayList<>(priceHistory.points.size());

            pricePoints = new ArrayList<>(priceHistory.points.size());

            for (Point point: priceHistory.points) {
                points.add(point.point);

                if (point.tag == 1) {
                    pricePoints.add(point.point);
                }
            }
        }

        // A promotion history without its own extremes leaves the promo values at 0, which the
        // y-range step below treats as no promotion.
        if (promoHistory != null) {
            this.promoMaxPrice = promoHistory.maxPrice == null ? 0 : promoHistory.maxPrice;

            this.promoMinPrice = promoHistory.minPrice == null ? 0 : promoHistory.minPrice;

            this.promoMaxPriceTime = promoHistory.maxPriceTime == null ? 0 : promoHistory.maxPriceTime;

            this.promoMinPriceTime = promoHistory.minPriceTime == null ? 0 : promoHistory.minPriceTime;
        }

        if (promoHistory != null && promoHistory.points != null) {
            promoPoints = new ArrayList<>(promoHistory.points.size());
            for (Point point: promoHistory.points) {
                promoPoints.add(point.point);
            }
        }

        // Keys are the text form of each item's time, so an item with a repeated time replaces the
        // earlier one in the map.
        if (promoHistories != null && !promoHistories.isEmpty()) {
            promoPointMap  = new HashMap<>(promoHistories.size());
            for (PromoHistory item: promoHistories) {
                promoPointMap.put(String.valueOf(item.time), item);
            }
        }

        // The promotion minimum time is looked up in the same text form; promoMinItem stays null
        // when there is no map or no matching entry.
        if (promoPointMap != null && promoPointMap.containsKey(String.valueOf(promoMinPriceTime))) {
            promoMinItem = promoPointMap.get(String.valueOf(promoMinPriceTime));
        }


        // Promotion extremes can only widen the range, and the check that they are above 0 keeps a
        // missing promotion (value 0) from pulling the minimum down to zero.
        double maxY = this.maxPrice;

        if (promoMaxPrice > 0 && promoMaxPrice > maxY) {
            maxY = promoMaxPrice;
        }
        double minY = this.minPrice;

        if (promoMinPrice > 0 && promoMinPrice < minY) {
            minY = promoMinPrice;
        }

        // add space for yLabel draw
        minY *= 0.9;

        maxY *= 1.1;

        // Example: maxPrice 100 and minPrice 50 with no promotion give minY 45 and maxY 110, an
        // interval of ceil(65 / 5) = 13, yStart 45, yEnd 110 and labels 45, 58, 71, 84, 97, 110.
        // When both extremes are 0, the interval is 0 and all six label values are 0.
        double yInterval = Math.ceil((maxY - minY) / 5);

        minY = Math.floor(minY);

        this.yStart = (float) minY;

        this.yEnd = (float) (minY + yInterval * 5);

        List<String> labels = new ArrayList<>(6);
        for (int i = 0; i < 6; i++) {
            double value = minY + i * yInterval;

            String formatValue = GWDHelper.formatPriceNum(value, "0");

            labels.add(formatValue);
        }

        this.yLabels = labels;



        // The first and last entries are taken as the x range, so the point lists are read as
        // sorted by x.
        if (this.points != null && !this.points.isEmpty()) {
            this.xStart = this.points.get(0).x;

            this.xEnd = this.points.get(this.points.size() - 1).x;
        }

        // The promotion series can extend the range on either side but never narrow it.
        if (this.promoPoints != null && !this.promoPoints.isEmpty()) {
            PointF firstPoint = this.promoPoints.get(0);

            if (firstPoint.x < this.xStart) {
                this.xStart = firstPoint.x;
            }

            PointF lastPoint = this.promoPoints.get(this.promoPoints.size() - 1);

            if (lastPoint.x > this.xEnd) {
                this.xEnd = lastPoint.x;
            }
        }

        // Example: xStart 0 and xEnd 500 give an interval of 100, so the four inner labels come
        // from x = 100, 200, 300 and 400.
        float xInterval = (this.xEnd - this.xStart) / 5;

        List<String> xLabels = new ArrayList<>(6);
        // Six labels line up with the five equal steps; the two end slots stay empty, so only the
        // four inner ticks show a date.
        xLabels.add("");
        for (int i = 1; i < 5; i++) {
            long timestamp = (long) (this.xStart +  + i * xInterval);
            // Each x value is multiplied by 1000 before it is formatted with the MM-dd pattern.
            timestamp *= 1000L;

            String time = DateUtils.dateFormat(timestamp, "MM-dd");

            xLabels.add(time);
        }

        xLabels.add("");

        this.xLabels = xLabels;
    }

}
