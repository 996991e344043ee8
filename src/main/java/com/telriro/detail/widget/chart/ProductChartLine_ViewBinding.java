/*
 * Attaches a ProductChartLine to its inflated layout. The constructor resolves five views (the
 * chart, a history container, a trend label and the max and min price labels) and writes them into
 * the target's fields, and unbind clears them. The stored target doubles as the bound flag, so
 * unbind must follow the constructor and may run only once.
 */
package com.telriro.detail.widget.chart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velladex.base.widget.DetailLineChartView;
import com.telriro.detail.R;

import butterknife.internal.Utils;

/**
 * Unlike the share chart binding, ids here come from com.telriro.detail.R; each id must hold a view of
 * the class passed beside it.
 */
public class ProductChartLine_ViewBinding implements Unbinder {
  private ProductChartLine target;

  @UiThread
  public ProductChartLine_ViewBinding(ProductChartLine target, View source) {
    this.target = target;
    // A missing id, or a view of the wrong class, throws here with the quoted field name in the
    // message.
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.detail_history_line_chart, "field 'mChartView'", DetailLineChartView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.detail_change_histories, "field 'itemLayout'", LinearLayout.class);
    target.mPriceTrend = Utils.findRequiredViewAsType(source, R.id.detail_product_price_trend, "field 'mPriceTrend'", TextView.class);
    target.mPriceMax = Utils.findRequiredViewAsType(source, R.id.detail_price_max, "field 'mPriceMax'", TextView.class);
    target.mPriceMin = Utils.findRequiredViewAsType(source, R.id.detail_price_min, "field 'mPriceMin'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductChartLine target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartView = null;
    target.itemLayout = null;
    target.mPriceTrend = null;
    target.mPriceMax = null;
    target.mPriceMin = null;
  }
}
