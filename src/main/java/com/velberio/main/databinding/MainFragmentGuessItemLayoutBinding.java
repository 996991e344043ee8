/*
 * Binds the views of the main_fragment_guess_item_layout layout to typed, non-null public fields,
 * so callers can reach them without their own ID lookups. Both inflate overloads create the view
 * tree and hand its root to bind. bind finds each required child by ID and builds the instance
 * through the private constructor. bind also accepts a root inflated elsewhere, as long as that
 * root is a LinearLayout that contains every required ID; otherwise it throws rather than return a
 * partial binding. The object only holds view references and keeps no other state.
 */
package com.velberio.main.databinding;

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

import com.velberio.main.R;
import com.velladex.base.widget.flow.FlowLayout;

public final class MainFragmentGuessItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its LinearLayout type comes from the cast in bind,
   * so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView afterCouponIcon;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemSaleCount;

  @NonNull
  public final TextView lowLabel;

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

  private MainFragmentGuessItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView afterCouponIcon, @NonNull View bottomDivider,
      @NonNull FlowLayout flowLayout, @NonNull ImageView image, @NonNull TextView itemSaleCount,
      @NonNull TextView lowLabel, @NonNull ImageView marketIcon, @NonNull TextView marketName,
      @NonNull TextView orgPrice, @NonNull TextView plusPrice, @NonNull TextView price,
      @NonNull ConstraintLayout productRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.afterCouponIcon = afterCouponIcon;
    this.bottomDivider = bottomDivider;
    this.flowLayout = flowLayout;
    this.image = image;
    this.itemSaleCount = itemSaleCount;
    this.lowLabel = lowLabel;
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
    return rootView;
  }

  @NonNull
  public static MainFragmentGuessItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and nothing is attached;
    // the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentGuessItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is deferred to the explicit addView below, so the returned tree always starts at
    // the layout's own root, not at the parent.
    View root = inflater.inflate(R.layout.main_fragment_guess_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentGuessItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.after_coupon_icon;
      // findChildViewById is generic, so a view found under this ID but not an ImageView fails
      // with a ClassCastException at this assignment rather than yielding null.
      ImageView afterCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (afterCouponIcon == null) {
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

      id = R.id.low_label;
      TextView lowLabel = ViewBindings.findChildViewById(rootView, id);
      if (lowLabel == null) {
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

      // Reached only when every lookup above succeeded; the cast to LinearLayout is the last check
      // before the fields are stored.
      return new MainFragmentGuessItemLayoutBinding((LinearLayout) rootView, afterCouponIcon,
          bottomDivider, flowLayout, image, itemSaleCount, lowLabel, marketIcon, marketName,
          orgPrice, plusPrice, price, productRoot, title);
    }
    // id still holds the ID whose lookup broke out. For a missing title view, for example, the
    // message ends with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
