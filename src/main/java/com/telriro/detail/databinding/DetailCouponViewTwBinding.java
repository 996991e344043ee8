/*
 * Binds the detail_coupon_view_tw layout with the same ids and field names as
 * DetailCouponViewBinding, except that tvCouponValue is a PriceTextView rather than a BJGTextView.
 * Callers get a Guideline, the coupon detail and label text views, the price view and a plain View
 * at view_go_coupon, reachable after inflate or bind. bind resolves the five ids in a fixed order
 * and throws on the first missing one, so a partial binding is never returned.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.PriceTextView;
import com.telriro.detail.R;

public final class DetailCouponViewTwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final BJGTextView tvCouponDetail;

  @NonNull
  public final BJGTextView tvCouponLabel;

  @NonNull
  public final PriceTextView tvCouponValue;

  @NonNull
  public final View viewGoCoupon;

  private DetailCouponViewTwBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull BJGTextView tvCouponDetail,
      @NonNull BJGTextView tvCouponLabel, @NonNull PriceTextView tvCouponValue,
      @NonNull View viewGoCoupon) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvCouponDetail = tvCouponDetail;
    this.tvCouponLabel = tvCouponLabel;
    this.tvCouponValue = tvCouponValue;
    this.viewGoCoupon = viewGoCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCouponViewTwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCouponViewTwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the other coupon binding. The parent is still used for
    // layout params alone, and attaching stays a separate step.
    View root = inflater.inflate(R.layout.detail_coupon_view_tw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCouponViewTwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the error. With both guideline and tv_coupon_detail missing, the
    // message names guideline, because the block exits at the first failure.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_coupon_detail;
      BJGTextView tvCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDetail == null) {
        break missingId;
      }

      id = R.id.tv_coupon_label;
      BJGTextView tvCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLabel == null) {
        break missingId;
      }

      id = R.id.tv_coupon_value;
      // The result is cast to PriceTextView on assignment. If the layout declares a view that is
      // not a PriceTextView at tv_coupon_value, this line throws ClassCastException instead of
      // breaking to the missing-id message.
      PriceTextView tvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.view_go_coupon;
      View viewGoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewGoCoupon == null) {
        break missingId;
      }

      return new DetailCouponViewTwBinding((ConstraintLayout) rootView, guideline, tvCouponDetail,
          tvCouponLabel, tvCouponValue, viewGoCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
