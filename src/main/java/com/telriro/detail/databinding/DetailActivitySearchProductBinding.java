/*
 * Holds typed references to the views of the detail_activity_search_product layout, so callers can
 * use fields instead of repeated id lookups. Either inflate overload builds the view tree from
 * that layout resource and hands its root to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind looks up each required id in a fixed order. It stops at the first id it
 * cannot find and throws a NullPointerException naming it; otherwise it passes every found view to
 * the private constructor. The view with id detail_float_layout is wrapped in its own
 * DetailItemNavigatorLayoutBinding, so that sub-layout's views are reached through this binding's
 * detailFloatLayout field.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.flow.FlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telriro.detail.R;
import com.telriro.detail.widget.BJGAppBarLayout;
import com.telriro.detail.widget.CouponView;
import com.telriro.detail.widget.PromoPlanView;
import com.telriro.detail.widget.RebateView;

/**
 * Instances come only from bind, so each public field holds a view that bind actually found in the
 * tree, and each is assigned exactly once in the constructor.
 */
public final class DetailActivitySearchProductBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed only through getRoot. Its
   * ConstraintLayout type comes from the cast in bind, not from any lookup.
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
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CouponView couponView;

  @NonNull
  public final CouponView couponView2;

  @NonNull
  public final CollapsingToolbarLayout detailCollapsingToolbarLayout;

  /**
   * Unlike the other fields, this one is a binding rather than a view. The view with id
   * detail_float_layout is wrapped by DetailItemNavigatorLayoutBinding.bind, and its inner views
   * are reached through this object.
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
  public final SimpleDraweeView marketIcon;

  @NonNull
  public final PriceTextView orgPriceTextView;

  @NonNull
  public final PriceTextView orgPriceTextViewShrink;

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
  public final BJGTextView promoPriceLabelShrink;

  @NonNull
  public final PriceTextView promoPriceTextViewShrink;

  @NonNull
  public final RebateView rebateView;

  @NonNull
  public final RebateView rebateView2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout sameImageLayout;

  @NonNull
  public final BJGTextView skuLabel;

  @NonNull
  public final ConstraintLayout skuLayout;

  @NonNull
  public final BJGTextView tvBottomBuy;

  @NonNull
  public final BJGTextView tvBottomFollow;

  @NonNull
  public final BJGTextView tvBottomShare;

  @NonNull
  public final BJGTextView tvBuy;

  @NonNull
  public final BJGTextView tvDesc;

  @NonNull
  public final BJGTextView tvLogin;

  @NonNull
  public final BJGTextView tvMarketName;

  @NonNull
  public final BJGTextView tvProductTitle;

  @NonNull
  public final BJGTextView tvSkuDetail;

  @NonNull
  public final BJGTextView tvSkuPriceLabel;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final ConstraintLayout worthLoginLayout;

  /**
   * Private so that only bind, which has already null-checked every argument, can build an
   * instance. The arguments are stored unchanged, in the same order as the fields are declared.
   */
  private DetailActivitySearchProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull BJGAppBarLayout appBarLayout,
      @NonNull AppCompatImageView back, @NonNull View bottomDivider,
      @NonNull ConstraintLayout bottomLayout, @NonNull CouponView couponView,
      @NonNull CouponView couponView2, @NonNull CollapsingToolbarLayout detailCollapsingToolbarLayout,
      @NonNull DetailItemNavigatorLayoutBinding detailFloatLayout,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivDefaultWorthIcon,
      @NonNull AppCompatImageView ivFollow, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivSkuPriceAfterCoupon, @NonNull SimpleDraweeView marketIcon,
      @NonNull PriceTextView orgPriceTextView, @NonNull PriceTextView orgPriceTextViewShrink,
      @NonNull SimpleDraweeView productImageView, @NonNull ConstraintLayout productInfoLayout,
      @NonNull ConstraintLayout productTopLayout, @NonNull FlowLayout promoFlowLayout,
      @NonNull PromoPlanView promoPlanView, @NonNull BJGTextView promoPriceLabelShrink,
      @NonNull PriceTextView promoPriceTextViewShrink, @NonNull RebateView rebateView,
      @NonNull RebateView rebateView2, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout sameImageLayout, @NonNull BJGTextView skuLabel,
      @NonNull ConstraintLayout skuLayout, @NonNull BJGTextView tvBottomBuy,
      @NonNull BJGTextView tvBottomFollow, @NonNull BJGTextView tvBottomShare,
      @NonNull BJGTextView tvBuy, @NonNull BJGTextView tvDesc, @NonNull BJGTextView tvLogin,
      @NonNull BJGTextView tvMarketName, @NonNull BJGTextView tvProductTitle,
      @NonNull BJGTextView tvSkuDetail, @NonNull BJGTextView tvSkuPriceLabel,
      @NonNull View viewBackground, @NonNull ConstraintLayout worthLoginLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.bottomDivider = bottomDivider;
    this.bottomLayout = bottomLayout;
    this.couponView = couponView;
    this.couponView2 = couponView2;
    this.detailCollapsingToolbarLayout = detailCollapsingToolbarLayout;
    this.detailFloatLayout = detailFloatLayout;
    this.ivArrow = ivArrow;
    this.ivDefaultWorthIcon = ivDefaultWorthIcon;
    this.ivFollow = ivFollow;
    this.ivShare = ivShare;
    this.ivSkuPriceAfterCoupon = ivSkuPriceAfterCoupon;
    this.marketIcon = marketIcon;
    this.orgPriceTextView = orgPriceTextView;
    this.orgPriceTextViewShrink = orgPriceTextViewShrink;
    this.productImageView = productImageView;
    this.productInfoLayout = productInfoLayout;
    this.productTopLayout = productTopLayout;
    this.promoFlowLayout = promoFlowLayout;
    this.promoPlanView = promoPlanView;
    this.promoPriceLabelShrink = promoPriceLabelShrink;
    this.promoPriceTextViewShrink = promoPriceTextViewShrink;
    this.rebateView = rebateView;
    this.rebateView2 = rebateView2;
    this.recyclerView = recyclerView;
    this.sameImageLayout = sameImageLayout;
    this.skuLabel = skuLabel;
    this.skuLayout = skuLayout;
    this.tvBottomBuy = tvBottomBuy;
    this.tvBottomFollow = tvBottomFollow;
    this.tvBottomShare = tvBottomShare;
    this.tvBuy = tvBuy;
    this.tvDesc = tvDesc;
    this.tvLogin = tvLogin;
    this.tvMarketName = tvMarketName;
    this.tvProductTitle = tvProductTitle;
    this.tvSkuDetail = tvSkuDetail;
    this.tvSkuPriceLabel = tvSkuPriceLabel;
    this.viewBackground = viewBackground;
    this.worthLoginLayout = worthLoginLayout;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers that need the layout type
   * get it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach. With a null parent, the root's own layout attributes have
   * nothing to produce LayoutParams from, so whoever later adds the root to a container decides
   * its layout parameters.
   */
  @NonNull
  public static DetailActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's root instead of parent,
    // and bind gets the right view. The parent argument then only supplies LayoutParams for the
    // root.
    View root = inflater.inflate(R.layout.detail_activity_search_product, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Before each search, the code writes the next id into id, so that when a search returns null,
   * id still names that view. For example, if back is absent: action_bar and app_bar_layout are
   * found, id becomes R.id.back, the null check breaks out, and the message names back;
   * bottom_divider and every later id are never looked up.
   */
  @NonNull
  public static DetailActivitySearchProductBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The only normal exit from this labelled block is the return at its end. Every break
    // missingId therefore lands on the throw below, so reaching that throw always means a lookup
    // failed.
    missingId: {
      id = R.id.action_bar;
      // findChildViewById searches the views beneath rootView. If rootView is not a ViewGroup it
      // has no children, so this first lookup already fails and action_bar is the id reported.
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      // The generic result is cast to the declared local type on assignment. A view that has this
      // id but a different class throws ClassCastException here instead of breaking out with its
      // id.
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
      // Declared as a plain View, so any view class carrying bottom_divider passes this check. The
      // same holds for view_background further down.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.coupon_view;
      CouponView couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.coupon_view2;
      // coupon_view and coupon_view2 are separate required ids. A layout that drops either one
      // makes bind throw, even if the other is present.
      CouponView couponView2 = ViewBindings.findChildViewById(rootView, id);
      if (couponView2 == null) {
        break missingId;
      }

      id = R.id.detail_collapsingToolbarLayout;
      CollapsingToolbarLayout detailCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.detail_float_layout;
      // Fetched as a plain View first, so that an absent detail_float_layout is reported by its
      // own id before the nested binding is built from it.
      View detailFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailFloatLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside this view at this point, ahead of iv_arrow and
      // everything after it. Any failure there comes out of this call, not from the throw at the
      // end of this method.
      DetailItemNavigatorLayoutBinding binding_detailFloatLayout = DetailItemNavigatorLayoutBinding.bind(detailFloatLayout);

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

      id = R.id.market_icon;
      SimpleDraweeView marketIcon = ViewBindings.findChildViewById(rootView, id);
      if (marketIcon == null) {
        break missingId;
      }

      id = R.id.org_price_text_view;
      PriceTextView orgPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (orgPriceTextView == null) {
        break missingId;
      }

      id = R.id.org_price_text_view_shrink;
      PriceTextView orgPriceTextViewShrink = ViewBindings.findChildViewById(rootView, id);
      if (orgPriceTextViewShrink == null) {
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

      id = R.id.rebate_view;
      RebateView rebateView = ViewBindings.findChildViewById(rootView, id);
      if (rebateView == null) {
        break missingId;
      }

      id = R.id.rebate_view2;
      RebateView rebateView2 = ViewBindings.findChildViewById(rootView, id);
      if (rebateView2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.same_image_layout;
      ConstraintLayout sameImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sameImageLayout == null) {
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

      id = R.id.tv_bottom_buy;
      BJGTextView tvBottomBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBuy == null) {
        break missingId;
      }

      id = R.id.tv_bottom_follow;
      BJGTextView tvBottomFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomFollow == null) {
        break missingId;
      }

      id = R.id.tv_bottom_share;
      BJGTextView tvBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomShare == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      BJGTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      BJGTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_login;
      BJGTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      BJGTextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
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

      // This is the last required id. Control reaches the return only if this lookup also
      // succeeds, so the constructor never receives a null view.
      id = R.id.worth_login_layout;
      ConstraintLayout worthLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (worthLoginLayout == null) {
        break missingId;
      }

      // The cast of rootView is the only check on the root's class. A ViewGroup root of another
      // class passes every lookup above and then throws ClassCastException here.
      return new DetailActivitySearchProductBinding((ConstraintLayout) rootView, actionBar,
          appBarLayout, back, bottomDivider, bottomLayout, couponView, couponView2,
          detailCollapsingToolbarLayout, binding_detailFloatLayout, ivArrow, ivDefaultWorthIcon,
          ivFollow, ivShare, ivSkuPriceAfterCoupon, marketIcon, orgPriceTextView,
          orgPriceTextViewShrink, productImageView, productInfoLayout, productTopLayout,
          promoFlowLayout, promoPlanView, promoPriceLabelShrink, promoPriceTextViewShrink,
          rebateView, rebateView2, recyclerView, sameImageLayout, skuLabel, skuLayout, tvBottomBuy,
          tvBottomFollow, tvBottomShare, tvBuy, tvDesc, tvLogin, tvMarketName, tvProductTitle,
          tvSkuDetail, tvSkuPriceLabel, viewBackground, worthLoginLayout);
    }
    // Turns the numeric id left by the last assignment before the break into its full resource
    // name, in package:type/entry form, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the method either builds a complete instance inside the
    // block or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
