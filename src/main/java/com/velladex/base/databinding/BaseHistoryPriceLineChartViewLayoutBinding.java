/*
 * Binds the history-price chart layout: a ConstraintLayout root holding a trend image, a trend
 * layout, a trend text, a DetailLineChartView and two text views for the maximum and minimum
 * price. inflate creates the tree and calls bind. bind fetches the six children in a fixed order
 * and builds the binding only when all are found. Callers reach the chart and labels through the
 * public final fields, and nothing in this type updates them.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.R;
import com.velladex.base.widget.DetailLineChartView;

public final class BaseHistoryPriceLineChartViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView priceTrendIv;

  @NonNull
  public final LinearLayout priceTrendLayout;

  @NonNull
  public final TextView priceTrendTv;

  /**
   * Typed as DetailLineChartView, so the layout must declare that class for this id; any other
   * view type there makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final DetailLineChartView shareHistoryLineChart;

  @NonNull
  public final TextView shareMaxPrice;

  @NonNull
  public final TextView shareMinPrice;

  private BaseHistoryPriceLineChartViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView priceTrendIv, @NonNull LinearLayout priceTrendLayout,
      @NonNull TextView priceTrendTv, @NonNull DetailLineChartView shareHistoryLineChart,
      @NonNull TextView shareMaxPrice, @NonNull TextView shareMinPrice) {
    this.rootView = rootView;
    this.priceTrendIv = priceTrendIv;
    this.priceTrendLayout = priceTrendLayout;
    this.priceTrendTv = priceTrendTv;
    this.shareHistoryLineChart = shareHistoryLineChart;
    this.shareMaxPrice = shareMaxPrice;
    this.shareMinPrice = shareMinPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHistoryPriceLineChartViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHistoryPriceLineChartViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching by itself; with attachToParent true the parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.base_history_price_line_chart_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseHistoryPriceLineChartViewLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, which names the last looked-up id.
    int id;
    missingId: {
      // Lookups run in field order; the first absent view stops the rest, so the error names only
      // that one even when several are gone.
      id = R.id.price_trend_iv;
      ImageView priceTrendIv = ViewBindings.findChildViewById(rootView, id);
      if (priceTrendIv == null) {
        break missingId;
      }

      id = R.id.price_trend_layout;
      LinearLayout priceTrendLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceTrendLayout == null) {
        break missingId;
      }

      id = R.id.price_trend_tv;
      TextView priceTrendTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTrendTv == null) {
        break missingId;
      }

      id = R.id.share_history_line_chart;
      DetailLineChartView shareHistoryLineChart = ViewBindings.findChildViewById(rootView, id);
      if (shareHistoryLineChart == null) {
        break missingId;
      }

      id = R.id.share_max_price;
      TextView shareMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (shareMaxPrice == null) {
        break missingId;
      }

      id = R.id.share_min_price;
      TextView shareMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (shareMinPrice == null) {
        break missingId;
      }

      // The root is cast rather than looked up and throws ClassCastException if it is not a
      // ConstraintLayout.
      return new BaseHistoryPriceLineChartViewLayoutBinding((ConstraintLayout) rootView, priceTrendIv,
          priceTrendLayout, priceTrendTv, shareHistoryLineChart, shareMaxPrice, shareMinPrice);
    }
    // For example, if only the minimum price label is missing, the message ends in
    // id/share_min_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
