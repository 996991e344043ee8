/*
 * Holds typed references to the views of the detail_activity_tao_coupon_product_layout layout,
 * whose root is a LinearLayout. The inflate overloads build the view tree from that resource and
 * pass its root to bind, which also works on a tree inflated elsewhere. bind checks thirteen
 * required ids in a fixed order and throws a NullPointerException naming the first one it does not
 * find. If all are found, it hands the views to the private constructor.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.StatePageView;
import com.google.android.material.appbar.AppBarLayout;
import com.telriro.detail.R;

/**
 * Every field is a single view found beneath the root; none is wrapped in a nested binding. Each
 * field is set once, by the constructor.
 */
public final class DetailActivityTaoCouponProductLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppBarLayout detailAppbar;

  @NonNull
  public final View detailAppbarBackground;

  @NonNull
  public final LinearLayout detailBottomLayout;

  @NonNull
  public final TextView detailBuy;

  @NonNull
  public final LinearLayout detailProductCollection;

  @NonNull
  public final ImageView detailProductCollectionImage;

  @NonNull
  public final RecyclerView detailProductRecyclerView;

  @NonNull
  public final LinearLayout detailProductShare;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final ImageView returnToTop;

  @NonNull
  public final StatePageView statePageView;

  @NonNull
  public final ImageView tabbarShare;

  /**
   * Private: only bind calls it, after every argument has been checked for null.
   */
  private DetailActivityTaoCouponProductLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull AppBarLayout detailAppbar,
      @NonNull View detailAppbarBackground, @NonNull LinearLayout detailBottomLayout,
      @NonNull TextView detailBuy, @NonNull LinearLayout detailProductCollection,
      @NonNull ImageView detailProductCollectionImage,
      @NonNull RecyclerView detailProductRecyclerView, @NonNull LinearLayout detailProductShare,
      @NonNull TextView detailTitle, @NonNull ImageView returnToTop,
      @NonNull StatePageView statePageView, @NonNull ImageView tabbarShare) {
    this.rootView = rootView;
    this.back = back;
    this.detailAppbar = detailAppbar;
    this.detailAppbarBackground = detailAppbarBackground;
    this.detailBottomLayout = detailBottomLayout;
    this.detailBuy = detailBuy;
    this.detailProductCollection = detailProductCollection;
    this.detailProductCollectionImage = detailProductCollectionImage;
    this.detailProductRecyclerView = detailProductRecyclerView;
    this.detailProductShare = detailProductShare;
    this.detailTitle = detailTitle;
    this.returnToTop = returnToTop;
    this.statePageView = statePageView;
    this.tabbarShare = tabbarShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailActivityTaoCouponProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a parent, and attaching it
    // anywhere is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailActivityTaoCouponProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns this layout's root rather than
    // parent. The attach that follows needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_activity_tao_coupon_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailActivityTaoCouponProductLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // On a missing view, id keeps that view's resource id when control breaks out, and all later
    // lookups are skipped. For example, in a tree lacking detail_buy, back through
    // detail_bottom_layout are found, then the code breaks with id set to R.id.detail_buy.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.detail_appbar;
      AppBarLayout detailAppbar = ViewBindings.findChildViewById(rootView, id);
      if (detailAppbar == null) {
        break missingId;
      }

      id = R.id.detail_appbar_background;
      // Requested as a plain View, so any view class with this id satisfies the check. Typed
      // locals such as detailAppbar instead throw ClassCastException when the found view has a
      // different class.
      View detailAppbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (detailAppbarBackground == null) {
        break missingId;
      }

      id = R.id.detail_bottom_layout;
      LinearLayout detailBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomLayout == null) {
        break missingId;
      }

      id = R.id.detail_buy;
      TextView detailBuy = ViewBindings.findChildViewById(rootView, id);
      if (detailBuy == null) {
        break missingId;
      }

      id = R.id.detail_product_collection;
      LinearLayout detailProductCollection = ViewBindings.findChildViewById(rootView, id);
      if (detailProductCollection == null) {
        break missingId;
      }

      id = R.id.detail_product_collection_image;
      ImageView detailProductCollectionImage = ViewBindings.findChildViewById(rootView, id);
      if (detailProductCollectionImage == null) {
        break missingId;
      }

      id = R.id.detail_product_recycler_view;
      RecyclerView detailProductRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailProductRecyclerView == null) {
        break missingId;
      }

      id = R.id.detail_product_share;
      LinearLayout detailProductShare = ViewBindings.findChildViewById(rootView, id);
      if (detailProductShare == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.return_to_top;
      ImageView returnToTop = ViewBindings.findChildViewById(rootView, id);
      if (returnToTop == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      id = R.id.tabbar_share;
      ImageView tabbarShare = ViewBindings.findChildViewById(rootView, id);
      if (tabbarShare == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout is the only check on the root's class. A ViewGroup
      // root of another class passes every lookup above and throws ClassCastException here.
      return new DetailActivityTaoCouponProductLayoutBinding((LinearLayout) rootView, back,
          detailAppbar, detailAppbarBackground, detailBottomLayout, detailBuy,
          detailProductCollection, detailProductCollectionImage, detailProductRecyclerView,
          detailProductShare, detailTitle, returnToTop, statePageView, tabbarShare);
    }
    // Reached only through a break. It turns the saved id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
