/*
 * Draws one ChartData price history in a styled DetailLineChartView for share images.
 * setDataSource stores the list, and setSelectedIndex copies the chosen entry's dots, axis labels,
 * ranges and line into the chart and redraws it. Unlike the clip chart it builds no period
 * buttons, so drawing happens only through setSelectedIndex or onClick. Touch is disabled, so the
 * chart is display-only.
 */
package com.velberio.share.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.share.R;
import com.velladex.base.widget.DetailLineChartView;
import com.velladex.base.widget.NewLineChartView;
import com.velladex.base.widget.chart.ChartData;

import java.util.ArrayList;
import java.util.List;

public class ShareProductDetailLineChartView extends ConstraintLayout implements NewLineChartView.Callback, View.OnClickListener {

    DetailLineChartView mChartView;
    TextView mTVMaxPrice;
    TextView mTVMinPrice;

    /**
     * -1 until a valid index is chosen through setSelectedIndex.
     */
    private int selectedIndex = -1;
    private String currencySymbol = "¥";
    /**
     * The ChartData drawn most recently; null until the first successful selection.
     */
    private ChartData data;

    public ShareProductDetailLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ShareProductDetailLineChartView(Context context) {
        this(context, null);
    }

    public ShareProductDetailLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        View.inflate(getContext(), R.layout.share_product_detail_line_chart_view_layout, this);
        mChartView = findViewById(R.id.share_history_line_chart);
        mTVMaxPrice = findViewById(R.id.share_max_price);
        mTVMinPrice = findViewById(R.id.share_min_price);
        // config chartview
        mChartView.xCoordinate.labels.fontSize = 7;
        mChartView.xCoordinate.labels.color = Color.parseColor("#CBC9CE");
        mChartView.yCoordinate.labels.fontSize = 7;
        mChartView.yCoordinate.labels.color = Color.parseColor("#CBC9CE");
        mChartView.xCoordinate.grid.endVisible = false;
        mChartView.xCoordinate.grid.headVisible = false;
        mChartView.xCoordinate.grid.color = Color.parseColor("#EEEEEE");
        mChartView.yCoordinate.grid.color = Color.parseColor("#EEEEEE");
        mChartView.defaultLines.alpha = 10;
        mChartView.setCanTouch(false);
    }

    public void reloadData() {
        updateItemViews();
    }

    /**
     * An index outside dataSource is ignored, leaving both the chart and selectedIndex as they
     * were.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (selectedIndex >= 0 && selectedIndex < dataSource.size()) {
            showData(dataSource.get(selectedIndex));
            this.selectedIndex = selectedIndex;
        }
    }

    private void updateItemViews() {
        if (dataSource == null || dataSource.isEmpty()) {
            return;
        }
    }

    /**
     * Clears the chart first so earlier dots and lines are not kept, then adds dots, axes and the
     * line, and redraws last.
     */
    private void showData(ChartData data) {
        this.data = data;
        mChartView.setCurrencySymbol(currencySymbol);
        mChartView.removeData();
        if(data.pricePoints != null && !data.pricePoints.isEmpty()) {
            for (PointF point : data.pricePoints) {
                // Marks every point in pricePoints with a dot whose third argument is false, where
                // the clip chart passes true.
                mChartView.addDot(new DetailLineChartView.Dot(point, Color.parseColor("#31C3B2"), false, 1));
            }
        }
        // Add max min dots
        if (data.minPrice == data.maxPrice) {
            // Equal extremes are marked by a single dot in a separate colour instead of a min/max
            // pair.
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(data.minPriceTime, (float) data.minPrice), Color.parseColor("#FF9F22"), false, 0));
        } else {
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(data.minPriceTime, (float) data.minPrice), Color.parseColor("#31C3B2"), true, 0, true));
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(data.maxPriceTime, (float) data.maxPrice), Color.parseColor("#F24343"), true, 0, false));
        }

        //Update X and Y
        mChartView.xCoordinate.labels.values = new ArrayList<>(data.xLabels);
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
        // Must follow every dot, axis and line change, because the chart is redrawn from that
        // state.
        mChartView.reloadData();
    }

    // Data Source
    private List<ChartData> dataSource = new ArrayList<>();

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setDataSource(List<ChartData> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onClick(View view) {
        // Expects an Integer tag holding a dataSource index, as the clip chart puts on its
        // buttons.
        int index = (int) view.getTag();
        setSelectedIndex(index);
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}
