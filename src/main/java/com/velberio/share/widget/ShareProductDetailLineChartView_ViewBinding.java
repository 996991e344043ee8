/*
 * Fills a ShareProductDetailLineChartView's chart and max and min price labels from source;
 * ShareProductLayout_ViewBinding stores an instance of this view type as its chart field.
 */
package com.velberio.share.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.share.R;
import com.velladex.base.widget.DetailLineChartView;

import butterknife.internal.Utils;

public class ShareProductDetailLineChartView_ViewBinding implements Unbinder {
  /**
   * Run on the main thread; the lookups happen in order, and the first missing or mistyped view
   * throws, so any field after it stays unassigned.
   */
  @UiThread
  public ShareProductDetailLineChartView_ViewBinding(ShareProductDetailLineChartView target,
      View source) {
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.share_history_line_chart, "field 'mChartView'", DetailLineChartView.class);
    target.mTVMaxPrice = Utils.findRequiredViewAsType(source, R.id.share_max_price, "field 'mTVMaxPrice'", TextView.class);
    target.mTVMinPrice = Utils.findRequiredViewAsType(source, R.id.share_min_price, "field 'mTVMinPrice'", TextView.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
