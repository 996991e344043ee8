/*
 * Wraps one inflated list-item layout and gives typed access to ten of its child views, so callers
 * don't repeat findViewById lookups. Both inflate overloads funnel into bind, and bind is the only
 * place an instance is made. Every view is looked up by id under the root in a fixed order. If any
 * one is absent, bind throws instead of returning a partly filled object, so a binding that exists
 * always has all ten fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainItemHjxbGoodBinding implements ViewBinding {
  /**
   * The layout's own outermost view, returned by getRoot. bind receives it directly and does not
   * look it up by id, but it must be a LinearLayout for the cast in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView tvBuyCondition;

  @NonNull
  public final TextView tvCouponTag;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvGoodPrice;

  /**
   * Despite its prefix, this is held and looked up as an ImageView; bind's lookup uses the same
   * type.
   */
  @NonNull
  public final ImageView tvGoodTab;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvShopName;

  /**
   * Private, so every instance comes from bind after all ten lookups have returned non-null views.
   */
  private MainItemHjxbGoodBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGood,
      @NonNull LinearLayout labelLayout, @NonNull TextView tvBuyCondition,
      @NonNull TextView tvCouponTag, @NonNull TextView tvGoodName, @NonNull TextView tvGoodPrice,
      @NonNull ImageView tvGoodTab, @NonNull TextView tvPriceTag, @NonNull TextView tvPublishTime,
      @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.ivGood = ivGood;
    this.labelLayout = labelLayout;
    this.tvBuyCondition = tvBuyCondition;
    this.tvCouponTag = tvCouponTag;
    this.tvGoodName = tvGoodName;
    this.tvGoodPrice = tvGoodPrice;
    this.tvGoodTab = tvGoodTab;
    this.tvPriceTag = tvPriceTag;
    this.tvPublishTime = tvPublishTime;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so the layout
   * root's own layout_ attributes are not applied.
   */
  @NonNull
  public static MainItemHjxbGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHjxbGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attaching, LayoutInflater returns the
    // parent, not the layout root, and bind needs the layout root. The parent is still passed so
    // the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.main_item_hjxb_good, parent, false);
    // A true attachToParent requires a non-null parent; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHjxbGoodBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // The lookups run in field order. If, say, tvCouponTag is absent, the break leaves id
      // holding R.id.tvCouponTag, and the lookups after it never run.
      id = R.id.ivGood;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.labelLayout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.tvBuyCondition;
      TextView tvBuyCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCondition == null) {
        break missingId;
      }

      id = R.id.tvCouponTag;
      TextView tvCouponTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTag == null) {
        break missingId;
      }

      id = R.id.tvGoodName;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tvGoodPrice;
      TextView tvGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodTab;
      ImageView tvGoodTab = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodTab == null) {
        break missingId;
      }

      id = R.id.tvPriceTag;
      TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new MainItemHjxbGoodBinding((LinearLayout) rootView, ivGood, labelLayout,
          tvBuyCondition, tvCouponTag, tvGoodName, tvGoodPrice, tvGoodTab, tvPriceTag,
          tvPublishTime, tvShopName);
    }
    // The name comes from the last id tried, so the message reads "Missing required view with ID:
    // <package>:id/tvCouponTag" for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
