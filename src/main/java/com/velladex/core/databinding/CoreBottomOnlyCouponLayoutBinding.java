/*
 * Binds the core_bottom_only_coupon_layout view tree, holding its ConstraintLayout root, a shadow
 * View, three TextViews and the nested ConstraintLayout core_only_coupon_content. Inflation goes
 * through the three-argument inflate into bind, which resolves all five children by id before it
 * calls the private constructor. Any absent child aborts the whole binding with a
 * NullPointerException, so every returned instance has every field set.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CoreBottomOnlyCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View coreBottomShadow;

  @NonNull
  public final TextView coreCouponDetail;

  @NonNull
  public final TextView coreCouponPrice;

  @NonNull
  public final TextView coreCouponPriceSym;

  /**
   * This nested container is found by its own id, apart from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout coreOnlyCouponContent;

  private CoreBottomOnlyCouponLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coreBottomShadow, @NonNull TextView coreCouponDetail,
      @NonNull TextView coreCouponPrice, @NonNull TextView coreCouponPriceSym,
      @NonNull ConstraintLayout coreOnlyCouponContent) {
    this.rootView = rootView;
    this.coreBottomShadow = coreBottomShadow;
    this.coreCouponDetail = coreCouponDetail;
    this.coreCouponPrice = coreCouponPrice;
    this.coreCouponPriceSym = coreCouponPriceSym;
    this.coreOnlyCouponContent = coreOnlyCouponContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreBottomOnlyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: there is no parent, so the root gets no container layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreBottomOnlyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_bottom_only_coupon_layout, parent, false);
    // The inflater call above never attaches, so this addView is the only place the root joins
    // parent. If attachToParent is true and parent is null, it fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreBottomOnlyCouponLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Checks run shadow, detail, price, price_sym, then content. If core_coupon_price and
    // core_only_coupon_content are both missing, the message names core_coupon_price.
    missingId: {
      id = R.id.core_bottom_shadow;
      View coreBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomShadow == null) {
        break missingId;
      }

      id = R.id.core_coupon_detail;
      TextView coreCouponDetail = ViewBindings.findChildViewById(rootView, id);
      if (coreCouponDetail == null) {
        break missingId;
      }

      id = R.id.core_coupon_price;
      TextView coreCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (coreCouponPrice == null) {
        break missingId;
      }

      id = R.id.core_coupon_price_sym;
      TextView coreCouponPriceSym = ViewBindings.findChildViewById(rootView, id);
      if (coreCouponPriceSym == null) {
        break missingId;
      }

      id = R.id.core_only_coupon_content;
      ConstraintLayout coreOnlyCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (coreOnlyCouponContent == null) {
        break missingId;
      }

      return new CoreBottomOnlyCouponLayoutBinding((ConstraintLayout) rootView, coreBottomShadow,
          coreCouponDetail, coreCouponPrice, coreCouponPriceSym, coreOnlyCouponContent);
    }
    // getResourceName turns the int kept in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
