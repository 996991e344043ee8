/*
 * Binds the product chart layout: a ConstraintLayout root with a LinearLayout, a
 * DetailLineChartView and three TextViews whose IDs mention price max, min and trend. Both inflate
 * overloads finish in bind. bind builds the binding only when all five children exist; otherwise
 * it throws with the name of the first missing one. Instances only hold view references; reading
 * or changing the views' contents is left to callers.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.DetailLineChartView;
import com.telriro.detail.R;

public final class DetailProductChartLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailChangeHistories;

  /**
   * Shares the DetailLineChartView type with the price-trend chart binding. The view under
   * detail_history_line_chart must be that class, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final DetailLineChartView detailHistoryLineChart;

  @NonNull
  public final TextView detailPriceMax;

  @NonNull
  public final TextView detailPriceMin;

  @NonNull
  public final TextView detailProductPriceTrend;

  private DetailProductChartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailChangeHistories,
      @NonNull DetailLineChartView detailHistoryLineChart, @NonNull TextView detailPriceMax,
      @NonNull TextView detailPriceMin, @NonNull TextView detailProductPriceTrend) {
    this.rootView = rootView;
    this.detailChangeHistories = detailChangeHistories;
    this.detailHistoryLineChart = detailHistoryLineChart;
    this.detailPriceMax = detailPriceMax;
    this.detailPriceMin = detailPriceMin;
    this.detailProductPriceTrend = detailProductPriceTrend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailProductChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller gets an unattached root with no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailProductChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the new root for bind; attaching, if asked for,
    // happens by addView below.
    View root = inflater.inflate(R.layout.detail_product_chart_layout, parent, false);
    // attachToParent true with a null parent fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailProductChartLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run from detail_change_histories to detail_product_price_trend, and the first null
    // breaks out with id unchanged. With detail_price_max and detail_price_min both absent, the
    // error names detail_price_max.
    missingId: {
      id = R.id.detail_change_histories;
      LinearLayout detailChangeHistories = ViewBindings.findChildViewById(rootView, id);
      if (detailChangeHistories == null) {
        break missingId;
      }

      id = R.id.detail_history_line_chart;
      DetailLineChartView detailHistoryLineChart = ViewBindings.findChildViewById(rootView, id);
      if (detailHistoryLineChart == null) {
        break missingId;
      }

      id = R.id.detail_price_max;
      TextView detailPriceMax = ViewBindings.findChildViewById(rootView, id);
      if (detailPriceMax == null) {
        break missingId;
      }

      id = R.id.detail_price_min;
      TextView detailPriceMin = ViewBindings.findChildViewById(rootView, id);
      if (detailPriceMin == null) {
        break missingId;
      }

      id = R.id.detail_product_price_trend;
      TextView detailProductPriceTrend = ViewBindings.findChildViewById(rootView, id);
      if (detailProductPriceTrend == null) {
        break missingId;
      }

      // ClassCastException here if the root view is not a ConstraintLayout.
      return new DetailProductChartLayoutBinding((ConstraintLayout) rootView,
          detailChangeHistories, detailHistoryLineChart, detailPriceMax, detailPriceMin,
          detailProductPriceTrend);
    }
    // getResourceName turns the integer ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
