/*
 * Binds the views of the detail_url_product_markets_layout layout to typed fields. inflate turns
 * the layout resource into a view tree and hands its root to bind. bind looks up each child by id
 * and either builds the binding or throws if a view is missing. Callers then reach the two check
 * boxes, the list and the two text views through the public fields, and the root through getRoot.
 * Beyond the view references stored at construction, nothing here keeps state.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;

public final class DetailUrlProductMarketsLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given view to ConstraintLayout,
   * so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox detailUrlProductMarketCbOnlySelf;

  @NonNull
  public final CheckBox detailUrlProductMarketCbOnlyTaobao;

  @NonNull
  public final RecyclerView detailUrlProductMarketRecyclerView;

  @NonNull
  public final TextView detailUrlProductMarketSubTitle;

  @NonNull
  public final TextView detailUrlProductMarketTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view it passes
   * is non-null.
   */
  private DetailUrlProductMarketsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox detailUrlProductMarketCbOnlySelf,
      @NonNull CheckBox detailUrlProductMarketCbOnlyTaobao,
      @NonNull RecyclerView detailUrlProductMarketRecyclerView,
      @NonNull TextView detailUrlProductMarketSubTitle, @NonNull TextView detailUrlProductMarketTitle) {
    this.rootView = rootView;
    this.detailUrlProductMarketCbOnlySelf = detailUrlProductMarketCbOnlySelf;
    this.detailUrlProductMarketCbOnlyTaobao = detailUrlProductMarketCbOnlyTaobao;
    this.detailUrlProductMarketRecyclerView = detailUrlProductMarketRecyclerView;
    this.detailUrlProductMarketSubTitle = detailUrlProductMarketSubTitle;
    this.detailUrlProductMarketTitle = detailUrlProductMarketTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailUrlProductMarketsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailUrlProductMarketsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so the parent only supplies layout params here
    // and the returned view is the layout's own root rather than the parent. The attachment itself
    // is done by addView below.
    View root = inflater.inflate(R.layout.detail_url_product_markets_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailUrlProductMarketsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several views are absent, the exception names the
      // first one in this sequence, here the first check box.
      id = R.id.detail_url_product_market_cb_only_self;
      CheckBox detailUrlProductMarketCbOnlySelf = ViewBindings.findChildViewById(rootView, id);
      if (detailUrlProductMarketCbOnlySelf == null) {
        break missingId;
      }

      id = R.id.detail_url_product_market_cb_only_taobao;
      CheckBox detailUrlProductMarketCbOnlyTaobao = ViewBindings.findChildViewById(rootView, id);
      if (detailUrlProductMarketCbOnlyTaobao == null) {
        break missingId;
      }

      id = R.id.detail_url_product_market_recycler_view;
      RecyclerView detailUrlProductMarketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailUrlProductMarketRecyclerView == null) {
        break missingId;
      }

      id = R.id.detail_url_product_market_sub_title;
      TextView detailUrlProductMarketSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailUrlProductMarketSubTitle == null) {
        break missingId;
      }

      id = R.id.detail_url_product_market_title;
      TextView detailUrlProductMarketTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailUrlProductMarketTitle == null) {
        break missingId;
      }

      return new DetailUrlProductMarketsLayoutBinding((ConstraintLayout) rootView,
          detailUrlProductMarketCbOnlySelf, detailUrlProductMarketCbOnlyTaobao,
          detailUrlProductMarketRecyclerView, detailUrlProductMarketSubTitle,
          detailUrlProductMarketTitle);
    }
    // getResourceName turns the id left by the failed lookup into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
