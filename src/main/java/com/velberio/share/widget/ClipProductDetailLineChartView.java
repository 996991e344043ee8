/*
 * Shows a price-history line chart with one tappable text button per period: setDataSource stores
 * a list of Data, reloadData builds the buttons, and setSelectedIndex (also reached by tapping a
 * button) highlights one and draws its chart. Each Data is built once from a PriceHistory, an
 * optional promo PriceHistory and a list of PromoHistory. Its constructor works out the points,
 * the extreme prices and the axis ranges and labels, so drawing only copies those values into the
 * DetailLineChartView. The currency symbol is read when a period is drawn, so it must be set
 * before setSelectedIndex to take effect.
 */
package com.velberio.share.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.share.R;
import com.velladex.base.model.Point;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.util.DateUtils;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.DetailLineChartView;
import com.velladex.base.widget.NewLineChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClipProductDetailLineChartView extends ConstraintLayout implements NewLineChartView.Callback, View.OnClickListener {

    DetailLineChartView mChartView;
    TextView mTVMaxPrice;
    TextView mTVMinPrice;
    LinearLayout itemLayout;
    /**
     * Buttons built by updateItemViews, in the same order as dataSource, so a list position is
     * also a dataSource index.
     */
    private List<TextView> itemviews = new ArrayList<>();
    /**
     * -1 means nothing selected yet; it changes only when setSelectedIndex gets an index inside
     * dataSource.
     */
    private int selectedIndex = -1;
    private String currencySymbol = "¥";
    /**
     * The period drawn most recently; getData returns it, and it is null until the first
     * successful selection.
     */
    private Data data;

    /**
     * The one- and two-argument constructors both chain here, so the layout is inflated and styled
     * exactly once per instance.
     */
    public ClipProductDetailLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ClipProductDetailLineChartView(Context context) {
        this(context, null);
    }

    public ClipProductDetailLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        View.inflate(getContext(), R.layout.share_clip_product_detail_line_chart_view_layout, this);
        mChartView = findViewById(R.id.share_history_line_chart);
        mTVMaxPrice = findViewById(R.id.share_max_price);
        mTVMinPrice = findViewById(R.id.share_min_price);
        itemLayout = findViewById(R.id.share_change_histories);

        // Axis colours and grid-end visibility are set once here; showData only replaces labels,
        // grid counts and value ranges.
        mChartView.xCoordinate.labels.color = Color.parseColor("#CBC9CE");
        mChartView.yCoordinate.labels.color = Color.parseColor("#CBC9CE");
        mChartView.xCoordinate.grid.endVisible = false;
        mChartView.xCoordinate.grid.headVisible = false;
        mChartView.setCanTouch(false);
    }

    /**
     * Rebuilds the period buttons from the current dataSource but selects none, so callers follow
     * it with setSelectedIndex to draw a chart.
     */
    public void reloadData() {
        updateItemViews();
        if (dataSource != null) {
            dataSource.size();
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        // Greys the button of the old selection before the new one is checked.
        if (this.selectedIndex >= 0 && this.selectedIndex < itemviews.size()) {
            itemviews.get(this.selectedIndex).setTextColor(Color.parseColor("#C7C7C7"));
        }
        // The bound is dataSource.size(), not itemviews.size(), so reloadData must have run after
        // the latest setDataSource for the matching button to exist.
        if (selectedIndex >= 0 && selectedIndex < dataSource.size()) {
            itemviews.get(selectedIndex).setTextColor(Color.parseColor("#6F6F70"));
            showData(dataSource.get(selectedIndex));
            this.selectedIndex = selectedIndex;
        }
    }

    private void updateItemViews() {
        // Removes only the buttons this class added, leaving any other children of itemLayout in
        // place.
        for (View view : itemviews) {
            itemLayout.removeView(view);
        }
        itemviews.clear();
        // With no data, the layout is left with no period buttons.
        if (dataSource == null || dataSource.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataSource.size(); i++) {
            Data data = dataSource.get(i);
            TextView view = new TextView(getContext());
            // Fixed 40dp height with width fitted to the period name; padding is added below.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutUtils.dpToPx(getContext(), 40)));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(12);
            view.setTextColor(Color.parseColor("#C7C7C7"));
            view.setText(data.periodName);
            // The loop index is stored as the tag so onClick can map a tap back to its dataSource
            // entry.
            view.setTag(i);
            view.setOnClickListener(this);
            view.setPadding(LayoutUtils.dpToPx(getContext(), 9), 0, LayoutUtils.dpToPx(getContext(), 9), 0);
            itemLayout.addView(view);
            itemviews.add(view);
        }
    }

    /**
     * Clears the chart first so dots and lines from the previously shown period do not pile up,
     * then adds dots, axes and the line, and calls reloadData last to redraw.
     */
    private void showData(Data data) {
        this.data = data;
        mChartView.setCurrencySymbol(currencySymbol);
        mChartView.removeData();
        // Every point whose source Point had tag 1 gets its own marker dot.
        if(data.pricePoints != null && !data.pricePoints.isEmpty()) {
            for (PointF point : data.pricePoints) {
                mChartView.addDot(new DetailLineChartView.Dot(point, Color.parseColor("#31C3B2"), true, 1));
            }
        }
        // Add max min dots
        if (data.minPrice == data.maxPrice) {
            // When both extremes are equal, a single dot in a separate colour marks them, using
            // the constructor without the last flag.
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(data.minPriceTime, (float) data.minPrice), Color.parseColor("#FF9F22"), true, 0));
        } else {
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(data.minPriceTime, (float) data.minPrice), Color.parseColor("#31C3B2"), true, 0, true));
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(data.maxPriceTime, (float) data.maxPrice), Color.parseColor("#F24343"), true, 0, false));
        }

        //Update X and Y
        mChartView.xCoordinate.labels.values = new ArrayList<>(data.xLabels);
        // One grid line per label, so the six labels built by Data give six grid lines per axis.
        mChartView.xCoordinate.grid.count = data.xLabels.size();
        mChartView.xCoordinate.value.start = data.xStart;
        mChartView.xCoordinate.value.end = data.xEnd;
        mChartView.yCoordinate.labels.values = new ArrayList<>(data.yLabels);
        mChartView.yCoordinate.grid.count = data.yLabels.size();
        mChartView.yCoordinate.value.start = data.yStart;
        mChartView.yCoordinate.value.end = data.yEnd;
        //Add lines
        if(data.points != null && !data.points.isEmpty()) {
            mChartView.addLine(new ArrayList<>(data.points), null);
        }
        // Must come after every dot, axis and line is set, since the chart is redrawn from that
        // state.
        mChartView.reloadData();
        //Add dot desc
        mTVMaxPrice.setText("最高: " + (TextUtils.isEmpty(currencySymbol) ? "¥" : currencySymbol) + GWDHelper.formatPriceNum(data.maxPrice, "0.00"));
        mTVMinPrice.setText("最低: " + (TextUtils.isEmpty(currencySymbol) ? "¥" : currencySymbol) + GWDHelper.formatPriceNum(data.minPrice, "0.00"));
    }

    // Data Source
    private List<Data> dataSource = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy; call reloadData afterwards to rebuild the
     * buttons.
     */
    public void setDataSource(List<Data> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onClick(View view) {
        // The tag was set to an Integer in updateItemViews, so the unboxing cast holds for these
        // buttons.
        int index = (int) view.getTag();
        setSelectedIndex(index);
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public ClipProductDetailLineChartView.Data getData() {
        return data;
    }

    // Data define
    public static class Data {
        public List<PointF> points;
        public List<PointF> pricePoints;

        public double maxPrice = 0.0;
        public double minPrice = 0.0;
        public long maxPriceTime = 0;
        public long minPriceTime = 0;

        public double promoMaxPrice = 0.0;
        public double promoMinPrice = 0.0;
        public long promoMaxPriceTime = 0;
        public long promoMinPriceTime = 0;
        public List<PointF> promoPoints;

        public List<String> xLabels;
        public List<String> yLabels;
        public float xStart = 0.0f;
        public float xEnd = 0.0f;
        public float yStart = 0.0f;
        public float yEnd = 0.0f;

        public PriceTrend trend = PriceTrend.NOCHANGE;       //趋势
        public int period = 0;
        public String periodName = "";                 //展示名字


        public Data(PriceHistory priceHistory, PriceHistory promoHistory, List<PromoHistory> promoHistories) {
            initData(priceHistory, promoHistory, promoHistories);
        }

        /**
         * A null priceHistory returns at once, leaving every field at its default, including null
         * point and label lists.
         */
        private void initData(PriceHistory priceHistory, PriceHistory promoHistory, List<PromoHistory> promoHistories) {
            if (priceHistory == null) {
                return;
            }
            // Boxed values that are null become 0 so the arithmetic below never unboxes null.
            maxPrice = priceHistory.maxPrice == null ? 0 : priceHistory.maxPrice;
            minPrice = priceHistory.minPrice == null ? 0 : priceHistory.minPrice;
            maxPriceTime = priceHistory.maxPriceTime == null ? 0 : priceHistory.maxPriceTime;
            minPriceTime = priceHistory.minPriceTime == null ? 0 : priceHistory.minPriceTime;


            // 趋势
            trend = (priceHistory.trend == null) ? PriceTrend.NOCHANGE : (priceHistory.trend);
            period = priceHistory.period == null ? 0 : priceHistory.period;
            periodName = priceHistory.periodName == null ? "" : priceHistory.periodName;

            // 图表展示列表
            if (priceHistory.points != null) {
                points = new ArrayList<>(priceHistory.points.size());
                pricePoints = new ArrayList<>(priceHistory.points.size());
                // Every point goes into points for the line; those tagged 1 also go into
                // pricePoints, which showData marks with dots.
                for(Point point : priceHistory.points) {
                    points.add(point.point);
                    if (point.tag == 1) {
                        pricePoints.add(point.point);
                    }
                }
            }
            if (promoHistory != null) {
                promoMaxPrice = promoHistory.maxPrice == null ? 0 : promoHistory.maxPrice;
                promoMinPrice = promoHistory.minPrice == null ? 0 : promoHistory.minPrice;
                promoMaxPriceTime = promoHistory.maxPriceTime == null ? 0 : promoHistory.maxPriceTime;
                promoMinPriceTime = promoHistory.minPriceTime == null ? 0 : promoHistory.minPriceTime;
            }
            // Promo points only widen the x range below; they are not drawn here.
            if (promoHistory != null && promoHistory.points != null) {
                promoPoints = new ArrayList<>(promoHistory.points.size());
                for(Point point : promoHistory.points) {
                    promoPoints.add(point.point);
                }
            }
            if (promoHistories != null && !promoHistories.isEmpty()) {
                // Keyed by the decimal string of each entry's time; when two entries share a time,
                // the later one wins.
                promoPointMap = new HashMap<>(promoHistories.size());
                for(PromoHistory promoP : promoHistories) {
                    promoPointMap.put(String.valueOf(promoP.time), promoP);
                }
            }
            // With no promo history, promoMinPriceTime stays 0, so this looks up the key "0".
            if (promoPointMap != null && promoPointMap.containsKey(String.valueOf(promoMinPriceTime))) {
                promoMinItem = promoPointMap.get(String.valueOf(promoMinPriceTime));
            }

            double maxBaseY = maxPrice;
            double minBaseY = minPrice;
            // Promo extremes widen the range only when positive, so an absent promo value of 0
            // never pulls the minimum down to zero.
            if (promoMaxPrice > 0 && promoMaxPrice > maxBaseY) {
                maxBaseY = promoMaxPrice;
            }
            if (promoMinPrice > 0 && promoMinPrice < minBaseY) {
                minBaseY = promoMinPrice;
            }
            // Y轴处理
            int splits = 5;
            // Worked example: max 100, min 80 gives 110 and 72, deltaY = 38 / 5 = 7.6, rounded up
            // to 8, so yStart 72, yEnd 112 and labels for 72, 80, 88, 96, 104, 112.
            minBaseY = minBaseY * 0.9;
            maxBaseY = maxBaseY * 1.1;
            double deltaY = (maxBaseY - minBaseY) / splits;
            // Rounding the step up to a whole number keeps the labels whole numbers; five steps
            // then span at least the widened range measured from the unfloored minimum.
            deltaY = Math.ceil(deltaY);
            minBaseY = Math.floor(minBaseY);
            yStart = (float) minBaseY;
            yEnd = (float) (minBaseY + splits * deltaY);
            List<String> yLabels = new ArrayList<>(splits + 1);
            for(int i = 0; i <= splits; i++) {
                yLabels.add(GWDHelper.formatPriceNum(minBaseY + i * deltaY, "0"));
            }
            this.yLabels = yLabels;

            // X轴处理
            splits = 5;
            // Uses the first and last points as the x extremes.
            if (points != null && !points.isEmpty()) {
                xStart = points.get(0).x;
                xEnd = points.get(points.size() - 1).x;
            }
            if (promoPoints != null && !promoPoints.isEmpty()) {
                PointF p1 = promoPoints.get(0);
                // Promo points can only extend the range at either end, never shrink it.
                if (p1.x < xStart) {
                    xStart = p1.x;
                }
                PointF p2 = promoPoints.get(promoPoints.size() - 1);
                if (p2.x > xEnd) {
                    xEnd = p2.x;
                }
            }
            // Example: xStart 0, xEnd 500 gives deltX 100, so the inner labels are the MM-dd dates
            // of 100, 200, 300 and 400 seconds.
            float deltX = (xEnd - xStart) / splits;
            List<String> xLabels = new ArrayList<>(splits + 1);
            // The end labels are blank, so only the four inner grid lines carry dates.
            xLabels.add("");
            for(int i = 1; i < splits; i++) {
                // x values are treated as seconds and multiplied by 1000 for DateUtils; the sum is
                // truncated to long before scaling.
                xLabels.add(DateUtils.dateFormat(1000 * (long) (xStart + i * deltX), "MM-dd"));
            }
            xLabels.add("");
            this.xLabels = xLabels;
        }

        /**
         * Filled only when promoHistories is non-empty; otherwise stays null.
         */
        public Map<String, PromoHistory> promoPointMap;
        /**
         * The promo entry whose time equals promoMinPriceTime, or null if none matches.
         */
        public PromoHistory promoMinItem;
    }
}
