/*
 * Draws a price-history card with a trend icon and title, a row of period tabs, a summary of high,
 * low and promo-low prices, a line chart, and a legend that turns the promo line on and off.
 * Callers pass a list of ChartData to setDataSource, build the tabs with reloadData, and then pick
 * a period with setSelectedIndex, which redraws everything through showData. While a finger moves
 * on the chart, onLineChartViewTouchMove finds the page and promo prices in effect at the touched
 * x and fills the TouchPriceLayout overlay. onLineChartViewTouch shows that overlay on top of the
 * summary. The legend's selected state, read by showData, decides whether the promo line and its
 * lowest-price dot are drawn, and a config flag controls a one-time tip beside that legend entry.
 */
package com.velladex.base.widget.chart;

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
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;

import com.velladex.base.R;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.util.DateUtils;
import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.NewLineChartView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for its own tabs and as the chart's callback, so touch events from
 * lineChartView arrive here and some are passed on to the outer Callback.
 */
public class NewPriceHistoryView extends ConstraintLayout implements View.OnClickListener, NewLineChartView.Callback {

    private ImageView iconView;
    private TextView titleText;
    private LinearLayout itemLayout;
    private PriceLayout priceLayout;
    private TouchPriceLayout touchPriceLayout;
    private DetailLineChartView lineChartView;
    private View pagePriceFlag;
    private TextView pagePriceText;
    private View promoPriceFlag;
    private TextView promoPriceText;
    private ImageView promoPriceTip;

    /**
     * Held weakly so this view does not keep the listener alive; every call site checks both the
     * reference and get() before calling.
     */
    private WeakReference<Callback> callback;

    /**
     * Tabs currently in itemLayout, one per dataSource entry and in the same order; a tab's
     * position in this list is also its tag, which onClick turns back into an index.
     */
    private List<TextView> itemviews = new ArrayList<>();
    /**
     * Stored by reference in setDataSource. The tabs are rebuilt only when reloadData runs, so a
     * new list needs a reload to keep tabs and indices in step.
     */
    private List<ChartData> dataSource;
    /**
     * -1 means no period is chosen yet. Every use checks it against the list bounds, so touch
     * moves and the legend toggle draw nothing while it stays -1. reloadData does not reset it.
     */
    private int selectedIndex = -1;
    /**
     * Placed in front of every formatted price, here and in both inner layouts. It is read at draw
     * time, so a change shows on the next showData or touch move.
     */
    private String currencySymbol = "\uffe5";

    public NewPriceHistoryView(Context context) {
        super(context);
        initView();
    }

    public NewPriceHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Rebuilds only the tabs. No period is selected or drawn until setSelectedIndex is called.
     */
    public void reloadData() {
        updateItemViews();
    }

    /**
     * Dims the old tab, highlights the new one and redraws the chart for that period. The callback
     * runs before selectedIndex is updated, so its flag compares against the old index: going from
     * tab 0 to tab 2 reports true, and tapping tab 2 again reports false. The tabs must have been
     * built from this same dataSource, because itemviews is indexed using a bound taken from
     * dataSource.
     */
    public void setSelectedIndex(int index) {
        // The previous tab is recolored only when its index still falls inside the current tab
        // list.
        if (selectedIndex >= 0 && selectedIndex < itemviews.size()) {
            TextView itemView = itemviews.get(selectedIndex);
            itemView.setTextColor(Color.parseColor("#C7C7C7"));
        }

        // An index outside dataSource changes nothing else: there is no callback, no redraw and no
        // new selection.
        if (index >= 0 && index < dataSource.size()) {
            if (callback != null && callback.get() != null) {
                callback.get().onChartViewChangedTouch(selectedIndex != index);
            }

            TextView itemView = itemviews.get(index);
            itemView.setTextColor(Color.parseColor("#6F6F70"));
            showData(dataSource.get(index));
            selectedIndex = index;
        }
    }

    @Override
    public void onLineChartViewTouchMove(PointF dot, float x) {
        // x is multiplied by 1000 before formatting, the same scaling showData applies to
        // minPriceTime and the other time fields.
        touchPriceLayout.dateText.setText(DateUtils.dateFormat(((long) x) * 1000, "yyyy.MM.dd"));
        if (selectedIndex >= 0 && selectedIndex < dataSource.size()) {
            ChartData chartData = dataSource.get(selectedIndex);
            Double pagePrice = null;
            Double promoPrice = null;
            PromoHistory promoMinItem = null;

            // The loop keeps scanning after a match. For x values in ascending order the half-open
            // intervals do not overlap, so at most one matches.
            if (chartData.points != null && !chartData.points.isEmpty()) {
                for (int i = 1; i < chartData.points.size(); i++) {
                    if (x >= chartData.points.get(i - 1).x && x < chartData.points.get(i).x) {
                        pagePrice = (double) chartData.points.get(i - 1).y;
                        // Map keys are the point's x cast to long and then to a String, so every
                        // lookup uses that same conversion.
                        if (chartData.promoPointMap != null && chartData.promoPointMap.containsKey(String.valueOf((long)chartData.points.get(i - 1).x))) {
                            promoMinItem = chartData.promoPointMap.get(String.valueOf((long)chartData.points.get(i - 1).x));
                        }
                    }
                }

                // Beyond the last point its value holds. This is the only branch that can match a
                // one-point list, because the loop above starts at index 1.
                if (x >= chartData.points.get(chartData.points.size() - 1).x) {
                    pagePrice = (double) chartData.points.get(chartData.points.size() - 1).y;
                    if (chartData.promoPointMap != null && chartData.promoPointMap.containsKey(String.valueOf((long)chartData.points.get(chartData.points.size() - 1).x))) {
                        promoMinItem = chartData.promoPointMap.get(String.valueOf((long)chartData.points.get(chartData.points.size() - 1).x));
                    }
                }
            }

            // Shown first with the series value; a promo record found below may replace it with
            // its originalPrice.
            touchPriceLayout.showPagePrice(pagePrice, currencySymbol);

            // The same step lookup on the promo series. A record found here replaces any record
            // found in the page series.
            if (chartData.promoPoints != null && !chartData.promoPoints.isEmpty()) {
                for (int i = 1; i < chartData.promoPoints.size(); i++) {
                    if (x >= chartData.promoPoints.get(i - 1).x && x < chartData.promoPoints.get(i).x) {
                        promoPrice = (double) chartData.promoPoints.get(i - 1).y;
                        if (chartData.promoPointMap != null && chartData.promoPointMap.containsKey(String.valueOf((long)chartData.promoPoints.get(i - 1).x))) {
                            promoMinItem = chartData.promoPointMap.get(String.valueOf((long)chartData.promoPoints.get(i - 1).x));
                        }
                    }
                }

                if (x >= chartData.promoPoints.get(chartData.promoPoints.size() - 1).x) {
                    promoPrice =(double)chartData.promoPoints.get(chartData.promoPoints.size() - 1).y;
                    if (chartData.promoPointMap != null && chartData.promoPointMap.containsKey(String.valueOf((long)chartData.promoPoints.get(chartData.promoPoints.size() - 1).x))) {
                        promoMinItem = chartData.promoPointMap.get(String.valueOf((long)chartData.promoPoints.get(chartData.promoPoints.size() - 1).x));
                    }
                }
            }

            // price stays null, which hides the price row, unless a record with promoPrice false
            // carries both price and originalPrice.
            Double price = null;
            String infoString = "";
            if (promoMinItem != null) {
                if (!promoMinItem.promoPrice) {
                    price = promoMinItem.price;
                    Double pageP = promoMinItem.originalPrice;
                    if (price != null && pageP != null) {
                        // The page row now shows the record's originalPrice instead of the series
                        // value, but only when both record values are present.
                        touchPriceLayout.showPagePrice(pageP, currencySymbol);
                    } else {
                        price = null;
                    }

                    if (promoMinItem.infos != null && !promoMinItem.infos.isEmpty()) {
                        List<String> infos = new ArrayList<>(promoMinItem.infos.size());
                        for (PromoHistory.Info info : promoMinItem.infos) {
                            if (!TextUtils.isEmpty(info.tag)) {
                                // Each info becomes "tag: text", or just its text when the tag is
                                // empty. Entries are joined with the same separator literal that
                                // showData uses.
                                infos.add(String.format("%s: %s", info.tag, info.text));
                            } else {
                                infos.add(info.text);
                            }
                        }

                        if (!infos.isEmpty()) {
                            infoString = TextUtils.join("；", infos);
                        }
                    }
                }
            }
            touchPriceLayout.showPrice(price, currencySymbol, infoString);

            // Built for any record that has infos, whatever its promoPrice flag, so the promo row
            // can carry the same notes as the price row.
            String promoInfoString = "";
            if (promoMinItem != null) {
                if (promoMinItem.infos != null && !promoMinItem.infos.isEmpty()) {
                    List<String> infos = new ArrayList<>(promoMinItem.infos.size());
                    for (PromoHistory.Info info : promoMinItem.infos) {
                        if (!TextUtils.isEmpty(info.tag)) {
                            infos.add(String.format("%s: %s", info.tag, info.text));
                        } else {
                            infos.add(info.text);
                        }
                    }

                    // When originalPrice is null, the string starts with the two spaces added
                    // below.
                    if (promoMinItem.originalPrice != null) {
                        promoInfoString = String.format("页面价%s%s", currencySymbol, GWDHelper.formatPriceNum(promoMinItem.originalPrice, "0.00"));
                    }

                    if (!infos.isEmpty()) {
                        promoInfoString += String.format("  %s", TextUtils.join("；", infos));
                    }
                }
            }

            Double lastPromoPrice = null;
            // Double.equals compares values, so equal page and promo values hide the promo row;
            // with both at 40.0 only the page row shows. The comparison uses the series page
            // value, not an originalPrice shown in its place. A null promoPrice also hides the
            // row.
            if (pagePrice != null && pagePrice.equals(promoPrice)) {
                lastPromoPrice = null;
            } else {
                lastPromoPrice = promoPrice;
            }
            touchPriceLayout.showPromoPrice(lastPromoPrice, currencySymbol, promoInfoString);
        }
    }

    @Override
    public void onLineChartViewTouch(boolean touch) {
        if (touch) {
            touchPriceLayout.setVisibility(VISIBLE);
            touchPriceLayout.setMinHeight(priceLayout.getHeight());
        } else {
            touchPriceLayout.setVisibility(GONE);
        }

        if (callback != null && callback.get() != null) {
            callback.get().onLineChartViewTouch(touch);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the tabs register this listener, each with its Integer index as tag, so the cast
        // holds for every view that reaches here.
        int index = (int)view.getTag();
        setSelectedIndex(index);
    }

    /**
     * Redraws the header, summary, chart and legend for one period. Order matters: the chart's
     * data is removed before dots and lines are added, the summary is reset before rows are shown,
     * and the chart's reloadData runs last, after the axes and lines are set. It reads
     * promoPriceText.isSelected(), which is why the legend toggle calls it again to add or drop
     * the promo line and dot.
     */
    private void showData(ChartData chartData) {
        // Passed to the chart on every redraw, because setCurrencySymbol only stores the value in
        // this view.
        lineChartView.setCurrencySymbol(currencySymbol);
        setPriceTrend(chartData.trend);

        lineChartView.removeData();

        // Adds one dot per price point; a null or empty list adds none.
        if (chartData.pricePoints != null && !chartData.pricePoints.isEmpty()) {
            for (PointF point : chartData.pricePoints) {
                lineChartView.addDot(new DetailLineChartView.Dot(point, Color.parseColor("#31C3B2"), false, 1));
            }
        }

        priceLayout.reset();
        // When min equals max there is a single price level. One row filled by showNowPrice and
        // one dot replace the max and min rows; with min and max both 99, one row shows 99 with
        // the date from minPriceTime.
        if (chartData.minPrice == chartData.maxPrice) {
            String text = String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(chartData.minPrice, "0.00"));
            // 1000L makes the product a long, so a time value such as 1,700,000,000 times 1000
            // does not overflow int.
            String dateText = DateUtils.dateFormat(chartData.minPriceTime * 1000L, "MM-dd");
            priceLayout.showNowPrice(text, dateText);
            lineChartView.addDot(new DetailLineChartView.Dot(new PointF(chartData.minPriceTime, (float) chartData.minPrice), Color.parseColor("#FF9F22"), false, 0));
        } else {
            String maxPriceStr = String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(chartData.maxPrice, "0.00"));
            String maxTimeStr = DateUtils.dateFormat(chartData.maxPriceTime * 1000L, "MM-dd");
            priceLayout.showMaxPrice(maxPriceStr, maxTimeStr);

            String minPriceStr = String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(chartData.minPrice, "0.00"));
            String minTimeStr = DateUtils.dateFormat(chartData.minPriceTime * 1000L, "MM-dd");
            priceLayout.showMinPrice(minPriceStr, minTimeStr);

            lineChartView.addDot(new DetailLineChartView.Dot(new PointF(chartData.minPriceTime, (float) chartData.minPrice), Color.parseColor("#31C3B2"), false, 0));
            lineChartView.addDot(new DetailLineChartView.Dot(new PointF(chartData.maxPriceTime, (float) chartData.maxPrice), Color.parseColor("#F24343"), false, 0));
        }

        // The promo row appears only for a positive value strictly below minPrice. With min 99 and
        // promoMin 89 it shows; with promoMin 0 or 99 it does not.
        if (chartData.promoMinPrice > 0 && chartData.promoMinPrice < chartData.minPrice) {
            String promoPriceStr = String.format("%s%s", currencySymbol, GWDHelper.formatPriceNum(chartData.promoMinPrice, "0.00"));
            String promoTimeStr = DateUtils.dateFormat(chartData.promoMinPriceTime * 1000L, "MM-dd");
            priceLayout.showPromoPrice(promoPriceStr, promoTimeStr);

            // Notes come from the lowest promo record. Unlike the touch overlay, tags are dropped
            // here and only each info's text is joined.
            if (chartData.promoMinItem != null && chartData.promoMinItem.infos != null && !chartData.promoMinItem.infos.isEmpty()) {
                List<String> infs = new ArrayList<>();
                for (PromoHistory.Info info : chartData.promoMinItem.infos) {
                    infs.add(info.text);
                }

                String infoStr = "";
                Double pagePrice = chartData.promoMinItem.originalPrice;
                if (pagePrice != null) {
                    infoStr = String.format("页面价%s%s", currencySymbol, GWDHelper.formatPriceNum(pagePrice, "0.00"));
                }
                if (!infs.isEmpty()) {
                    // Without a page price the line begins with the two separating spaces.
                    infoStr = String.format("%s  %s", infoStr, TextUtils.join("；", infs));
                }
                priceLayout.showInfos(infoStr);
            }

            // The promo-low dot follows the legend toggle, just like the promo line below.
            if (promoPriceText.isSelected()) {
                lineChartView.addDot(new DetailLineChartView.Dot(new PointF(chartData.promoMinPriceTime, (float) chartData.promoMinPrice), Color.parseColor("#FF9F22"), false, 0));
            }
        }

        // Label lists are copied into new lists, so later changes to chartData's lists do not
        // reach the chart. The grid count is set to the label count, so 5 x labels give a count of
        // 5.
        lineChartView.xCoordinate.labels.values = new ArrayList<>(chartData.xLabels);
        lineChartView.xCoordinate.grid.count = chartData.xLabels.size();
        lineChartView.xCoordinate.value.start = chartData.xStart;
        lineChartView.xCoordinate.value.end = chartData.xEnd;
        lineChartView.yCoordinate.labels.values = new ArrayList<>(chartData.yLabels);
        lineChartView.yCoordinate.grid.count = chartData.yLabels.size();
        lineChartView.yCoordinate.value.start = chartData.yStart;
        lineChartView.yCoordinate.value.end = chartData.yEnd;

        // The promo line needs the toggle on and a non-empty series. It is added before the page
        // line, which passes a null style and leaves styling to the chart.
        if (promoPriceText.isSelected() && chartData.promoPoints != null && !chartData.promoPoints.isEmpty()) {
            NewLineChartView.Lines lines = new NewLineChartView.Lines();
            lines.area = false;
            lines.color = Color.parseColor("#FF9F22");
            lineChartView.addLine(new ArrayList<>(chartData.promoPoints), lines);
        }

        if (chartData.points != null && !chartData.points.isEmpty()) {
            lineChartView.addLine(new ArrayList<>(chartData.points), null);
        }

        lineChartView.reloadData();

        // The legend shows whenever the period has promo points, whatever the toggle state.
        boolean hidden = chartData.promoPoints == null || chartData.promoPoints.isEmpty();
        setPromoLineFlagHidden(hidden);
    }

    /**
     * Shows or hides the legend row and moves the chart's bottom constraint. When hidden, the
     * chart is tied to the parent bottom, so its 22dp bottom margin ends the card. When shown,
     * that constraint is UNSET, and the legend label, placed below the chart and tied to the
     * parent bottom, sets the card's lower edge. The params object is changed in place.
     */
    private void setPromoLineFlagHidden(boolean hidden) {
        ConstraintLayout.LayoutParams params = (LayoutParams) lineChartView.getLayoutParams();

        if (hidden) {
            pagePriceFlag.setVisibility(GONE);
            pagePriceText.setVisibility(GONE);
            promoPriceFlag.setVisibility(GONE);
            promoPriceText.setVisibility(GONE);
            params.bottomToBottom = LayoutParams.PARENT_ID;
            promoPriceTip.setVisibility(GONE);
        } else {
            pagePriceFlag.setVisibility(VISIBLE);
            pagePriceText.setVisibility(VISIBLE);
            promoPriceFlag.setVisibility(VISIBLE);
            promoPriceText.setVisibility(VISIBLE);
            params.bottomToBottom = LayoutParams.UNSET;
            // The tip appears only while the config flag reads true, with true as the default. The
            // legend click clears the flag, so the tip stays hidden after the first toggle.
            if (ConfigManager.shared().boolOfConfig(ConfigManager.Config.ShowPriceHistoryViewNewTip, true)) {
                promoPriceTip.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Removes every old tab before adding new ones, so repeated reloads do not stack duplicates. A
     * null or empty list leaves no tabs. Because selectedIndex survives, selecting the old index
     * again after a reload reports no change to the callback.
     */
    private void updateItemViews() {
        // remove
        for (View view : itemviews) {
            itemLayout.removeView(view);
        }
        itemviews.clear();

        if (dataSource == null || dataSource.isEmpty()) {
            return;
        }

        for (int i = 0; i < dataSource.size(); i++) {
            ChartData chartData = dataSource.get(i);
            // add
            TextView tv = new TextView(getContext());
            // Each tab is 40dp high and as wide as its text plus 9dp of padding on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LayoutUtils.dpToPx(getContext(), 40));
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            tv.setTextColor(Color.parseColor("#C7C7C7"));
            tv.setText(chartData.periodName);
            // The tag is the tab's position, which onClick reads back as the period index.
            tv.setTag(i);
            tv.setOnClickListener(this);
            tv.setPadding(LayoutUtils.dpToPx(getContext(), 9), 0, LayoutUtils.dpToPx(getContext(), 9), 0);
            itemLayout.addView(tv);
            itemviews.add(tv);
        }
    }

    /**
     * Maps the trend to an icon and a title. A value outside these four cases leaves the previous
     * icon and title in place.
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
     * Builds the whole card in code. Views get resource ids because constraints refer to one
     * another by id, and a constraint may name an id before that view is added, as the title does
     * with the icon. From the top: the title row at 15dp with the tabs centered on it, the summary
     * at 45dp, the chart 15dp below the summary, then the legend. The overlay sits at the same
     * 45dp as the summary and starts GONE.
     */
    private void initView() {
        setBackgroundColor(Color.WHITE);
        // With clipping off, children may draw past their own bounds.
        setClipChildren(false);

        TextView titleText = new TextView(getContext());
        titleText.setId(R.id.title_text);
        ImageView iconView = new ImageView(getContext());
        iconView.setId(R.id.icon_view);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topToTop = LayoutParams.PARENT_ID;
        // The title's start is tied to the icon's end, while the icon centers itself vertically on
        // the title below.
        params.startToEnd = iconView.getId();
        params.topMargin = LayoutUtils.dpToPx(getContext(), 15);
        params.leftMargin = LayoutUtils.dpToPx(getContext(), 6);
        titleText.setLayoutParams(params);
        titleText.setTextSize(15);
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        titleText.setTextColor(Color.parseColor("#3d4147"));
        addView(titleText);
        this.titleText = titleText;

        params = new ConstraintLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 19), LayoutUtils.dpToPx(getContext(), 12));
        params.startToStart = LayoutParams.PARENT_ID;
        params.topToTop = titleText.getId();
        params.bottomToBottom = titleText.getId();
        params.leftMargin = LayoutUtils.dpToPx(getContext(), 15);
        iconView.setLayoutParams(params);
        addView(iconView);
        this.iconView = iconView;

        LinearLayout linearLayout = new LinearLayout(getContext());
        params = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topToTop = titleText.getId();
        params.bottomToBottom = titleText.getId();
        // The tabs are right-aligned with an 11dp margin and centered vertically on the title
        // line.
        params.endToEnd = LayoutParams.PARENT_ID;
        params.rightMargin = LayoutUtils.dpToPx(getContext(), 11);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout);
        itemLayout = linearLayout;

        PriceLayout priceLayout = new PriceLayout(getContext());
        priceLayout.setId(R.id.price_layout);
        params = new LayoutParams(LayoutParams.MATCH_CONSTRAINT,LayoutParams.WRAP_CONTENT);
        params.startToStart = LayoutParams.PARENT_ID;
        params.endToEnd = LayoutParams.PARENT_ID;
        params.topToTop = LayoutParams.PARENT_ID;
        params.leftMargin = LayoutUtils.dpToPx(getContext(), 15);
        params.rightMargin = LayoutUtils.dpToPx(getContext(), 15);
        params.topMargin = LayoutUtils.dpToPx(getContext(), 45);
        priceLayout.setLayoutParams(params);
        addView(priceLayout);
        this.priceLayout = priceLayout;

        DetailLineChartView lineChartView = new DetailLineChartView(getContext());
        lineChartView.setId(R.id.line_chart_view);
        // The chart is a fixed 194dp tall and spans the width between 15dp side margins.
        params = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutUtils.dpToPx(getContext(), 194));
        params.startToStart = LayoutParams.PARENT_ID;
        params.endToEnd = LayoutParams.PARENT_ID;
        params.topToBottom = priceLayout.getId();
        params.leftMargin = LayoutUtils.dpToPx(getContext(), 15);
        params.rightMargin = LayoutUtils.dpToPx(getContext(), 15);
        params.topMargin = LayoutUtils.dpToPx(getContext(), 15);
        // This bottom margin counts only while setPromoLineFlagHidden ties the chart's bottom to
        // the parent.
        params.bottomMargin = LayoutUtils.dpToPx(getContext(), 22);
        lineChartView.setLayoutParams(params);
        lineChartView.xCoordinate.grid.headVisible = false;
        lineChartView.xCoordinate.grid.endVisible = false;
        lineChartView.setCallback(this);
        addView(lineChartView);
        this.lineChartView = lineChartView;

        TouchPriceLayout touchPriceLayout = new TouchPriceLayout(getContext());
        // Stays hidden until onLineChartViewTouch(true). It is added after priceLayout, so it
        // draws above the summary when both are visible.
        touchPriceLayout.setVisibility(GONE);
        params = new LayoutParams(LayoutParams.MATCH_CONSTRAINT,LayoutParams.WRAP_CONTENT);
        params.startToStart = LayoutParams.PARENT_ID;
        params.endToEnd = LayoutParams.PARENT_ID;
        params.topToTop = LayoutParams.PARENT_ID;
        params.topMargin = LayoutUtils.dpToPx(getContext(), 45);
        touchPriceLayout.setLayoutParams(params);
        addView(touchPriceLayout);
        this.touchPriceLayout = touchPriceLayout;

        View pagePriceFlag = new View(getContext());
        pagePriceFlag.setId(R.id.page_price_flag);
        TextView pagePriceText = new TextView(getContext());
        pagePriceText.setId(R.id.page_price_text);
        View promoPriceFlag = new View(getContext());
        promoPriceFlag.setId(R.id.promo_price_flag);
        TextView promoPriceText = new TextView(getContext());
        promoPriceText.setId(R.id.promo_price_text);

        // The four legend views form a packed horizontal chain from the page flag to the promo
        // label, so the group is centered as one unit. The chain style is set on this first view,
        // and each link is made in both directions below.
        params = new LayoutParams(LayoutUtils.dpToPx(getContext(), 10), LayoutUtils.dpToPx(getContext(), 1));
        params.topToTop = pagePriceText.getId();
        params.bottomToBottom = pagePriceText.getId();
        params.startToStart = LayoutParams.PARENT_ID;
        params.endToStart = pagePriceText.getId();
        params.horizontalChainStyle = ConstraintSet.CHAIN_PACKED;
        pagePriceFlag.setLayoutParams(params);
        pagePriceFlag.setBackgroundColor(Color.parseColor("#31C3B2"));
        this.pagePriceFlag = pagePriceFlag;

        params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.topToBottom = lineChartView.getId();
        // The page label hangs below the chart and is tied to the parent bottom; while the chart's
        // bottom is UNSET, this label decides the card's height.
        params.bottomToBottom = LayoutParams.PARENT_ID;
        params.startToEnd = pagePriceFlag.getId();
        params.endToStart = promoPriceFlag.getId();
        params.topMargin = LayoutUtils.dpToPx(getContext(), 18);
        params.bottomMargin = LayoutUtils.dpToPx(getContext(), 22);
        params.leftMargin = LayoutUtils.dpToPx(getContext(), 5);
        pagePriceText.setLayoutParams(params);
        pagePriceText.setTextSize(11);
        pagePriceText.setTextColor(Color.parseColor("#6F6F70"));
        pagePriceText.setText("页面价");
        this.pagePriceText = pagePriceText;

        params = new LayoutParams(LayoutUtils.dpToPx(getContext(), 10), LayoutUtils.dpToPx(getContext(), 1));
        params.topToTop = pagePriceText.getId();
        params.bottomToBottom = pagePriceText.getId();
        params.startToEnd = pagePriceText.getId();
        params.endToStart = promoPriceText.getId();
        // A 40dp gap separates the two legend entries.
        params.leftMargin = LayoutUtils.dpToPx(getContext(), 40);
        promoPriceFlag.setLayoutParams(params);
        promoPriceFlag.setBackgroundColor(Color.parseColor("#FF9F22"));
        this.promoPriceFlag = promoPriceFlag;

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutUtils.dpToPx(getContext(), 30));
        params.topToTop = pagePriceText.getId();
        params.bottomToBottom = pagePriceText.getId();
        params.startToEnd = promoPriceFlag.getId();
        params.endToEnd = LayoutParams.PARENT_ID;
        params.leftMargin = LayoutUtils.dpToPx(getContext(), 5);
        promoPriceText.setLayoutParams(params);
        promoPriceText.setTextSize(11);
        promoPriceText.setTextColor(Color.parseColor("#C7C7C7"));
        promoPriceText.setText("凑单到手价");
        promoPriceText.setGravity(Gravity.CENTER);
        // The toggle keeps its state in the view's selected flag, which showData reads on every
        // redraw.
        promoPriceText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = !view.isSelected();
                view.setSelected(selected);
                if (selected) {
                    promoPriceText.setTextColor(Color.parseColor("#6F6F70"));
                    if (callback != null && callback.get() != null) {
                        // The outer callback hears only about turning the promo line on, not off.
                        callback.get().onPromoPriceDataDisplay();
                    }
                } else {
                    promoPriceText.setTextColor(Color.parseColor("#C7C7C7"));
                }
                // The toggle redraws the current period, and only when a valid period is selected.
                if (dataSource != null && selectedIndex >= 0 && selectedIndex < dataSource.size()) {
                    showData(dataSource.get(selectedIndex));
                }

                // The first click while the flag is true hides the tip and stores "false", so the
                // tip is not shown again.
                if (ConfigManager.shared().boolOfConfig(ConfigManager.Config.ShowPriceHistoryViewNewTip, true)) {
                    // Reads the promoPriceTip field, which is assigned only further down in
                    // initView; the null check covers the case where it is not yet set.
                    if (promoPriceTip != null) {
                        promoPriceTip.setVisibility(GONE);
                    }
                    ConfigManager.shared().updateConfig(ConfigManager.Config.ShowPriceHistoryViewNewTip, "false");
                }
            }
        });
        this.promoPriceText = promoPriceText;

        ImageView promoPriceTip = new ImageView(getContext());
        promoPriceTip.setVisibility(GONE);
        promoPriceTip.setImageResource(R.mipmap.detail_tip_pricehistoryview_new);
        params = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topToTop = promoPriceText.getId();
        params.startToEnd = promoPriceText.getId();
        params.topMargin = LayoutUtils.dpToPx(getContext(), 1);
        params.leftMargin = LayoutUtils.dpToPx(getContext(), 5);
        promoPriceTip.setLayoutParams(params);
        this.promoPriceTip = promoPriceTip;
        // The legend and tip are added last; the constraints set above already refer to their ids.
        addView(pagePriceFlag);
        addView(pagePriceText);
        addView(promoPriceFlag);
        addView(promoPriceText);
        addView(promoPriceTip);
    }

    /**
     * Only stored; it takes effect on the next showData or touch move.
     */
    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * Does not redraw; call reloadData and then setSelectedIndex to show the new list.
     */
    public void setDataSource(List<ChartData> dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Wrapped in a WeakReference, so the caller must keep its own strong reference, or events are
     * skipped once the listener is collected.
     */
    public void setCallback(Callback callback) {
        this.callback = new WeakReference<>(callback);
    }

    /**
     * All three methods have empty defaults, so an implementer overrides only the ones it needs.
     * onChartViewChangedTouch gets true when the selection moves to a different tab.
     */
    public interface Callback {

        default void onLineChartViewTouch(boolean touch) {
        }

        default void onPromoPriceDataDisplay() {
        }

        default void onChartViewChangedTouch(boolean scrollToFirst) {
        }
    }

    /**
     * The overlay shown while the chart is touched has the date on top, then page, price and promo
     * rows, each with a 4dp marker to its left. Each show method fills its row, or hides both the
     * row and its marker when given null; ConstraintLayout collapses a GONE view, so the rows
     * below move up. dateText is public so the outer view can set it directly.
     */
    public static class TouchPriceLayout extends ConstraintLayout {

        private View priceFlag;
        private View promoPriceFlag;
        private View pagePriceFlag;
        private TextView priceText;
        private TextView promoPriceText;
        private TextView pagePriceText;
        public TextView dateText;

        public TouchPriceLayout(Context context) {
            super(context);
            initView();
        }

        /**
         * The row reads as its label, then the symbol and price formatted by GWDHelper with the
         * "0.00" pattern in bold #3d4147, then two spaces and infoStr when infoStr is not empty.
         */
        public void showPromoPrice(Double price, String symbol, String infoStr) {
            if (price == null) {
                promoPriceText.setVisibility(GONE);
                promoPriceFlag.setVisibility(GONE);
                return;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("凑单到手价: ");
            String priceStr = String.format("%s%s", symbol, GWDHelper.formatPriceNum(price, "0.00"));
            SpannableString pSpan = new SpannableString(priceStr);
            StyleSpan pStyleSpan = new StyleSpan(Typeface.BOLD);
            int colorPrice = Color.parseColor("#3d4147");
            ForegroundColorSpan colorSpanPrice = new ForegroundColorSpan(colorPrice);
            // The spans cover only the price substring. The end is exclusive, so the info text
            // appended later is not bold.
            pSpan.setSpan(pStyleSpan, 0, pSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            pSpan.setSpan(colorSpanPrice, 0, pSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(pSpan);
            if (!TextUtils.isEmpty(infoStr)) {
                builder.append(String.format("  %s", infoStr));
            }

            promoPriceText.setText(builder);
            promoPriceText.setVisibility(VISIBLE);
            promoPriceFlag.setVisibility(VISIBLE);
        }

        public void showPrice(Double price, String symbol, String infoStr) {
            if (price == null) {
                priceText.setVisibility(GONE);
                priceFlag.setVisibility(GONE);
                return;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("到手价: ");
            String priceStr = String.format("%s%s", symbol, GWDHelper.formatPriceNum(price, "0.00"));
            SpannableString pSpan = new SpannableString(priceStr);
            StyleSpan pStyleSpan = new StyleSpan(Typeface.BOLD);
            int colorPrice = Color.parseColor("#3d4147");

            ForegroundColorSpan colorSpanPrice = new ForegroundColorSpan(colorPrice);
            pSpan.setSpan(pStyleSpan, 0, pSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            pSpan.setSpan(colorSpanPrice, 0, pSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(pSpan);
            if (!TextUtils.isEmpty(infoStr)) {
                builder.append(String.format("  %s", infoStr));
            }

            priceText.setText(builder);
            priceText.setVisibility(VISIBLE);
            priceFlag.setVisibility(VISIBLE);
        }

        /**
         * The page row takes no notes; only the price and promo rows append infoStr.
         */
        public void showPagePrice(Double price, String symbol) {
            if (price == null) {
                pagePriceText.setVisibility(GONE);
                pagePriceFlag.setVisibility(GONE);
                return;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("页面价: ");
            String priceStr = String.format("%s%s", symbol, GWDHelper.formatPriceNum(price, "0.00"));
            SpannableString pSpan = new SpannableString(priceStr);
            StyleSpan pStyleSpan = new StyleSpan(Typeface.BOLD);
            int colorPrice = Color.parseColor("#3d4147");

            ForegroundColorSpan colorSpanPrice = new ForegroundColorSpan(colorPrice);
            pSpan.setSpan(pStyleSpan, 0, pSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            pSpan.setSpan(colorSpanPrice, 0, pSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(pSpan);

            pagePriceText.setText(builder);
            pagePriceText.setVisibility(VISIBLE);
            pagePriceFlag.setVisibility(VISIBLE);
        }


        private void initView() {
            setBackgroundColor(Color.parseColor("#F7F7F7"));
            // Adds 10dp below the last visible row.
            setPadding(0, 0, 0, LayoutUtils.dpToPx(getContext(), 10));

            TextView dateText = new TextView(getContext());
            dateText.setId(R.id.date_text);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.startToStart = LayoutParams.PARENT_ID;
            params.topToTop = LayoutParams.PARENT_ID;
            params.leftMargin = LayoutUtils.dpToPx(getContext(), 15);
            params.topMargin = LayoutUtils.dpToPx(getContext(), 9);
            dateText.setLayoutParams(params);
            dateText.setTextSize(12);
            dateText.setTextColor(Color.parseColor("#6F6F70"));
            addView(dateText);
            this.dateText = dateText;

            TextView pagePriceText = new TextView(getContext());
            pagePriceText.setId(R.id.page_price_text);
            pagePriceText.setVisibility(GONE);
            params = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
            params.startToStart = LayoutParams.PARENT_ID;
            params.endToEnd = LayoutParams.PARENT_ID;
            params.topToBottom = dateText.getId();
            // The 23dp left margin leaves room for the 4dp marker and its 4dp gap, which are
            // placed by their end against the text's start.
            params.leftMargin = LayoutUtils.dpToPx(getContext(), 23);
            params.topMargin = LayoutUtils.dpToPx(getContext(), 8);
            params.rightMargin = LayoutUtils.dpToPx(getContext(), 15);
            pagePriceText.setLayoutParams(params);
            pagePriceText.setTextSize(12);
            pagePriceText.setTextColor(Color.parseColor("#6F6F70"));
            addView(pagePriceText);
            this.pagePriceText = pagePriceText;

            View pagePriceFlag = new View(getContext());
            pagePriceFlag.setVisibility(GONE);
            params = new ConstraintLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 4),
                    LayoutUtils.dpToPx(getContext(), 4));
            // The marker is aligned to the top of its text and pushed 6dp down.
            params.topToTop = pagePriceText.getId();
            params.endToStart = pagePriceText.getId();
            params.topMargin = LayoutUtils.dpToPx(getContext(), 6);
            params.rightMargin = LayoutUtils.dpToPx(getContext(), 4);
            pagePriceFlag.setLayoutParams(params);
            pagePriceFlag.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_touchpricelayout_pageprice_flag);
            addView(pagePriceFlag);
            this.pagePriceFlag = pagePriceFlag;

            TextView priceText = new TextView(getContext());
            priceText.setId(R.id.price_text);
            priceText.setVisibility(GONE);
            params = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
            params.startToStart = LayoutParams.PARENT_ID;
            params.endToEnd = LayoutParams.PARENT_ID;
            // Each row hangs below the previous one. When a row above is GONE it collapses, so
            // visible rows close up without a gap.
            params.topToBottom = pagePriceText.getId();
            params.leftMargin = LayoutUtils.dpToPx(getContext(), 23);
            params.topMargin = LayoutUtils.dpToPx(getContext(), 7);
            params.rightMargin = LayoutUtils.dpToPx(getContext(), 15);
            priceText.setLayoutParams(params);
            priceText.setTextSize(12);
            priceText.setTextColor(Color.parseColor("#6F6F70"));
            addView(priceText);
            this.priceText = priceText;

            View priceFlag = new View(getContext());
            priceFlag.setVisibility(GONE);
            params = new ConstraintLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 4),
                    LayoutUtils.dpToPx(getContext(), 4));
            params.topToTop = priceText.getId();
            params.endToStart = priceText.getId();
            params.topMargin = LayoutUtils.dpToPx(getContext(), 6);
            params.rightMargin = LayoutUtils.dpToPx(getContext(), 4);
            priceFlag.setLayoutParams(params);
            priceFlag.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_touchpricelayout_price_flag);
            addView(priceFlag);
            this.priceFlag = priceFlag;

            TextView promoPriceText = new TextView(getContext());
            promoPriceText.setId(R.id.promo_price_text);
            promoPriceText.setVisibility(GONE);
            params = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
            params.startToStart = LayoutParams.PARENT_ID;
            params.endToEnd = LayoutParams.PARENT_ID;
            params.topToBottom = priceText.getId();
            params.leftMargin = LayoutUtils.dpToPx(getContext(), 23);
            params.topMargin = LayoutUtils.dpToPx(getContext(), 7);
            params.rightMargin = LayoutUtils.dpToPx(getContext(), 15);
            promoPriceText.setLayoutParams(params);
            promoPriceText.setTextSize(12);
            promoPriceText.setTextColor(Color.parseColor("#6F6F70"));
            addView(promoPriceText);
            this.promoPriceText = promoPriceText;

            View promoPriceFlag = new View(getContext());
            promoPriceFlag.setVisibility(GONE);
            params = new ConstraintLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 4),
                    LayoutUtils.dpToPx(getContext(), 4));
            params.topToTop = promoPriceText.getId();
            params.endToStart = promoPriceText.getId();
            params.topMargin = LayoutUtils.dpToPx(getContext(), 6);
            params.rightMargin = LayoutUtils.dpToPx(getContext(), 4);
            promoPriceFlag.setLayoutParams(params);
            promoPriceFlag.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_touchpricelayout_promoprice_flag);
            addView(promoPriceFlag);
            this.promoPriceFlag = promoPriceFlag;
        }
    }

    /**
     * A summary block with up to three label, price and date rows, plus a line of notes. reset
     * hides everything, then showData turns on the rows that fit the period. The first row serves
     * as the max row or as the row filled by showNowPrice, depending on which method is called.
     * The price and date columns of the lower rows start where the first row's texts start.
     */
    public static class PriceLayout extends ConstraintLayout {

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
            initView();
        }

        public void showMaxPrice(String priceStr, String dateStr) {
            // Turns the shared first row into the max row by setting its label, color and
            // background.
            firstText.setText("最   高");
            firstText.setTextColor(Color.parseColor("#F24343"));
            firstText.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_maxtext);
            firstPriceText.setText(priceStr);
            firstDateText.setText(dateStr);
            firstText.setVisibility(VISIBLE);
            firstPriceText.setVisibility(VISIBLE);
            firstDateText.setVisibility(VISIBLE);
        }

        /**
         * Uses the same first row when min equals max; its background is shared with the promo
         * label.
         */
        public void showNowPrice(String priceStr, String dateStr) {
            firstText.setText("现   价");
            firstText.setTextColor(Color.parseColor("#FF9F22"));
            firstText.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_promotext);
            firstPriceText.setText(priceStr);
            firstDateText.setText(dateStr);
            firstText.setVisibility(VISIBLE);
            firstPriceText.setVisibility(VISIBLE);
            firstDateText.setVisibility(VISIBLE);
        }

        /**
         * The min label's text and color are set once in initView; this method sets only the
         * values and visibility.
         */
        public void showMinPrice(String priceStr, String dateStr) {
            minPriceText.setText(priceStr);
            minDateText.setText(dateStr);
            minText.setVisibility(VISIBLE);
            minPriceText.setVisibility(VISIBLE);
            minDateText.setVisibility(VISIBLE);
        }

        public void showPromoPrice(String priceStr, String dateStr) {
            promoPriceText.setText(priceStr);
            promoDateText.setText(dateStr);
            promoText.setVisibility(VISIBLE);
            promoPriceText.setVisibility(VISIBLE);
            promoDateText.setVisibility(VISIBLE);
        }

        public void showInfos(String infoStr) {
            // measure(0, 0) measures with UNSPECIFIED width and height, so the measured widths are
            // the texts' natural widths before any layout pass. showPromoPrice must run first so
            // these views already hold the new strings.
            promoPriceText.measure(0, 0);
            promoDateText.measure(0, 0);
            // At 2 px per dp, 118dp is 236px; with a price 80px wide and a date 60px wide, the
            // indent is 376px.
            int indent = LayoutUtils.dpToPx(getContext(), 48 + 10 + 60) + promoPriceText.getMeasuredWidth() + promoDateText.getMeasuredWidth();

            SpannableStringBuilder builder = new SpannableStringBuilder(infoStr);
            // LeadingMarginSpan.Standard(indent, 0) indents only the first line. The first line of
            // notes starts to the right of the promo date on the same row, and wrapped lines start
            // at the left edge.
            builder.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infosText.setText(builder);
            infosText.setVisibility(VISIBLE);
        }

        /**
         * Hides every row, so rows from an earlier period do not remain when the new period does
         * not fill them.
         */
        public void reset() {
            firstText.setVisibility(GONE);
            firstPriceText.setVisibility(GONE);
            firstDateText.setVisibility(GONE);

            minText.setVisibility(GONE);
            minPriceText.setVisibility(GONE);
            minDateText.setVisibility(GONE);

            promoText.setVisibility(GONE);
            promoPriceText.setVisibility(GONE);
            promoDateText.setVisibility(GONE);

            infosText.setVisibility(GONE);
        }

        private void initView() {
            TextView firstText = new TextView(getContext());
            firstText.setId(R.id.first_text);
            LayoutParams params = new LayoutParams(LayoutUtils.dpToPx(getContext(), 58), LayoutUtils.dpToPx(getContext(), 18));
            params.startToStart = LayoutParams.PARENT_ID;
            params.topToTop = LayoutParams.PARENT_ID;
            params.topMargin = LayoutUtils.dpToPx(getContext(), 5);
            firstText.setGravity(Gravity.CENTER);
            firstText.setLayoutParams(params);
            firstText.setTextSize(12);
            addView(firstText);
            this.firstText = firstText;

            TextView firstPriceText = new TextView(getContext());
            firstPriceText.setId(R.id.first_price_text);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topToTop = firstText.getId();
            params.bottomToBottom = firstText.getId();
            params.startToEnd = firstText.getId();
            params.leftMargin = LayoutUtils.dpToPx(getContext(), 25);
            firstPriceText.setLayoutParams(params);
            firstPriceText.setTextSize(12);
            firstPriceText.setTextColor(Color.parseColor("#6F6F70"));
            addView(firstPriceText);
            this.firstPriceText = firstPriceText;

            TextView firstDateText = new TextView(getContext());
            firstDateText.setId(R.id.first_date_text);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topToTop = firstText.getId();
            params.bottomToBottom = firstText.getId();
            params.startToEnd = firstPriceText.getId();
            params.leftMargin = LayoutUtils.dpToPx(getContext(), 25);
            firstDateText.setLayoutParams(params);
            firstDateText.setTextSize(12);
            firstDateText.setTextColor(Color.parseColor("#6F6F70"));
            addView(firstDateText);
            this.firstDateText = firstDateText;

            TextView minText = new TextView(getContext());
            minText.setId(R.id.min_text);
            params = new LayoutParams(LayoutUtils.dpToPx(getContext(), 58), LayoutUtils.dpToPx(getContext(), 18));
            params.startToStart = LayoutParams.PARENT_ID;
            params.topToBottom = firstText.getId();
            params.topMargin = LayoutUtils.dpToPx(getContext(), 8);
            // goneTopMargin 0 applies when firstText is GONE, letting the min row rise to the top
            // without the 8dp gap; the promo row sets no such margin.
            params.goneTopMargin = 0;
            minText.setLayoutParams(params);
            minText.setGravity(Gravity.CENTER);
            minText.setTextSize(12);
            minText.setTextColor(Color.parseColor("#31C3B2"));
            minText.setText("最   低");
            minText.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_mintext);
            addView(minText);
            this.minText = minText;

            TextView minPriceText = new TextView(getContext());
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topToTop = minText.getId();
            params.bottomToBottom = minText.getId();
            // Lines up with the first row's price column. showData shows the min row only together
            // with the max row, so that column is visible.
            params.startToStart = firstPriceText.getId();
            minPriceText.setLayoutParams(params);
            minPriceText.setTextSize(12);
            minPriceText.setTextColor(Color.parseColor("#6F6F70"));
            addView(minPriceText);
            this.minPriceText = minPriceText;

            TextView minDateText = new TextView(getContext());
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topToTop = minText.getId();
            params.bottomToBottom = minText.getId();
            params.startToStart = firstDateText.getId();
            minDateText.setLayoutParams(params);
            minDateText.setTextSize(12);
            minDateText.setTextColor(Color.parseColor("#6F6F70"));
            addView(minDateText);
            this.minDateText = minDateText;

            TextView promoText = new TextView(getContext());
            promoText.setId(R.id.promo_min_text);
            params = new LayoutParams(LayoutUtils.dpToPx(getContext(), 58), LayoutUtils.dpToPx(getContext(), 18));
            params.startToStart = LayoutParams.PARENT_ID;
            params.topToBottom = minText.getId();
            params.topMargin = LayoutUtils.dpToPx(getContext(), 8);
            promoText.setLayoutParams(params);
            promoText.setGravity(Gravity.CENTER);
            promoText.setTextSize(12);
            promoText.setTextColor(Color.parseColor("#FF9F22"));
            promoText.setText("凑单最低");
            promoText.setBackgroundResource(R.drawable.detail_bg_pricehistoryview_promotext);
            addView(promoText);
            this.promoText = promoText;

            TextView promoPriceText = new TextView(getContext());
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topToTop = promoText.getId();
            params.bottomToBottom = promoText.getId();
            params.startToStart = firstPriceText.getId();
            promoPriceText.setLayoutParams(params);
            promoPriceText.setTextSize(12);
            promoPriceText.setTextColor(Color.parseColor("#6F6F70"));
            addView(promoPriceText);
            this.promoPriceText = promoPriceText;

            TextView promoDateText = new TextView(getContext());
            // Gets a generated id because infosText constrains itself to this view; the other row
            // texts without ids are not constraint targets.
            promoDateText.setId(ViewCompat.generateViewId());
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topToTop = promoText.getId();
            params.bottomToBottom = promoText.getId();
            params.startToStart = firstDateText.getId();
            promoDateText.setLayoutParams(params);
            promoDateText.setTextSize(12);
            promoDateText.setTextColor(Color.parseColor("#6F6F70"));
            addView(promoDateText);
            this.promoDateText = promoDateText;

            TextView infosText = new TextView(getContext());
            params = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
            params.startToStart = LayoutParams.PARENT_ID;
            params.endToEnd = LayoutParams.PARENT_ID;
            // The notes share the promo row's top and span the full width; the indent from
            // showInfos keeps their first line clear of that row's texts.
            params.topToTop = promoDateText.getId();
            infosText.setLayoutParams(params);
            infosText.setTextSize(12);
            infosText.setTextColor(Color.parseColor("#6F6F70"));
            // Adds 6dp of extra spacing between wrapped lines, with a multiplier of 1.
            infosText.setLineSpacing(LayoutUtils.dpToPx(getContext(), 6), 1);
            addView(infosText);
            this.infosText = infosText;

        }
    }
}
