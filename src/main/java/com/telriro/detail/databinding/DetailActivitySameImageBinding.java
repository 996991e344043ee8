/*
 * Builds a typed holder for the detail_activity_same_image layout, exposing each required child
 * view as a public final field. Callers either inflate the layout through one of the inflate
 * overloads or wrap a tree that already exists with bind; both paths end in bind. bind resolves
 * every id beneath the root and passes the views to the private constructor, or throws if any view
 * is absent. Because of this, a binding is never returned half-filled, and each public field
 * refers to a view inside the same tree that getRoot returns.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.StatePageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telriro.detail.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The constructor is private, so instances come only from bind; every field is final and keeps
 * pointing at the same views for the life of the binding, even if the tree is later detached or
 * changed.
 */
public final class DetailActivitySameImageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its static type is ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Declared as plain View, so only View methods are available on it without a cast; viewLine and
   * viewSortLine are typed the same way.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final CollapsingToolbarLayout detailCollapsingToolbarLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final PriceTextView orgPriceTextViewShrink;

  @NonNull
  public final PriceTextView priceTextView;

  @NonNull
  public final ConstraintLayout productDetailLayout;

  @NonNull
  public final SimpleDraweeView productImage;

  @NonNull
  public final ConstraintLayout productInfoLayout;

  @NonNull
  public final LinearLayout productTopLayout;

  @NonNull
  public final BJGTextView promoPriceLabelShrink;

  @NonNull
  public final PriceTextView promoPriceTextViewShrink;

  @NonNull
  public final PriceTextView ptvPromoPrice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView siteRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final RecyclerView sortRecyclerView;

  @NonNull
  public final StatePageView statePageView;

  @NonNull
  public final BJGTextView tvBuy;

  @NonNull
  public final BJGTextView tvCoupon;

  @NonNull
  public final BJGTextView tvPromoLabel;

  @NonNull
  public final BJGTextView tvTitle;

  @NonNull
  public final BJGTextView tvTrend;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSortLine;

  private DetailActivitySameImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView back, @NonNull View blankView,
      @NonNull CollapsingToolbarLayout detailCollapsingToolbarLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull PriceTextView orgPriceTextViewShrink,
      @NonNull PriceTextView priceTextView, @NonNull ConstraintLayout productDetailLayout,
      @NonNull SimpleDraweeView productImage, @NonNull ConstraintLayout productInfoLayout,
      @NonNull LinearLayout productTopLayout, @NonNull BJGTextView promoPriceLabelShrink,
      @NonNull PriceTextView promoPriceTextViewShrink, @NonNull PriceTextView ptvPromoPrice,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView siteRecyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ConstraintLayout sortLayout,
      @NonNull RecyclerView sortRecyclerView, @NonNull StatePageView statePageView,
      @NonNull BJGTextView tvBuy, @NonNull BJGTextView tvCoupon, @NonNull BJGTextView tvPromoLabel,
      @NonNull BJGTextView tvTitle, @NonNull BJGTextView tvTrend, @NonNull View viewLine,
      @NonNull View viewSortLine) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.blankView = blankView;
    this.detailCollapsingToolbarLayout = detailCollapsingToolbarLayout;
    this.nestedScrollView = nestedScrollView;
    this.orgPriceTextViewShrink = orgPriceTextViewShrink;
    this.priceTextView = priceTextView;
    this.productDetailLayout = productDetailLayout;
    this.productImage = productImage;
    this.productInfoLayout = productInfoLayout;
    this.productTopLayout = productTopLayout;
    this.promoPriceLabelShrink = promoPriceLabelShrink;
    this.promoPriceTextViewShrink = promoPriceTextViewShrink;
    this.ptvPromoPrice = ptvPromoPrice;
    this.recyclerView = recyclerView;
    this.siteRecyclerView = siteRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.sortLayout = sortLayout;
    this.sortRecyclerView = sortRecyclerView;
    this.statePageView = statePageView;
    this.tvBuy = tvBuy;
    this.tvCoupon = tvCoupon;
    this.tvPromoLabel = tvPromoLabel;
    this.tvTitle = tvTitle;
    this.tvTrend = tvTrend;
    this.viewLine = viewLine;
    this.viewSortLine = viewSortLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailActivitySameImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent; the inflater then
    // cannot build LayoutParams from the root's layout attributes, and the caller must supply them
    // when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailActivitySameImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching and adds the view by hand below; with true,
    // LayoutInflater.inflate returns the parent rather than the layout root, and bind would then
    // search from the wrong view. Passing parent still lets the inflater create LayoutParams
    // matching the parent's type.
    View root = inflater.inflate(R.layout.detail_activity_same_image, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, the addView call
    // dereferences null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so inflating and binding an existing view share one set
    // of lookups and failure rules.
    return bind(root);
  }

  @NonNull
  public static DetailActivitySameImageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view; that view's id is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error code after the block. Normal completion never falls through, because the last
    // statement in the block returns.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed. For
      // example, if action_bar resolves but app_bar_layout does not, id equals R.id.app_bar_layout
      // when control leaves the block.
      id = R.id.action_bar;
      // The generic return of findChildViewById takes its type from this declaration, so a view
      // that has the right id but a different class fails with ClassCastException here instead of
      // the missing-view message.
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.blank_view;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.detail_collapsingToolbarLayout;
      CollapsingToolbarLayout detailCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.org_price_text_view_shrink;
      PriceTextView orgPriceTextViewShrink = ViewBindings.findChildViewById(rootView, id);
      if (orgPriceTextViewShrink == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      PriceTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.product_detail_layout;
      ConstraintLayout productDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailLayout == null) {
        break missingId;
      }

      id = R.id.product_image;
      SimpleDraweeView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_info_layout;
      ConstraintLayout productInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoLayout == null) {
        break missingId;
      }

      id = R.id.product_top_layout;
      LinearLayout productTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTopLayout == null) {
        break missingId;
      }

      id = R.id.promo_price_label_shrink;
      BJGTextView promoPriceLabelShrink = ViewBindings.findChildViewById(rootView, id);
      if (promoPriceLabelShrink == null) {
        break missingId;
      }

      id = R.id.promo_price_text_view_shrink;
      PriceTextView promoPriceTextViewShrink = ViewBindings.findChildViewById(rootView, id);
      if (promoPriceTextViewShrink == null) {
        break missingId;
      }

      id = R.id.ptv_promo_price;
      PriceTextView ptvPromoPrice = ViewBindings.findChildViewById(rootView, id);
      if (ptvPromoPrice == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.site_recycler_view;
      RecyclerView siteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (siteRecyclerView == null) {
        break missingId;
      }

      // Same check as the others. Order matters only for which id gets reported: with several
      // views absent, the first one in this sequence is named.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      ConstraintLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sort_recycler_view;
      RecyclerView sortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortRecyclerView == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      BJGTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      BJGTextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_promo_label;
      BJGTextView tvPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BJGTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trend;
      BJGTextView tvTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvTrend == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The last lookup; passing it means every required view was found, so the constructor below
      // receives no nulls.
      id = R.id.view_sort_line;
      View viewSortLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSortLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast makes a root of another class fail here
      // with ClassCastException, even if all child views exist.
      return new DetailActivitySameImageBinding((ConstraintLayout) rootView, actionBar, appBarLayout,
          back, blankView, detailCollapsingToolbarLayout, nestedScrollView, orgPriceTextViewShrink,
          priceTextView, productDetailLayout, productImage, productInfoLayout, productTopLayout,
          promoPriceLabelShrink, promoPriceTextViewShrink, ptvPromoPrice, recyclerView,
          siteRecyclerView, smartRefreshLayout, sortLayout, sortRecyclerView, statePageView, tvBuy,
          tvCoupon, tvPromoLabel, tvTitle, tvTrend, viewLine, viewSortLine);
    }
    // Converts the numeric id of the first missing view into its full resource name, for example
    // one ending in id/tv_buy, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that catches that type also catches a layout missing
    // a required view; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
