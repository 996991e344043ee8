/*
 * Binds the detail_coupon_view layout: a Guideline, three BJGTextView fields for coupon detail,
 * label and value, and a plain View at view_go_coupon, all under a ConstraintLayout root.
 * Inflation routes through bind, which checks the five ids in declaration order. bind stops at the
 * first missing id and throws a NullPointerException naming it. The resulting object only holds
 * references, so reading or changing its views acts on the live tree.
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
import com.telriro.detail.R;

public final class DetailCouponViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final BJGTextView tvCouponDetail;

  @NonNull
  public final BJGTextView tvCouponLabel;

  @NonNull
  public final BJGTextView tvCouponValue;

  @NonNull
  public final View viewGoCoupon;

  private DetailCouponViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull BJGTextView tvCouponDetail, @NonNull BJGTextView tvCouponLabel,
      @NonNull BJGTextView tvCouponValue, @NonNull View viewGoCoupon) {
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
  public static DetailCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent with a null parent fails in addView
    // below.
    View root = inflater.inflate(R.layout.detail_coupon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCouponViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups must pass to build the binding. For example, if only tv_coupon_value were
    // absent, the first three lookups succeed, id is left at tv_coupon_value, and view_go_coupon
    // is never searched.
    missingId: {
      id = R.id.guideline;
      // The Guideline counts as a required view, so a layout without it fails to bind even if all
      // the text views are present.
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
      BJGTextView tvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.view_go_coupon;
      // Typed as View, so any kind of view at view_go_coupon satisfies this lookup; only its
      // absence fails.
      View viewGoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewGoCoupon == null) {
        break missingId;
      }

      return new DetailCouponViewBinding((ConstraintLayout) rootView, guideline, tvCouponDetail,
          tvCouponLabel, tvCouponValue, viewGoCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
