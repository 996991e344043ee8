package com.velladex.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velladex.base.R;
import com.velladex.base.model.ChartData;
import com.velladex.base.util.DateUtil;
import com.velladex.base.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class BJGHistoryPriceLineChartView extends ConstraintLayout implements View.OnClickListener, ChartCallbacks.ChartCallback {

    @BindView(R.id.share_history_line_chart)
    DetailLineChartView mChartView;
    @BindView(R.id.share_max_price)
    TextView mTVMaxPrice;
    @BindView(R.id.share_min_price)
    TextView mTVMinPrice;
    @BindView(R.id.price_trend_layout)
    LinearLayout itemLayout;

    private List<PriceData> dataSource;
    private PriceData data;
    private String currencySymbol;

    private ChangeListener callback;

    private int selectedIndex;

    private List<TextView> priceLabels = new ArrayList<>();

    protected BJGHistoryPriceLineChartView() {
        super(null);
    }

    public BJGHistoryPriceLineChartView(Context context) {
        super(context);
    }

    public BJGHistoryPriceLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedIndex(int index) {
        if (selectedIndex >= 0 && selectedIndex < priceLabels.size()) {
            priceLabels.get(selectedIndex).setTextColor(Color.parseColor("#C7C7C7"));
        }
        if (index >= 0 && index < dataSource.size()) {
            if (index < priceLabels.size()) {
                priceLabels.get(index).setTextColor(Color.parseColor("#6F6F70"));
            }
            renderData(dataSource.get(index));
            selectedIndex = index;
        }
    }

    private void renderData(PriceData priceData) {
        data = priceData;
        mChartView.setCurrencySymbol(currencySymbol);
        mChartView.reset();
        // Price trend points
        if (priceData.pricePoints != null && !priceData.pricePoints.isEmpty()) {
            for (PointF point : priceData.pricePoints) {
                mChartView.addDot(new DetailLineChartView.Dot(point,
                        Color.parseColor("#31C3B2"), false, 1));
            }
        }

        if (priceData.lowPrice == priceData.highPrice) {
            final String lowPrice = String.format("%s%s", currencySymbol, PriceFormatter.format(priceData.lowPrice, "0.00"));
            final String lowTime = DateUtil.format(priceData.lowTime * 1000, "MM-dd");

            mChartView.addDot(new DetailLineChartView.Dot(new PointF(priceData.lowTime, (float) priceData.lowPrice),
                    Color.parseColor("#FF9F22"), false, 0));
        } else {
            final String highPrice = String.format("%s%s", currencySymbol, PriceFormatter.format(priceData.highPrice, "0.00"));
            final String highTime = DateUtil.format(priceData.highTime * 1000, "MM-dd");

            final String lowPrice = String.format("%s%s", currencySymbol, PriceFormatter.format(priceData.lowPrice, "0.00"));
            final String lowTime = DateUtil.format(priceData.lowTime * 1000, "MM-dd");

            mChartView.addDot(new DetailLineChartView.Dot(new PointF(priceData.lowTime, (float) priceData.lowPrice),
                    Color.parseColor("#31C3B2"), false, 0));
            mChartView.addDot(new DetailLineChartView.Dot(new PointF(priceData.highTime, (float) priceData.highPrice),
                    Color.parseColor("#F24343"), false, 0));
        }

        if (priceData.latestPrice > 0 && priceData.latestPrice < priceData.lowPrice) {
            final String latestPrice = String.format("%s%s", currencySymbol, PriceFormatter.format(priceData.latestPrice, "0.00"));
            final String latestTime = DateUtil.format(priceData.latestTime * 1000, "MM-dd");

            if (priceData.info != null && priceData.info.promoHistories != null && !priceData.info.promoHistories.isEmpty()) {
                List<String> promoTypes = new ArrayList<>();
                for (ChartData.PromoHistoryInfo promo : priceData.info.promoHistories) {
                    promoTypes.add(promo.description);
                }

                String pagePrice = "";
                Double pPagePrice = priceData.info.pagePrice;
                if (pPagePrice != null) {
                    pagePrice = String.format("\u9875\u9762\u4ef7%s%s", currencySymbol, PriceFormatter.format(pPagePrice, "0.00"));
                }

                if (!promoTypes.isEmpty()) {
                    final String info = String.format("%s  %s", pagePrice, TextUtils.join("\uff1b", promoTypes));
                }
            }
        }

        // Axis labels and ranges
        mChartView.xAxis.labelSet.labels = priceData.xLabels;
        mChartView.xAxis.config.labelCount = priceData.xLabels.size();
        mChartView.xAxis.range.min = priceData.xMin;
        mChartView.xAxis.range.max = priceData.xMax;

        mChartView.yAxis.labelSet.labels = priceData.yLabels;
        mChartView.yAxis.config.labelCount = priceData.yLabels.size();
        mChartView.yAxis.range.min = priceData.yMin;
        mChartView.yAxis.range.max = priceData.yMax;

        if (priceData.extraPoints != null && !priceData.extraPoints.isEmpty()) {
            mChartView.setLineData(priceData.extraPoints, null);
        }

        mChartView.refresh();
        mTVMaxPrice.setText("\u6700\u9ad8: " + (!TextUtils.isEmpty(currencySymbol) ? currencySymbol : "\u00a5")
                + PriceFormatter.format(priceData.highPrice, "0.00"));
        mTVMinPrice.setText("\u6700\u5e95: " + (!TextUtils.isEmpty(currencySymbol) ? currencySymbol : "\u00a5")
                + PriceFormatter.format(priceData.lowPrice, "0.00"));
    }

    public static class PriceData {

        public long highTime;
        public double highPrice;

        public long lowTime;
        public double lowPrice;

        public long latestTime;
        public double latestPrice;

        public float xMin;
        public float xMax;

        public float yMin;
        public float yMax;

        public List<PointF> pricePoints;

        public ChartData info;

        public List<PointF> extraPoints;

        public List<String> xLabels;
        public List<String> yLabels;

    }

    public void setDataSource(List<PriceData> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onClick(View v) {
        setSelectedIndex((Integer) v.getTag());
    }


    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public PriceData getData() {
        return data;
    }

    @Override
    public void onPointMoved(PointF p, float density) {
    }

    @Override
    public void onChartStateChanged(boolean b) {
        if (callback != null) {
            callback.onStateChanged(b);
        }
    }

    public void setCallback(ChangeListener callback) {
        this.callback = callback;
    }

    public interface ChangeListener {
        default void onStateChanged(boolean visable) {

        }
    }
}
