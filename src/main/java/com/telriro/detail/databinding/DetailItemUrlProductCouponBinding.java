/*
 * Binds detail_item_url_product_coupon, exposing its ConstraintLayout root and five children: a
 * coupon TextView, a divider ImageView, a Guideline and two RoundAngleFrameLayout containers.
 * inflate creates the tree and passes the root to bind. bind resolves the five ids in order and
 * returns the binding only if each is found; otherwise it throws naming the first one missing.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;
import com.telriro.detail.widget.RoundAngleFrameLayout;

public final class DetailItemUrlProductCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailCouponText;

  @NonNull
  public final ImageView divider;

  /**
   * A Guideline is a ConstraintLayout helper that positions other children and draws nothing, yet
   * bind still requires it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundAngleFrameLayout leftLayout;

  @NonNull
  public final RoundAngleFrameLayout toCoupon;

  /**
   * leftLayout and toCoupon share one type, so the ids left_layout and to_coupon alone decide
   * which view lands in which field. Their argument order here must match the call in bind.
   */
  private DetailItemUrlProductCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailCouponText, @NonNull ImageView divider, @NonNull Guideline guideline,
      @NonNull RoundAngleFrameLayout leftLayout, @NonNull RoundAngleFrameLayout toCoupon) {
    this.rootView = rootView;
    this.detailCouponText = detailCouponText;
    this.divider = divider;
    this.guideline = guideline;
    this.leftLayout = leftLayout;
    this.toCoupon = toCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemUrlProductCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemUrlProductCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item_url_product_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemUrlProductCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.detail_coupon_text;
      TextView detailCouponText = ViewBindings.findChildViewById(rootView, id);
      if (detailCouponText == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is looked up like any other view because it has an id in the layout; if the
      // layout lacks it, binding fails here with guideline as the reported id.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RoundAngleFrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.to_coupon;
      RoundAngleFrameLayout toCoupon = ViewBindings.findChildViewById(rootView, id);
      if (toCoupon == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new DetailItemUrlProductCouponBinding((ConstraintLayout) rootView, detailCouponText,
          divider, guideline, leftLayout, toCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
