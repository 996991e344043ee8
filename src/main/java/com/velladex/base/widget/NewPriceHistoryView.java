/*
 * Displays a price-history card for one product: a trend title, a row of period tabs, a summary of
 * highest, lowest and promo-lowest prices, a line chart, a legend that toggles a promo line, and
 * an overlay that shows prices at the touched date. Data turns PriceHistory and PromoHistory
 * models into chart points, axis bounds and labels once, when it is constructed. The caller sets
 * the currency symbol and the list of Data, calls reloadData to build one tab per entry, then
 * calls setSelectedIndex to render one entry through showData. Tab clicks, the legend toggle and
 * chart touch callbacks all read the shared dataSource and selectedIndex, and the outer listener
 * is held through a weak reference.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.velladex.base.R;
import com.velladex.base.model.Point;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.util.DateUtils;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chart touches arrive through NewLineChartView.Callback and tab clicks through
 * View.OnClickListener. Both resolve against selectedIndex, which indexes dataSource and itemviews
 * together, so the two lists must have the same size before a selection is made.
 */
public class NewPriceHistoryView extends ConstraintLayout implements View.OnClickListener,
        NewLineChartView.Callback {
    private ImageView iconView;
    private TextView titleText;
    private LinearLayout itemLayout;
    /**
     * Tab views built by updateItemViews, one per Data in dataSource order; each carries its own
     * position as its tag.
     */
    private List<TextView> itemviews = new ArrayList<>();
    private PriceLayout priceLayout;
    private DetailLineChartView lineChartView;
    private TouchPriceLayout touchPriceLayout;
    private TextView promoPriceText;
    private ImageView promoPriceTip;
    private View pagePriceFlag;
    private TextView pagePriceText;
    private View promoPriceFlag;
    /**
     * -1 means no period has been rendered yet; touch moves then update only the date line and
     * return.
     */
    private int selectedIndex = -1;
    private List<Data> dataSource;
    /**
     * Prefix for every formatted price. It is read at render time and at each touch move, so a
     * change takes effect on the next showData or touch.
     */
    private String currencySymbol = "￥";
    /**
     * Weak, so this view does not keep the listener alive; each use checks get() for null before
     * calling.
     */
    private WeakReference<Callback> callback;

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static class Data {
        /**
         * Prices default to zero, which later code reads as absent for the promo values. Times are
         * multiplied by 1000 before DateUtils.dateFormat, so they are held in seconds, the same
         * unit as the x values of the chart points.
         */
        public double maxPrice = 0;
        public double minPrice = 0;
        public long maxPriceTime = 0;
        public long minPriceTime = 0;
        public double promoMaxPrice = 0;
        public double promoMinPrice = 0;
        public long promoMaxPriceTime = 0;
        public long promoMinPriceTime = 0;
        /**
         * Defaults to NOCHANGE so setPriceTrend has a case to draw even when the model gives no
         * trend.
         */
        public PriceTrend trend = PriceTrend.NOCHANGE;
        public int period = 0;
        public String periodName = "";
        /**
         * Only the points whose tag is 1; showData draws each one as a dot on the line.
         */
        public List<PointF> pricePoints;
        /**
         * Every page-price point in input order. The first and last x become the axis bounds, and
         * the touch lookup walks the list in order, so it is expected to be ascending in x.
         */
        public List<PointF> points;
        public List<PointF> promoPoints;
        /**
         * Keyed by String.valueOf(time). Touch lookups build their keys the same way, from a
         * point's x cast to long. When two entries share a time, the later one wins.
         */
        public Map<String, PromoHistory> promoPointMap;
        public List<PromoHistory> promoHistories;
        /**
         * The promo history whose time key matches promoMinPriceTime, or null; its infos feed the
         * summary's promo row.
         */
        public PromoHistory promoMinItem;
        /**
         * Axis bounds in chart units, x in seconds and y in price; set by initData and copied into
         * the chart by showData.
         */
        public float xStart = 0;
        public float xEnd = 0;
        public float yStart = 0;
        public float yEnd = 0;
        /**
         * Six labels each; the first and last x labels are blank.
         */
        public List<String> xLabels;
        public List<String> yLabels;

        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        public Data(PriceHistory priceHistory, PriceHistory promoPriceHistory,
                    List<PromoHistory> promoHistories) {
            // initData runs before promoHistories is stored. With a null priceHistory it returns
            // at once, leaving every numeric field at its default and every list null, both label
            // lists included.
            initData(priceHistory, promoPriceHistory, promoHistories);
            this.promoHistories = promoHistories;
        }

        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        private void initData(PriceHistory priceHistory, PriceHistory promoPriceHistory,
                              List<PromoHistory> promoHistories) {
            // Promo data is skipped too when priceHistory is null, because this return comes
            // before it.
            if (priceHistory == null) {
                return;
            }
            // Model fields are nullable boxes; each null becomes 0, an empty name or NOCHANGE.
            this.maxPrice = priceHistory.maxPrice == null ? 0 : priceHistory.maxPrice;
            this.minPrice = priceHistory.minPrice == null ? 0 : priceHistory.minPrice;
            this.maxPriceTime = priceHistory.maxPriceTime == null ? 0 : priceHistory.maxPriceTime;
            this.minPriceTime = priceHistory.minPriceTime == null ? 0 : priceHistory.minPriceTime;
            this.trend = priceHistory.trend == null ? PriceTrend.NOCHANGE : priceHistory.trend;
            this.period = priceHistory.period == null ? 0 : priceHistory.period;
            this.periodName = priceHistory.periodName == null ? "" : priceHistory.periodName;
            // With no points, both lists stay null rather than empty, so later code checks for
            // null as well as empty.
            if (priceHistory.points != null) {
                this.points = new ArrayList<>(priceHistory.points.size());
                this.pricePoints = new ArrayList<>(priceHistory.points.size());
                for (Point point : priceHistory.points) {
                    this.points.add(point.point);
                    // A point can land in both lists: every point goes to points, and a tag of 1
                    // also adds it to pricePoints.
                    if (point.tag == 1) {
                        this.pricePoints.add(point.point);
                    }
                }
            }

            // promo price
            if (promoPriceHistory != null) {
                // Bounds and times for the promo series; they stay 0 when promoPriceHistory is
                // null.
                this.promoMaxPrice = promoPriceHistory.maxPrice == null ? 0 : promoPriceHistory.maxPrice;
                this.promoMinPrice = promoPriceHistory.minPrice == null ? 0 : promoPriceHistory.minPrice;
                this.promoMaxPriceTime = promoPriceHistory.maxPriceTime == null ? 0 : promoPriceHistory.maxPriceTime;
                this.promoMinPriceTime = promoPriceHistory.minPriceTime == null ? 0 : promoPriceHistory.minPriceTime;
            }
            // promoPoints stays null unless the promo history exists and has points; showData then
            // hides the legend.
            if (promoPriceHistory != null && promoPriceHistory.points != null) {
                this.promoPoints = new ArrayList<>(promoPriceHistory.points.size());
                for (Point point : promoPriceHistory.points) {
                    this.promoPoints.add(point.point);
                }
            }

            // promo history
            if (promoHistories != null && !promoHistories.isEmpty()) {
                // Built only from a non-empty list; a null or empty promoHistories leaves
                // promoPointMap null, which every lookup checks for.
                this.promoPointMap = new HashMap<>(promoHistories.size());
                for (PromoHistory item : promoHistories) {
                    this.promoPointMap.put(String.valueOf(item.time), item);
                }
            }
            // Uses the same string key as the map, so promoMinItem is set only when some history's
            // time equals promoMinPriceTime.
            if (this.promoPointMap != null && this.promoPointMap.containsKey(String.valueOf(promoMinPriceTime))) {
                this.promoMinItem = this.promoPointMap.get(String.valueOf(promoMinPriceTime));
            }

            // init yValue
            double yMax = this.maxPrice;
            // A promo maximum raises the top only when it is positive, since 0 here means there is
            // no promo data.
            if (this.promoMaxPrice > 0 && this.promoMaxPrice > this.maxPrice) {
                yMax = this.promoMaxPrice;
            }
            // Adds 10% headroom above the highest price.
            yMax *= 1.1;
            double yMin = this.minPrice;
            // Likewise, only a positive promo minimum can lower the bottom.
            if (this.promoMinPrice > 0 && this.promoMinPrice < this.minPrice) {
                yMin = this.promoMinPrice;
            }
            // Leaves a 10% margin below the lowest price.
            yMin *= 0.9;
            // Five whole-number steps cover the range. Example: maxPrice 200, minPrice 100 and no
            // promo give yMax 220, yMin 90 and step ceil(130 / 5) = 26, so the axis runs from 90
            // to 220 with labels at 90, 116, 142, 168, 194 and 220. With all prices at 0 the step
            // is 0 and all six labels are for 0.
            double step = Math.ceil((yMax - yMin) / 5);
            // The bottom is floored after the step is taken, so yEnd is the floored start plus
            // five steps, not yMax itself.
            yMin = Math.floor(yMin);
            this.yStart = (float) yMin;
            this.yEnd = (float) (yMin + 5 * step);
            List<String> newYLabels = new ArrayList<>(6);
            // Six labels for five intervals, each formatted with the "0" pattern, matching the six
            // grid lines that showData sets from the label count.
            for (int i = 0; i < 6; i ++) {
                double value = yMin + step * i;
                newYLabels.add(GWDHelper.formatPriceNum(value, "0"));
            }
            this.yLabels = newYLabels;

            // init xValue
            if (this.points != null && !this.points.isEmpty()) {
                this.xStart = this.points.get(0).x;
                this.xEnd = this.points.get(this.points.size() -1).x;
            }
            if (this.promoPoints != null && !this.promoPoints.isEmpty()) {
                PointF point = this.promoPoints.get(0);
                if (point.x < this.xStart) {
                    this.xStart = point.x;
                }
                point = this.promoPoints.get(this.promoPoints.size()-1);
                if (point.x > this.xEnd) {
                    this.xEnd = point.x;
                }
            }
            // Five equal intervals. Example: xStart 1000 and xEnd 1500 give a step of 100 and
            // dates for 1100, 1200, 1300 and 1400.
            float newStep = (this.xEnd - this.xStart) / 5;
            List<String> newXLabels = new ArrayList<>(6);
            // The end labels stay blank; initView hides the first and last vertical grid lines to
            // match.
            newXLabels.add("");
            for (int i = 1; i < 5; i ++) {
                double value = this.xStart + newStep * i;
                // The cast binds before the multiply, so the value is truncated to whole seconds
                // and then turned into milliseconds for the "MM-dd" format. When both x bounds are
                // 0, every date label formats time 0.
                newXLabels.add(DateUtils.dateFormat((long) (value)*1000, "MM-dd"));
            }
            newXLabels.add("");
            this.xLabels = newXLabels;
        }
    }

    /**
     * Every method has an empty default, so a listener overrides only what it needs. This view
     * calls onPromoPriceDataDisplay when the promo legend is turned on and forwards
     * onLineChartViewTouch.
     */
    public interface Callback {
        default void onPromoPriceDataDisplay() {}
        default void onLineChartViewTouch(boolean touch) {}
        default void onChartViewChangedTouch(boolean touch) {}
    }

    // IMPLEMENT NewLineChartView.Callback

    @Override
    public void onLineChartViewTouch(boolean touch) {
        // On touch start the overlay appears at the summary's top offset and takes at least the
        // summary's height, covering it; on release it is gone again. priceLayout.getHeight()
        // gives the last laid-out height.
        if (touch) {
            touchPriceLayout.setVisibility(VISIBLE);
            touchPriceLayout.setMinHeight(priceLayout.getHeight());
        } else {
            touchPriceLayout.setVisibility(GONE);
        }
        // Forwarded after the overlay change, and only while the listener is still reachable.
        if (callback != null && callback.get() != null) {
            callback.get().onLineChartViewTouch(touch);
        }
    }

    /**
     * Rebuilds only the tab row. It neither selects a tab nor redraws the chart, so
     * setSelectedIndex must follow for anything to show.
     */
    public void reloadData() {
        updateItemViews();
    }

    /**
     * Stored only; the chart and overlay pick it up on the next render or touch move.
     */
    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * Stores the list as given. Tabs are not rebuilt and selectedIndex is not reset until
     * reloadData and setSelectedIndex run.
     */
    public void setDataSource(List<Data> dataSource) {
        this.dataSource = dataSource;
    }

    public void setCallback(Callback callback) {
        // Each call replaces the earlier reference; a null listener is wrapped too, and the get()
        // checks then skip it.
        this.callback = new WeakReference<>(callback);
    }

    /**
     * For the touched x it finds the step value of each series, which is the value of the last
     * point at or before x, plus any promo history at that point, then fills the overlay's
     * page-price, final-price and promo-price rows. Example with page points at x 100, 200 and
     * 300: xvalue 250 picks the point at 200, xvalue 300 or more picks the last point, and xvalue
     * 50 matches nothing, so the price stays null.
     */
    @Override
    public void onLineChartViewTouchMove(PointF center, float xvalue) {
        // 触摸时显示的日期
        touchPriceLayout.dateText.setText(DateUtils.dateFormat(((long)xvalue)*1000,
                "yyyy.MM.dd"));

        // The date line is set before this check, so it still updates when no period is selected.
        if (selectedIndex < 0 || selectedIndex >= dataSource.size()) {
            return;
        }
        Data data = dataSource.get(selectedIndex);

        // 页面价和促单点价
        PromoHistory promoHistory = null;
        // Stays null when x lies before the first point or the series is empty.
        Double pagePointPrice = null;
        if (data.points != null && !data.points.isEmpty()) {
            // The loop does not break. Intervals are half-open, so at most one matches in an
            // ascending series.
            for (int i = 1; i < data.points.size(); i++) {
                if (xvalue >= data.points.get(i-1).x && xvalue < data.points.get(i).x) {
                    pagePointPrice = (double) data.points.get(i-1).y;
                    // A promo history is attached only when its time equals the x of the matched
                    // point, truncated to long and turned into a string in the same way as the map
                    // keys.
                    if (data.promoPointMap != null && data.promoPointMap.containsKey(String.valueOf((long)(data.points.get(i-1).x)))) {
                        promoHistory = data.promoPointMap.get(String.valueOf((long) (data.points.get(i - 1).x)));
                    }
                }
            }
            // The last interval is open-ended: any x at or after the final point takes its value.
            if (xvalue >= data.points.get(data.points.size()-1).x) {
                pagePointPrice = (double) data.points.get(data.points.size()-1).y;
                if (data.promoPointMap != null && data.promoPointMap.containsKey(String.valueOf((long)(data.points.get(data.points.size()-1).x)))) {
                    promoHistory = data.promoPointMap.get(String.valueOf((long)(data.points.get(data.points.size()-1).x)));
                }
            }
        }

        // 凑单点价
        Double promoPointPrice = null;
        // Same search over the promo series; a promo history found here replaces the one found on
        // the page series.
        if (data.promoPoints != null && !data.promoPoints.isEmpty()) {
            for (int i = 1; i < data.promoPoints.size(); i++) {
                if (xvalue >= data.promoPoints.get(i-1).x && xvalue < data.promoPoints.get(i).x) {
                    promoPointPrice = (double) data.promoPoints.get(i-1).y;
                    if (data.promoPointMap != null && data.promoPointMap.containsKey(String.valueOf((long)(data.promoPoints.get(i-1).x)))) {
                        promoHistory = data.promoPointMap.get(String.valueOf((long) (data.promoPoints.get(i - 1).x)));
                    }
                }
            }
            if (xvalue >= data.promoPoints.get(data.promoPoints.size()-1).x) {
                promoPointPrice = (double) data.promoPoints.get(data.promoPoints.size()-1).y;
                if (data.promoPointMap != null && data.promoPointMap.containsKey(String.valueOf((long)(data.promoPoints.get(data.promoPoints.size()-1).x)))) {
                    promoHistory = data.promoPointMap.get(String.valueOf((long) (data.promoPoints.get(data.promoPoints.size() - 1).x)));
                }
            }
        }

        // 页面价点角标
        String pagePriceInfos = "";
        Double pagePrice = null;
        // Clears the page-price row first; it is shown again only when a non-promo history has
        // both price and originalPrice.
        touchPriceLayout.showPagePrice(null, currencySymbol);
        // A history flagged as promo, or no history at all, gives no value for the final-price
        // row, so showPrice hides it.
        if (promoHistory == null || promoHistory.promoPrice == true) {
            pagePrice = null;
        } else {
            pagePrice = promoHistory.price;
            Double originalPrice = promoHistory.originalPrice;
            // Both prices are needed; if either is missing, the final-price row stays hidden even
            // though infos may be built below.
            if (pagePrice != null && originalPrice != null) {
                touchPriceLayout.showPagePrice(originalPrice, currencySymbol);
            } else {
                pagePrice = null;
            }
            // Each info reads "tag: text" when it has a tag and just the text otherwise, and the
            // parts are joined with a full-width semicolon.
            if (promoHistory.infos != null && !promoHistory.infos.isEmpty()) {
                List<String> infos = new ArrayList<>(promoHistory.infos.size());
                for (PromoHistory.Info info : promoHistory.infos) {
                    if (!TextUtils.isEmpty(info.tag)) {
                        infos.add(String.format("%s: %s", info.tag, info.text));
                    } else {
                        infos.add(info.text);
                    }
                }
                if (!infos.isEmpty()) {
                    pagePriceInfos = TextUtils.join("；", infos);
                }
            }
        }
        // A null price hides the row and its flag, so infos are never shown without a price.
        touchPriceLayout.showPrice(pagePrice, currencySymbol, pagePriceInfos);

        // 促单价和角标
        String promoPriceInfos = "";
        // The same history feeds the promo row whether or not it is flagged as promo, with its
        // original price placed before its infos.
        if (promoHistory != null && promoHistory.infos != null && !promoHistory.infos.isEmpty()) {
            List<String> infos = new ArrayList<>(promoHistory.infos.size());
            for (PromoHistory.Info info : promoHistory.infos) {
                if (!TextUtils.isEmpty(info.tag)) {
                    infos.add(String.format("%s: %s", info.tag, info.text));
                } else {
                    infos.add(info.text);
                }
            }
            if (promoHistory.originalPrice != null) {
                // Formatted with two decimals and the current currency symbol.
                promoPriceInfos = String.format("页面价%s%s", currencySymbol, GWDHelper.formatPriceNum(promoHistory.originalPrice, "0.00"));
            }
            if (!infos.isEmpty()) {
                // Joined with two spaces; with no originalPrice, the string then starts with those
                // spaces.
                promoPriceInfos += String.format("  %s", TextUtils.join("；", infos));
            }
        }
        // When both series give exactly the same Double at this x, the promo row is hidden so the
        // price is not repeated. For example, 99.0 and 99.0 hide it, while 99.0 and 98.5 show both
        // rows.
        if (pagePointPrice != null) {
            if (pagePointPrice.equals(promoPointPrice)) {
                promoPointPrice = null;
            }
        }
        // A null price hides the promo row, so promoPriceInfos appears only next to a promo value.
        touchPriceLayout.showPromoPrice(promoPointPrice, currencySymbol, promoPriceInfos);
    }

    // IMPLEMENT View.OnClickListener

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in updateItemViews.
        int index = (int) v.getTag();
        setSelectedIndex(index);
    }

    /**
     * Greys the old tab, highlights the new one and renders its Data. It relies on itemviews
     * matching dataSource in size, which holds after reloadData for the current list; an index
     * outside dataSource leaves selectedIndex and the chart unchanged.
     */
    public void setSelectedIndex(int index) {
        if (selectedIndex >= 0 && selectedIndex < itemviews.size()) {
            itemviews.get(selectedIndex).setTextColor(Color.parseColor("#C7C7C7"));
        }
        if (index >= 0 && index < dataSource.size()) {
            itemviews.get(index).setTextColor(Color.parseColor("#6F6F70"));
            Data data = dataSource.get(index);
            showData(data);
            // Stored after showData, so while showData runs, selectedIndex still names the earlier
            // period.
            selectedIndex = index;
        }
    }

    /**
     * Rebuilds the chart in a fixed order: clear the old data, add dots, set axes, add lines, then
     * call reloadData so the chart redraws once with everything in place. The summary is reset and
     * filled again from this Data, and the promo line and dot depend on the legend's selected
     * state.
     */
    private void showData(Data data) {
        // Set on every render so a later setCurrencySymbol call reaches the chart.
        lineChartView.setCurrencySymbol(currencySymbol);

        // trend
        setPriceTrend(data.trend);

        // points
        lineChartView.removeData();
        // The tagged points become dots with a last argument of 1, unlike the extreme-price dots
        // below, which pass 0.
        if (data.pricePoints != null && !data.pricePoints.isEmpty()) {
            for (PointF point : data.pricePoints) {
                lineChartView.addDot(new DetailLineChartView.Dot(point, Color.parseColor("#31C3B2"), false, 1));
            }
        }

        // 最大最小价格
        priceLayout.reset();
        // A flat period, or a Data built from a null history where both values are 0, shows a
        // single current-price row and one dot instead of separate highest and lowest rows.
        if (data.minPrice == data.maxPrice) {
            String price = String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(data.minPrice, "0.00"));
            String date = DateUtils.dateFormat(data.minPriceTime*1000, "MM-dd");
            priceLayout.showNowPrice(price, date);
            // x is the time in seconds, the same unit as the series points, so the dot lands on
            // the line.
            lineChartView.addDot(new DetailLineChartView.Dot(new PointF(data.minPriceTime, (float) data.minPrice), Color.parseColor("#FF9F22"), false, 0));
        } else {
            // 最高价
            String price = String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(data.maxPrice, "0.00"));
            String date = DateUtils.dateFormat(data.maxPriceTime*1000, "MM-dd");
            // The highest price goes in the first row and the lowest in the second, and each gets
            // a dot.
            priceLayout.showMaxPrice(price, date);

            // 最低价格
            price = String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(data.minPrice, "0.00"));
            date = DateUtils.dateFormat(data.minPriceTime*1000, "MM-dd");
            priceLayout.showMinPrice(price, date);
            lineChartView.addDot(new DetailLineChartView.Dot(new PointF(data.minPriceTime, (float) data.minPrice), Color.parseColor("#31C3B2"), false, 0));
            lineChartView.addDot(new DetailLineChartView.Dot(new PointF(data.maxPriceTime, (float) data.maxPrice), Color.parseColor("#F24343"), false, 0));
        }
        // 促单最低价
        if (data.promoMinPrice > 0 && data.promoMinPrice < data.minPrice) {
            String price = String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(data.promoMinPrice, "0.00"));
            String date = DateUtils.dateFormat(data.promoMinPriceTime*1000, "MM-dd");
            priceLayout.showPromoPrice(price, date);
            if (data.promoMinItem != null && data.promoMinItem.infos != null && !data.promoMinItem.infos.isEmpty()) {
                List<String> infos = new ArrayList<>();
                for (PromoHistory.Info info : data.promoMinItem.infos) {
                    infos.add(info.text);
                }
                // Starts empty so the joined string still works when originalPrice is null; the
                // result then begins with the two separating spaces.
                String pageprice = "";
                if (data.promoMinItem.originalPrice != null) {
                    pageprice = String.format("页面价%s%s", currencySymbol, GWDHelper.formatPriceNum(data.promoMinItem.originalPrice, "0.00"));
                }
                String priceInfos = pageprice;
                if (!infos.isEmpty()) {
                    priceInfos = String.format("%s  %s", pageprice, TextUtils.join("；", infos));
                }
                // Must follow showPromoPrice, because showInfos measures the promo price and date
                // texts set there to indent its first line.
                priceLayout.showInfos(priceInfos);
            }
            // The promo-low dot is drawn only while the legend is switched on, in step with the
            // promo line below.
            if (promoPriceText.isSelected()) {
                lineChartView.addDot(new DetailLineChartView.Dot(
                        new PointF(data.promoMinPriceTime, (float) data.promoMinPrice), Color.parseColor("#FF9F22"), false, 0));
            }
        }

        // 设置坐标轴参数
        lineChartView.xCoordinate.labels.values = new ArrayList<>(data.xLabels);
        // One grid line per label, so six on each axis; the bounds come straight from Data.
        lineChartView.xCoordinate.grid.count = data.xLabels.size();
        lineChartView.xCoordinate.value.start = data.xStart;
        lineChartView.xCoordinate.value.end = data.xEnd;
        lineChartView.yCoordinate.labels.values = new ArrayList<>(data.yLabels);
        lineChartView.yCoordinate.grid.count = data.yLabels.size();
        lineChartView.yCoordinate.value.start = data.yStart;
        lineChartView.yCoordinate.value.end = data.yEnd;

        // promo line
        if (promoPriceText.isSelected() && data.promoPoints != null && !data.promoPoints.isEmpty()) {
            // The promo line is added before the page line, without a filled area, in the promo
            // legend's colour.
            NewLineChartView.Lines promoLine = new NewLineChartView.Lines();
            promoLine.area = false;
            promoLine.color = Color.parseColor("#FF9F22");
            lineChartView.addLine(new ArrayList<>(data.promoPoints), promoLine);
        }

        // line
        if (data.points != null && !data.points.isEmpty()) {
            // A null style leaves the page line to the chart's defaults.
            lineChartView.addLine(new ArrayList<>(data.points), null);
        }
        // Called once, after all dots, axes and lines are set.
        lineChartView.reloadData();

        // promo line flag
        this.setPromoLineFlagHidden(data.promoPoints == null || data.promoPoints.isEmpty());
    }

    /**
     * 是否隐藏促单线flag
     */
    private void setPromoLineFlagHidden(boolean hidden) {
        // Hiding the legend also anchors the chart's bottom to the parent, so the card ends at the
        // chart. Showing it unsets that anchor, and the legend row, placed below the chart and
        // anchored to the bottom, then sets the card's bottom. The tip image is only ever hidden
        // here.
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) lineChartView.getLayoutParams();
        if (hidden) {
            pagePriceFlag.setVisibility(View.GONE);
            pagePriceText.setVisibility(View.GONE);
            promoPriceFlag.setVisibility(View.GONE);
            promoPriceText.setVisibility(View.GONE);
            // Without this anchor the hidden legend would no longer set where the card ends.
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
            promoPriceTip.setVisibility(View.GONE);
        } else {
            pagePriceFlag.setVisibility(View.VISIBLE);
            pagePriceText.setVisibility(View.VISIBLE);
            promoPriceFlag.setVisibility(View.VISIBLE);
            promoPriceText.setVisibility(View.VISIBLE);
            layoutParams.bottomToBottom = LayoutParams.UNSET;
        }
    }

    /**
     * Removes the old tabs from itemLayout, then adds one per Data in order. With a null or empty
     * list the row ends up empty and itemviews is cleared.
     */
    private void updateItemViews() {
        for (View view : itemviews) {
            itemLayout.removeView(view);
        }
        itemviews.clear();
        if (dataSource == null || dataSource.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataSource.size(); i ++) {
            Data data = dataSource.get(i);
            TextView textView = new TextView(getContext());
            // Each tab is 40dp high and as wide as its period name plus 9dp of padding on each
            // side.
            textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutUtils.dpToPx(getContext(), 40)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            // Starts in the unselected grey; setSelectedIndex changes the colour of the chosen
            // tab.
            textView.setTextColor(Color.parseColor("#C7C7C7"));
            textView.setText(data.periodName);
            // The tag stores the position that onClick reads back.
            textView.setTag(i);
            textView.setOnClickListener(this);
            textView.setPadding(LayoutUtils.dpToPx(getContext(), 9), 0, LayoutUtils.dpToPx(getContext(), 9), 0);
            itemLayout.addView(textView);
            itemviews.add(textView);
        }
    }

    /**
     * Each of the four listed trends sets both the icon and the title; any other value leaves them
     * as they were.
     */
    private void setPriceTrend(PriceTrend trend) {
        switch (trend) {
            case UP:
                iconView.setImageResource(R.mipmap.icon_price_up);
                titleText.setText("价格上涨");
                break;
            case DOWN:
                iconView.setImageResource(R.mipmap.icon_price_down);
                titleText.setText("价格下降");
                break;
            case LOWEST:
                iconView.setImageResource(R.mipmap.icon_price_lowest);
                titleText.setText("历史最低价");
                break;
            case NOCHANGE:
                iconView.setImageResource(R.mipmap.icon_price_no_change);
                titleText.setText("价格平稳");
                break;
        }
    }

    /**
     * Builds every child in code and gives the views that others refer to resource ids before
     * their constraints are set. Title and icon are created together because each constrains to
     * the other: the title starts after the icon, and the icon centres on the title.
     */
    private void initView() {
        setBackgroundColor(Color.WHITE);
        // Lets children draw outside their own bounds.
        setClipChildren(false);
        TextView textView;
        ConstraintLayout.LayoutParams layoutParams;

        textView = new TextView(getContext());
        textView.setId(R.id.title_text);
        ImageView imageView = new ImageView(getContext());
        imageView.setId(R.id.icon_view);
        layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.startToEnd = imageView.getId();
        layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 15);
        layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 6);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(15);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setTextColor(Color.parseColor("#3d4147"));
        this.addView(textView);
        titleText = textView;

        layoutParams = new ConstraintLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 19),
                LayoutUtils.dpToPx(getContext(), 12));
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.topToTop = textView.getId();
        layoutParams.bottomToBottom = textView.getId();
        layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 15);
        imageView.setLayoutParams(layoutParams);
        this.addView(imageView);
        iconView = imageView;

        // The tab row sits at the right edge, centred on the title's height.
        LinearLayout layout = new LinearLayout(getContext());
        layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = titleText.getId();
        layoutParams.bottomToBottom = titleText.getId();
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(), 11);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(layout);
        itemLayout = layout;

        // The summary starts 45dp from the top; the touch overlay uses the same offset so that it
        // covers it.
        PriceLayout priceLayout = new PriceLayout(getContext());
        priceLayout.setId(R.id.price_layout);
        layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 15);
        layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(), 15);
        layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 45);
        priceLayout.setLayoutParams(layoutParams);
        this.addView(priceLayout);
        this.priceLayout = priceLayout;

        // Placed below the summary at 194dp high; its bottom anchor is set later by
        // setPromoLineFlagHidden.
        DetailLineChartView lineChartView = new DetailLineChartView(getContext());
        lineChartView.setId(R.id.line_chart_view);
        layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT,
                LayoutUtils.dpToPx(getContext(), 194));
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.topToBottom = priceLayout.getId();
        layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 15);
        layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(), 15);
        layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 15);
        layoutParams.bottomMargin = LayoutUtils.dpToPx(getContext(), 22);
        lineChartView.setLayoutParams(layoutParams);
        // Pairs with the blank first and last x labels built in Data.
        lineChartView.xCoordinate.grid.headVisible = false;
        lineChartView.xCoordinate.grid.endVisible = false;
        // Touch start, end and move on the chart come back to this view through this callback.
        lineChartView.setCallback(this);
        this.addView(lineChartView);
        this.lineChartView = lineChartView;

        // Added after the chart and summary, so it draws over them when visible; it stays gone
        // until a touch begins.
        TouchPriceLayout touchPriceLayout = new TouchPriceLayout(getContext());
        touchPriceLayout.setVisibility(GONE);
        layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 45);
        touchPriceLayout.setLayoutParams(layoutParams);
        this.addView(touchPriceLayout);
        this.touchPriceLayout = touchPriceLayout;

        // 页面价标记
        View view = new View(getContext());
        // All four legend views get ids before any of them is constrained, since the chain links
        // each view to its neighbours.
        view.setId(R.id.page_price_flag);
        textView = new TextView(getContext());
        textView.setId(R.id.page_price_text);
        View promoFlagView = new View(getContext());
        promoFlagView.setId(R.id.promo_price_flag);
        TextView promoTextView = new TextView(getContext());
        promoTextView.setId(R.id.promo_price_text);
        layoutParams = new LayoutParams(LayoutUtils.dpToPx(getContext(), 10),
                LayoutUtils.dpToPx(getContext(), 1));
        layoutParams.topToTop = textView.getId();
        layoutParams.bottomToBottom = textView.getId();
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToStart = textView.getId();
        // Chain head: the line, the page-price text, the promo line and the promo text pack
        // together and centre between the parent edges.
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;// 希望整个链靠中间
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.parseColor("#31C3B2"));
        this.addView(view);
        pagePriceFlag = view;

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Sits 18dp below the chart and 22dp above the bottom of the card.
        layoutParams.topToBottom = lineChartView.getId();
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.startToEnd = view.getId();
        layoutParams.endToStart = promoFlagView.getId();
        layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 18);
        layoutParams.bottomMargin = LayoutUtils.dpToPx(getContext(), 22);
        layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 5);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(11);
        textView.setTextColor(Color.parseColor("#6F6F70"));
        textView.setText("页面价");
        this.addView(textView);
        this.pagePriceText = textView;

        layoutParams = new LayoutParams(LayoutUtils.dpToPx(getContext(), 10),
                LayoutUtils.dpToPx(getContext(), 1));
        layoutParams.topToTop = textView.getId();
        layoutParams.bottomToBottom = textView.getId();
        layoutParams.startToEnd = textView.getId();
        layoutParams.endToStart = promoTextView.getId();
        // A 40dp gap separates the page-price pair from the promo pair.
        layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 40);
        promoFlagView.setLayoutParams(layoutParams);
        promoFlagView.setBackgroundColor(Color.parseColor("#FF9F22"));
        this.addView(promoFlagView);
        promoPriceFlag = promoFlagView;

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutUtils.dpToPx(getContext(), 30));
        layoutParams.topToTop = textView.getId();
        layoutParams.bottomToBottom = textView.getId();
        layoutParams.startToEnd = promoFlagView.getId();
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 5);
        promoTextView.setLayoutParams(layoutParams);
        promoTextView.setTextSize(11);
        promoTextView.setTextColor(Color.parseColor("#C7C7C7"));
        promoTextView.setText("凑单到手价");
        promoTextView.setGravity(Gravity.CENTER);
        // The legend text stores the toggle as its own selected state, which showData reads to
        // decide whether to draw the promo line and dot.
        promoTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = v.isSelected();
                v.setSelected(!selected);
                if (!selected) {
                    promoTextView.setTextColor(Color.parseColor("#6F6F70"));

                    // 显示凑单数据回调
                    if (callback != null && callback.get() != null) {
                        // The listener hears only about the promo line being turned on, not off.
                        callback.get().onPromoPriceDataDisplay();
                    }

                } else {
                    promoTextView.setTextColor(Color.parseColor("#C7C7C7"));
                }
                // This redraws the current period to add or remove the promo line and its minimum
                // dot. It runs only when selectedIndex is a valid position, as set by setSelectedIndex.
                if (dataSource != null && selectedIndex >= 0 && selectedIndex < dataSource.size()) {
                    showData(dataSource.get(selectedIndex));
                }
            }
        });
        promoPriceText = promoTextView;
        this.addView(promoTextView);

        // Placed after the promo text and hidden; no image is set here.
        ImageView promoPriceTip = new ImageView(getContext());
        promoPriceTip.setVisibility(View.GONE);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = promoTextView.getId();
        layoutParams.startToEnd = promoTextView.getId();
        layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 1);
        layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 5);
        promoPriceTip.setLayoutParams(layoutParams);
        this.addView(promoPriceTip);
        this.promoPriceTip = promoPriceTip;
    }

    public NewPriceHistoryView(Context context) {
        this(context, null);
    }

    public NewPriceHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the child views exist before any setter is called.
     */
    public NewPriceHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static class TouchPriceLayout extends ConstraintLayout {
        /**
         * Overlay with a date line and three price rows, for page price, final price and promo
         * price, each with a small dot flag. The rows start gone, and each show call reveals or
         * hides its row and flag together.
         */
        private TextView priceText;
        private View priceFlag;
        private View pagePriceFlag;
        private TextView promoPriceText;
        private View promoPriceFlag;
        private TextView pagePriceText;
        /**
         * Public because the outer view writes the touched date straight into it.
         */
        public TextView dateText;

        public TouchPriceLayout(Context context) {
            super(context);
            this.initView();
        }

        /**
         * Builds "label: amount  infos" with only the amount bold and dark; a null price hides the
         * row and its flag.
         */
        public void showPromoPrice(Double promoPrice, String currencySymbol, String infos) {
            if (promoPrice == null) {
                promoPriceText.setVisibility(View.GONE);
                promoPriceFlag.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("凑单到手价: ");
                String str = String.format("%s%s", currencySymbol,
                        GWDHelper.formatPriceNum(promoPrice, "0.00"));
                SpannableString spannableString = new SpannableString(str);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3d4147"));
                // The spans cover just the amount; the label is appended before it and the infos
                // after it, so neither is styled.
                spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
                if (!TextUtils.isEmpty(infos)) {
                    builder.append(String.format("  %s", infos));
                }
                promoPriceText.setText(builder);
                promoPriceText.setVisibility(VISIBLE);
                promoPriceFlag.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Same layout as showPromoPrice, for the final-price row.
         */
        public void showPrice(Double price, String currencySymbol, String infos) {
            if (price == null) {
                priceText.setVisibility(View.GONE);
                priceFlag.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("到手价: ");
                String str = String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(price, "0.00"));
                SpannableString spannableString = new SpannableString(str);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3d4147"));
                spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
                if (!TextUtils.isEmpty(infos)) {
                    builder.append(String.format("  %s", infos));
                }
                priceText.setText(builder);
                priceText.setVisibility(View.VISIBLE);
                priceFlag.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Like showPrice, without an infos part.
         */
        public void showPagePrice(Double price, String currencySymbol) {
            if (price == null) {
                pagePriceText.setVisibility(View.GONE);
                pagePriceFlag.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("页面价: ");
                String str = String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(price, "0.00"));
                SpannableString spannableString = new SpannableString(str);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3d4147"));
                spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
                pagePriceText.setText(builder);
                pagePriceText.setVisibility(VISIBLE);
                pagePriceFlag.setVisibility(VISIBLE);
            }
        }

        /**
         * Rows stack from top to bottom: date, page price, final price, promo price. A gone row
         * collapses in ConstraintLayout, so the rows below move up into its place.
         */
        private void initView() {
            TextView textView;
            ConstraintLayout.LayoutParams layoutParams;
            View view;
            this.setBackgroundColor(Color.parseColor("#F7F7F7"));
            // 10dp of bottom padding under the last visible row.
            this.setPadding(0,0, 0, LayoutUtils.dpToPx(getContext(), 10));

            textView = new TextView(getContext());
            textView.setId(R.id.date_text);
            layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 15);
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 9);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#6F6F70"));
            this.addView(textView);
            dateText = textView;

            textView = new TextView(getContext());
            textView.setId(R.id.page_price_text);
            textView.setVisibility(View.GONE);
            layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.topToBottom = dateText.getId();
            // The 23dp indent leaves room for the 4dp flag, which sits 4dp before the text's
            // start.
            layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 23);
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 8);
            layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(), 15);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#6F6F70"));
            this.addView(textView);
            pagePriceText = textView;

            view = new View(getContext());
            view.setVisibility(View.GONE);
            layoutParams = new ConstraintLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 4),
                    LayoutUtils.dpToPx(getContext(), 4));
            layoutParams.topToTop = textView.getId();
            // The flag hangs off the text's start edge, 6dp below its top.
            layoutParams.endToStart = textView.getId();
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 6);
            layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(), 4);
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_touchpricelayout_pageprice_flag);
            this.addView(view);
            pagePriceFlag = view;

            textView = new TextView(getContext());
            textView.setId(R.id.price_text);
            textView.setVisibility(View.GONE);
            layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.topToBottom = pagePriceText.getId();
            layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 23);
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 7);
            layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(), 15);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#6F6F70"));
            this.addView(textView);
            priceText = textView;

            view = new View(getContext());
            view.setVisibility(View.GONE);
            layoutParams = new ConstraintLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 4),
                    LayoutUtils.dpToPx(getContext(), 4));
            layoutParams.topToTop = textView.getId();
            layoutParams.endToStart = textView.getId();
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 6);
            layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(), 4);
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_touchpricelayout_price_flag);
            this.addView(view);
            priceFlag = view;

            textView = new TextView(getContext());
            textView.setId(R.id.promo_price_text);
            textView.setVisibility(View.GONE);
            layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.topToBottom = priceText.getId();
            layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 23);
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 7);
            layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(), 15);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#6F6F70"));
            this.addView(textView);
            promoPriceText = textView;

            view = new View(getContext());
            view.setVisibility(View.GONE);
            layoutParams = new ConstraintLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 4),
                    LayoutUtils.dpToPx(getContext(), 4));
            layoutParams.topToTop = textView.getId();
            layoutParams.endToStart = textView.getId();
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 6);
            layoutParams.rightMargin = LayoutUtils.dpToPx(getContext(), 4);
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_touchpricelayout_promoprice_flag);
            this.addView(view);
            promoPriceFlag = view;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static class PriceLayout extends ConstraintLayout {
        /**
         * Three summary rows, first (highest or current price), lowest and promo-lowest, plus an
         * infos text beside the promo row. reset hides all of them, and each show call reveals
         * only its own row.
         */
        private TextView firstText;
        private TextView firstPriceText;
        private TextView firstDateText;
        private TextView minText;
        private TextView minPriceText;
        private TextView minDateText;
        private TextView promoText;
        private TextView promoPriceText;
        private TextView promoDateText;
        private TextView infosText;

        public PriceLayout(Context context) {
            super(context);
            this.initView();
        }

        /**
         * Labels the first row as the highest price, with its own colour and background.
         */
        public void showMaxPrice(String price, String date) {
            firstText.setText("最   高");
            firstText.setTextColor(Color.parseColor("#F24343"));
            firstText.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_maxtext);
            firstPriceText.setText(price);
            firstDateText.setText(date);
            firstText.setVisibility(View.VISIBLE);
            firstPriceText.setVisibility(View.VISIBLE);
            firstDateText.setVisibility(View.VISIBLE);
        }

        /**
         * Reuses the first row as a current-price label with the promo colour and background.
         */
        public void showNowPrice(String price, String date) {
            firstText.setText("现   价");
            firstText.setTextColor(Color.parseColor("#FF9F22"));
            firstText.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_promotext);
            firstPriceText.setText(price);
            firstDateText.setText(date);
            firstText.setVisibility(View.VISIBLE);
            firstPriceText.setVisibility(View.VISIBLE);
            firstDateText.setVisibility(View.VISIBLE);
        }

        /**
         * The label, colour and background of this row are fixed in initView; only price and date
         * change.
         */
        public void showMinPrice(String price, String date) {
            minPriceText.setText(price);
            minDateText.setText(date);
            minText.setVisibility(View.VISIBLE);
            minPriceText.setVisibility(View.VISIBLE);
            minDateText.setVisibility(View.VISIBLE);
        }

        /**
         * Label and colours for this row are also fixed in initView.
         */
        public void showPromoPrice(String price, String date) {
            promoPriceText.setText(price);
            promoDateText.setText(date);
            promoText.setVisibility(View.VISIBLE);
            promoPriceText.setVisibility(View.VISIBLE);
            promoDateText.setVisibility(View.VISIBLE);
        }

        /**
         * Measures the promo price and date with no size limit, because their text has just been
         * set and no layout pass has run yet. The first line of infos is indented by 118dp plus
         * both widths so it begins after the date on the promo row, and later lines start at the
         * left edge. The height argument is the raw UNSPECIFIED constant, which equals a zero-size
         * unspecified spec. Example: if 118dp comes to 236px and the widths are 60px and 40px, the
         * indent is 336px.
         */
        public void showInfos(String infos) {
            this.promoPriceText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.UNSPECIFIED);
            this.promoDateText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.UNSPECIFIED);
            int width = LayoutUtils.dpToPx(getContext(), 118) + promoPriceText.getMeasuredWidth()
                    + promoDateText.getMeasuredWidth();
            SpannableStringBuilder builder = new SpannableStringBuilder(infos);
            LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(width, 0);
            builder.setSpan(standard, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infosText.setText(builder);
            infosText.setVisibility(View.VISIBLE);
        }

        /**
         * Hides every row; showData calls it before filling the rows for a new Data.
         */
        public void reset() {
            firstText.setVisibility(View.GONE);
            firstPriceText.setVisibility(View.GONE);
            firstDateText.setVisibility(View.GONE);
            minText.setVisibility(View.GONE);
            minPriceText.setVisibility(View.GONE);
            minDateText.setVisibility(View.GONE);
            promoText.setVisibility(View.GONE);
            promoPriceText.setVisibility(View.GONE);
            promoDateText.setVisibility(View.GONE);
            infosText.setVisibility(View.GONE);
        }

        /**
         * Each row is a 58dp by 18dp label followed by price and date texts. Lower rows align
         * their price and date with the first row's texts through startToStart, so the three
         * columns line up.
         */
        private void initView() {
            TextView textView;
            ConstraintLayout.LayoutParams layoutParams;
            ConstraintLayout.LayoutParams layoutParams1;

            // firstText
            textView = new TextView(getContext());
            textView.setId(R.id.first_text);
            layoutParams = new ConstraintLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 58),
                    LayoutUtils.dpToPx(getContext(), 18));
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 5);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(12);
            this.addView(textView);
            firstText = textView;

            // firstPriceText
            textView = new TextView(getContext());
            textView.setId(R.id.first_price_text);
            layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.topToTop = firstText.getId();
            layoutParams.bottomToBottom = firstText.getId();
            layoutParams.startToEnd = firstText.getId();
            // Price and date sit 25dp apart and 25dp after the label.
            layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 25);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#6F6F70"));
            this.addView(textView);
            firstPriceText = textView;

            // firstDateText
            textView = new TextView(getContext());
            textView.setId(R.id.first_date_text);
            layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.topToTop = firstText.getId();
            layoutParams.bottomToBottom = firstText.getId();
            layoutParams.startToEnd = firstPriceText.getId();
            layoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 25);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#6F6F70"));
            this.addView(textView);
            firstDateText = textView;

            // minText
            textView = new TextView(getContext());
            textView.setId(R.id.min_text);
            layoutParams = new ConstraintLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 58),
                    LayoutUtils.dpToPx(getContext(), 18));
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.topToBottom = firstText.getId();
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 8);
            // When the first row is gone, the lowest row moves to the top without the 8dp gap.
            layoutParams.goneTopMargin = 0;
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#31C3B2"));
            textView.setText("最   低");
            textView.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_mintext);
            this.addView(textView);
            minText = textView;

            // minPriceText
            textView = new TextView(getContext());
            layoutParams1 = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams1.topToTop = minText.getId();
            layoutParams1.bottomToBottom = minText.getId();
            // Aligned with the first row's price column rather than with its own label.
            layoutParams1.startToStart = firstPriceText.getId();
            textView.setLayoutParams(layoutParams1);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#6F6F70"));
            this.addView(textView);
            minPriceText = textView;

            // minDateText
            textView = new TextView(getContext());
            layoutParams1 = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams1.topToTop = minText.getId();
            layoutParams1.bottomToBottom = minText.getId();
            layoutParams1.startToStart = firstDateText.getId();
            textView.setLayoutParams(layoutParams1);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#6F6F70"));
            this.addView(textView);
            minDateText = textView;

            // promoText
            textView = new TextView(getContext());
            textView.setId(R.id.promo_min_text);
            layoutParams = new ConstraintLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 58),
                     LayoutUtils.dpToPx(getContext(), 18));
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.topToBottom = minText.getId();
            layoutParams.topMargin = LayoutUtils.dpToPx(getContext(), 8);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#FF9F22"));
            textView.setText("凑单最低");
            textView.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_promotext);
            this.addView(textView);
            promoText = textView;

            // promoPriceText
            textView = new TextView(getContext());
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.topToTop = promoText.getId();
            layoutParams.bottomToBottom = promoText.getId();
            layoutParams.startToStart = firstPriceText.getId();
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#6F6F70"));
            this.addView(textView);
            promoPriceText = textView;

            // promoDateText
            textView = new TextView(getContext());
            // Gets a generated id because infosText constrains to it.
            textView.setId(ViewCompat.generateViewId());
            layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.topToTop = promoText.getId();
            layoutParams.bottomToBottom = promoText.getId();
            layoutParams.startToStart = firstDateText.getId();
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#6F6F70"));
            this.addView(textView);
            promoDateText = textView;

            // infosText
            textView = new TextView(getContext());
            layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            // Shares the promo date's top, so its indented first line continues that row.
            layoutParams.topToTop = promoDateText.getId();
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#6F6F70"));
            // Adds 6dp of extra space between wrapped lines.
            textView.setLineSpacing(LayoutUtils.dpToPx(getContext(), 6), 1f);
            this.addView(textView);
            infosText = textView;
        }
    }
}
