/*
 * Binds the core_bottom_same_coupon_layout view tree. It holds the ConstraintLayout root plus a
 * nested ConstraintLayout, a shadow View, a CoreCouponView, a Guideline and a TextView. Callers
 * either inflate the resource or hand an existing root to bind, which finds the five children by
 * id in field order. The binding exists only if every child is found; otherwise the first absent
 * id is turned into its resource name and thrown in a NullPointerException.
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
import com.velladex.core.widget.CoreCouponView;

public final class CoreBottomSameCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coreBottomHaveSameAndCouponLayout;

  @NonNull
  public final View coreBottomShadow;

  @NonNull
  public final CoreCouponView coreCouponLayout;

  /**
   * Guideline is the ConstraintLayout helper view. It is bound like any other child and must be
   * present for bind to succeed.
   */
  @NonNull
  public final Guideline coreGuideline;

  @NonNull
  public final TextView corePriceBottomTv;

  private CoreBottomSameCouponLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coreBottomHaveSameAndCouponLayout, @NonNull View coreBottomShadow,
      @NonNull CoreCouponView coreCouponLayout, @NonNull Guideline coreGuideline,
      @NonNull TextView corePriceBottomTv) {
    this.rootView = rootView;
    this.coreBottomHaveSameAndCouponLayout = coreBottomHaveSameAndCouponLayout;
    this.coreBottomShadow = coreBottomShadow;
    this.coreCouponLayout = coreCouponLayout;
    this.coreGuideline = coreGuideline;
    this.corePriceBottomTv = corePriceBottomTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreBottomSameCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreBottomSameCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is attached only by the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.core_bottom_same_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreBottomSameCouponLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.core_bottom_have_same_and_coupon_layout;
      ConstraintLayout coreBottomHaveSameAndCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomHaveSameAndCouponLayout == null) {
        break missingId;
      }

      id = R.id.core_bottom_shadow;
      View coreBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomShadow == null) {
        break missingId;
      }

      id = R.id.core_coupon_layout;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but a different class throws ClassCastException and never reaches the
      // null check.
      CoreCouponView coreCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreCouponLayout == null) {
        break missingId;
      }

      id = R.id.core_guideline;
      Guideline coreGuideline = ViewBindings.findChildViewById(rootView, id);
      if (coreGuideline == null) {
        break missingId;
      }

      id = R.id.core_price_bottom_tv;
      TextView corePriceBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (corePriceBottomTv == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so the layout's top element must be one.
      return new CoreBottomSameCouponLayoutBinding((ConstraintLayout) rootView,
          coreBottomHaveSameAndCouponLayout, coreBottomShadow, coreCouponLayout, coreGuideline,
          corePriceBottomTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
