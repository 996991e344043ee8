/*
 * Shows a price-history line chart with a row of tappable period labels, one per ChartData entry.
 * Callers hand over the list with setDataSource, build the label row with reloadData, then pick an
 * entry with setSelectedIndex, which label taps also reach through onClick. The selected entry is
 * drawn into the inner DetailLineChartView by showData. While the user drags on the chart,
 * onLineChartViewTouchMove reads that same entry to show the date and price under the finger.
 * Selection changes and each drawn entry's trend go to the optional OnChartLineCallBack.
 */
package com.velladex.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.util.DateUtils;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.DetailLineChartView;
import com.velladex.base.widget.NewLineChartView;
import com.velladex.base.widget.chart.ChartData;
import com.velladex.base.widget.chart.ILineChartView;
import com.velladex.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录组合视图
 *
 */
public class ProductChartLine extends ConstraintLayout implements ILineChartView, View.OnClickListener, NewLineChartView.Callback {
    private static final String TAG = "ProductChartLine";
    DetailLineChartView mChartView;
    LinearLayout itemLayout;
    /**
     * Label views built by updateItemViews; a label's position here equals its tag and its entry
     * index in dataSource, which setSelectedIndex relies on to recolour it.
     */
    private List<TextView> itemviews = new ArrayList<>();
    /**
     * -1 means nothing is selected yet; the touch handler ignores drags until this holds a valid
     * index.
     */
    private int selectedIndex = -1;
    private List<ChartData> dataSource;
    private OnChartLineCallBack onChartLineCallBack;
    /**
     * Prefix for prices in the drag readout, passed to the chart on every showData, so set it
     * before selecting an entry.
     */
    private String currencySymbol = "¥";

    public ProductChartLine(Context context) {
        this(context, null);
    }

    public ProductChartLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductChartLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        // Inflates into this view itself, so the findViewById calls below must come after it.
        View.inflate(getContext(), R.layout.core_product_chart_layout, this);
        mChartView = findViewById(R.id.core_history_line_chart);
        itemLayout = findViewById(R.id.core_change_histories);
        /** 设置分割线样式 **/
        mChartView.xCoordinate.grid.headVisible = false;
        mChartView.xCoordinate.grid.endVisible = false;
        mChartView.coordinateInsets.right = LayoutUtils.dpToPx(getContext(), 5);
        // Registers this view so drags on the chart reach onLineChartViewTouchMove.
        mChartView.setCallback(this);
    }

    @Override
    public void reloadData() {
        //update views
        updateItemViews();
    }

    private void updateItemViews() {
        //需要先移除
        for (View view : itemviews) {
            itemLayout.removeView(view);
        }
        itemviews.clear();
        // With no data, or only one entry, the label row stays empty.
        if (dataSource != null && !dataSource.isEmpty()) {
            if (dataSource.size() == 1) {
                return;
            }
        } else {
            return;
        }
        for (int i = 0; i < dataSource.size(); i++) {
            ChartData chartData = dataSource.get(i);
            TextView tv = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12f);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setText(chartData.periodName);
            // The tag holds the entry index that onClick reads back.
            tv.setTag(i);
            tv.setOnClickListener(this);
            tv.setPadding(LayoutUtils.dpToPx(getContext(), 9), 0, LayoutUtils.dpToPx(getContext(), 9), 0);
            itemLayout.addView(tv);
            itemviews.add(tv);
        }
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        setSelectedIndex(index);
    }

    @Override
    public void setSelectedIndex(int index) {
        // Greys the previously highlighted label, if it is still within the current label list.
        if (selectedIndex >= 0 && selectedIndex < itemviews.size()) {
            itemviews.get(selectedIndex).setTextColor(Color.parseColor("#999999"));
        }
        // With a single entry no labels exist, so highlighting is skipped and only the chart is
        // drawn.
        if (dataSource.size() > 1)
            if (index >= 0 && index < dataSource.size()) {
                itemviews.get(index).setTextColor(Color.parseColor("#333333"));
            }
        // Stored before drawing so later touch moves read the newly chosen entry.
        selectedIndex = index;
        showData(dataSource.get(selectedIndex));
        if (onChartLineCallBack != null)
            onChartLineCallBack.onSelectIndex(selectedIndex);
    }

    /**
     * Clears the chart and rebuilds it from one entry: small dots for each price point, markers
     * for the low and high, axis labels and ranges, then the line, and finally reloadData to draw.
     */
    private void showData(ChartData data) {
        mChartView.setCurrencySymbol(currencySymbol);
        mChartView.removeData();
        setPriceTrend(data.trend);
        /** 设置数据 **/
        //dots
        if (data.pricePoints != null && !data.pricePoints.isEmpty()) {
            for (PointF point : data.pricePoints) {
                mChartView.addDot(new DetailLineChartView.Dot(point, Color.parseColor("#31C3B2"), false, 1));
            }
        }
        // When the low equals the high, one orange marker at the low's time replaces the separate
        // green low and red high markers.
        if (data.minPrice == data.maxPrice) {
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(data.minPriceTime, (float) data.minPrice), Color.parseColor("#FF9F22"), false, 0));
        } else {
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(data.minPriceTime, (float) data.minPrice), Color.parseColor("#31C3B2"), true, 0, true));
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(data.maxPriceTime, (float) data.maxPrice), Color.parseColor("#F24343"), true, 0, false));
        }
        //x coordinate
        mChartView.xCoordinate.labels.values = new ArrayList<>(data.xLabels);
        // One grid line per axis label, so label and grid counts stay in step.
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

    /**
     * Only forwards the entry's trend to the callback; nothing is drawn here.
     */
    private void setPriceTrend(PriceTrend priceTrend) {
        if (onChartLineCallBack != null) {
            onChartLineCallBack.onChartGroupItemClick(priceTrend);
        }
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
                // The loop's half-open ranges never reach the last point, so a drag at or past it
                // is handled here.
                if (x >= chartData.points.get(chartData.points.size() - 1).x) {
                    priceNum = (double) chartData.points.get(chartData.points.size() - 1).y;
                    if (chartData.promoPointMap != null && chartData.promoPointMap.containsKey(String.valueOf((long) chartData.points.get(chartData.points.size() - 1).x))) {
                        promoHistory = chartData.promoPointMap.get(String.valueOf((long) chartData.points.get(chartData.points.size() - 1).x));
                        priceNum = promoHistory.originalPrice;
                    }
                }
            }
            // priceNum is still null here when x lies before the first point.
            mChartView.setDrawText(title, String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(priceNum, "0.00")), promoHistory);
        }
    }

    @Override
    public void setCurrencySymbol(String symbol) {
        this.currencySymbol = symbol;
    }

    @Override
    public void setDataSource(List<ChartData> datas) {
        this.dataSource = datas;
    }

    public void setOnChartLineCallBack(OnChartLineCallBack onChartLineCallBack) {
        this.onChartLineCallBack = onChartLineCallBack;
    }


    /**
     * Receives selection changes and, from showData, the trend of each entry drawn.
     */
    public interface OnChartLineCallBack {
        void onSelectIndex(int index);

        void onChartGroupItemClick(PriceTrend priceTrend);
    }
}
