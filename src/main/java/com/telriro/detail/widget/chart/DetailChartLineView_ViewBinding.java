/*
 * Butter Knife view binding for DetailChartLineView. The constructor looks each view id up under
 * source, casts the view to its field's class and writes it into target. unbind later nulls those
 * same fields. The stored target also works as the bound or unbound flag, so the binding runs
 * once: build it once and unbind it at most once.
 */
package com.telriro.detail.widget.chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velladex.base.R;
import com.velladex.base.widget.DetailLineChartView;

import butterknife.internal.Utils;

/**
 * Binds six chart-card views onto target; all ids come from com.velladex.base.R, so the inflated layout
 * must contain every one of them.
 */
public class DetailChartLineView_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields to clear. A null here means the bindings have already
   * been cleared.
   */
  private DetailChartLineView target;

  @UiThread
  public DetailChartLineView_ViewBinding(DetailChartLineView target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another class. A layout mismatch therefore fails here, not later as a null pointer.
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.share_history_line_chart, "field 'mChartView'", DetailLineChartView.class);
    target.mTVMaxPrice = Utils.findRequiredViewAsType(source, R.id.share_max_price, "field 'mTVMaxPrice'", TextView.class);
    target.mTVMinPrice = Utils.findRequiredViewAsType(source, R.id.share_min_price, "field 'mTVMinPrice'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.price_trend_layout, "field 'itemLayout'", LinearLayout.class);
    target.mIVPriceTrend = Utils.findRequiredViewAsType(source, R.id.price_trend_iv, "field 'mIVPriceTrend'", ImageView.class);
    target.mTVPriceTrend = Utils.findRequiredViewAsType(source, R.id.price_trend_tv, "field 'mTVPriceTrend'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailChartLineView target = this.target;
    // Copying to a local and then nulling this.target makes a second unbind throw instead of
    // quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same set the constructor fills. A field added there must also
    // be cleared here, or the target keeps a reference to its view after unbind.
    target.mChartView = null;
    target.mTVMaxPrice = null;
    target.mTVMinPrice = null;
    target.itemLayout = null;
    target.mIVPriceTrend = null;
    target.mTVPriceTrend = null;
  }
}
