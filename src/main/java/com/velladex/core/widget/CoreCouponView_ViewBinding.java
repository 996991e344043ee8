/*
 * Fills CoreCouponView's four coupon TextViews, for price, tip, detail and symbol, from required
 * ids under source.
 */
package com.velladex.core.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velladex.core.R;

import butterknife.internal.Utils;

public class CoreCouponView_ViewBinding implements Unbinder {
  /**
   * All four are plain TextView casts; the first missing id throws and the rest stay unassigned,
   * so the layout must contain every one of them before this constructor runs.
   */
  @UiThread
  public CoreCouponView_ViewBinding(CoreCouponView target, View source) {
    target.mTVCouponPrice = Utils.findRequiredViewAsType(source, R.id.core_bottom_match_tv_coupon_price, "field 'mTVCouponPrice'", TextView.class);
    target.mTVCouponTip = Utils.findRequiredViewAsType(source, R.id.core_bottom_match_tv_coupon_tip, "field 'mTVCouponTip'", TextView.class);
    target.mTVDetail = Utils.findRequiredViewAsType(source, R.id.core_bottom_match_tv_coupon_detail, "field 'mTVDetail'", TextView.class);
    target.mTVSym = Utils.findRequiredViewAsType(source, R.id.core_bottom_match_tv_coupon_sym, "field 'mTVSym'", TextView.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
