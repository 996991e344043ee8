/*
 * Connects ProductDetailLineChartView's fields to views found by id in the inflated layout, and
 * routes debounced taps on the share view to share(). unbind releases the fields and the click
 * listener.
 */
package com.velladex.core.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velladex.base.widget.DetailLineChartView;
import com.velladex.core.R;

public class ProductDetailLineChartView_ViewBinding implements Unbinder {
  private ProductDetailLineChartView target;

  private View shareView;

  public ProductDetailLineChartView_ViewBinding(final ProductDetailLineChartView target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or the view has the wrong type, so the
    // layout must contain all six views.
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.core_history_line_chart, "field 'mChartView'", DetailLineChartView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.core_change_histories, "field 'itemLayout'", LinearLayout.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.core_price_trend_iv, "field 'iconView'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.core_price_trend_tv, "field 'titleText'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.core_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.core_share, "field 'tvShare' and method 'share'");
    target.tvShare = Utils.castView(view, R.id.core_share, "field 'tvShare'", TextView.class);
    // The share view is kept here so unbind can still detach its click listener after
    // target.tvShare has been cleared.
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailLineChartView target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind fails here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartView = null;
    target.itemLayout = null;
    target.iconView = null;
    target.titleText = null;
    target.tvTips = null;
    target.tvShare = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
