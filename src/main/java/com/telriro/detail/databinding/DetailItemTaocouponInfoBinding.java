/*
 * Binds the detail_item_taocoupon_info layout, exposing its ConstraintLayout root, one ImageView
 * and six TextViews as final fields. inflate produces the view tree and passes it to bind. bind
 * looks up the seven children one at a time in a fixed order and builds the binding only once all
 * of them are found. The constructor is private, so bind is the only way to get an instance, and
 * every field it stores has already been checked for null.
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

public final class DetailItemTaocouponInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailMarketIcon;

  @NonNull
  public final TextView detailMarketNameText;

  @NonNull
  public final TextView detailOrgPriceText;

  @NonNull
  public final TextView detailPriceFlagText;

  @NonNull
  public final TextView detailPriceText;

  @NonNull
  public final TextView detailSalesText;

  @NonNull
  public final TextView detailTitleText;

  private DetailItemTaocouponInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailMarketIcon, @NonNull TextView detailMarketNameText,
      @NonNull TextView detailOrgPriceText, @NonNull TextView detailPriceFlagText,
      @NonNull TextView detailPriceText, @NonNull TextView detailSalesText,
      @NonNull TextView detailTitleText) {
    this.rootView = rootView;
    this.detailMarketIcon = detailMarketIcon;
    this.detailMarketNameText = detailMarketNameText;
    this.detailOrgPriceText = detailOrgPriceText;
    this.detailPriceFlagText = detailPriceFlagText;
    this.detailPriceText = detailPriceText;
    this.detailSalesText = detailSalesText;
    this.detailTitleText = detailTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemTaocouponInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent receives the root via addView. When it is false, the
   * parent, if given, only shapes the layout params, and the caller must add getRoot() itself.
   */
  @NonNull
  public static DetailItemTaocouponInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item_taocoupon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemTaocouponInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so id always names that one. For
    // example, if both detail_org_price_text and detail_title_text are absent, the third lookup
    // breaks out with id set to detail_org_price_text. The error reports only that name, and
    // detail_title_text is never looked up.
    missingId: {
      id = R.id.detail_market_icon;
      ImageView detailMarketIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailMarketIcon == null) {
        break missingId;
      }

      id = R.id.detail_market_name_text;
      TextView detailMarketNameText = ViewBindings.findChildViewById(rootView, id);
      if (detailMarketNameText == null) {
        break missingId;
      }

      id = R.id.detail_org_price_text;
      TextView detailOrgPriceText = ViewBindings.findChildViewById(rootView, id);
      if (detailOrgPriceText == null) {
        break missingId;
      }

      id = R.id.detail_price_flag_text;
      TextView detailPriceFlagText = ViewBindings.findChildViewById(rootView, id);
      if (detailPriceFlagText == null) {
        break missingId;
      }

      id = R.id.detail_price_text;
      TextView detailPriceText = ViewBindings.findChildViewById(rootView, id);
      if (detailPriceText == null) {
        break missingId;
      }

      id = R.id.detail_sales_text;
      TextView detailSalesText = ViewBindings.findChildViewById(rootView, id);
      if (detailSalesText == null) {
        break missingId;
      }

      id = R.id.detail_title_text;
      TextView detailTitleText = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups pass. A root of another
      // type therefore shows up as ClassCastException rather than as a missing-view error.
      return new DetailItemTaocouponInfoBinding((ConstraintLayout) rootView, detailMarketIcon,
          detailMarketNameText, detailOrgPriceText, detailPriceFlagText, detailPriceText,
          detailSalesText, detailTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
