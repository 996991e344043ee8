/*
 * Wraps the detail_adapter_list_product view tree and exposes nine of its views as final public
 * fields: a container, a flow layout, an image, a promo label, a price view and four text views.
 * inflate inflates the layout and passes its root to bind, while bind alone wraps a root the
 * caller already has. bind looks the views up one at a time in a fixed order and constructs the
 * binding only when all nine are present; the first absent view stops the search and raises a
 * NullPointerException carrying its resource name.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.flow.FlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.detail.R;

public final class DetailAdapterListProductBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so a root of any other type throws
   * ClassCastException after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final AppCompatImageView ivPromoLabel;

  @NonNull
  public final PriceTextView priceTextView;

  @NonNull
  public final BJGTextView tvDesc;

  @NonNull
  public final BJGTextView tvMarketName;

  @NonNull
  public final BJGTextView tvOrgPrice;

  @NonNull
  public final BJGTextView tvTitle;

  private DetailAdapterListProductBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FlowLayout flowLayout,
      @NonNull SimpleDraweeView image, @NonNull AppCompatImageView ivPromoLabel,
      @NonNull PriceTextView priceTextView, @NonNull BJGTextView tvDesc,
      @NonNull BJGTextView tvMarketName, @NonNull BJGTextView tvOrgPrice,
      @NonNull BJGTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.flowLayout = flowLayout;
    this.image = image;
    this.ivPromoLabel = ivPromoLabel;
    this.priceTextView = priceTextView;
    this.tvDesc = tvDesc;
    this.tvMarketName = tvMarketName;
    this.tvOrgPrice = tvOrgPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailAdapterListProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailAdapterListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params, and the
    // root is added to it below, which throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.detail_adapter_list_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailAdapterListProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      // Each lookup is cast to its variable's type, so a view under the right id but of a
      // different class throws ClassCastException here instead of the missing-view message.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // id is overwritten before every lookup, so after the block it names exactly the view that
      // was searched last and not found.
      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_promo_label;
      AppCompatImageView ivPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoLabel == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      PriceTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      BJGTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      BJGTextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.tv_org_price;
      BJGTextView tvOrgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Last lookup; once it succeeds every field is non-null, matching the annotations on the
      // fields.
      BJGTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DetailAdapterListProductBinding((LinearLayout) rootView, container, flowLayout,
          image, ivPromoLabel, priceTextView, tvDesc, tvMarketName, tvOrgPrice, tvTitle);
    }
    // For example, if container, flow_layout and image are found but iv_promo_label is not, id is
    // R.id.iv_promo_label, the later five views are never searched, and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
