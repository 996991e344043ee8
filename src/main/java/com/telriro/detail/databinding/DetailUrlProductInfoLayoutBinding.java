/*
 * Binds detail_url_product_info_layout: a ConstraintLayout root, a Guideline, an ImageView, a
 * nested ConstraintLayout for the coupon area, and four TextViews for buy, coupon price, price and
 * title. inflate inflates without attaching, adds the root to parent only if asked, then calls
 * bind. bind looks the children up in a fixed order, takes detailProductInfoLayout straight from
 * the root instead of searching, and throws a NullPointerException naming the first id it cannot
 * find. Both the private rootView and detailProductInfoLayout end up referring to the same view.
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

public final class DetailUrlProductInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TextView found under R.id.detail_product_buy. It is the first id checked, so a layout missing
   * it reports that id regardless of other gaps.
   */
  @NonNull
  public final TextView detailProductBuy;

  @NonNull
  public final ConstraintLayout detailProductCouponOutsideLayout;

  @NonNull
  public final TextView detailProductCouponPrice;

  /**
   * Guideline is a ConstraintLayout helper; bind still requires it like any visible child.
   */
  @NonNull
  public final Guideline detailProductGuideline;

  @NonNull
  public final ImageView detailProductImage;

  /**
   * Set from the root view itself in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout detailProductInfoLayout;

  @NonNull
  public final TextView detailProductPrice;

  @NonNull
  public final TextView detailProductTitle;

  private DetailUrlProductInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailProductBuy,
      @NonNull ConstraintLayout detailProductCouponOutsideLayout,
      @NonNull TextView detailProductCouponPrice, @NonNull Guideline detailProductGuideline,
      @NonNull ImageView detailProductImage, @NonNull ConstraintLayout detailProductInfoLayout,
      @NonNull TextView detailProductPrice, @NonNull TextView detailProductTitle) {
    this.rootView = rootView;
    this.detailProductBuy = detailProductBuy;
    this.detailProductCouponOutsideLayout = detailProductCouponOutsideLayout;
    this.detailProductCouponPrice = detailProductCouponPrice;
    this.detailProductGuideline = detailProductGuideline;
    this.detailProductImage = detailProductImage;
    this.detailProductInfoLayout = detailProductInfoLayout;
    this.detailProductPrice = detailProductPrice;
    this.detailProductTitle = detailProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailUrlProductInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailUrlProductInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent set the root's layout params. The addView below
    // attaches only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.detail_url_product_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailUrlProductInfoLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.detail_product_buy;
      TextView detailProductBuy = ViewBindings.findChildViewById(rootView, id);
      if (detailProductBuy == null) {
        break missingId;
      }

      // The coupon area is a ConstraintLayout nested inside the root and is found by its own id,
      // unlike detailProductInfoLayout, which is the root.
      id = R.id.detail_product_coupon_outside_layout;
      ConstraintLayout detailProductCouponOutsideLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailProductCouponOutsideLayout == null) {
        break missingId;
      }

      id = R.id.detail_product_coupon_price;
      TextView detailProductCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailProductCouponPrice == null) {
        break missingId;
      }

      id = R.id.detail_product_guideline;
      Guideline detailProductGuideline = ViewBindings.findChildViewById(rootView, id);
      if (detailProductGuideline == null) {
        break missingId;
      }

      id = R.id.detail_product_image;
      ImageView detailProductImage = ViewBindings.findChildViewById(rootView, id);
      if (detailProductImage == null) {
        break missingId;
      }

      // No id lookup or null check here: the root is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException at this step, after five lookups have passed
      // and before price and title are checked.
      ConstraintLayout detailProductInfoLayout = (ConstraintLayout) rootView;

      id = R.id.detail_product_price;
      TextView detailProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailProductPrice == null) {
        break missingId;
      }

      id = R.id.detail_product_title;
      TextView detailProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailProductTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object as
      // detailProductInfoLayout.
      return new DetailUrlProductInfoLayoutBinding((ConstraintLayout) rootView, detailProductBuy,
          detailProductCouponOutsideLayout, detailProductCouponPrice, detailProductGuideline,
          detailProductImage, detailProductInfoLayout, detailProductPrice, detailProductTitle);
    }
    // For example, if detail_product_title is missing, every earlier id passed, id equals
    // R.id.detail_product_title, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
