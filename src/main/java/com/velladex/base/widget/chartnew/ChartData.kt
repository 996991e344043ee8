/*
 * Turns a PriceHistory into chart-ready data: price extremes and their times, the plotted points,
 * y-axis labels padded around the price range, x-axis date labels spread across the points' time
 * span, and promotions grouped by calendar day. setPriceHistories fills these fields in one pass,
 * so a chart should read them only after it returns.
 */
package com.velladex.base.widget.chartnew

import android.graphics.PointF
import com.velladex.base.model.PriceAnalysis
import com.velladex.base.model.PriceHistory
import com.velladex.base.model.PriceTrend
import com.velladex.base.model.PromoHistory
import com.velladex.base.util.DateUtils
import com.velladex.base.util.NumberHelper

class ChartData {

    var maxPrice: Double = 0.toDouble()
    var minPrice: Double = 0.toDouble()
    var minPriceTime: Long = 0
    var maxPriceTime: Long = 0
    var points: ArrayList<PointF>? = null
    var pricePoints: ArrayList<PointF>? = null
    var yLabels: ArrayList<String>? = null
    var xLabels: ArrayList<String>? = null
    var period: Int = 0
    var periodName: String = ""
    var trend: PriceTrend = PriceTrend.NOCHANGE
    private val TAG = "ChartData"

    var yStart: Float = 0.toFloat()
    var yEnd: Float = 0.toFloat()
    var xStart: Float = 0.toFloat()
    var xEnd: Float = 0.toFloat()
    var promoHistoriesMap: Map<String, ArrayList<PromoHistory>>? = null

    var analysis: PriceAnalysis? = null

    fun setPriceHistories(history: PriceHistory, promoHistory: PriceHistory?, promoHistories: List<PromoHistory>?, symbol: String = NumberHelper.rmbSymbol()) {
        maxPrice = history.maxPrice?.toDouble() ?: 0.0
        minPrice = history.minPrice?.toDouble() ?: 0.0
        maxPriceTime = history.maxPriceTime?.toLong() ?: 0
        minPriceTime = history.minPriceTime?.toLong() ?: 0
        if (history.points != null && !history.points!!.isEmpty()) {
            points = ArrayList()
            if (history.points != null) {
                history.points!!.forEach {
                    points?.add(it.point)
                }
            }
        }
        //计算出y轴
        val max = maxPrice * 1.1
        val min = minPrice * 0.9

        val yAxis = 5
        // The step is rounded up so that five steps cover the padded range. Here ceil(65 / 5) =
        // 13, so the labels run 45, 58, 71, 84, 97, 110 and yEnd is 110.
        val yStep = Math.ceil((max - min) / yAxis)
        var ybase = Math.floor(min)
        yStart = ybase.toFloat()
        yEnd = (ybase + yStep * yAxis).toFloat()
        val yLabelsList = ArrayList<String>()

        for (i in 0 until yAxis + 1) {
            yLabelsList.add(NumberHelper.getPriceFromSymbol(symbol, (ybase + i * yStep), "0"))
        }
        yLabels = yLabelsList
        //计算出x轴
        if (points != null && !points!!.isEmpty()) {
            xStart = points!![0].x
            xEnd = points!![points!!.size - 1].x
        }
        // There are six labels. The two end labels stay blank, and the four inner ones fall at 1/5
        // to 4/5 of the time span.
        val xLabelsList = ArrayList<String>()
        xLabelsList.add("")
        val xAxis = 5
        val delta: Float = (xEnd - xStart) / xAxis
        for (i in 1 until xAxis) {
            xLabelsList.add(DateUtils.dateFormat((xStart + i * delta).toLong() * 1000, "MM-dd"))
        }
        xLabelsList.add("")
        xLabels = xLabelsList
        period = history.period?.toInt() ?: 0
        periodName = history.periodName ?: ""
        trend = history.trend ?: PriceTrend.NOCHANGE
        if (promoHistories != null) {
            // group promotions by day
            val map = HashMap<String, ArrayList<PromoHistory>>()
            // Promotions on the same day are appended to one list in input order, keyed by their
            // date string.
            promoHistories.forEach {
                val promoTimeStr = DateUtils.dateFormat(it.time!! * 1000, "yyyy-MM-dd")
                var promoList = ArrayList<PromoHistory>()
                if (map.containsKey(promoTimeStr)) {
                    promoList = map[promoTimeStr] ?: ArrayList()

                }
                promoList.add(it)
                map.put(promoTimeStr, promoList)
            }
            promoHistoriesMap = map

        }

    }

}
