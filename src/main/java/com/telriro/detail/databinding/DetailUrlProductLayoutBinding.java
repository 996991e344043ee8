/*
 * Holds typed references to the views of the detail_url_product_layout layout, so callers can
 * reach them without their own findViewById calls. Control enters through an inflate overload,
 * which inflates the layout and hands the root to bind, or through bind directly on a hierarchy
 * that is already inflated. bind looks up each required child id in a fixed order, wraps two of
 * the results in nested bindings and passes everything to the private constructor, which only
 * stores it. The first id that cannot be found stops bind with a NullPointerException naming that
 * id, so a returned binding has every field set.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.StatePageView;
import com.velladex.base.widget.cardview.CardView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telriro.detail.R;
import com.telriro.detail.widget.BJGAppBarLayout;
import com.telriro.detail.widget.BJGBuyPlanView;
import com.telriro.detail.widget.RoundAngleFrameLayout;

/**
 * Immutable once built: each public field is final and is set once by the constructor from a view
 * that bind has already found, so callers can read any field without a null check. The binding
 * keeps strong references to every view it holds, so those views stay reachable for as long as the
 * binding does.
 */
public final class DetailUrlProductLayoutBinding implements ViewBinding {
  /**
   * The root that was passed to bind. bind casts it to FrameLayout only after all child lookups
   * succeed, so any other root type fails late with a ClassCastException. It is private and
   * reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Declared with its own widget class rather than View, so callers can use that class's methods
   * without a cast. The same holds for every field typed with a project widget.
   */
  @NonNull
  public final BJGBuyPlanView buyPlanView;

  @NonNull
  public final BJGTextView collectInfo;

  @NonNull
  public final BJGTextView couponDesc;

  @NonNull
  public final BJGTextView couponValue;

  /**
   * This is the CardView class imported from the base widget package. A view of a different class
   * under this id makes the assignment in bind throw ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final CardView deailProductInfoCardViewLayout;

  @NonNull
  public final BJGAppBarLayout detailAppbar;

  @NonNull
  public final ImageView detailBackAppJd;

  @NonNull
  public final FrameLayout detailBackAppLayout;

  /**
   * Holds a nested binding, not a view. bind finds the child with this field's id and passes it to
   * that binding's own bind, so its inner views are reached through this object, whose root is
   * that child.
   */
  @NonNull
  public final DetailActivityBackItemLayoutBinding detailBackAppTaobao;

  @NonNull
  public final ImageView detailBackIcon;

  @NonNull
  public final CollapsingToolbarLayout detailCollapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout detailContentOutLayout;

  @NonNull
  public final CoordinatorLayout detailCoordinatorLayout;

  @NonNull
  public final ConstraintLayout detailCouponJdRebateOutsideLayout;

  @NonNull
  public final RoundAngleFrameLayout detailEmptyLayout;

  /**
   * A second nested binding, built the same way as the earlier one from the child with this
   * field's id.
   */
  @NonNull
  public final DetailItemNavigatorLayoutBinding detailFloatLayout;

  @NonNull
  public final TextView detailJdCommonText;

  @NonNull
  public final ConstraintLayout detailJdRebateOutsideLayout;

  @NonNull
  public final TextView detailJdRebatePrice;

  @NonNull
  public final ImageView detailMarketIcon;

  @NonNull
  public final TextView detailMarketName;

  @NonNull
  public final TextView detailOrgPrice;

  @NonNull
  public final TextView detailProductBuy;

  @NonNull
  public final TextView detailProductBuyTop;

  @NonNull
  public final ConstraintLayout detailProductCouponOutsideLayout;

  @NonNull
  public final ImageView detailProductImage;

  @NonNull
  public final LinearLayout detailProductImageLayout;

  @NonNull
  public final ImageView detailProductImageProxy;

  @NonNull
  public final ConstraintLayout detailProductInfoInnerLayout;

  @NonNull
  public final TextView detailProductPlusPrice;

  @NonNull
  public final TextView detailProductPrice;

  @NonNull
  public final ConstraintLayout detailProductPriceLayout;

  @NonNull
  public final TextView detailProductPriceTop;

  @NonNull
  public final TextView detailProductPromoInfo;

  @NonNull
  public final TextView detailProductTitle;

  /**
   * Only located here. This class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView detailRecyclerView;

  /**
   * Typed as plain View, so only View methods are available without a cast. bind checks that a
   * view with this id exists, not what subclass it is. The same applies to the other View-typed
   * fields.
   */
  @NonNull
  public final View detailRecyclerViewDivider;

  @NonNull
  public final View detailRootBackground;

  @NonNull
  public final RoundAngleFrameLayout detailRoundAngleFramelayout;

  @NonNull
  public final TextView detailToCoupon;

  @NonNull
  public final ConstraintLayout detailToCouponParent;

  @NonNull
  public final TextView detailToJdRebate;

  @NonNull
  public final ConstraintLayout detailToJdRebateParent;

  @NonNull
  public final BJGTextView detailUrlProductLike;

  @NonNull
  public final BJGTextView detailUrlProductShare;

  @NonNull
  public final ImageView detailWorthIcon;

  /**
   * Guideline is a ConstraintLayout positioning helper. Exposing it lets code move the constraints
   * anchored to it at runtime, for example through setGuidelinePercent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final BJGTextView login;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout productInfoLayout;

  @NonNull
  public final ConstraintLayout promoLayout;

  @NonNull
  public final StatePageView statePageView;

  @NonNull
  public final View topDividerOne;

  @NonNull
  public final BJGTextView tvPromoLabel;

  /**
   * Private, so a binding can only be obtained through inflate or bind. Many parameters share a
   * type, so swapping two TextView arguments in the call from bind would still compile but would
   * wire the wrong views to the fields. The argument order in that call must therefore match this
   * parameter list exactly.
   */
  private DetailUrlProductLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull BJGBuyPlanView buyPlanView, @NonNull BJGTextView collectInfo,
      @NonNull BJGTextView couponDesc, @NonNull BJGTextView couponValue,
      @NonNull CardView deailProductInfoCardViewLayout, @NonNull BJGAppBarLayout detailAppbar,
      @NonNull ImageView detailBackAppJd, @NonNull FrameLayout detailBackAppLayout,
      @NonNull DetailActivityBackItemLayoutBinding detailBackAppTaobao,
      @NonNull ImageView detailBackIcon, @NonNull CollapsingToolbarLayout detailCollapsingToolbarLayout,
      @NonNull ConstraintLayout detailContentOutLayout,
      @NonNull CoordinatorLayout detailCoordinatorLayout,
      @NonNull ConstraintLayout detailCouponJdRebateOutsideLayout,
      @NonNull RoundAngleFrameLayout detailEmptyLayout,
      @NonNull DetailItemNavigatorLayoutBinding detailFloatLayout,
      @NonNull TextView detailJdCommonText, @NonNull ConstraintLayout detailJdRebateOutsideLayout,
      @NonNull TextView detailJdRebatePrice, @NonNull ImageView detailMarketIcon,
      @NonNull TextView detailMarketName, @NonNull TextView detailOrgPrice,
      @NonNull TextView detailProductBuy, @NonNull TextView detailProductBuyTop,
      @NonNull ConstraintLayout detailProductCouponOutsideLayout,
      @NonNull ImageView detailProductImage, @NonNull LinearLayout detailProductImageLayout,
      @NonNull ImageView detailProductImageProxy,
      @NonNull ConstraintLayout detailProductInfoInnerLayout,
      @NonNull TextView detailProductPlusPrice, @NonNull TextView detailProductPrice,
      @NonNull ConstraintLayout detailProductPriceLayout,
      @NonNull TextView detailProductPriceTop, @NonNull TextView detailProductPromoInfo,
      @NonNull TextView detailProductTitle, @NonNull RecyclerView detailRecyclerView,
      @NonNull View detailRecyclerViewDivider, @NonNull View detailRootBackground,
      @NonNull RoundAngleFrameLayout detailRoundAngleFramelayout,
      @NonNull TextView detailToCoupon, @NonNull ConstraintLayout detailToCouponParent,
      @NonNull TextView detailToJdRebate, @NonNull ConstraintLayout detailToJdRebateParent,
      @NonNull BJGTextView detailUrlProductLike, @NonNull BJGTextView detailUrlProductShare,
      @NonNull ImageView detailWorthIcon, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull BJGTextView login,
      @NonNull LinearLayout loginLayout, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout productInfoLayout, @NonNull ConstraintLayout promoLayout,
      @NonNull StatePageView statePageView, @NonNull View topDividerOne,
      @NonNull BJGTextView tvPromoLabel) {
    // Plain assignments with no checks. Non-null values are guaranteed by bind, which returns
    // early with an exception instead of calling here with a missing view.
    this.rootView = rootView;
    this.back = back;
    this.buyPlanView = buyPlanView;
    this.collectInfo = collectInfo;
    this.couponDesc = couponDesc;
    this.couponValue = couponValue;
    this.deailProductInfoCardViewLayout = deailProductInfoCardViewLayout;
    this.detailAppbar = detailAppbar;
    this.detailBackAppJd = detailBackAppJd;
    this.detailBackAppLayout = detailBackAppLayout;
    this.detailBackAppTaobao = detailBackAppTaobao;
    this.detailBackIcon = detailBackIcon;
    this.detailCollapsingToolbarLayout = detailCollapsingToolbarLayout;
    this.detailContentOutLayout = detailContentOutLayout;
    this.detailCoordinatorLayout = detailCoordinatorLayout;
    this.detailCouponJdRebateOutsideLayout = detailCouponJdRebateOutsideLayout;
    this.detailEmptyLayout = detailEmptyLayout;
    this.detailFloatLayout = detailFloatLayout;
    this.detailJdCommonText = detailJdCommonText;
    this.detailJdRebateOutsideLayout = detailJdRebateOutsideLayout;
    this.detailJdRebatePrice = detailJdRebatePrice;
    this.detailMarketIcon = detailMarketIcon;
    this.detailMarketName = detailMarketName;
    this.detailOrgPrice = detailOrgPrice;
    this.detailProductBuy = detailProductBuy;
    this.detailProductBuyTop = detailProductBuyTop;
    this.detailProductCouponOutsideLayout = detailProductCouponOutsideLayout;
    this.detailProductImage = detailProductImage;
    this.detailProductImageLayout = detailProductImageLayout;
    this.detailProductImageProxy = detailProductImageProxy;
    this.detailProductInfoInnerLayout = detailProductInfoInnerLayout;
    this.detailProductPlusPrice = detailProductPlusPrice;
    this.detailProductPrice = detailProductPrice;
    this.detailProductPriceLayout = detailProductPriceLayout;
    this.detailProductPriceTop = detailProductPriceTop;
    this.detailProductPromoInfo = detailProductPromoInfo;
    this.detailProductTitle = detailProductTitle;
    this.detailRecyclerView = detailRecyclerView;
    this.detailRecyclerViewDivider = detailRecyclerViewDivider;
    this.detailRootBackground = detailRootBackground;
    this.detailRoundAngleFramelayout = detailRoundAngleFramelayout;
    this.detailToCoupon = detailToCoupon;
    this.detailToCouponParent = detailToCouponParent;
    this.detailToJdRebate = detailToJdRebate;
    this.detailToJdRebateParent = detailToJdRebateParent;
    this.detailUrlProductLike = detailUrlProductLike;
    this.detailUrlProductShare = detailUrlProductShare;
    this.detailWorthIcon = detailWorthIcon;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.login = login;
    this.loginLayout = loginLayout;
    this.priceLayout = priceLayout;
    this.productInfoLayout = productInfoLayout;
    this.promoLayout = promoLayout;
    this.statePageView = statePageView;
    this.topDividerOne = topDividerOne;
    this.tvPromoLabel = tvPromoLabel;
  }

  /**
   * Returns the same object bind received, typed as FrameLayout. After an inflate with
   * attachToParent false, this view has no parent yet, and the caller must add it to a hierarchy
   * before it can be shown.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes from the XML therefore have no parent
   * type to build layout params for, and the caller gets back a detached view.
   */
  @NonNull
  public static DetailUrlProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * called on it directly. With attachToParent false, parent may be null, and is then only used as
   * a hint for layout params.
   */
  @NonNull
  public static DetailUrlProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. Passing parent still lets the
    // inflater build layout params suited to that parent, and attaching manually below keeps the
    // return value the inflated FrameLayout. Inflating with attach true would return parent
    // itself, which bind would then search and cast.
    View root = inflater.inflate(R.layout.detail_url_product_layout, parent, false);
    if (attachToParent) {
      // Added as the parent's last child, reusing the layout params set on the root during
      // inflation.
      parent.addView(root);
    }
    // Binding happens after attachment, so when a required view is missing, the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any hierarchy that holds these ids, including one inflated elsewhere; it never
   * inflates. It searches only below rootView, so the views must already be present when it is
   * called.
   */
  @NonNull
  public static DetailUrlProductLayoutBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error below.
    int id;
    // A labeled block stands in for a deep chain of nested ifs. Every break jumps past the return
    // to the error code after the block, and the success path returns from inside the block, so
    // that code runs only on failure. Lookups go in the order of the ids' names, which decides
    // which id is reported when several are missing: with both back and login absent, back is
    // named.
    missingId: {
      // id is assigned before each lookup, so that when the null check breaks out it already holds
      // the id that failed. Reading it after the block needs no extra bookkeeping.
      id = R.id.back;
      // findChildViewById looks through the root's children and their descendants, not the root
      // itself. The returned view is cast to the declared type at this assignment, so a view of
      // the wrong class throws ClassCastException here instead of reaching the missing-view path.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buy_plan_view;
      BJGBuyPlanView buyPlanView = ViewBindings.findChildViewById(rootView, id);
      if (buyPlanView == null) {
        break missingId;
      }

      id = R.id.collect_info;
      BJGTextView collectInfo = ViewBindings.findChildViewById(rootView, id);
      if (collectInfo == null) {
        break missingId;
      }

      id = R.id.coupon_desc;
      BJGTextView couponDesc = ViewBindings.findChildViewById(rootView, id);
      if (couponDesc == null) {
        break missingId;
      }

      id = R.id.coupon_value;
      BJGTextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.deail_product_info_cardView_layout;
      CardView deailProductInfoCardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (deailProductInfoCardViewLayout == null) {
        break missingId;
      }

      id = R.id.detail_appbar;
      BJGAppBarLayout detailAppbar = ViewBindings.findChildViewById(rootView, id);
      if (detailAppbar == null) {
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
      // Held as a plain View, because it is only handed on to the nested binding below and is not
      // stored as a field.
      View detailBackAppTaobao = ViewBindings.findChildViewById(rootView, id);
      if (detailBackAppTaobao == null) {
        break missingId;
      }
      // The nested bind runs at this point, before the later ids are looked up. If it throws, none
      // of the lookups after it are reached and no missing-id message for them is produced.
      DetailActivityBackItemLayoutBinding binding_detailBackAppTaobao = DetailActivityBackItemLayoutBinding.bind(detailBackAppTaobao);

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

      id = R.id.detail_content_out_layout;
      ConstraintLayout detailContentOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailContentOutLayout == null) {
        break missingId;
      }

      id = R.id.detail_coordinatorLayout;
      CoordinatorLayout detailCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.detail_coupon_jd_rebate_outside_layout;
      ConstraintLayout detailCouponJdRebateOutsideLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailCouponJdRebateOutsideLayout == null) {
        break missingId;
      }

      id = R.id.detail_empty_layout;
      RoundAngleFrameLayout detailEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailEmptyLayout == null) {
        break missingId;
      }

      id = R.id.detail_float_layout;
      // Like the earlier nested binding, only the presence of the included root is checked here;
      // its own children are left to the nested binding's bind.
      View detailFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailFloatLayout == null) {
        break missingId;
      }
      // The wrapper replaces the raw view in the constructor call, so the public field exposes the
      // nested binding rather than the included root view.
      DetailItemNavigatorLayoutBinding binding_detailFloatLayout = DetailItemNavigatorLayoutBinding.bind(detailFloatLayout);

      id = R.id.detail_jd_common_text;
      TextView detailJdCommonText = ViewBindings.findChildViewById(rootView, id);
      if (detailJdCommonText == null) {
        break missingId;
      }

      id = R.id.detail_jd_rebate_outside_layout;
      ConstraintLayout detailJdRebateOutsideLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailJdRebateOutsideLayout == null) {
        break missingId;
      }

      id = R.id.detail_jd_rebate_price;
      TextView detailJdRebatePrice = ViewBindings.findChildViewById(rootView, id);
      if (detailJdRebatePrice == null) {
        break missingId;
      }

      id = R.id.detail_market_icon;
      ImageView detailMarketIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailMarketIcon == null) {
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

      id = R.id.detail_product_buy;
      TextView detailProductBuy = ViewBindings.findChildViewById(rootView, id);
      if (detailProductBuy == null) {
        break missingId;
      }

      id = R.id.detail_product_buy_top;
      TextView detailProductBuyTop = ViewBindings.findChildViewById(rootView, id);
      if (detailProductBuyTop == null) {
        break missingId;
      }

      id = R.id.detail_product_coupon_outside_layout;
      ConstraintLayout detailProductCouponOutsideLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailProductCouponOutsideLayout == null) {
        break missingId;
      }

      id = R.id.detail_product_image;
      ImageView detailProductImage = ViewBindings.findChildViewById(rootView, id);
      if (detailProductImage == null) {
        break missingId;
      }

      id = R.id.detail_product_image_layout;
      LinearLayout detailProductImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailProductImageLayout == null) {
        break missingId;
      }

      id = R.id.detail_product_image_proxy;
      ImageView detailProductImageProxy = ViewBindings.findChildViewById(rootView, id);
      if (detailProductImageProxy == null) {
        break missingId;
      }

      id = R.id.detail_product_info_inner_layout;
      ConstraintLayout detailProductInfoInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailProductInfoInnerLayout == null) {
        break missingId;
      }

      id = R.id.detail_product_plus_price;
      TextView detailProductPlusPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailProductPlusPrice == null) {
        break missingId;
      }

      id = R.id.detail_product_price;
      TextView detailProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailProductPrice == null) {
        break missingId;
      }

      id = R.id.detail_product_price_layout;
      ConstraintLayout detailProductPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailProductPriceLayout == null) {
        break missingId;
      }

      id = R.id.detail_product_price_top;
      TextView detailProductPriceTop = ViewBindings.findChildViewById(rootView, id);
      if (detailProductPriceTop == null) {
        break missingId;
      }

      id = R.id.detail_product_promo_info;
      TextView detailProductPromoInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailProductPromoInfo == null) {
        break missingId;
      }

      id = R.id.detail_product_title;
      TextView detailProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailProductTitle == null) {
        break missingId;
      }

      id = R.id.detail_recycler_view;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.detail_recycler_view_divider;
      View detailRecyclerViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerViewDivider == null) {
        break missingId;
      }

      id = R.id.detail_root_background;
      View detailRootBackground = ViewBindings.findChildViewById(rootView, id);
      if (detailRootBackground == null) {
        break missingId;
      }

      id = R.id.detail_round_angle_framelayout;
      RoundAngleFrameLayout detailRoundAngleFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (detailRoundAngleFramelayout == null) {
        break missingId;
      }

      id = R.id.detail_to_coupon;
      TextView detailToCoupon = ViewBindings.findChildViewById(rootView, id);
      if (detailToCoupon == null) {
        break missingId;
      }

      id = R.id.detail_to_coupon_parent;
      ConstraintLayout detailToCouponParent = ViewBindings.findChildViewById(rootView, id);
      if (detailToCouponParent == null) {
        break missingId;
      }

      id = R.id.detail_to_jd_rebate;
      TextView detailToJdRebate = ViewBindings.findChildViewById(rootView, id);
      if (detailToJdRebate == null) {
        break missingId;
      }

      id = R.id.detail_to_jd_rebate_parent;
      ConstraintLayout detailToJdRebateParent = ViewBindings.findChildViewById(rootView, id);
      if (detailToJdRebateParent == null) {
        break missingId;
      }

      id = R.id.detail_url_product_like;
      BJGTextView detailUrlProductLike = ViewBindings.findChildViewById(rootView, id);
      if (detailUrlProductLike == null) {
        break missingId;
      }

      id = R.id.detail_url_product_share;
      BJGTextView detailUrlProductShare = ViewBindings.findChildViewById(rootView, id);
      if (detailUrlProductShare == null) {
        break missingId;
      }

      id = R.id.detail_worth_icon;
      ImageView detailWorthIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailWorthIcon == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.login;
      BJGTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.product_info_layout;
      LinearLayout productInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoLayout == null) {
        break missingId;
      }

      id = R.id.promo_layout;
      ConstraintLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      id = R.id.top_divider_one;
      View topDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (topDividerOne == null) {
        break missingId;
      }

      id = R.id.tv_promo_label;
      BJGTextView tvPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoLabel == null) {
        break missingId;
      }

      // Reached only when all 57 child lookups returned non-null. The FrameLayout cast comes last,
      // so an unsuitable root is detected only after every child was found. The arguments must
      // follow the constructor's parameter order one for one.
      return new DetailUrlProductLayoutBinding((FrameLayout) rootView, back, buyPlanView,
          collectInfo, couponDesc, couponValue, deailProductInfoCardViewLayout, detailAppbar,
          detailBackAppJd, detailBackAppLayout, binding_detailBackAppTaobao, detailBackIcon,
          detailCollapsingToolbarLayout, detailContentOutLayout, detailCoordinatorLayout,
          detailCouponJdRebateOutsideLayout, detailEmptyLayout, binding_detailFloatLayout,
          detailJdCommonText, detailJdRebateOutsideLayout, detailJdRebatePrice, detailMarketIcon,
          detailMarketName, detailOrgPrice, detailProductBuy, detailProductBuyTop,
          detailProductCouponOutsideLayout, detailProductImage, detailProductImageLayout,
          detailProductImageProxy, detailProductInfoInnerLayout, detailProductPlusPrice,
          detailProductPrice, detailProductPriceLayout, detailProductPriceTop,
          detailProductPromoInfo, detailProductTitle, detailRecyclerView,
          detailRecyclerViewDivider, detailRootBackground, detailRoundAngleFramelayout,
          detailToCoupon, detailToCouponParent, detailToJdRebate, detailToJdRebateParent,
          detailUrlProductLike, detailUrlProductShare, detailWorthIcon, guideline, guideline2,
          login, loginLayout, priceLayout, productInfoLayout, promoLayout, statePageView,
          topDividerOne, tvPromoLabel);
    }
    // Only the failure path reaches here, with id still holding the last id tried. For example, if
    // the hierarchy lacks guideline2, the 48 lookups before it succeed, the 49th returns null and
    // breaks out, and getResourceName turns R.id.guideline2 into its package:type/entry form,
    // ending in id/guideline2.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a binding with some fields
    // unset. The message carries the resource name rather than the raw integer id, so the missing
    // view can be matched to the layout XML directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
