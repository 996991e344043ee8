/*
 * Fills a ClipProductDetailLineChartView's chart field and its max and min price label fields from
 * views found under source, using the same three ids as the ShareProductDetailLineChartView
 * binding in this package.
 */
package com.velberio.share.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.share.R;
import com.velladex.base.widget.DetailLineChartView;

import butterknife.internal.Utils;

public class ClipProductDetailLineChartView_ViewBinding implements Unbinder {
  /**
   * Must run on the main thread; the three lookups run in order, and the first id that is missing
   * or points at a view of another class throws, leaving the fields after it unassigned.
   */
  @UiThread
  public ClipProductDetailLineChartView_ViewBinding(ClipProductDetailLineChartView target,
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
