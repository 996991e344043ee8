/*
 * Binds the core_coupon_layout view tree. It holds the ConstraintLayout root, four TextViews whose
 * ids start with core_bottom_match_tv_coupon, and the Guideline core_guideline_bottom. Callers
 * either inflate the resource through an inflate overload or pass an inflated root straight to
 * bind. bind resolves all five children in field order and builds the binding only when each one
 * is found; the first missing one is thrown as a NullPointerException carrying its resource name.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CoreCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coreBottomMatchTvCouponDetail;

  @NonNull
  public final TextView coreBottomMatchTvCouponPrice;

  @NonNull
  public final TextView coreBottomMatchTvCouponSym;

  @NonNull
  public final TextView coreBottomMatchTvCouponTip;

  /**
   * The Guideline is required just like the TextViews, so a layout without core_guideline_bottom
   * cannot be bound.
   */
  @NonNull
  public final Guideline coreGuidelineBottom;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private CoreCouponLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coreBottomMatchTvCouponDetail,
      @NonNull TextView coreBottomMatchTvCouponPrice, @NonNull TextView coreBottomMatchTvCouponSym,
      @NonNull TextView coreBottomMatchTvCouponTip, @NonNull Guideline coreGuidelineBottom) {
    this.rootView = rootView;
    this.coreBottomMatchTvCouponDetail = coreBottomMatchTvCouponDetail;
    this.coreBottomMatchTvCouponPrice = coreBottomMatchTvCouponPrice;
    this.coreBottomMatchTvCouponSym = coreBottomMatchTvCouponSym;
    this.coreBottomMatchTvCouponTip = coreBottomMatchTvCouponTip;
    this.coreGuidelineBottom = coreGuidelineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching never happens inside the inflater. The addView below is the only attach step, and
    // it throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.core_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreCouponLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Order decides which error is reported. If the detail, price and tip views are all missing,
    // only core_bottom_match_tv_coupon_detail is named, because the first break leaves the block.
    missingId: {
      id = R.id.core_bottom_match_tv_coupon_detail;
      TextView coreBottomMatchTvCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomMatchTvCouponDetail == null) {
        break missingId;
      }

      id = R.id.core_bottom_match_tv_coupon_price;
      TextView coreBottomMatchTvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomMatchTvCouponPrice == null) {
        break missingId;
      }

      id = R.id.core_bottom_match_tv_coupon_sym;
      TextView coreBottomMatchTvCouponSym = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomMatchTvCouponSym == null) {
        break missingId;
      }

      id = R.id.core_bottom_match_tv_coupon_tip;
      TextView coreBottomMatchTvCouponTip = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomMatchTvCouponTip == null) {
        break missingId;
      }

      id = R.id.core_guideline_bottom;
      Guideline coreGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (coreGuidelineBottom == null) {
        break missingId;
      }

      // All five lookups have succeeded. The root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout's top element is another type.
      return new CoreCouponLayoutBinding((ConstraintLayout) rootView,
          coreBottomMatchTvCouponDetail, coreBottomMatchTvCouponPrice, coreBottomMatchTvCouponSym,
          coreBottomMatchTvCouponTip, coreGuidelineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
