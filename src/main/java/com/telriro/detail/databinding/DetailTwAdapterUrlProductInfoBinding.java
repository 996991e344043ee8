/*
 * Binds detail_tw_adapter_url_product_info, a ConstraintLayout root with six required children: a
 * CouponTWView, two RoundSimpleDraweeView images, a PriceTextView and two BJGTextView labels.
 * inflate inflates detached, attaches the root only when attachToParent is true, then calls bind.
 * bind resolves the ids in the order coupon_view, image_view, market_icon, price_text_view,
 * tv_market_name, tv_title. It stops at the first one not found and throws a NullPointerException
 * that names it, so a returned binding has every field set.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.RoundSimpleDraweeView;
import com.telriro.detail.R;
import com.telriro.detail.widget.CouponTWView;

public final class DetailTwAdapterUrlProductInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CouponTWView couponView;

  /**
   * imageView and marketIcon share the RoundSimpleDraweeView type and are told apart only by their
   * ids, image_view and market_icon.
   */
  @NonNull
  public final RoundSimpleDraweeView imageView;

  @NonNull
  public final RoundSimpleDraweeView marketIcon;

  @NonNull
  public final PriceTextView priceTextView;

  @NonNull
  public final BJGTextView tvMarketName;

  @NonNull
  public final BJGTextView tvTitle;

  private DetailTwAdapterUrlProductInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CouponTWView couponView, @NonNull RoundSimpleDraweeView imageView,
      @NonNull RoundSimpleDraweeView marketIcon, @NonNull PriceTextView priceTextView,
      @NonNull BJGTextView tvMarketName, @NonNull BJGTextView tvTitle) {
    this.rootView = rootView;
    this.couponView = couponView;
    this.imageView = imageView;
    this.marketIcon = marketIcon;
    this.priceTextView = priceTextView;
    this.tvMarketName = tvMarketName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTwAdapterUrlProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTwAdapterUrlProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params during inflation. The root joins it through addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_tw_adapter_url_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTwAdapterUrlProductInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each lookup assigns id before searching, so when a break leaves the block, id names the view
    // that was missing.
    missingId: {
      id = R.id.coupon_view;
      CouponTWView couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.image_view;
      RoundSimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.market_icon;
      RoundSimpleDraweeView marketIcon = ViewBindings.findChildViewById(rootView, id);
      if (marketIcon == null) {
        break missingId;
      }

      // findChildViewById searches only under this rootView, so price_text_view resolves within
      // this layout even though other layouts use the same id.
      id = R.id.price_text_view;
      PriceTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      BJGTextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BJGTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last. A layout whose root is not a ConstraintLayout fails here with
      // ClassCastException after all six lookups succeed.
      return new DetailTwAdapterUrlProductInfoBinding((ConstraintLayout) rootView, couponView,
          imageView, marketIcon, priceTextView, tvMarketName, tvTitle);
    }
    // For example, if market_icon is missing, coupon_view and image_view were found, id is
    // R.id.market_icon, and price_text_view and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
