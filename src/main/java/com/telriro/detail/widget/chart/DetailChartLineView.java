/*
 * Displays a price history line chart with selectable period tabs, a trend icon and text, and
 * highest/lowest (or current) price labels. The caller sets the list of ChartData, then calls
 * reloadData to build one tab per period, then calls setSelectedIndex to draw one period.
 * Selection, either from a tab tap or from a direct call, runs showData, which clears the inner
 * DetailLineChartView, adds dots, axes and line, and then fills in the labels. Touch events from
 * the inner chart come back through the ILineChartView callbacks. These forward the touch state to
 * the outer Callback and look up the price under the finger for the chart's floating text.
 */
package com.telriro.detail.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.model.PromoHistory;
import com.velladex.base.util.DateUtils;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.DetailLineChartView;
import com.velladex.base.widget.chart.ChartData;
import com.velladex.base.widget.chart.ILineChartView;
import com.telriro.detail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情中的走势图
 */
public class DetailChartLineView extends ConstraintLayout implements ILineChartView, View.OnClickListener {
    private static final String TAG = "DetailChartLineView";
    DetailLineChartView mChartView;
    TextView mTVMaxPrice;
    TextView mTVMinPrice;
    LinearLayout itemLayout;
    private Context context;
    /**
     * Starts as an empty list; setDataSource replaces it with the caller's list, which is not
     * copied.
     */
    private List<ChartData> dataSource;
    private Callback callback;
    private String dateTime;
    private PointF pointF;
    private Double price;
    private String currencySymbol = "¥";
    /**
     * Holds the tab views added to itemLayout; tab position equals the period's index in
     * dataSource.
     */
    private List<TextView> itemviews = new ArrayList<>();
    /**
     * -1 means no period has been selected yet.
     */
    private int selectedIndex = -1;
    private ChartData data;
    ImageView mIVPriceTrend;
    TextView mTVPriceTrend;
    public DetailChartLineView(Context context) {
        this(context, null);
    }

    public DetailChartLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailChartLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        dataSource = new ArrayList<>();
        initView();

    }

    @Override
    public void initView() {
        inflate(context, R.layout.detail_line_chart_view_layout, this);
        mChartView = findViewById(R.id.share_history_line_chart);
        mTVMaxPrice = findViewById(R.id.share_max_price);
        mTVMinPrice = findViewById(R.id.share_min_price);
        itemLayout = findViewById(R.id.price_trend_layout);
        mIVPriceTrend = findViewById(R.id.price_trend_iv);
        mTVPriceTrend = findViewById(R.id.price_trend_tv);
        // Registers this view with the inner chart so that its touch events reach
        // onLineChartViewTouch and onLineChartViewTouchMove.
        mChartView.setCallback(this);

        mChartView.xCoordinate.grid.headVisible = false;
        mChartView.xCoordinate.grid.endVisible = false;

    }

    private void setPriceTrend(ChartData data) {
        // A trend value not listed here leaves the previous icon and text unchanged.
        switch (data.trend) {
            case UP:
                mIVPriceTrend.setImageResource(com.velladex.base.R.mipmap.icon_price_up);
                mTVPriceTrend.setText(getContext().getString(com.velladex.base.R.string.price_up));
                break;
            case DOWN:
                mIVPriceTrend.setImageResource(com.velladex.base.R.mipmap.icon_price_down);
                mTVPriceTrend.setText(getContext().getString(com.velladex.base.R.string.price_down));
                break;
            case LOWEST:
                mIVPriceTrend.setImageResource(com.velladex.base.R.mipmap.icon_price_lowest);
                mTVPriceTrend.setText(getContext().getString(com.velladex.base.R.string.price_lowest));
                break;
            case NOCHANGE:
                mIVPriceTrend.setImageResource(com.velladex.base.R.mipmap.icon_price_no_change);
                mTVPriceTrend.setText(getContext().getString(com.velladex.base.R.string.price_no_change));
                break;
        }

    }

    @Override
    public void reloadData() {
        updateItemViews();
    }

    private void updateItemViews() {
        // Removes only the tabs this view added, so other children of itemLayout stay in place.
        for (View view : itemviews) {
            itemLayout.removeView(view);
        }
        itemviews.clear();
        // With zero or one period no tabs are built, because there is nothing to choose between.
        if (dataSource == null || dataSource.isEmpty() || dataSource.size() == 1) {
            return;
        }
        for (int i = 0; i < dataSource.size(); i++) {
            ChartData data = dataSource.get(i);
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LayoutUtils.dpToPx(getContext(), 40)));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setText(data.periodName);
            // The tag stores the period index, which onClick reads back.
            tv.setTag(i);
            tv.setOnClickListener(this);
            tv.setPadding(LayoutUtils.dpToPx(getContext(), 9), 0, LayoutUtils.dpToPx(getContext(), 9), 0);
            itemLayout.addView(tv);
            itemviews.add(tv);
        }
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        // Restores the grey color of the old tab only if that tab still exists after a rebuild.
        if (this.selectedIndex >= 0 && this.selectedIndex < itemviews.size()) {
            // 还原颜色
            itemviews.get(this.selectedIndex).setTextColor(Color.parseColor("#999999"));
        }

        // Tabs exist only when there are at least two periods, so highlighting is skipped
        // otherwise.
        if (dataSource.size() > 1 && selectedIndex >= 0 && selectedIndex < dataSource.size()) {
            itemviews.get(selectedIndex).setTextColor(Color.parseColor("#333333"));
        }
        this.selectedIndex = selectedIndex;
        // The index must be valid for dataSource; an out-of-range value fails here even though the
        // color steps above guard against it.
        showData(dataSource.get(selectedIndex));
        if (callback != null) {
            callback.onDataSelectedIndex(this.selectedIndex);
        }

    }

    private void showData(ChartData chartData) {
        // Keeps the shown period; the chart's old dots and line are removed before the new
        // period's data is added.
        this.data = chartData;
        mChartView.setCurrencySymbol(currencySymbol);
        mChartView.removeData();
        setPriceTrend(data);
        if (chartData.pricePoints != null && !chartData.pricePoints.isEmpty()) {
            for (PointF p : chartData.pricePoints) {
                mChartView.addDot(new DetailLineChartView.Dot(p, Color.parseColor("#31C3B2"), false, 1));
            }
        }
        // 最大价格和最小价格绘制的圆点
        if (chartData.minPrice == chartData.maxPrice) {
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(chartData.minPriceTime, (float)chartData.minPrice), Color.parseColor("#FF9F22"), false, 0));
        } else {
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(chartData.minPriceTime, (float)chartData.minPrice), Color.parseColor("#31C3B2"), true, 0, true));
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(chartData.maxPriceTime, (float)chartData.maxPrice), Color.parseColor("#F24343"), true, 0, false));
        }

        // The grid count follows the number of labels, and the labels list is copied, so later
        // changes to ChartData do not reach the chart.
        mChartView.xCoordinate.labels.values = new ArrayList<>(chartData.xLabels);
        mChartView.xCoordinate.grid.count = chartData.xLabels.size();
        mChartView.xCoordinate.value.start = chartData.xStart;
        mChartView.xCoordinate.value.end = chartData.xEnd;

        mChartView.yCoordinate.labels.values = new ArrayList<>(chartData.yLabels);
        mChartView.yCoordinate.grid.count = chartData.yLabels.size();
        mChartView.yCoordinate.value.start = chartData.yStart;
        mChartView.yCoordinate.value.end = chartData.yEnd;
        // The line is added only when points exist, and reloadData runs last so the chart draws
        // the fully configured state.
        if (chartData.points != null && !chartData.points.isEmpty()) {
            mChartView.addLine(new ArrayList<>(chartData.points), null);
        }
        mChartView.reloadData();


        // NOCHANGE shows a single current-price label; every other trend shows both highest and
        // lowest. An empty symbol falls back to "¥".
        switch (chartData.trend) {
            case NOCHANGE:
                mTVMaxPrice.setVisibility(VISIBLE);
                mTVMinPrice.setVisibility(GONE);
                mTVMaxPrice.setText("现价: " + (!TextUtils.isEmpty(currencySymbol) ? currencySymbol : "¥") + GWDHelper.formatPriceNum(chartData.maxPrice, "0.00"));
                mTVMaxPrice.setTextColor(Color.parseColor("#FF9000"));
                break;
            default:
                mTVMaxPrice.setVisibility(VISIBLE);
                mTVMinPrice.setVisibility(VISIBLE);
                mTVMaxPrice.setText("最高: " + (!TextUtils.isEmpty(currencySymbol) ? currencySymbol : "¥") + GWDHelper.formatPriceNum(chartData.maxPrice, "0.00"));
                mTVMinPrice.setText("最低: " + (!TextUtils.isEmpty(currencySymbol) ? currencySymbol : "¥") + GWDHelper.formatPriceNum(chartData.minPrice, "0.00"));
                mTVMaxPrice.setTextColor(Color.parseColor("#FF4335"));
                break;
        }

    }

    @Override
    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    @Override
    public void setDataSource(List<ChartData> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onClick(View view) {
        // The tag was set as an Integer in updateItemViews, so the cast unboxes the period index.
        setSelectedIndex((int) view.getTag());
    }

    @Override
    public void onLineChartViewTouch(boolean isTouch) {
        if (callback != null) {
            callback.onLineChartViewTouch(isTouch);
        }
    }

    @Override
    public void onLineChartViewTouchMove(PointF point, float displayTime) {
        this.pointF = point;

        // displayTime is in seconds and is multiplied by 1000 for a millisecond timestamp shown as
        // month-day.
        String time = DateUtils.dateFormat((long) (displayTime * 1000), "MM-dd");
        if (selectedIndex >= 0 && selectedIndex < dataSource.size()) {
            ChartData cData = dataSource.get(selectedIndex);
            Double price = null; // 默认不展示价格;
            // The price is stepwise: it is the y of the last point whose x is at or before
            // displayTime. With x values 100, 200, 300 and y values 5, 4, 6, a time of 250 falls
            // in [200, 300) and gives 4. A time of 300 or more gives 6, and a time below 100
            // leaves the price null.
            if (cData.points != null && !cData.points.isEmpty()) {
                for (int i = 1; i < cData.points.size(); i++) {
                    if (displayTime >= cData.points.get(i - 1).x && displayTime < cData.points.get(i).x) {
                        price = (double) cData.points.get(i - 1).y;
                        // Promo entries are keyed by the point's x truncated to a long and turned
                        // into a string.
                        if (cData.promoPointMap != null && cData.promoPointMap.containsKey(String.valueOf((long) cData.points.get(i - 1).x))) { // 与促销的点重合了
                            PromoHistory history = cData.promoPointMap.get(String.valueOf((long) cData.points.get(i - 1).x));
                        }

                    }
                }
                // 越界
                if (displayTime >= cData.points.get(cData.points.size() - 1).x) {
                    price = (double) cData.points.get(cData.points.size() - 1).y;
                    if (cData.promoPointMap != null && cData.promoPointMap.containsKey(String.valueOf((long) cData.points.get(cData.points.size() - 1).x))) { // 与促销的点重合了
                        PromoHistory history = cData.promoPointMap.get(String.valueOf((long) cData.points.get(cData.points.size() - 1).x));
                    }
                }
            }
            mChartView.setDrawText(time, String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(price, "0.00")));
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (price != null && pointF != null) {
            Path path = new Path();
            path.moveTo(pointF.x, 0);
            path.lineTo(pointF.x + 100, 10);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GREEN);

            canvas.drawPath(path, paint);

        }


    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Every method has an empty default, so implementers override only what they need; this class
     * calls onDataSelectedIndex and onLineChartViewTouch.
     */
    public interface Callback {

        /**
         * 点击某个时间之后
         *
         * @param index
         */
        default void onDataSelectedIndex(int index) {
        }

        /**
         * 正在触摸价格趋势图列表
         */
        default void onLineChartViewTouch(boolean isTouch) {
        }

        default void onPromoPriceDataDisplay() {
        }

        default void onChartViewChangedTouch(boolean isTouch) {
        }

    }
}
