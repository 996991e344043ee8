/*
 * Builds a price-history panel. Each ChartItem turns a PriceDetail, an optional forecast and dated
 * records into points, axis ranges and labels, and the view lists the items as tappable unit
 * labels above a DetailLineChartView. Callers must call setDataSource, then refresh to rebuild the
 * labels, then setSelectedIndex. Selecting an item sets the trend icon, title and tip, loads its
 * dots, line and axes into the chart, and redraws it. Chart touches come back through
 * onPointSelected, which reads the selected item's points to show a date and price marker. The
 * shared state is dataList, itemViews and selectedIndex, whose positions must line up.
 */
package com.velladex.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velladex.base.model.ChartData;
import com.velladex.base.model.PriceDetail;
import com.velladex.base.model.PricePoint;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.util.DateUtil;
import com.velladex.base.util.DensityUtil;
import com.velladex.base.util.PriceFormatter;
import com.velladex.base.widget.ChartCallbacks;
import com.velladex.base.widget.DetailLineChartView;
import com.velladex.core.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailLineChartView extends ConstraintLayout implements View.OnClickListener, ChartCallbacks.ChartCallback {

    /**
     * Precomputed chart state for one tab, all filled in the constructor. Fields it never reaches
     * keep their zero, empty or null defaults, so the point lists and recordsByDate must be
     * null-checked.
     */
    public static class ChartItem {
        public double highPrice = 0.0;
        public double lowPrice = 0.0;
        public long startTime = 0L;
        public long endTime = 0L;
        public double forecastHighPrice = 0.0;
        public double forecastLowPrice = 0.0;
        public long forecastTime = 0L;
        public long forecastId = 0L;
        public float xMin = 0.0F;
        public float xMax = 0.0F;
        public float yMin = 0.0F;
        public float yMax = 0.0F;
        public PriceTrend trend = PriceTrend.NOCHANGE;
        public int trendRank = 0;
        public String unit = "";
        public Map<String, ChartData> recordsByDate;
        public List<PointF> pricePoints;            // 价格点列表
        public List<PointF> forecastPoints;         // 预测价格点列表
        public List<PointF> highlightPoints;        // 标记点列表
        public List<String> xLabels = new ArrayList<>();
        public List<String> yLabels = new ArrayList<>();
        public ChartData latestRecord;

        public ChartItem(PriceDetail priceDetail, PriceDetail forecast, List<ChartData> records) {
            populate(priceDetail, forecast, records);
        }

        /**
         * The steps run in this order because later ones read earlier results: prices feed the Y
         * range, point lists feed the X range, and records are indexed before the forecast lookup.
         */
        private void populate(PriceDetail priceDetail, PriceDetail forecast, List<ChartData> records) {
            // 非空判断
            if (priceDetail == null) {
                // Returning here leaves every list field null, except xLabels and yLabels, which stay empty.
                return;
            }
            // 处理PriceDetail的基本数据
            highPrice = priceDetail.highPrice == null ? 0.0 : priceDetail.highPrice;
            lowPrice = priceDetail.lowPrice == null ? 0.0 : priceDetail.lowPrice;
            startTime = priceDetail.startTime == null ? 0L : priceDetail.startTime;
            endTime = priceDetail.endTime == null ? 0L : priceDetail.endTime;
            trend = priceDetail.trend == null ? PriceTrend.NOCHANGE : priceDetail.trend;
            trendRank = priceDetail.trendRank == null ? 0 : priceDetail.trendRank;
            unit = priceDetail.unit == null ? "" : priceDetail.unit;
            // 提取PriceDetail的价格点和标记点
            if (priceDetail.points != null) {
                // Every point goes into pricePoints, and points of type 1 are also copied into
                // highlightPoints, which showChartData draws as extra dots.
                pricePoints = new ArrayList<>(priceDetail.points.size());
                highlightPoints = new ArrayList<>(priceDetail.points.size());
                for (PricePoint pricePoint : priceDetail.points) {
                    pricePoints.add(pricePoint.point);
                    if (pricePoint.type == 1) {
                        highlightPoints.add(pricePoint.point);
                    }
                }
            }

            // 提取预测数据的基本数据
            if (forecast != null) {
                forecastHighPrice = forecast.highPrice == null ? 0.0 : forecast.highPrice;
                forecastLowPrice = forecast.lowPrice == null ? 0.0 : forecast.lowPrice;
                forecastTime = forecast.startTime == null ? 0L : forecast.startTime;
                // forecastId takes the forecast's endTime, and in this class it serves only as the
                // key that finds latestRecord.
                forecastId = forecast.endTime == null ? 0L : forecast.endTime;
            }
            // 提取预测价格点
            if (forecast != null && forecast.points != null) {
                forecastPoints = new ArrayList<>(forecast.points.size());
                for (PricePoint pricePoint : forecast.points) {
                    forecastPoints.add(pricePoint.point);
                }
            }
            // 按时间索引记录
            if (records != null && !records.isEmpty()) {
                // Keys are the string form of record.time, and a later record with the same time
                // replaces an earlier one. Lookups must build the key with the same digits.
                recordsByDate = new HashMap<>(records.size());
                for (ChartData record : records) {
                    recordsByDate.put(String.valueOf(record.time), record);
                }
            }
            // 查找与预测数据时间对应的记录
            if (recordsByDate != null && recordsByDate.containsKey(String.valueOf(forecastId))) {
                latestRecord = recordsByDate.get(String.valueOf(forecastId));
            }

            // 计算Y轴的刻度信息
            double maxPrice = highPrice;
            // Forecast prices only widen the range, and only when positive, so a missing forecast
            // left at 0.0 cannot pull the minimum down to zero.
            if (forecastHighPrice > 0.0 && forecastHighPrice > maxPrice) {
                maxPrice = forecastHighPrice;
            }
            double minPrice = lowPrice;
            if (forecastLowPrice > 0.0 && forecastLowPrice < minPrice) {
                minPrice = forecastLowPrice;
            }

            // 最低刻度取最低价的90%
            minPrice *= 0.9;
            // The step is rounded up to a whole number. For example, with high 100, low 80 and no
            // forecast, minPrice is 72 and the step is ceil((110 - 72) / 5) = 8, so the axis runs
            // 72 to 112 with labels 72, 80, 88, 96, 104, 112.
            double y_step_value = Math.ceil((maxPrice * 1.1 - minPrice) / 5.0);
            double y_min_point = Math.floor(minPrice);
            yMin = (float) y_min_point;
            yMax = (float) (y_min_point + 5 * y_step_value);

            // Six labels cover the five steps, so the first sits at yMin and the last at yMax.
            List<String> yLabels = new ArrayList<>(6);
            for (int i = 0; i < 6; i++) {
                yLabels.add(PriceFormatter.format(y_min_point + i * y_step_value, "0"));
            }
            this.yLabels = yLabels;

            // 计算提取X轴的标签信息
            if (pricePoints != null && !pricePoints.isEmpty()) {
                xMin = pricePoints.get(0).x;
                xMax = pricePoints.get(pricePoints.size() - 1).x;
            }
            if (forecastPoints != null && !forecastPoints.isEmpty()) {
                PointF first = forecastPoints.get(0);
                if (first.x < xMin) {
                    xMin = first.x;
                }
                PointF last = forecastPoints.get(forecastPoints.size() - 1);
                if (last.x > xMax) {
                    xMax = last.x;
                }
            }

            // For example, with xMin 1000 and xMax 1500, the step is 100 and the four inner labels
            // fall at 1100, 1200, 1300 and 1400.
            float day_step = (xMax - xMin) / 5.0F;
            List<String> xLabels = new ArrayList<>(6);
            // Both end labels are blank, so only the four inner ticks carry a date.
            xLabels.add("");
            for (int i = 1; i < 5; i++) {
                // The x values are treated as seconds. The cast truncates the fraction before the
                // multiplication by 1000 turns the value into milliseconds for DateUtil.
                xLabels.add(DateUtil.format((long) (xMin + i * day_step) * 1000L, "MM-dd"));
            }
            xLabels.add("");
            this.xLabels = xLabels;
        }
    }

    @BindView(R.id.core_history_line_chart)
    DetailLineChartView mChartView;
    @BindView(R.id.core_change_histories)
    LinearLayout itemLayout;
    @BindView(R.id.core_price_trend_iv)
    ImageView iconView;
    @BindView(R.id.core_price_trend_tv)
    TextView titleText;
    @BindView(R.id.core_tips)
    TextView tvTips;
    @BindView(R.id.core_share)
    TextView tvShare;

    private List<TextView> itemViews = new ArrayList<>();
    /**
     * A value of -1 means no item is selected yet, and onPointSelected then shows no marker.
     */
    private int selectedIndex = -1;
    private OnLineChartListener listener;
    private String currencySymbol = "\u00A5";
    private List<ChartItem> dataList = new ArrayList<>();

    public interface OnLineChartListener {
        void onItemSelected(int index);
        void onShareClicked();
    }

    public ProductDetailLineChartView(Context context) {
        this(context, null);
    }

    public ProductDetailLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run first, because ButterKnife.bind is what fills mChartView. Registering
     * this view as the chart callback routes touches to onPointSelected.
     */
    public ProductDetailLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        mChartView.xAxis.config.drawAxisLine = false;
        mChartView.xAxis.config.drawGridLines = false;
        mChartView.setCallback(this);
    }

    private void initViews() {
        inflate(getContext(), R.layout.core_product_detail_line_chart_view_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Call this after setDataSource, so that itemViews matches dataList before any index is
     * selected.
     */
    public void refresh() {
        rebuildItemViews();
        if (dataList != null && dataList.size() > 0) {
            tvShare.setVisibility(VISIBLE);
        } else {
            tvShare.setVisibility(GONE);
        }
    }

    /**
     * The previous selection is greyed before the index is checked. An out-of-range index
     * therefore leaves nothing highlighted, and the listener still receives the unchanged
     * selectedIndex.
     */
    public void setSelectedIndex(int index) {
        if (selectedIndex >= 0 && selectedIndex < itemViews.size()) {
            itemViews.get(selectedIndex).setTextColor(Color.parseColor("#C7C7C7"));
        }
        if (index >= 0 && index < dataList.size()) {
            // itemViews is indexed by a position checked only against dataList, so the two lists
            // must have the same length, which refresh ensures.
            itemViews.get(index).setTextColor(Color.parseColor("#6F6F70"));
            showChartData(dataList.get(index));
            selectedIndex = index;
        }
        if (listener != null) {
            listener.onItemSelected(selectedIndex);
        }
    }

    /**
     * Only the views this method added earlier are removed, so any other children of itemLayout
     * stay in place.
     */
    private void rebuildItemViews() {
        // 移除旧的选项视图
        for (View view : itemViews) {
            itemLayout.removeView(view);
        }
        itemViews.clear();
        // 生成新的选项视图
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            ChartItem item = dataList.get(i);
            TextView itemView = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getContext(), 40.0F));
            itemView.setLayoutParams(params);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextSize(12);
            itemView.setTextColor(Color.parseColor("#C7C7C7"));
            itemView.setText(item.unit);
            // The tag holds the item's position, which onClick casts back to an int.
            itemView.setTag(i);
            itemView.setOnClickListener(this);
            itemView.setPadding(DensityUtil.dip2px(getContext(), 9.0F), 0, DensityUtil.dip2px(getContext(), 9.0F), 0);
            itemLayout.addView(itemView);
            itemViews.add(itemView);
        }
    }

    /**
     * Points are cleared before any are added, so dots from the previously shown item do not
     * remain. All axis settings are written before redraw.
     */
    private void showChartData(ChartItem item) {
        mChartView.setCurrencySymbol(currencySymbol);
        setPriceTrend(item.trend);
        mChartView.clearPoints();
        if (item.highlightPoints != null && !item.highlightPoints.isEmpty()) {
            for (PointF point : item.highlightPoints) {
                mChartView.addDot(new DetailLineChartView.Dot(point, Color.parseColor("#31C3B2"), false, 1));
            }
        }
        // 最高价与最低价相同时只画一个点
        if (item.lowPrice == item.highPrice) {
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(item.endTime, (float) item.lowPrice), Color.parseColor("#FF9F22"), true, 0));
        } else {
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(item.endTime, (float) item.lowPrice), Color.parseColor("#31C3B2"), true, 0, true));
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(item.startTime, (float) item.highPrice), Color.parseColor("#F24343"), true, 0, false));
        }
        mChartView.xAxis.labelData.labels = item.xLabels;
        mChartView.xAxis.config.labelCount = item.xLabels.size();
        mChartView.xAxis.range.min = item.xMin;
        mChartView.xAxis.range.max = item.xMax;
        mChartView.yAxis.labelData.labels = item.yLabels;
        mChartView.yAxis.config.labelCount = item.yLabels.size();
        mChartView.yAxis.range.min = item.yMin;
        mChartView.yAxis.range.max = item.yMax;
        // 绘制价格曲线
        if (item.pricePoints != null && !item.pricePoints.isEmpty()) {
            mChartView.setLinePoints(item.pricePoints, null);
        }
        mChartView.redraw();
    }

    /**
     * The default branch changes nothing, so the icon, title and tip keep whatever they showed
     * before.
     */
    private void setPriceTrend(PriceTrend trend) {
        switch (trend) {
            case UP:
                iconView.setImageResource(com.velladex.base.R.drawable.icon_price_up);
                titleText.setText(getContext().getString(R.string.price_up));
                tvTips.setText("坑爹啊，说好的促销呢？");
                break;
            case DOWN:
                iconView.setImageResource(com.velladex.base.R.drawable.icon_price_down);
                titleText.setText(getContext().getString(R.string.price_down));
                tvTips.setText("价格下降，赶快通知好友！");
                break;
            case LOWEST:
                iconView.setImageResource(com.velladex.base.R.drawable.icon_price_lowest);
                titleText.setText(getContext().getString(R.string.price_lowest));
                tvTips.setText("天啦噜，超值历史最低价！");
                break;
            case NOCHANGE:
                iconView.setImageResource(com.velladex.base.R.drawable.icon_price_no_change);
                titleText.setText(getContext().getString(R.string.price_no_change));
                tvTips.setText(null);
                break;
            default:
                break;
        }
    }

    public void setShowShare(boolean show) {
        tvShare.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onPointSelected(PointF hitPoint, float hitOriginX) {
        // 找到当前X轴坐标对应的价格点
        Double price = null;
        // The touched x is read as seconds, matching the axis labels.
        String date = DateUtil.format((long)(hitOriginX * 1000), "MM-dd");
        if (selectedIndex >= 0 && selectedIndex < dataList.size()) {
            ChartItem selectedItem = dataList.get(selectedIndex);
            if (selectedItem.pricePoints != null && !selectedItem.pricePoints.isEmpty()) {
                // The point at the left end of the interval holding the touch gives the price. For
                // example, with points at x 10, 20 and 30, a touch at 25 takes the price of the
                // point at 20, and a touch before 10 leaves price null.
                for (int i = 1; i < selectedItem.pricePoints.size(); i++) {
                    if (hitOriginX >= selectedItem.pricePoints.get(i - 1).x && hitOriginX < selectedItem.pricePoints.get(i).x) {
                        price = (double) selectedItem.pricePoints.get(i - 1).y;
                        if (selectedItem.recordsByDate != null && selectedItem.recordsByDate.containsKey(String.valueOf((long)selectedItem.pricePoints.get(i - 1).x))) {
                            ChartData item = selectedItem.recordsByDate.get(String.valueOf((long)selectedItem.pricePoints.get(i - 1).x));
                        }
                    }
                }
                // 最后一个点覆盖其右侧的全部区域
                if (hitOriginX >= selectedItem.pricePoints.get(selectedItem.pricePoints.size() - 1).x) {
                    price = (double) selectedItem.pricePoints.get(selectedItem.pricePoints.size() - 1).y;
                    if (selectedItem.recordsByDate != null && selectedItem.recordsByDate.containsKey(String.valueOf((long)selectedItem.pricePoints.get(selectedItem.pricePoints.size() - 1).x))) {
                        ChartData item = selectedItem.recordsByDate.get(String.valueOf((long)selectedItem.pricePoints.get(selectedItem.pricePoints.size() - 1).x));
                    }
                }
            }
            // 显示选中的日期和价格
            mChartView.showMarker(date, String.format("%s%s", currencySymbol, PriceFormatter.format(price, "0.00")));
        }
    }

    public void setDataSource(List<ChartItem> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position that rebuildItemViews set, and only those item views
        // register this listener.
        int index = (int)v.getTag();
        setSelectedIndex(index);
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    @OnClick(R.id.core_share)
    public void share() {
        if (listener != null) {
            listener.onShareClicked();
        }
    }

    public void setOnLineChartListener(OnLineChartListener listener) {
        this.listener = listener;
    }
}
