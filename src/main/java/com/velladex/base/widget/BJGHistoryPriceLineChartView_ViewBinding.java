package com.velladex.base.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velladex.base.R;

public class BJGHistoryPriceLineChartView_ViewBinding implements Unbinder {
  private BJGHistoryPriceLineChartView target;

  public BJGHistoryPriceLineChartView_ViewBinding(BJGHistoryPriceLineChartView target, View source) {
    this.target = target;

    target.mChartView = Utils.findRequiredViewAsType(source, R.id.share_history_line_chart, "field 'mChartView'", DetailLineChartView.class);
    target.mTVMaxPrice = Utils.findRequiredViewAsType(source, R.id.share_max_price, "field 'mTVMaxPrice'", TextView.class);
    target.mTVMinPrice = Utils.findRequiredViewAsType(source, R.id.share_min_price, "field 'mTVMinPrice'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.price_trend_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BJGHistoryPriceLineChartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartView = null;
    target.mTVMaxPrice = null;
    target.mTVMinPrice = null;
    target.itemLayout = null;
  }
}
