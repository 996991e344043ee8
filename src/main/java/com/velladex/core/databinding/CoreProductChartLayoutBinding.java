/*
 * Gives typed access to the core_product_chart_layout root and its two children, a LinearLayout
 * and a DetailLineChartView. Inflate creates the view tree and hands its root to bind. Bind looks
 * both children up by id, in order, and builds the instance. It throws if either child is absent,
 * naming the first one missing.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.DetailLineChartView;
import com.velladex.core.R;

public final class CoreProductChartLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout coreChangeHistories;

  /**
   * Typed as the custom DetailLineChartView, so the view found under core_history_line_chart must
   * be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DetailLineChartView coreHistoryLineChart;

  private CoreProductChartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout coreChangeHistories,
      @NonNull DetailLineChartView coreHistoryLineChart) {
    this.rootView = rootView;
    this.coreChangeHistories = coreChangeHistories;
    this.coreHistoryLineChart = coreHistoryLineChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreProductChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreProductChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the view is added exactly
    // once, by the addView below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.core_product_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreProductChartLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    // id is updated before each lookup so the code after the block knows which id failed. If
    // core_change_histories is found but core_history_line_chart is not, the message names
    // core_history_line_chart.
    missingId: {
      id = R.id.core_change_histories;
      LinearLayout coreChangeHistories = ViewBindings.findChildViewById(rootView, id);
      if (coreChangeHistories == null) {
        break missingId;
      }

      id = R.id.core_history_line_chart;
      DetailLineChartView coreHistoryLineChart = ViewBindings.findChildViewById(rootView, id);
      if (coreHistoryLineChart == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after both children are confirmed.
      return new CoreProductChartLayoutBinding((ConstraintLayout) rootView, coreChangeHistories,
          coreHistoryLineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
