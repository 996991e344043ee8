/*
 * Binds the views of the detail_fragment_url_product layout to typed, final fields so callers can
 * reach them without repeated id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up every required id among the root's descendants in a fixed order,
 * wraps two included sub-layouts in their own binding classes, and passes everything to the
 * private constructor. The first lookup that returns null stops the process with a
 * NullPointerException naming that id, so a returned binding never holds a null field. An instance
 * only holds these references and keeps no other state.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.StatePageView;
import com.velladex.base.widget.flow.FlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telriro.detail.R;
import com.telriro.detail.widget.BJGAppBarLayout;
import com.telriro.detail.widget.CouponView;
import com.telriro.detail.widget.PromoPlanView;
import com.telriro.detail.widget.RebateView;
import com.telriro.detail.widget.RoundAngleFrameLayout;

/**
 * Holds one reference per required view plus the root. All fields are final and assigned once, so
 * a binding stays tied to the single view tree it was built from; a second tree needs a new
 * binding from inflate or bind.
 */
public final class DetailFragmentUrlProductBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final BJGAppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CouponView couponView;

  @NonNull
  public final CouponView couponView2;

  @NonNull
  public final ImageView detailBackAppJd;

  @NonNull
  public final FrameLayout detailBackAppLayout;

  /**
   * Holds the binding of an included layout rather than a raw view, so that layout's own children
   * are reached through this object.
   */
  @NonNull
  public final DetailActivityBackItemLayoutBinding detailBackAppTaobao;

  @NonNull
  public final ImageView detailBackIcon;

  @NonNull
  public final CollapsingToolbarLayout detailCollapsingToolbarLayout;

  @NonNull
  public final RoundAngleFrameLayout detailEmptyLayout;

  /**
   * Like the field above, this is a nested binding that wraps the view found under
   * detail_float_layout rather than the view itself.
   */
  @NonNull
  public final DetailItemNavigatorLayoutBinding detailFloatLayout;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivDefaultWorthIcon;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivSkuPriceAfterCoupon;

  @NonNull
  public final SimpleDraweeView productImageView;

  @NonNull
  public final ConstraintLayout productInfoLayout;

  @NonNull
  public final ConstraintLayout productTopLayout;

  @NonNull
  public final FlowLayout promoFlowLayout;

  @NonNull
  public final PromoPlanView promoPlanView;

  @NonNull
  public final PriceTextView ptvOrigPrice;

  @NonNull
  public final PriceTextView ptvSkuPrice;

  @NonNull
  public final RebateView rebateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BJGTextView skuLabel;

  @NonNull
  public final ConstraintLayout skuLayout;

  @NonNull
  public final StatePageView statePageView;

  @NonNull
  public final PriceTextView topPromoPrice;

  @NonNull
  public final BJGTextView topPromoPriceLabel;

  @NonNull
  public final BJGTextView tvBuy;

  @NonNull
  public final BJGTextView tvImageSame;

  @NonNull
  public final BJGTextView tvLogin;

  @NonNull
  public final BJGTextView tvProductTitle;

  @NonNull
  public final BJGTextView tvSkuDetail;

  @NonNull
  public final BJGTextView tvSkuPriceLabel;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewProxy1;

  @NonNull
  public final ConstraintLayout worthLoginLayout;

  /**
   * Private, so bind is the only path that creates an instance; it stores its arguments without
   * checks because bind has already rejected nulls. The argument order in bind must match this
   * parameter list exactly, since many parameters share a type and a swap would compile yet wire
   * the wrong view.
   */
  private DetailFragmentUrlProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull BJGAppBarLayout appBarLayout,
      @NonNull AppCompatImageView back, @NonNull View bottomDivider,
      @NonNull CouponView couponView, @NonNull CouponView couponView2,
      @NonNull ImageView detailBackAppJd, @NonNull FrameLayout detailBackAppLayout,
      @NonNull DetailActivityBackItemLayoutBinding detailBackAppTaobao,
      @NonNull ImageView detailBackIcon,
      @NonNull CollapsingToolbarLayout detailCollapsingToolbarLayout,
      @NonNull RoundAngleFrameLayout detailEmptyLayout,
      @NonNull DetailItemNavigatorLayoutBinding detailFloatLayout, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivDefaultWorthIcon, @NonNull AppCompatImageView ivFollow,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivSkuPriceAfterCoupon,
      @NonNull SimpleDraweeView productImageView, @NonNull ConstraintLayout productInfoLayout,
      @NonNull ConstraintLayout productTopLayout, @NonNull FlowLayout promoFlowLayout,
      @NonNull PromoPlanView promoPlanView, @NonNull PriceTextView ptvOrigPrice,
      @NonNull PriceTextView ptvSkuPrice, @NonNull RebateView rebateView,
      @NonNull RecyclerView recyclerView, @NonNull BJGTextView skuLabel,
      @NonNull ConstraintLayout skuLayout, @NonNull StatePageView statePageView,
      @NonNull PriceTextView topPromoPrice, @NonNull BJGTextView topPromoPriceLabel,
      @NonNull BJGTextView tvBuy, @NonNull BJGTextView tvImageSame, @NonNull BJGTextView tvLogin,
      @NonNull BJGTextView tvProductTitle, @NonNull BJGTextView tvSkuDetail,
      @NonNull BJGTextView tvSkuPriceLabel, @NonNull View viewBackground, @NonNull View viewLine,
      @NonNull View viewProxy1, @NonNull ConstraintLayout worthLoginLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.bottomDivider = bottomDivider;
    this.couponView = couponView;
    this.couponView2 = couponView2;
    this.detailBackAppJd = detailBackAppJd;
    this.detailBackAppLayout = detailBackAppLayout;
    this.detailBackAppTaobao = detailBackAppTaobao;
    this.detailBackIcon = detailBackIcon;
    this.detailCollapsingToolbarLayout = detailCollapsingToolbarLayout;
    this.detailEmptyLayout = detailEmptyLayout;
    this.detailFloatLayout = detailFloatLayout;
    this.ivArrow = ivArrow;
    this.ivDefaultWorthIcon = ivDefaultWorthIcon;
    this.ivFollow = ivFollow;
    this.ivShare = ivShare;
    this.ivSkuPriceAfterCoupon = ivSkuPriceAfterCoupon;
    this.productImageView = productImageView;
    this.productInfoLayout = productInfoLayout;
    this.productTopLayout = productTopLayout;
    this.promoFlowLayout = promoFlowLayout;
    this.promoPlanView = promoPlanView;
    this.ptvOrigPrice = ptvOrigPrice;
    this.ptvSkuPrice = ptvSkuPrice;
    this.rebateView = rebateView;
    this.recyclerView = recyclerView;
    this.skuLabel = skuLabel;
    this.skuLayout = skuLayout;
    this.statePageView = statePageView;
    this.topPromoPrice = topPromoPrice;
    this.topPromoPriceLabel = topPromoPriceLabel;
    this.tvBuy = tvBuy;
    this.tvImageSame = tvImageSame;
    this.tvLogin = tvLogin;
    this.tvProductTitle = tvProductTitle;
    this.tvSkuDetail = tvSkuDetail;
    this.tvSkuPriceLabel = tvSkuPriceLabel;
    this.viewBackground = viewBackground;
    this.viewLine = viewLine;
    this.viewProxy1 = viewProxy1;
    this.worthLoginLayout = worthLoginLayout;
  }

  /**
   * Returns the ConstraintLayout passed to bind, which is the ancestor of every view held in the
   * other fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the LayoutInflater cannot build layout params
   * for the root and drops its layout_ attributes; the caller must add the root to a container
   * itself.
   */
  @NonNull
  public static DetailFragmentUrlProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise addView throws a
   * NullPointerException after the tree has already been inflated. Passing a parent with false
   * still lets the inflater build layout params from the parent type without adding the view.
   */
  @NonNull
  public static DetailFragmentUrlProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's own root rather than the
    // parent; attaching happens in the next step instead, which keeps bind working on the right
    // view.
    View root = inflater.inflate(R.layout.detail_fragment_url_product, parent, false);
    // Example: inflate(inflater, container, true) inflates the tree, adds it as the last child of
    // container, then binds it; with false, container only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout and returns a binding for it. The view must
   * be a ConstraintLayout and must contain every listed id among its descendants, each with a
   * matching type. A wrong type fails with a ClassCastException at the typed assignment, and a
   * missing id fails with the NullPointerException at the end.
   */
  @NonNull
  public static DetailFragmentUrlProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, skipping
    // the constructor call. Before each lookup, id is set to the id being searched, so after a
    // break it still holds the one that failed.
    missingId: {
      id = R.id.action_bar;
      // Searches the root's descendants; because lookups run in this fixed order, only the first
      // absent id is reported even when several are missing.
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      BJGAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.coupon_view;
      CouponView couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.coupon_view2;
      CouponView couponView2 = ViewBindings.findChildViewById(rootView, id);
      if (couponView2 == null) {
        break missingId;
      }

      id = R.id.detail_back_app_jd;
      ImageView detailBackAppJd = ViewBindings.findChildViewById(rootView, id);
      if (detailBackAppJd == null) {
        break missingId;
      }

      id = R.id.detail_back_app_layout;
      FrameLayout detailBackAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailBackAppLayout == null) {
        break missingId;
      }

      id = R.id.detail_back_app_taobao;
      // Found as a plain View because it is the root of an included layout; it is null-checked
      // here before being handed to that layout's binding class.
      View detailBackAppTaobao = ViewBindings.findChildViewById(rootView, id);
      if (detailBackAppTaobao == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding is never given null. The binding
      // built here, not the raw view, is what the constructor receives.
      DetailActivityBackItemLayoutBinding detailBackAppTaobaoBinding = DetailActivityBackItemLayoutBinding.bind(detailBackAppTaobao);

      id = R.id.detail_back_icon;
      ImageView detailBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailBackIcon == null) {
        break missingId;
      }

      id = R.id.detail_collapsingToolbarLayout;
      CollapsingToolbarLayout detailCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.detail_empty_layout;
      RoundAngleFrameLayout detailEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailEmptyLayout == null) {
        break missingId;
      }

      id = R.id.detail_float_layout;
      View detailFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailFloatLayout == null) {
        break missingId;
      }
      // Same pattern as the other included layout: the null-checked view is wrapped, and the
      // binding object is passed on in place of the view.
      DetailItemNavigatorLayoutBinding detailFloatLayoutBinding = DetailItemNavigatorLayoutBinding.bind(detailFloatLayout);

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_default_worth_icon;
      AppCompatImageView ivDefaultWorthIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultWorthIcon == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_sku_price_after_coupon;
      AppCompatImageView ivSkuPriceAfterCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivSkuPriceAfterCoupon == null) {
        break missingId;
      }

      id = R.id.product_image_view;
      SimpleDraweeView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.product_info_layout;
      ConstraintLayout productInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoLayout == null) {
        break missingId;
      }

      id = R.id.product_top_layout;
      ConstraintLayout productTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTopLayout == null) {
        break missingId;
      }

      id = R.id.promo_flow_layout;
      FlowLayout promoFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoFlowLayout == null) {
        break missingId;
      }

      id = R.id.promo_plan_view;
      PromoPlanView promoPlanView = ViewBindings.findChildViewById(rootView, id);
      if (promoPlanView == null) {
        break missingId;
      }

      id = R.id.ptv_orig_price;
      PriceTextView ptvOrigPrice = ViewBindings.findChildViewById(rootView, id);
      if (ptvOrigPrice == null) {
        break missingId;
      }

      id = R.id.ptv_sku_price;
      PriceTextView ptvSkuPrice = ViewBindings.findChildViewById(rootView, id);
      if (ptvSkuPrice == null) {
        break missingId;
      }

      id = R.id.rebate_view;
      RebateView rebateView = ViewBindings.findChildViewById(rootView, id);
      if (rebateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sku_label;
      BJGTextView skuLabel = ViewBindings.findChildViewById(rootView, id);
      if (skuLabel == null) {
        break missingId;
      }

      id = R.id.sku_layout;
      ConstraintLayout skuLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuLayout == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      id = R.id.top_promo_price;
      PriceTextView topPromoPrice = ViewBindings.findChildViewById(rootView, id);
      if (topPromoPrice == null) {
        break missingId;
      }

      id = R.id.top_promo_price_label;
      BJGTextView topPromoPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (topPromoPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      BJGTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_image_same;
      BJGTextView tvImageSame = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSame == null) {
        break missingId;
      }

      id = R.id.tv_login;
      BJGTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      BJGTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_sku_detail;
      BJGTextView tvSkuDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDetail == null) {
        break missingId;
      }

      id = R.id.tv_sku_price_label;
      BJGTextView tvSkuPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPriceLabel == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_proxy1;
      View viewProxy1 = ViewBindings.findChildViewById(rootView, id);
      if (viewProxy1 == null) {
        break missingId;
      }

      id = R.id.worth_login_layout;
      ConstraintLayout worthLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (worthLoginLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's root is a
      // ConstraintLayout; any other root type throws a ClassCastException here, after all child
      // lookups have already passed.
      return new DetailFragmentUrlProductBinding((ConstraintLayout) rootView, actionBar,
          appBarLayout, back, bottomDivider, couponView, couponView2, detailBackAppJd,
          detailBackAppLayout, detailBackAppTaobaoBinding, detailBackIcon,
          detailCollapsingToolbarLayout, detailEmptyLayout, detailFloatLayoutBinding, ivArrow,
          ivDefaultWorthIcon, ivFollow, ivShare, ivSkuPriceAfterCoupon, productImageView,
          productInfoLayout, productTopLayout, promoFlowLayout, promoPlanView, ptvOrigPrice,
          ptvSkuPrice, rebateView, recyclerView, skuLabel, skuLayout, statePageView, topPromoPrice,
          topPromoPriceLabel, tvBuy, tvImageSame, tvLogin, tvProductTitle, tvSkuDetail,
          tvSkuPriceLabel, viewBackground, viewLine, viewProxy1, worthLoginLayout);
    }
    // Reached only through a break, when id names the first missing view. getResourceName returns
    // the full package:type/entry form, so a missing back view gives a message ending in
    // ":id/back".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding,
    // and the message carries the resource name for diagnosis.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
