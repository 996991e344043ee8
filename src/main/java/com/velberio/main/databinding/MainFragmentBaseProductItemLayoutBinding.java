/*
 * Holds typed references to the parts of one product item in the
 * main_fragment_base_product_item_layout layout. These are image views for the picture and the
 * coupon and market icons; text views for title, price, sale count, market name and sort label; a
 * divider; and the ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * finds nine children by id in a fixed order and builds the object only if all are present. The
 * root is exposed twice, through getRoot and through the public field root, and both refer to the
 * same object.
 */
package com.velberio.main.databinding;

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

import com.velberio.main.R;

public final class MainFragmentBaseProductItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemSaleCount;

  @NonNull
  public final ImageView marketIcon;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView price;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView sortLabel;

  @NonNull
  public final TextView title;

  private MainFragmentBaseProductItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView couponIcon, @NonNull View divider, @NonNull ImageView image,
      @NonNull TextView itemSaleCount, @NonNull ImageView marketIcon, @NonNull TextView marketName,
      @NonNull TextView price, @NonNull ConstraintLayout root, @NonNull TextView sortLabel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.couponIcon = couponIcon;
    this.divider = divider;
    this.image = image;
    this.itemSaleCount = itemSaleCount;
    this.marketIcon = marketIcon;
    this.marketName = marketName;
    this.price = price;
    this.root = root;
    this.sortLabel = sortLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBaseProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBaseProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached below by hand so that bind
    // gets the item's root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.main_fragment_base_product_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBaseProductItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it at the first absent view in this
    // order. Example: if price and title are both missing, six lookups succeed, id is R.id.price
    // at the break, and title is never looked up.
    missingId: {
      id = R.id.coupon_icon;
      ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root is cast here and again at the constructor call. A root that is not a
      // ConstraintLayout throws ClassCastException at this line, before sort_label is looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sort_label;
      TextView sortLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MainFragmentBaseProductItemLayoutBinding((ConstraintLayout) rootView, couponIcon,
          divider, image, itemSaleCount, marketIcon, marketName, price, root, sortLabel, title);
    }
    // Reached only by a break; getResourceName gives the full name of the id left in place above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
