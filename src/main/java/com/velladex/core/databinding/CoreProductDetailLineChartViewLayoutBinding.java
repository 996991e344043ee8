/*
 * Gives typed access to the core_product_detail_line_chart_view_layout root and its three
 * children: a DetailLineChartView and two TextViews. Inflate creates the tree and hands its root
 * to bind. Bind finds the chart, then the max text, then the min text by id. The first one absent
 * ends binding with a NullPointerException naming its resource.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.DetailLineChartView;
import com.velladex.core.R;

public final class CoreProductDetailLineChartViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a DetailLineChartView under share_history_line_chart, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final DetailLineChartView shareHistoryLineChart;

  @NonNull
  public final TextView shareMaxPrice;

  @NonNull
  public final TextView shareMinPrice;

  private CoreProductDetailLineChartViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailLineChartView shareHistoryLineChart, @NonNull TextView shareMaxPrice,
      @NonNull TextView shareMinPrice) {
    this.rootView = rootView;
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
  public static CoreProductDetailLineChartViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent-made LayoutParams until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreProductDetailLineChartViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the addView below is the only place the view is attached.
    // That branch requires a non-null parent.
    View root = inflater.inflate(R.layout.core_product_detail_line_chart_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreProductDetailLineChartViewLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    // The block exits by break when a lookup returns null, with id left on that lookup's id. If
    // the chart and share_max_price are found but share_min_price is not, the exception names
    // share_min_price.
    missingId: {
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

      // The root is cast to ConstraintLayout only after all three children are confirmed, so a
      // wrong root class surfaces as ClassCastException only when no child is missing.
      return new CoreProductDetailLineChartViewLayoutBinding((ConstraintLayout) rootView,
          shareHistoryLineChart, shareMaxPrice, shareMinPrice);
    }
    // Builds the message from the resource name of the failing id, in the "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
