/*
 * Binds the main_fragment_latest_item_layout layout, a LinearLayout root with twelve required
 * children, to public typed fields. inflate creates the view tree, and bind resolves each child by
 * ID beneath that root, throwing on the first absent one, before the private constructor stores
 * them all. Several ID names, such as image and price, also appear in the guess item binding.
 * Because each search is limited to the given root, each layout binds those IDs with its own
 * expected view class without conflict.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.flow.FlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MainFragmentLatestItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  /**
   * Checked as SimpleDraweeView, the Fresco image view class, so a plain ImageView under this ID
   * fails in bind with a ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView itemSaleCount;

  @NonNull
  public final AppCompatImageView ivDeleteItem;

  @NonNull
  public final AppCompatImageView ivPromoLabel;

  @NonNull
  public final TextView lowLabel;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView orgPrice;

  /**
   * Checked as PriceTextView rather than TextView, so a plain TextView with this ID fails at its
   * assignment in bind.
   */
  @NonNull
  public final PriceTextView price;

  @NonNull
  public final ConstraintLayout productRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topDivider;

  /**
   * Private, so each instance comes from bind only after all twelve lookups have returned non-null
   * views.
   */
  private MainFragmentLatestItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull SimpleDraweeView image,
      @NonNull TextView itemSaleCount, @NonNull AppCompatImageView ivDeleteItem,
      @NonNull AppCompatImageView ivPromoLabel, @NonNull TextView lowLabel,
      @NonNull TextView marketName, @NonNull TextView orgPrice, @NonNull PriceTextView price,
      @NonNull ConstraintLayout productRoot, @NonNull TextView title, @NonNull View topDivider) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.image = image;
    this.itemSaleCount = itemSaleCount;
    this.ivDeleteItem = ivDeleteItem;
    this.ivPromoLabel = ivPromoLabel;
    this.lowLabel = lowLabel;
    this.marketName = marketName;
    this.orgPrice = orgPrice;
    this.price = price;
    this.productRoot = productRoot;
    this.title = title;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentLatestItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither given container layout parameters nor attached, and the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentLatestItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_latest_item_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentLatestItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.image;
      // If more than one view below the root had this ID, the one in the earliest direct child's
      // subtree would be returned.
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_sale_count;
      TextView itemSaleCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSaleCount == null) {
        break missingId;
      }

      id = R.id.iv_delete_item;
      AppCompatImageView ivDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteItem == null) {
        break missingId;
      }

      id = R.id.iv_promo_label;
      AppCompatImageView ivPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoLabel == null) {
        break missingId;
      }

      id = R.id.low_label;
      TextView lowLabel = ViewBindings.findChildViewById(rootView, id);
      if (lowLabel == null) {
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

      id = R.id.price;
      PriceTextView price = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.top_divider;
      // Last lookup; only its success leads to the return below.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after every child was found, so a root of another
      // class throws ClassCastException here rather than a missing-view error.
      return new MainFragmentLatestItemLayoutBinding((LinearLayout) rootView, flowLayout, image,
          itemSaleCount, ivDeleteItem, ivPromoLabel, lowLabel, marketName, orgPrice, price,
          productRoot, title, topDivider);
    }
    // id holds the ID that failed. A missing iv_promo_label, for instance, yields a message ending
    // in id/iv_promo_label, and the lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
