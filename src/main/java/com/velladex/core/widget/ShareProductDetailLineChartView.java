/*
 * Draws one price-history entry as a compact chart with small muted axis labels and light grid
 * lines, and shows the date and price under the finger while the user drags. Callers set the list
 * with setDataSource and choose an entry with setSelectedIndex, which draws it through showData.
 * No label row is built, so reloadData leaves the chart as it is. The drag handler reads the entry
 * at selectedIndex, so it shows nothing until an entry has been selected.
 */
package com.velladex.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.model.PromoHistory;
import com.velladex.base.util.DateUtils;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.widget.DetailLineChartView;
import com.velladex.base.widget.NewLineChartView;
import com.velladex.base.widget.chart.ChartData;
import com.velladex.base.widget.chart.ILineChartView;
import com.velladex.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录组合视图
 */
public class ShareProductDetailLineChartView extends ConstraintLayout implements NewLineChartView.Callback, View.OnClickListener, ILineChartView {
    DetailLineChartView mChartView;
    TextView mTVMaxPrice, mTVMinPrice;
    /**
     * The entry most recently drawn by showData.
     */
    private ChartData data;
    /**
     * Stays -1 until setSelectedIndex succeeds; drags are ignored while it is out of range.
     */
    private int selectedIndex = -1;
    private String currencySymbol = "¥";
    /**
     * Starts as an empty list so setSelectedIndex before setDataSource draws nothing instead of
     * failing.
     */
    private List<ChartData> dataSource = new ArrayList<>();

    public ShareProductDetailLineChartView(Context context) {
        this(context, null);
    }

    public ShareProductDetailLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareProductDetailLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        // Inflated into this view, so the lookups below find its children.
        View.inflate(getContext(), R.layout.core_product_detail_line_chart_view_layout, this);
        mChartView = findViewById(R.id.share_history_line_chart);
        mTVMaxPrice = findViewById(R.id.share_max_price);
        mTVMinPrice = findViewById(R.id.share_min_price);
        mChartView.xCoordinate.labels.fontSize = 7;
        mChartView.xCoordinate.labels.color = Color.parseColor("#CBC9CE");
        mChartView.yCoordinate.labels.fontSize = 7;
        mChartView.yCoordinate.labels.color = Color.parseColor("#CBC9CE");
        /** 设置分割线样式 **/
        mChartView.xCoordinate.grid.endVisible = false;
        mChartView.xCoordinate.grid.headVisible = false;
        /**
         * 网格样式
         */
        mChartView.xCoordinate.grid.color = Color.parseColor("#EEEEEE");
        mChartView.yCoordinate.grid.color = Color.parseColor("#EEEEEE");
        /** 折线样式 **/
        mChartView.defaultLines.alpha = 10;
        mChartView.setCallback(this);
    }

    @Override
    public void onLineChartViewTouchMove(PointF firstPoint, float x) {
        String title = DateUtils.dateFormat(x, "MM-dd");
        PromoHistory promoHistory = null;
        Double priceNum = null;
        if (selectedIndex >= 0 && selectedIndex < dataSource.size()) {
            ChartData chartData = dataSource.get(selectedIndex);
            if (chartData.points != null && !chartData.points.isEmpty()) {
                for (int i = 1; i < chartData.points.size(); i++) {
                    if (x >= chartData.points.get(i - 1).x && x < chartData.points.get(i).x) {
                        priceNum = (double) chartData.points.get(i - 1).y;
                        if (chartData.promoPointMap != null && chartData.promoPointMap.containsKey(String.valueOf((long) chartData.points.get(i - 1).x))) {
                            promoHistory = chartData.promoPointMap.get(String.valueOf((long) chartData.points.get(i - 1).x));
                            priceNum = promoHistory.originalPrice;
                        }
                    }
                }
                // The loop's half-open ranges leave out the last point, which this check covers.
                if (x >= chartData.points.get(chartData.points.size() - 1).x) {
                    priceNum = (double) chartData.points.get(chartData.points.size() - 1).y;
                    if (chartData.promoPointMap != null && chartData.promoPointMap.containsKey(String.valueOf((long) chartData.points.get(chartData.points.size() - 1).x))) {
                        promoHistory = chartData.promoPointMap.get(String.valueOf((long) chartData.points.get(chartData.points.size() - 1).x));
                        priceNum = promoHistory.originalPrice;
                    }
                }
            }
            // priceNum is still null when x lies before the first point.
            mChartView.setDrawText(title, String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(priceNum, "0.00")), promoHistory);
        }
    }

    @Override
    public void reloadData() {
        //update views
        updateItemViews();
    }

    @Override
    public void setSelectedIndex(int index) {

        // An out-of-range index falls back to the first entry: with three entries, -1 or 5 selects
        // 0. With an empty list nothing is drawn and selectedIndex keeps its old value.
        if (index >= 0 && index < dataSource.size()) {
            showData(dataSource.get(index));
            selectedIndex = index;
        } else if (!dataSource.isEmpty()) {
            showData(dataSource.get(0));
            selectedIndex = 0;
        }

    }

    private void updateItemViews() {
        if (dataSource != null && !dataSource.isEmpty()) {
            if (dataSource.size() == 1) {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * removeData clears the previous entry before the dots, low and high markers, axes and line
     * are added and reloadData draws them.
     */
    private void showData(ChartData data) {
        this.data = data;  //数据
        mChartView.setCurrencySymbol(currencySymbol);
        mChartView.removeData();
        /** 设置数据 **/
        //dots
        if (data.pricePoints != null && !data.pricePoints.isEmpty()) {
            for (PointF point : data.pricePoints) {
                mChartView.addDot(new DetailLineChartView.Dot(point, Color.parseColor("#31C3B2"), false, 1));
            }
        }
        // Equal low and high get one orange marker instead of a green low and a red high.
        if (data.minPrice == data.maxPrice) {
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(data.minPriceTime, (float) data.minPrice), Color.parseColor("#FF9F22"), false, 0));
        } else {
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(data.minPriceTime, (float) data.minPrice), Color.parseColor("#31C3B2"), true, 0, true));
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(data.maxPriceTime, (float) data.maxPrice), Color.parseColor("#F24343"), true, 0, false));
        }
        //x coordinate
        mChartView.xCoordinate.labels.values = new ArrayList<>(data.xLabels);
        // Grid count follows the label count on each axis.
        mChartView.xCoordinate.grid.count = data.xLabels.size();
        mChartView.xCoordinate.value.start = data.xStart;
        mChartView.xCoordinate.value.end = data.xEnd;
        //y coordinate
        mChartView.yCoordinate.labels.values = new ArrayList<>(data.yLabels);
        mChartView.yCoordinate.grid.count = data.yLabels.size();
        mChartView.yCoordinate.value.start = data.yStart;
        mChartView.yCoordinate.value.end = data.yEnd;
        //lines
        if (data.points != null && !data.points.isEmpty()) {
            mChartView.addLine(new ArrayList<>(data.points), null);
        }
        //draw
        mChartView.reloadData();
    }

    @Override
    public void setDataSource(List<ChartData> datas) {
        // Replaces the list without redrawing; setSelectedIndex must be called to show an entry
        // from it.
        this.dataSource = datas;
    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view's tag to be an Integer entry index.
        int index = (int) v.getTag();
        setSelectedIndex(index);
    }

    @Override
    public void setCurrencySymbol(String symbol) {
        this.currencySymbol = symbol;
    }


}
