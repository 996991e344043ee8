/*
 * Stores a ProductChartLine's history DetailLineChartView and its LinearLayout of change entries,
 * both found by id under source.
 */
package com.velladex.core.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velladex.base.widget.DetailLineChartView;
import com.velladex.core.R;

import butterknife.internal.Utils;

public class ProductChartLine_ViewBinding implements Unbinder {
  /**
   * Runs on the main thread; if the chart lookup fails, it throws before itemLayout is assigned.
   */
  @UiThread
  public ProductChartLine_ViewBinding(ProductChartLine target, View source) {
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.core_history_line_chart, "field 'mChartView'", DetailLineChartView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.core_change_histories, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
