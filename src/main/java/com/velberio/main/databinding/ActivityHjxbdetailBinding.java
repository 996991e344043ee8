/*
 * Turns the activity_hjxbdetail layout into one object that holds a typed, final reference to each
 * of its 48 required views. Both inflate overloads inflate the layout and may attach it to a
 * parent, then pass the root to bind. bind looks up every id under that root in a fixed order and
 * stops at the first one it cannot find, throwing an exception that names it. If every lookup
 * succeeds, bind hands all the views to the private constructor in one call. The fields never
 * change after that, so callers read views straight from the fields.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.flow.FlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.detail.widget.CouponView;
import com.telriro.detail.widget.PromoPlanView;
import com.telriro.detail.widget.RebateView;
import com.telriro.detail.widget.chart.ProductChartLine;

/**
 * Instances can only be made through bind, because the constructor is private, and both inflate
 * overloads end in bind. So every instance has passed the full lookup and every field refers to a
 * real view in the inflated tree.
 */
public final class ActivityHjxbdetailBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed only through getRoot; bind casts it to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and assigned once by the constructor; since bind only calls
   * the constructor after all lookups returned non-null, these fields are non-null on any instance
   * a caller can obtain.
   */
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Typed as plain View, so bind accepts any view class for this id, but callers get only View
   * methods without their own cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView buyStepRv;

  @NonNull
  public final ConstraintLayout clCopy;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clPriceTrend;

  @NonNull
  public final CouponView couponView;

  @NonNull
  public final CouponView couponView2;

  @NonNull
  public final ProductChartLine detailProductChartLine;

  @NonNull
  public final View itemDivide;

  @NonNull
  public final View itemDivide1;

  @NonNull
  public final View itemDivide2;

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

  /**
   * These two image fields and mainTextview3 use the framework ImageView and TextView types, so
   * bind's cast accepts any subclass of those, including the AppCompat variants.
   */
  @NonNull
  public final ImageView mainImageview2;

  @NonNull
  public final ImageView mainImageview3;

  @NonNull
  public final TextView mainTextview3;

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
  public final ConstraintLayout sameImageLayout;

  @NonNull
  public final BJGTextView skuLabel;

  @NonNull
  public final ConstraintLayout skuLayout;

  @NonNull
  public final BJGTextView tvBottomBuy;

  @NonNull
  public final BJGTextView tvBuy;

  @NonNull
  public final TextView tvBuyText;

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
   * Stores each argument unchanged in its field; the argument order must match the order bind
   * passes its locals, since many parameters share a type and a swap would not be caught by the
   * compiler.
   */
  private ActivityHjxbdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull AppCompatImageView back,
      @NonNull View bottomDivider, @NonNull ConstraintLayout bottomLayout,
      @NonNull RecyclerView buyStepRv, @NonNull ConstraintLayout clCopy,
      @NonNull ConstraintLayout clCoupon, @NonNull ConstraintLayout clPriceTrend,
      @NonNull CouponView couponView, @NonNull CouponView couponView2,
      @NonNull ProductChartLine detailProductChartLine, @NonNull View itemDivide,
      @NonNull View itemDivide1, @NonNull View itemDivide2, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivDefaultWorthIcon, @NonNull AppCompatImageView ivFollow,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivSkuPriceAfterCoupon,
      @NonNull ImageView mainImageview2, @NonNull ImageView mainImageview3,
      @NonNull TextView mainTextview3, @NonNull SimpleDraweeView marketIcon,
      @NonNull PriceTextView orgPriceTextView, @NonNull PriceTextView orgPriceTextViewShrink,
      @NonNull SimpleDraweeView productImageView, @NonNull ConstraintLayout productInfoLayout,
      @NonNull ConstraintLayout productTopLayout, @NonNull FlowLayout promoFlowLayout,
      @NonNull PromoPlanView promoPlanView, @NonNull BJGTextView promoPriceLabelShrink,
      @NonNull PriceTextView promoPriceTextViewShrink, @NonNull RebateView rebateView,
      @NonNull RebateView rebateView2, @NonNull ConstraintLayout sameImageLayout,
      @NonNull BJGTextView skuLabel, @NonNull ConstraintLayout skuLayout,
      @NonNull BJGTextView tvBottomBuy, @NonNull BJGTextView tvBuy, @NonNull TextView tvBuyText,
      @NonNull BJGTextView tvDesc, @NonNull BJGTextView tvLogin, @NonNull BJGTextView tvMarketName,
      @NonNull BJGTextView tvProductTitle, @NonNull BJGTextView tvSkuDetail,
      @NonNull BJGTextView tvSkuPriceLabel, @NonNull View viewBackground,
      @NonNull ConstraintLayout worthLoginLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.bottomDivider = bottomDivider;
    this.bottomLayout = bottomLayout;
    this.buyStepRv = buyStepRv;
    this.clCopy = clCopy;
    this.clCoupon = clCoupon;
    this.clPriceTrend = clPriceTrend;
    this.couponView = couponView;
    this.couponView2 = couponView2;
    this.detailProductChartLine = detailProductChartLine;
    this.itemDivide = itemDivide;
    this.itemDivide1 = itemDivide1;
    this.itemDivide2 = itemDivide2;
    this.ivArrow = ivArrow;
    this.ivDefaultWorthIcon = ivDefaultWorthIcon;
    this.ivFollow = ivFollow;
    this.ivShare = ivShare;
    this.ivSkuPriceAfterCoupon = ivSkuPriceAfterCoupon;
    this.mainImageview2 = mainImageview2;
    this.mainImageview3 = mainImageview3;
    this.mainTextview3 = mainTextview3;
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
    this.sameImageLayout = sameImageLayout;
    this.skuLabel = skuLabel;
    this.skuLayout = skuLayout;
    this.tvBottomBuy = tvBottomBuy;
    this.tvBuy = tvBuy;
    this.tvBuyText = tvBuyText;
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
   * Returns the same root that was passed to bind, so attaching this view (for example with
   * setContentView) shows the whole bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * ViewGroup; this suits an activity that sets the root as its content view.
   */
  @NonNull
  public static ActivityHjxbdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without letting LayoutInflater attach the view, then attaches it here only if
   * asked, so bind receives the layout's own root rather than the parent.
   */
  @NonNull
  public static ActivityHjxbdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from parent's type without adding it, and makes inflate return the layout root itself.
    View root = inflater.inflate(R.layout.activity_hjxbdetail, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, because the
    // parent argument is only marked Nullable for the non-attaching case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing or wrongly typed view in the layout surfaces here as an exception from bind,
    // after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere, as long as it holds every required id
   * below rootView and rootView is a ConstraintLayout.
   */
  @NonNull
  public static ActivityHjxbdetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // leaving id set to the id that was not found; the code after the block turns that id into the
    // error.
    missingId: {
      // ViewBindings.findChildViewById returns null when no view with this id exists below
      // rootView. The assignment to a typed local casts the result, so a view of an unrelated
      // class under this id throws ClassCastException here rather than returning null.
      id = R.id.action_bar;
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view, so the views after it in this sequence are never looked
      // up and only one id is ever reported.
      if (actionBar == null) {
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

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buy_step_rv;
      RecyclerView buyStepRv = ViewBindings.findChildViewById(rootView, id);
      if (buyStepRv == null) {
        break missingId;
      }

      id = R.id.cl_copy;
      ConstraintLayout clCopy = ViewBindings.findChildViewById(rootView, id);
      if (clCopy == null) {
        break missingId;
      }

      id = R.id.cl_coupon;
      ConstraintLayout clCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clCoupon == null) {
        break missingId;
      }

      id = R.id.cl_price_trend;
      ConstraintLayout clPriceTrend = ViewBindings.findChildViewById(rootView, id);
      if (clPriceTrend == null) {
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

      // The custom widget types here (ProductChartLine, CouponView, RebateView and the others) are
      // checked by the same cast, so the layout must declare those exact classes or their
      // subclasses under these ids.
      id = R.id.detail_product_chart_line;
      ProductChartLine detailProductChartLine = ViewBindings.findChildViewById(rootView, id);
      if (detailProductChartLine == null) {
        break missingId;
      }

      id = R.id.item_divide;
      View itemDivide = ViewBindings.findChildViewById(rootView, id);
      if (itemDivide == null) {
        break missingId;
      }

      id = R.id.item_divide1;
      View itemDivide1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDivide1 == null) {
        break missingId;
      }

      id = R.id.item_divide2;
      View itemDivide2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDivide2 == null) {
        break missingId;
      }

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

      id = R.id.main_imageview2;
      ImageView mainImageview2 = ViewBindings.findChildViewById(rootView, id);
      if (mainImageview2 == null) {
        break missingId;
      }

      id = R.id.main_imageview3;
      ImageView mainImageview3 = ViewBindings.findChildViewById(rootView, id);
      if (mainImageview3 == null) {
        break missingId;
      }

      id = R.id.main_textview3;
      TextView mainTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextview3 == null) {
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

      // Checks run in alphabetical order of id name. For example, if tv_buy were missing from the
      // layout, every lookup from action_bar through tv_bottom_buy would succeed, this check would
      // break with id equal to R.id.tv_buy, and the error would name tv_buy even if later ids were
      // also missing.
      id = R.id.tv_buy;
      BJGTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_text;
      TextView tvBuyText = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyText == null) {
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

      // The last required view; once this check passes, every local holds a non-null view of the
      // declared type.
      id = R.id.worth_login_layout;
      ConstraintLayout worthLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (worthLoginLayout == null) {
        break missingId;
      }

      // The cast of rootView is made only here, after all child lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every required child was found.
      return new ActivityHjxbdetailBinding((ConstraintLayout) rootView, actionBar, back,
          bottomDivider, bottomLayout, buyStepRv, clCopy, clCoupon, clPriceTrend, couponView,
          couponView2, detailProductChartLine, itemDivide, itemDivide1, itemDivide2, ivArrow,
          ivDefaultWorthIcon, ivFollow, ivShare, ivSkuPriceAfterCoupon, mainImageview2,
          mainImageview3, mainTextview3, marketIcon, orgPriceTextView, orgPriceTextViewShrink,
          productImageView, productInfoLayout, productTopLayout, promoFlowLayout, promoPlanView,
          promoPriceLabelShrink, promoPriceTextViewShrink, rebateView, rebateView2, sameImageLayout,
          skuLabel, skuLayout, tvBottomBuy, tvBuy, tvBuyText, tvDesc, tvLogin, tvMarketName,
          tvProductTitle, tvSkuDetail, tvSkuPriceLabel, viewBackground, worthLoginLayout);
    }
    // Reached only through a break, so id holds the failing id; getResourceName turns it into a
    // readable name in package:type/entry form, such as package:id/tv_buy.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so the failure points at the
    // exact id missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
