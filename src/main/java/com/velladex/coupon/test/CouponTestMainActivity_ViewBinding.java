/*
 * Ties the coupon_btn_into button to CouponTestMainActivity.intoCoupon: the constructor finds the
 * view, keeps it and installs a click listener, and unbind removes the listener and clears both
 * references.
 */
package com.velladex.coupon.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velladex.coupon.R;

public class CouponTestMainActivity_ViewBinding implements Unbinder {
  private CouponTestMainActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View intoCouponView;

  public CouponTestMainActivity_ViewBinding(final CouponTestMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.coupon_btn_into, "method 'intoCoupon'");
    intoCouponView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after the
    // previous one, so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intoCoupon();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from calling back into an activity whose binding has
    // been cleared.
    intoCouponView.setOnClickListener(null);
    intoCouponView = null;
  }
}
