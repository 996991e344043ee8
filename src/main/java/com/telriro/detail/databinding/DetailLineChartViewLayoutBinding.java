/*
 * Inflates the price-trend chart layout and holds its six children. These are an ImageView, a
 * LinearLayout and a TextView with price_trend IDs, a DetailLineChartView, and two TextViews for
 * the max and min price IDs. Callers get an instance from inflate, which delegates to bind, or
 * from bind on an already inflated root. bind checks every child and fails with the first missing
 * ID rather than returning a partial binding. The root must be a ConstraintLayout.
 */
package com.telriro.detail.databinding;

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

import com.velladex.base.widget.DetailLineChartView;
import com.telriro.detail.R;

public final class DetailLineChartViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView priceTrendIv;

  @NonNull
  public final LinearLayout priceTrendLayout;

  @NonNull
  public final TextView priceTrendTv;

  /**
   * The view found under share_history_line_chart must be a DetailLineChartView or a subclass. A
   * view of another class under that ID makes the typed assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final DetailLineChartView shareHistoryLineChart;

  @NonNull
  public final TextView shareMaxPrice;

  @NonNull
  public final TextView shareMinPrice;

  private DetailLineChartViewLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static DetailLineChartViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailLineChartViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned View is the new root itself, which bind needs; with true
    // the inflater would hand back the parent instead.
    View root = inflater.inflate(R.layout.detail_line_chart_view_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailLineChartViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after any break it names the view that was not
    // found. Lookups run in field declaration order: if price_trend_tv and share_min_price are
    // both absent, the error names price_trend_tv.
    missingId: {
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

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new DetailLineChartViewLayoutBinding((ConstraintLayout) rootView, priceTrendIv,
          priceTrendLayout, priceTrendTv, shareHistoryLineChart, shareMaxPrice, shareMinPrice);
    }
    // Only reachable through a break, so the reported name belongs to the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
