/*
 * Shows a product's price history as a line chart, with a row of tab labels that switches between
 * groups of ChartData. The caller sets the currency symbol and the data source, calls reloadData
 * to rebuild the tabs, then calls setSelectedIndex to draw one group. Tab clicks go through
 * onClick to setSelectedIndex, which restyles the tabs, fills the chart view's dots, axes and line
 * in showData, and notifies the callback. Touch moves on the chart come back through
 * onLineChartViewTouchMove, which uses the shared selectedIndex to find the price under the finger
 * and hands a date and price label to the chart view.
 */
package com.telriro.detail.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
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
import com.velladex.base.util.NumberHelper;
import com.velladex.base.widget.DetailLineChartView;
import com.velladex.base.widget.NewLineChartView;
import com.velladex.base.widget.chart.ChartData;
import com.velladex.base.widget.chart.ILineChartView;
import com.telriro.detail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:商品详情 自定义折线图控件，可切换分组数据
 */
public class ProductChartLine extends ConstraintLayout implements ILineChartView, View.OnClickListener, NewLineChartView.Callback {
    private static final String TAG = "ProductChartLine";

    /**
     * One ChartData per group; a group's position here is also its tab's position in itemviews and
     * the value kept in selectedIndex.
     */
    private List<ChartData> dataSource;
    //分组标签的View列表
    private List<TextView> itemviews = new ArrayList<>();
    /**
     * -1 means nothing has been selected yet; the range checks in setSelectedIndex and
     * onLineChartViewTouchMove treat it as no selection.
     */
    private int selectedIndex = -1;

    DetailLineChartView mChartView;
    LinearLayout itemLayout;
    TextView mPriceTrend;
    TextView mPriceMax;
    TextView mPriceMin;
    /**
     * May stay null; every use below checks for null first.
     */
    private OnChartLineCallBack onChartLineCallBack;
    //货币符号
    private String currencySymbol = NumberHelper.rmbSymbol();

    /**
     * 分组数据监听器
     */
    public interface OnChartLineCallBack {
        default void onLineChartViewTouch(boolean isTouch) {
        }

        default void onDataSelectedIndex(int index) {
        }

        /**
         * Called from setPriceTrend each time a group is drawn, so it fires on every selection,
         * programmatic or clicked, not only on tab clicks.
         */
        void onChartGroupItemClick(PriceTrend priceTrend);
    }


    public ProductChartLine(Context context) {
        this(context, null);
    }

    public ProductChartLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductChartLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the constructor so the child views exist before any setter or reloadData is
        // called.
        initView();
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        inflate(getContext(), R.layout.detail_product_chart_layout, this);
        mChartView = findViewById(R.id.detail_history_line_chart);
        itemLayout = findViewById(R.id.detail_change_histories);
        mPriceTrend = findViewById(R.id.detail_product_price_trend);
        mPriceMax = findViewById(R.id.detail_price_max);
        mPriceMin = findViewById(R.id.detail_price_min);

        // Hides the first and last vertical grid lines and leaves a 5dp gap on the chart's right
        // edge.
        mChartView.xCoordinate.grid.headVisible = false;
        mChartView.xCoordinate.grid.endVisible = false;
        mChartView.coordinateInsets.right = LayoutUtils.dpToPx(getContext(), 5);

        // Touch state and touch moves from the chart come back to this class.
        mChartView.setCallback(this);
    }

    /**
     * 刷新控件
     */
    @Override
    public void reloadData() {
        updateItemViews();
    }

    /**
     * 根据dataSource为分组的标签列表
     */
    private void updateItemViews() {
        // Removes only the tabs this class added, so any other children of itemLayout from the
        // layout file stay in place.
        for (View view : itemviews) {
            itemLayout.removeView(view);
        }
        itemviews.clear();
        // With zero or one group there is nothing to switch between, so no tabs are built.
        if (dataSource == null || dataSource.isEmpty() || dataSource.size() == 1) {
            return;
        }
        for (int i = 0; i < dataSource.size(); i++) {
            ChartData data = dataSource.get(i);
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    LayoutUtils.dpToPx(getContext(), 40)
            );
            // Only tabs after the first get a left margin, which puts a 6dp gap between neighbours
            // and none before the first tab.
            if (i > 0) {
                params.leftMargin = LayoutUtils.dpToPx(getContext(), 6);
            }
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setText(data.periodName);
            // The tag holds the group's position, so onClick can map the tapped view back to its
            // index.
            textView.setTag(i);
            textView.setOnClickListener(this);
            textView.setPadding(LayoutUtils.dpToPx(getContext(), 4), 0, LayoutUtils.dpToPx(getContext(), 4), 0);
            itemLayout.addView(textView);
            itemviews.add(textView);
        }
    }

    /**
     * 分组标签的点击事件
     */
    @Override
    public void onClick(View v) {
        // The tag is the Integer position that updateItemViews stored.
        Integer index = (Integer) v.getTag();
        setSelectedIndex(index);
    }

    /**
     * 设置选择的分组标签
     */
    @Override
    public void setSelectedIndex(int selectedIndex) {
        // Greys out the previously highlighted tab, but only if that position still exists in the
        // current tab list.
        if (this.selectedIndex >= 0 && this.selectedIndex < itemviews.size()) {
            itemviews.get(this.selectedIndex).setTextColor(Color.parseColor("#999999"));
        }
        // Highlights a tab only when there are tabs, which updateItemViews builds only for more
        // than one group; dataSource must already be set.
        if (dataSource.size() > 1 && selectedIndex >= 0 && selectedIndex < dataSource.size()) {
            itemviews.get(selectedIndex).setTextColor(Color.parseColor("#333333"));
        }
        this.selectedIndex = selectedIndex;
        // An index past the end shows the last group. With 3 groups and selectedIndex 5, group 2
        // is drawn, while 5 is stored and reported to the callback. A later touch move then fails
        // its range check and shows no label.
        int index = selectedIndex >= dataSource.size() ? dataSource.size() - 1 : selectedIndex;
        showData(dataSource.get(index));
        if (onChartLineCallBack != null) {
            onChartLineCallBack.onDataSelectedIndex(this.selectedIndex);
        }
    }

    /**
     * 显示分组曲线折线图数据
     */
    private void showData(ChartData priceTrendData) {
        // The symbol is passed before any dots are added, so the chart's labels use the current
        // currency.
        mChartView.setCurrencySymbol(currencySymbol);

        // Clears the previous group's dots and line before this group's are added.
        mChartView.removeData();

        // Besides updating the trend text and icon, this also notifies the callback with the
        // trend.
        setPriceTrend(priceTrendData.trend);
        setPriceMaxMin(priceTrendData);

        //显示价格点
        if (priceTrendData.pricePoints != null && !priceTrendData.pricePoints.isEmpty()) {
            for (PointF pricePoint : priceTrendData.pricePoints) {
                // Each price point becomes a plain dot in one fixed colour.
                mChartView.addDot(new DetailLineChartView.Dot(pricePoint, Color.parseColor("#51B895"), false, 1));
            }
        }

        //显示最低点和最高点
        if (priceTrendData.minPrice == priceTrendData.maxPrice) {
            //无变化
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(priceTrendData.minPriceTime, (float) priceTrendData.minPrice), Color.parseColor("#FF9F22"), false, 0));
        } else {
            // When the prices differ, the minimum gets a green marked dot and the maximum an
            // orange-red one; the final flag is true for the minimum and false for the maximum.
            // When they are equal, only a single orange dot at the minimum's time is drawn.
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(priceTrendData.minPriceTime, (float) priceTrendData.minPrice), Color.parseColor("#51B895"), true, 0, true));
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(priceTrendData.maxPriceTime, (float) priceTrendData.maxPrice), Color.parseColor("#FFFF4F17"), true, 0, false));
        }


        // The label lists are copied into the chart, and the grid-line count equals the label
        // count, so every grid line gets one label. The value range comes from the group's start
        // and end.
        mChartView.xCoordinate.labels.values = new ArrayList<>(priceTrendData.xLabels);
        mChartView.xCoordinate.grid.count = priceTrendData.xLabels.size();
        mChartView.xCoordinate.value.start = priceTrendData.xStart;
        mChartView.xCoordinate.value.end = priceTrendData.xEnd;

        mChartView.yCoordinate.labels.values = new ArrayList<>(priceTrendData.yLabels);
        mChartView.yCoordinate.grid.count = priceTrendData.yLabels.size();
        mChartView.yCoordinate.value.start = priceTrendData.yStart;
        mChartView.yCoordinate.value.end = priceTrendData.yEnd;

        // The line is drawn only when the group has points; a group without points shows only its
        // dots.
        if (priceTrendData.points != null && !priceTrendData.points.isEmpty()) {
            mChartView.addLine(new ArrayList<>(priceTrendData.points), null);
        }

        //刷新数据
        mChartView.reloadData();
    }

    /**
     * 显示价格的最高值和最低值
     */
    private void setPriceMaxMin(ChartData saleChangeHistory) {
        // The prefix and the currency symbol are part of the format pattern handed to the helper,
        // so both labels show the currency with the value.
        mPriceMax.setText(GWDHelper.formatPriceNum(saleChangeHistory.maxPrice, "最高: " + currencySymbol + "0.##"));
        mPriceMin.setText(GWDHelper.formatPriceNum(saleChangeHistory.minPrice, "最低: " + currencySymbol + "0.##"));
    }

    /**
     * 设置价格趋势的图标和文字
     */
    private void setPriceTrend(PriceTrend trend) {
        Drawable drawable;
        // The callback runs before the text and icon change, once per drawn group.
        if (onChartLineCallBack != null) {
            onChartLineCallBack.onChartGroupItemClick(trend);
        }
        // Switching on an enum needs a non-null trend.
        switch (trend) {
            case UP:
                drawable = getResources().getDrawable(com.velladex.base.R.mipmap.icon_price_up);
                mPriceTrend.setText(getResources().getString(com.velladex.base.R.string.price_up));
                break;
            case DOWN:
                drawable = getResources().getDrawable(com.velladex.base.R.mipmap.icon_price_down);
                mPriceTrend.setText(getResources().getString(com.velladex.base.R.string.price_down));
                break;
            case LOWEST:
                drawable = getResources().getDrawable(com.velladex.base.R.mipmap.icon_price_lowest);
                mPriceTrend.setText(getResources().getString(com.velladex.base.R.string.price_lowest));
                break;
            case NOCHANGE:
                drawable = getResources().getDrawable(com.velladex.base.R.mipmap.icon_price_no_change);
                mPriceTrend.setText(getResources().getString(com.velladex.base.R.string.price_no_change));
                break;
            // Any other trend keeps the previous text but removes the icon.
            default:
                drawable = null;
                break;
        }
        // The icon sits at the end side of the text: the right in left-to-right layouts, the left
        // in right-to-left ones.
        mPriceTrend.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 转发触摸状态
     */
    @Override
    public void onLineChartViewTouch(boolean isTouch) {
        if (onChartLineCallBack != null) {
            onChartLineCallBack.onLineChartViewTouch(isTouch);
        }
    }


    /**
     * Treats the line as a step function. The price shown is the y of the last point at or before
     * the touched x, unless a promotion is keyed to that point. The x value is a time, formatted
     * as month-day for the label.
     */
    @Override
    public void onLineChartViewTouchMove(PointF point, float valueOfX) {
        PromoHistory promo = null;
        Double money = null;
        Log.d("---------------", "onLineChartViewTouchMove: valueOfX:" + valueOfX);
        String time = DateUtils.dateFormat(valueOfX, "MM-dd");

        // Shows nothing when no group is selected or the stored index is out of range.
        if (selectedIndex >= 0 && selectedIndex < dataSource.size()) {
            ChartData priceTrendData = dataSource.get(selectedIndex);
            if (priceTrendData.points != null && !priceTrendData.points.isEmpty()) {
                // Finds the segment [x(i-1), x(i)) that holds valueOfX. For example, with points
                // (10, 99) and (20, 89) and valueOfX 15, money becomes 99.
                for (int i = 1; i < priceTrendData.points.size(); i++) {
                    if (valueOfX >= priceTrendData.points.get(i - 1).x && valueOfX < priceTrendData.points.get(i).x) {
                        money = (double) priceTrendData.points.get(i - 1).y;
                        // Promotions are keyed by the left point's x, truncated to a long and
                        // turned into a string. When one matches, the label shows the promotion's
                        // original price and passes the promotion on for drawing.
                        if (priceTrendData.promoPointMap != null && priceTrendData.promoPointMap.containsKey(String.valueOf((long) priceTrendData.points.get(i - 1).x))) {
                            promo = priceTrendData.promoPointMap.get(String.valueOf((long) priceTrendData.points.get(i - 1).x));
                            money = promo.originalPrice;
                        }
                    }
                }
                // At or past the last point, the last price applies. Before the first point, money
                // stays null and no label is drawn.
                if (valueOfX >= priceTrendData.points.get(priceTrendData.points.size() - 1).x) {
                    money = (double) priceTrendData.points.get(priceTrendData.points.size() - 1).y;
                    if (priceTrendData.promoPointMap != null && priceTrendData.promoPointMap.containsKey(String.valueOf((long) priceTrendData.points.get(priceTrendData.points.size() - 1).x))) {
                        promo = priceTrendData.promoPointMap.get(String.valueOf((long) priceTrendData.points.get(priceTrendData.points.size() - 1).x));
                        money = promo.originalPrice;
                    }
                }
            }
            if (money != null) {
                // The label joins the currency symbol with the helper's formatted price, and the
                // promotion is passed along when one was found.
                mChartView.setDrawText(time, String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(money, "0.##")), promo);
            }
        }
    }

    /**
     * Takes effect at the next showData; labels already on screen keep the old symbol.
     */
    @Override
    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * Only stores the list; reloadData and setSelectedIndex must follow for tabs and chart to
     * reflect it.
     */
    @Override
    public void setDataSource(List<ChartData> dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * A null listener is allowed and turns off all notifications.
     */
    public void setOnChartLineCallBack(OnChartLineCallBack onChartLineCallBack) {
        this.onChartLineCallBack = onChartLineCallBack;
    }
}
