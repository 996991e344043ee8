/*
 * Binds the views of the core_item_qw_products_layout resource to typed final fields, so callers
 * reach them without their own id lookups. Both inflate overloads read the layout and hand its
 * root to bind. bind finds each required child by id and throws on the first one that is absent;
 * otherwise it builds the object through the private constructor. Callers that already hold an
 * inflated root can call bind directly. Each field is set once, so a binding always points at the
 * one view tree it was built from.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.flow.FlowLayout;
import com.velladex.core.R;

public final class CoreItemQwProductsLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; productRoot is a separate ConstraintLayout
   * found among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView afterCouponPriceIcon;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemSaleCount;

  @NonNull
  public final ImageView marketIcon;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final TextView plusPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final ConstraintLayout productRoot;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null. Six parameters
   * are TextViews and three are ImageViews, so swapping two of the same type in the call would
   * still compile but point a field at the wrong view.
   */
  private CoreItemQwProductsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView afterCouponPriceIcon, @NonNull View bottomDivider,
      @NonNull FlowLayout flowLayout, @NonNull ImageView image, @NonNull TextView itemSaleCount,
      @NonNull ImageView marketIcon, @NonNull TextView marketName, @NonNull TextView orgPrice,
      @NonNull TextView plusPrice, @NonNull TextView price,
      @NonNull ConstraintLayout productRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.afterCouponPriceIcon = afterCouponPriceIcon;
    this.bottomDivider = bottomDivider;
    this.flowLayout = flowLayout;
    this.image = image;
    this.itemSaleCount = itemSaleCount;
    this.marketIcon = marketIcon;
    this.marketName = marketName;
    this.orgPrice = orgPrice;
    this.plusPrice = plusPrice;
    this.price = price;
    this.productRoot = productRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was given to bind; this is the view a caller adds to a
    // container.
    return rootView;
  }

  @NonNull
  public static CoreItemQwProductsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, and
    // nothing is attached; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemQwProductsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root rather than parent;
    // bind must search that root, and parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.core_item_qw_products_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemQwProductsLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names when several views are
      // missing.
      id = R.id.after_coupon_price_icon;
      ImageView afterCouponPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (afterCouponPriceIcon == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_sale_count;
      TextView itemSaleCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSaleCount == null) {
        break missingId;
      }

      id = R.id.market_icon;
      ImageView marketIcon = ViewBindings.findChildViewById(rootView, id);
      if (marketIcon == null) {
        break missingId;
      }

      id = R.id.market_name;
      TextView marketName = ViewBindings.findChildViewById(rootView, id);
      if (marketName == null) {
        break missingId;
      }

      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.plus_price;
      TextView plusPrice = ViewBindings.findChildViewById(rootView, id);
      if (plusPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_root;
      ConstraintLayout productRoot = ViewBindings.findChildViewById(rootView, id);
      if (productRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All twelve lookups returned non-null; the cast of the root happens only after every one of
      // them.
      return new CoreItemQwProductsLayoutBinding((LinearLayout) rootView, afterCouponPriceIcon,
          bottomDivider, flowLayout, image, itemSaleCount, marketIcon, marketName, orgPrice,
          plusPrice, price, productRoot, title);
    }
    // Only reached through a break, so id holds the first absent id. For example, if both
    // market_icon and title are missing, the message names market_icon because it is checked
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
