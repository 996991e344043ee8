/*
 * Binds detail_tw_adapter_price_trend, whose root is a LinearLayout holding one
 * PriceDetailLineChartView. inflate inflates detached, attaches on request, and passes the root to
 * bind. bind looks the chart up by R.id.price_detail_line_chart_view and returns the holder, or
 * throws a NullPointerException naming that id.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.chartnew.PriceDetailLineChartView;
import com.telriro.detail.R;

public final class DetailTwAdapterPriceTrendBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots bound elsewhere in this package, so
   * getRoot returns a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PriceDetailLineChartView priceDetailLineChartView;

  private DetailTwAdapterPriceTrendBinding(@NonNull LinearLayout rootView,
      @NonNull PriceDetailLineChartView priceDetailLineChartView) {
    this.rootView = rootView;
    this.priceDetailLineChartView = priceDetailLineChartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTwAdapterPriceTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTwAdapterPriceTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false at inflation keeps the parent's layout params on the root without adding it;
    // addView below performs the optional attach.
    View root = inflater.inflate(R.layout.detail_tw_adapter_price_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTwAdapterPriceTrendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.price_detail_line_chart_view;
      PriceDetailLineChartView priceDetailLineChartView = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailLineChartView == null) {
        break missingId;
      }

      // The cast runs after the chart lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DetailTwAdapterPriceTrendBinding((LinearLayout) rootView, priceDetailLineChartView);
    }
    // Only reachable through the break, with id equal to R.id.price_detail_line_chart_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
