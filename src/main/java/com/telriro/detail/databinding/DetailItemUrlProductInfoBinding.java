/*
 * Inflates the product info layout and gathers eight child views, five TextViews and three
 * ImageViews, into public fields that callers read directly. Both inflate overloads end in bind.
 * bind resolves every child by ID and either returns a fully populated binding or throws, so a
 * caller never sees a half-filled instance. The root must be a ConstraintLayout, because bind
 * casts it to that type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;

public final class DetailItemUrlProductInfoBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor. bind reaches the constructor
   * only after every lookup returned non-null, so these fields are never null.
   */
  @NonNull
  public final TextView detailBuy;

  @NonNull
  public final ImageView detailCouponIcon;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final TextView detailMemberPriceText;

  @NonNull
  public final TextView detailOrgPriceText;

  @NonNull
  public final ImageView detailPlusIcon;

  @NonNull
  public final TextView detailPrice;

  @NonNull
  public final TextView detailTitle;

  /**
   * Private, so instances come only from bind, which checks each view first.
   */
  private DetailItemUrlProductInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailBuy, @NonNull ImageView detailCouponIcon,
      @NonNull ImageView detailImage, @NonNull TextView detailMemberPriceText,
      @NonNull TextView detailOrgPriceText, @NonNull ImageView detailPlusIcon,
      @NonNull TextView detailPrice, @NonNull TextView detailTitle) {
    this.rootView = rootView;
    this.detailBuy = detailBuy;
    this.detailCouponIcon = detailCouponIcon;
    this.detailImage = detailImage;
    this.detailMemberPriceText = detailMemberPriceText;
    this.detailOrgPriceText = detailOrgPriceText;
    this.detailPlusIcon = detailPlusIcon;
    this.detailPrice = detailPrice;
    this.detailTitle = detailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemUrlProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root's layout_ attributes are not turned into LayoutParams.
    // With attachToParent false, the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemUrlProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root, but attach is
    // forced to false so inflate returns the new root rather than the parent. bind needs that
    // root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.detail_item_url_product_info, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemUrlProductInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that failed. For example, if both detail_image and detail_title are absent,
    // the break after detail_image fires first and the message names detail_image.
    missingId: {
      id = R.id.detail_buy;
      TextView detailBuy = ViewBindings.findChildViewById(rootView, id);
      if (detailBuy == null) {
        break missingId;
      }

      id = R.id.detail_coupon_icon;
      ImageView detailCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailCouponIcon == null) {
        break missingId;
      }

      id = R.id.detail_image;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.detail_member_price_text;
      TextView detailMemberPriceText = ViewBindings.findChildViewById(rootView, id);
      if (detailMemberPriceText == null) {
        break missingId;
      }

      id = R.id.detail_org_price_text;
      TextView detailOrgPriceText = ViewBindings.findChildViewById(rootView, id);
      if (detailOrgPriceText == null) {
        break missingId;
      }

      id = R.id.detail_plus_icon;
      ImageView detailPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailPlusIcon == null) {
        break missingId;
      }

      id = R.id.detail_price;
      TextView detailPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailPrice == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even when
      // all eight children were found.
      return new DetailItemUrlProductInfoBinding((ConstraintLayout) rootView, detailBuy,
          detailCouponIcon, detailImage, detailMemberPriceText, detailOrgPriceText,
          detailPlusIcon, detailPrice, detailTitle);
    }
    // Reached only through a break, so id is the first missing one; getResourceName turns it into
    // the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
