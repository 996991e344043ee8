/*
 * Binds the views of the detail_item_product_market_products layout, a LinearLayout root holding
 * eleven required child views, to typed final fields. Callers either use an inflate overload,
 * which ends in bind, or call bind on a view already inflated from that layout. bind resolves each
 * child ID in turn and builds an instance only when every lookup succeeds; otherwise it throws,
 * naming the first absent ID. A built instance keeps no state beyond the views it was given.
 */
package com.telriro.detail.databinding;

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

import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.flow.FlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.detail.R;

public final class DetailItemProductMarketProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by a lookup: bind fills this with the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final ConstraintLayout detailContentLayout;

  @NonNull
  public final TextView detailExtraText;

  @NonNull
  public final SimpleDraweeView detailImage;

  @NonNull
  public final View detailLine;

  @NonNull
  public final TextView detailMarketName;

  @NonNull
  public final TextView detailOrgPrice;

  @NonNull
  public final TextView detailPlusPrice;

  @NonNull
  public final PriceTextView detailPrice;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final AppCompatImageView ivPromoLabel;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned non-null,
   * so each stored field is non-null.
   */
  private DetailItemProductMarketProductsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailContainer, @NonNull ConstraintLayout detailContentLayout,
      @NonNull TextView detailExtraText, @NonNull SimpleDraweeView detailImage,
      @NonNull View detailLine, @NonNull TextView detailMarketName, @NonNull TextView detailOrgPrice,
      @NonNull TextView detailPlusPrice, @NonNull PriceTextView detailPrice,
      @NonNull TextView detailTitle, @NonNull FlowLayout flowLayout,
      @NonNull AppCompatImageView ivPromoLabel) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.detailContentLayout = detailContentLayout;
    this.detailExtraText = detailExtraText;
    this.detailImage = detailImage;
    this.detailLine = detailLine;
    this.detailMarketName = detailMarketName;
    this.detailOrgPrice = detailOrgPrice;
    this.detailPlusPrice = detailPlusPrice;
    this.detailPrice = detailPrice;
    this.detailTitle = detailTitle;
    this.flowLayout = flowLayout;
    this.ivPromoLabel = ivPromoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemProductMarketProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemProductMarketProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, but attaching is
    // always false here, so the returned view is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.detail_item_product_market_products, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent is
    // dereferenced, so it must be non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a lookup fails, the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static DetailItemProductMarketProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource ID in id before searching, so breaking out of this block
    // leaves id holding the missing view's ID for the message built below. Lookups run in field
    // order, so when several views are absent, only the first in this order is reported.
    missingId: {
      // Taken by a cast rather than a lookup, so this view can never be reported missing; a root
      // that is not a LinearLayout fails here with ClassCastException before any search.
      LinearLayout detailContainer = (LinearLayout) rootView;

      id = R.id.detail_content_layout;
      // ViewBindings.findChildViewById searches below rootView and gives null when nothing
      // matches, which is the case every following null check catches.
      ConstraintLayout detailContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailContentLayout == null) {
        break missingId;
      }

      id = R.id.detail_extra_text;
      TextView detailExtraText = ViewBindings.findChildViewById(rootView, id);
      if (detailExtraText == null) {
        break missingId;
      }

      id = R.id.detail_image;
      SimpleDraweeView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.detail_line;
      View detailLine = ViewBindings.findChildViewById(rootView, id);
      if (detailLine == null) {
        break missingId;
      }

      id = R.id.detail_market_name;
      TextView detailMarketName = ViewBindings.findChildViewById(rootView, id);
      if (detailMarketName == null) {
        break missingId;
      }

      id = R.id.detail_org_price;
      TextView detailOrgPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailOrgPrice == null) {
        break missingId;
      }

      id = R.id.detail_plus_price;
      TextView detailPlusPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailPlusPrice == null) {
        break missingId;
      }

      id = R.id.detail_price;
      PriceTextView detailPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailPrice == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_promo_label;
      AppCompatImageView ivPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the same root object goes in both as
      // rootView and as detailContainer.
      return new DetailItemProductMarketProductsBinding((LinearLayout) rootView, detailContainer,
          detailContentLayout, detailExtraText, detailImage, detailLine, detailMarketName,
          detailOrgPrice, detailPlusPrice, detailPrice, detailTitle, flowLayout, ivPromoLabel);
    }
    // Turns the saved ID into its full resource name, so a missing detail_title gives a message
    // ending in id/detail_title, and no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
