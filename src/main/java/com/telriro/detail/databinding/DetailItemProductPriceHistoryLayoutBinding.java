/*
 * Binds the detail_item_product_price_history_layout layout, whose ConstraintLayout root has one
 * required child, a DetailChartLineView, to a typed field. The inflate overloads inflate without
 * attaching, add the root to the parent if asked, and then call bind, which throws when the chart
 * view is absent.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;
import com.telriro.detail.widget.chart.DetailChartLineView;

public final class DetailItemProductPriceHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DetailChartLineView detailPriceChart;

  private DetailItemProductPriceHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailChartLineView detailPriceChart) {
    this.rootView = rootView;
    this.detailPriceChart = detailPriceChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemProductPriceHistoryLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemProductPriceHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item_product_price_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemProductPriceHistoryLayoutBinding bind(@NonNull View rootView) {
    // With only one required view, a plain if replaces the labelled block; id is still kept in a
    // variable so the throw can name it.
    int id = R.id.detail_price_chart;
    DetailChartLineView detailPriceChart = ViewBindings.findChildViewById(rootView, id);
    // A missing chart throws NullPointerException with a message ending in id/detail_price_chart,
    // and no binding is returned.
    if (detailPriceChart == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens after the lookup, so a root of the wrong type is reported by
    // ClassCastException only when the chart was found.
    return new DetailItemProductPriceHistoryLayoutBinding((ConstraintLayout) rootView,
        detailPriceChart);
  }
}
