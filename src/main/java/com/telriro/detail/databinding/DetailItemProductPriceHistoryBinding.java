/*
 * Binds the detail_item_product_price_history layout, a ConstraintLayout root holding a
 * ProductChartLine and a divider view, to typed fields. Both inflate overloads end in bind, which
 * looks up the chart first and then the divider. It returns a binding only when both are found,
 * and otherwise throws a NullPointerException naming the missing ID.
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
import com.telriro.detail.widget.chart.ProductChartLine;

public final class DetailItemProductPriceHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProductChartLine detailProductChartLine;

  @NonNull
  public final View detailProductChartLineDivider;

  private DetailItemProductPriceHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProductChartLine detailProductChartLine,
      @NonNull View detailProductChartLineDivider) {
    this.rootView = rootView;
    this.detailProductChartLine = detailProductChartLine;
    this.detailProductChartLineDivider = detailProductChartLineDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemProductPriceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemProductPriceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is handled below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_item_product_price_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemProductPriceHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so on break it still holds the ID that was not found. With
    // both views absent, the message names detail_product_chart_line, because the chart is
    // searched first.
    missingId: {
      id = R.id.detail_product_chart_line;
      ProductChartLine detailProductChartLine = ViewBindings.findChildViewById(rootView, id);
      if (detailProductChartLine == null) {
        break missingId;
      }

      id = R.id.detail_product_chart_line_divider;
      View detailProductChartLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailProductChartLineDivider == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // fails with ClassCastException only when both children exist.
      return new DetailItemProductPriceHistoryBinding((ConstraintLayout) rootView,
          detailProductChartLine, detailProductChartLineDivider);
    }
    // The resource name gives the message a readable form such as a trailing
    // id/detail_product_chart_line_divider instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
