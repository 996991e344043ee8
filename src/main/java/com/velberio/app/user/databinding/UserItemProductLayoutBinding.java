/*
 * Holds typed references to twelve required views of one user_item_product_layout tree, including
 * a nested ConstraintLayout and a FavoritesShape widget from the collection module. inflate loads
 * the layout and passes it to bind. bind finds each child in a fixed order, builds the binding
 * only when all twelve are present, and otherwise throws naming the first missing id. Every field
 * is final and is assigned once in the private constructor.
 */
package com.velberio.app.user.databinding;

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

import com.velberio.app.collection.widget.FavoritesShape;
import com.velberio.app.user.R;

public final class UserItemProductLayoutBinding implements ViewBinding {
  /**
   * Distinct from userProductLayout: rootView is the top of the inflated tree, and bind casts
   * whatever root it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userProductCoupon;

  @NonNull
  public final ImageView userProductCouponIcon;

  /**
   * Typed as FavoritesShape, so the view under user_product_favoritesShape must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final FavoritesShape userProductFavoritesShape;

  @NonNull
  public final ImageView userProductImage;

  /**
   * A ConstraintLayout below the root, found by id like the other children. bind fails with
   * ClassCastException at the assignment if a view of another class carries that id.
   */
  @NonNull
  public final ConstraintLayout userProductLayout;

  @NonNull
  public final ImageView userProductMarketIcon;

  @NonNull
  public final TextView userProductMarketName;

  @NonNull
  public final TextView userProductPlusPrice;

  @NonNull
  public final TextView userProductPrice;

  @NonNull
  public final TextView userProductPriceDownDetail;

  @NonNull
  public final ImageView userProductSelect;

  @NonNull
  public final TextView userProductTitle;

  /**
   * Parameters follow the same order as the arguments in bind's constructor call. Swapping two
   * views of the same type, such as two TextViews, would compile without complaint and bind the
   * wrong fields.
   */
  private UserItemProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userProductCoupon, @NonNull ImageView userProductCouponIcon,
      @NonNull FavoritesShape userProductFavoritesShape, @NonNull ImageView userProductImage,
      @NonNull ConstraintLayout userProductLayout, @NonNull ImageView userProductMarketIcon,
      @NonNull TextView userProductMarketName, @NonNull TextView userProductPlusPrice,
      @NonNull TextView userProductPrice, @NonNull TextView userProductPriceDownDetail,
      @NonNull ImageView userProductSelect, @NonNull TextView userProductTitle) {
    this.rootView = rootView;
    this.userProductCoupon = userProductCoupon;
    this.userProductCouponIcon = userProductCouponIcon;
    this.userProductFavoritesShape = userProductFavoritesShape;
    this.userProductImage = userProductImage;
    this.userProductLayout = userProductLayout;
    this.userProductMarketIcon = userProductMarketIcon;
    this.userProductMarketName = userProductMarketName;
    this.userProductPlusPrice = userProductPlusPrice;
    this.userProductPrice = userProductPrice;
    this.userProductPriceDownDetail = userProductPriceDownDetail;
    this.userProductSelect = userProductSelect;
    this.userProductTitle = userProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is left to addView, so the returned
    // binding wraps the inflated root rather than the parent. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_item_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemProductLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup and left unchanged on break, so it names the view that was not
    // found. For example, if the first four views are found but user_product_layout is missing,
    // the break fires with id equal to R.id.user_product_layout and the remaining seven lookups
    // never run.
    missingId: {
      id = R.id.user_product_coupon;
      TextView userProductCoupon = ViewBindings.findChildViewById(rootView, id);
      if (userProductCoupon == null) {
        break missingId;
      }

      id = R.id.user_product_coupon_icon;
      ImageView userProductCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (userProductCouponIcon == null) {
        break missingId;
      }

      id = R.id.user_product_favoritesShape;
      FavoritesShape userProductFavoritesShape = ViewBindings.findChildViewById(rootView, id);
      if (userProductFavoritesShape == null) {
        break missingId;
      }

      id = R.id.user_product_image;
      ImageView userProductImage = ViewBindings.findChildViewById(rootView, id);
      if (userProductImage == null) {
        break missingId;
      }

      id = R.id.user_product_layout;
      ConstraintLayout userProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProductLayout == null) {
        break missingId;
      }

      id = R.id.user_product_market_icon;
      ImageView userProductMarketIcon = ViewBindings.findChildViewById(rootView, id);
      if (userProductMarketIcon == null) {
        break missingId;
      }

      id = R.id.user_product_market_name;
      TextView userProductMarketName = ViewBindings.findChildViewById(rootView, id);
      if (userProductMarketName == null) {
        break missingId;
      }

      id = R.id.user_product_plus_price;
      TextView userProductPlusPrice = ViewBindings.findChildViewById(rootView, id);
      if (userProductPlusPrice == null) {
        break missingId;
      }

      id = R.id.user_product_price;
      TextView userProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (userProductPrice == null) {
        break missingId;
      }

      id = R.id.user_product_price_down_detail;
      TextView userProductPriceDownDetail = ViewBindings.findChildViewById(rootView, id);
      if (userProductPriceDownDetail == null) {
        break missingId;
      }

      id = R.id.user_product_select;
      ImageView userProductSelect = ViewBindings.findChildViewById(rootView, id);
      if (userProductSelect == null) {
        break missingId;
      }

      id = R.id.user_product_title;
      TextView userProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (userProductTitle == null) {
        break missingId;
      }

      return new UserItemProductLayoutBinding((ConstraintLayout) rootView, userProductCoupon,
          userProductCouponIcon, userProductFavoritesShape, userProductImage, userProductLayout,
          userProductMarketIcon, userProductMarketName, userProductPlusPrice, userProductPrice,
          userProductPriceDownDetail, userProductSelect, userProductTitle);
    }
    // The message carries the resource name in package:type/entry form, so the missing view can be
    // traced to the layout by its id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
