/*
 * Inflates the price info layout and collects five child views into public fields: two ImageViews,
 * two TextViews and a plain View with ID space. Both inflate overloads finish in bind. bind finds
 * each child by ID under a ConstraintLayout root and either builds the binding or throws, naming
 * the first missing ID.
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

public final class DetailItemUrlproductPriceinfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout to match the cast done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView memberPriceText;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final TextView price;

  /**
   * Typed as plain View, so any view class in the layout with this ID satisfies bind; no narrower
   * cast is made.
   */
  @NonNull
  public final View space;

  private DetailItemUrlproductPriceinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView couponIcon, @NonNull TextView memberPriceText,
      @NonNull ImageView plusIcon, @NonNull TextView price, @NonNull View space) {
    this.rootView = rootView;
    this.couponIcon = couponIcon;
    this.memberPriceText = memberPriceText;
    this.plusIcon = plusIcon;
    this.price = price;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemUrlproductPriceinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemUrlproductPriceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attach stays false so inflate returns the new
    // root for bind, and addView below attaches it when requested.
    View root = inflater.inflate(R.layout.detail_item_urlproduct_priceinfo, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemUrlproductPriceinfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break from any lookup skips the constructor with id still set to the failing ID. If
    // coupon_icon and price are both missing, coupon_icon is reported because it is looked up
    // first.
    missingId: {
      id = R.id.coupon_icon;
      ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.member_price_text;
      TextView memberPriceText = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceText == null) {
        break missingId;
      }

      id = R.id.plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new DetailItemUrlproductPriceinfoBinding((ConstraintLayout) rootView, couponIcon,
          memberPriceText, plusIcon, price, space);
    }
    // getResourceName yields the full package:type/name string used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
