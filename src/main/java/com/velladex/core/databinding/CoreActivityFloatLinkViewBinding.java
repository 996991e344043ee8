package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

/**
 * Binding for core_activity_float_link_view. All 28 child views are required, and bind throws
 * rather than leave any field null.
 */
public final class CoreActivityFloatLinkViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoToApp;

  @NonNull
  public final ConstraintLayout clCopyUrl;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clFindImage;

  @NonNull
  public final ConstraintLayout clFindTitle;

  @NonNull
  public final ConstraintLayout clFragment;

  @NonNull
  public final ConstraintLayout clPriceDown;

  @NonNull
  public final AppCompatImageView coreBackLink;

  /**
   * coreView2 and viewCopyUrlBottom are typed as plain View, so a view of any type with their ids
   * satisfies the lookup.
   */
  @NonNull
  public final View coreView2;

  /**
   * Group is a ConstraintLayout helper, but it is still a view in the layout. It is found and
   * required like the others.
   */
  @NonNull
  public final Group groupProductInfo;

  @NonNull
  public final AppCompatImageView ivCouponBackground;

  @NonNull
  public final AppCompatImageView ivFindIamge;

  @NonNull
  public final AppCompatImageView ivFindTitle;

  @NonNull
  public final AppCompatImageView ivLinkToApp;

  @NonNull
  public final AppCompatImageView ivPriceDown;

  @NonNull
  public final AppCompatImageView ivTakeCoupon;

  @NonNull
  public final LinearLayout llDivideView;

  @NonNull
  public final LinearLayout llGroupBar;

  @NonNull
  public final AppCompatTextView tvCouponInfo;

  @NonNull
  public final AppCompatTextView tvCouponPrice;

  @NonNull
  public final AppCompatTextView tvFindIamge;

  @NonNull
  public final AppCompatTextView tvFindTitle;

  @NonNull
  public final AppCompatTextView tvFloatCopyUrlTitle;

  @NonNull
  public final AppCompatTextView tvLinkToApp;

  @NonNull
  public final AppCompatTextView tvPriceDown;

  @NonNull
  public final AppCompatTextView tvTakeCoupon;

  @NonNull
  public final ConstraintLayout viewCopyUrl;

  @NonNull
  public final View viewCopyUrlBottom;

  /**
   * Many parameters share a type, so swapping two of them in the call from bind still compiles.
   * Keep this order and the call's order in step.
   */
  private CoreActivityFloatLinkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoToApp, @NonNull ConstraintLayout clCopyUrl,
      @NonNull ConstraintLayout clCoupon, @NonNull ConstraintLayout clFindImage,
      @NonNull ConstraintLayout clFindTitle, @NonNull ConstraintLayout clFragment,
      @NonNull ConstraintLayout clPriceDown, @NonNull AppCompatImageView coreBackLink,
      @NonNull View coreView2, @NonNull Group groupProductInfo,
      @NonNull AppCompatImageView ivCouponBackground, @NonNull AppCompatImageView ivFindIamge,
      @NonNull AppCompatImageView ivFindTitle, @NonNull AppCompatImageView ivLinkToApp,
      @NonNull AppCompatImageView ivPriceDown, @NonNull AppCompatImageView ivTakeCoupon,
      @NonNull LinearLayout llDivideView, @NonNull LinearLayout llGroupBar,
      @NonNull AppCompatTextView tvCouponInfo, @NonNull AppCompatTextView tvCouponPrice,
      @NonNull AppCompatTextView tvFindIamge, @NonNull AppCompatTextView tvFindTitle,
      @NonNull AppCompatTextView tvFloatCopyUrlTitle, @NonNull AppCompatTextView tvLinkToApp,
      @NonNull AppCompatTextView tvPriceDown, @NonNull AppCompatTextView tvTakeCoupon,
      @NonNull ConstraintLayout viewCopyUrl, @NonNull View viewCopyUrlBottom) {
    this.rootView = rootView;
    this.btnGoToApp = btnGoToApp;
    this.clCopyUrl = clCopyUrl;
    this.clCoupon = clCoupon;
    this.clFindImage = clFindImage;
    this.clFindTitle = clFindTitle;
    this.clFragment = clFragment;
    this.clPriceDown = clPriceDown;
    this.coreBackLink = coreBackLink;
    this.coreView2 = coreView2;
    this.groupProductInfo = groupProductInfo;
    this.ivCouponBackground = ivCouponBackground;
    this.ivFindIamge = ivFindIamge;
    this.ivFindTitle = ivFindTitle;
    this.ivLinkToApp = ivLinkToApp;
    this.ivPriceDown = ivPriceDown;
    this.ivTakeCoupon = ivTakeCoupon;
    this.llDivideView = llDivideView;
    this.llGroupBar = llGroupBar;
    this.tvCouponInfo = tvCouponInfo;
    this.tvCouponPrice = tvCouponPrice;
    this.tvFindIamge = tvFindIamge;
    this.tvFindTitle = tvFindTitle;
    this.tvFloatCopyUrlTitle = tvFloatCopyUrlTitle;
    this.tvLinkToApp = tvLinkToApp;
    this.tvPriceDown = tvPriceDown;
    this.tvTakeCoupon = tvTakeCoupon;
    this.viewCopyUrl = viewCopyUrl;
    this.viewCopyUrlBottom = viewCopyUrlBottom;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivityFloatLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreActivityFloatLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent still supplies layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.core_activity_float_link_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreActivityFloatLinkViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Lookups run in field order and stop at the first absent view. Only that one is reported,
    // even if several are missing.
    missingId: {
      id = R.id.btn_go_to_app;
      // The result is cast to the declared type at assignment. A view of another type under this
      // id throws ClassCastException, not the missing-view exception.
      Button btnGoToApp = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToApp == null) {
        break missingId;
      }

      id = R.id.cl_copy_url;
      ConstraintLayout clCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (clCopyUrl == null) {
        break missingId;
      }

      id = R.id.cl_coupon;
      ConstraintLayout clCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clCoupon == null) {
        break missingId;
      }

      id = R.id.cl_find_image;
      ConstraintLayout clFindImage = ViewBindings.findChildViewById(rootView, id);
      if (clFindImage == null) {
        break missingId;
      }

      id = R.id.cl_find_title;
      ConstraintLayout clFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (clFindTitle == null) {
        break missingId;
      }

      id = R.id.cl_fragment;
      ConstraintLayout clFragment = ViewBindings.findChildViewById(rootView, id);
      if (clFragment == null) {
        break missingId;
      }

      id = R.id.cl_price_down;
      ConstraintLayout clPriceDown = ViewBindings.findChildViewById(rootView, id);
      if (clPriceDown == null) {
        break missingId;
      }

      id = R.id.core_back_link;
      AppCompatImageView coreBackLink = ViewBindings.findChildViewById(rootView, id);
      if (coreBackLink == null) {
        break missingId;
      }

      id = R.id.core_view2;
      View coreView2 = ViewBindings.findChildViewById(rootView, id);
      if (coreView2 == null) {
        break missingId;
      }

      id = R.id.group_product_info;
      Group groupProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupProductInfo == null) {
        break missingId;
      }

      id = R.id.iv_coupon_background;
      AppCompatImageView ivCouponBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponBackground == null) {
        break missingId;
      }

      id = R.id.iv_find_iamge;
      AppCompatImageView ivFindIamge = ViewBindings.findChildViewById(rootView, id);
      if (ivFindIamge == null) {
        break missingId;
      }

      id = R.id.iv_find_title;
      AppCompatImageView ivFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivFindTitle == null) {
        break missingId;
      }

      id = R.id.iv_link_to_app;
      AppCompatImageView ivLinkToApp = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkToApp == null) {
        break missingId;
      }

      id = R.id.iv_price_down;
      AppCompatImageView ivPriceDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceDown == null) {
        break missingId;
      }

      id = R.id.iv_take_coupon;
      AppCompatImageView ivTakeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeCoupon == null) {
        break missingId;
      }

      id = R.id.ll_divide_view;
      LinearLayout llDivideView = ViewBindings.findChildViewById(rootView, id);
      if (llDivideView == null) {
        break missingId;
      }

      id = R.id.ll_group_bar;
      LinearLayout llGroupBar = ViewBindings.findChildViewById(rootView, id);
      if (llGroupBar == null) {
        break missingId;
      }

      id = R.id.tv_coupon_info;
      AppCompatTextView tvCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInfo == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      AppCompatTextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_find_iamge;
      AppCompatTextView tvFindIamge = ViewBindings.findChildViewById(rootView, id);
      if (tvFindIamge == null) {
        break missingId;
      }

      id = R.id.tv_find_title;
      AppCompatTextView tvFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFindTitle == null) {
        break missingId;
      }

      id = R.id.tv_float_copy_url_title;
      AppCompatTextView tvFloatCopyUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatCopyUrlTitle == null) {
        break missingId;
      }

      id = R.id.tv_link_to_app;
      AppCompatTextView tvLinkToApp = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkToApp == null) {
        break missingId;
      }

      id = R.id.tv_price_down;
      AppCompatTextView tvPriceDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDown == null) {
        break missingId;
      }

      id = R.id.tv_take_coupon;
      AppCompatTextView tvTakeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeCoupon == null) {
        break missingId;
      }

      id = R.id.view_copy_url;
      ConstraintLayout viewCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (viewCopyUrl == null) {
        break missingId;
      }

      id = R.id.view_copy_url_bottom;
      View viewCopyUrlBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewCopyUrlBottom == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root itself must also be a
      // ConstraintLayout, or this cast throws.
      return new CoreActivityFloatLinkViewBinding((ConstraintLayout) rootView, btnGoToApp,
          clCopyUrl, clCoupon, clFindImage, clFindTitle, clFragment, clPriceDown, coreBackLink,
          coreView2, groupProductInfo, ivCouponBackground, ivFindIamge, ivFindTitle, ivLinkToApp,
          ivPriceDown, ivTakeCoupon, llDivideView, llGroupBar, tvCouponInfo, tvCouponPrice,
          tvFindIamge, tvFindTitle, tvFloatCopyUrlTitle, tvLinkToApp, tvPriceDown, tvTakeCoupon,
          viewCopyUrl, viewCopyUrlBottom);
    }
    // getResourceName turns the id into its resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
