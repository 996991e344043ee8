/*
 * Binds the twenty-eight child views of core_pop_window_uri to final public fields, so callers get
 * typed references without repeated id searches. Both inflate overloads read the layout and pass
 * its root to bind. bind searches for each id in a fixed order and throws naming the first one it
 * cannot find. Otherwise it passes every view, with the root cast to ConstraintLayout, to the
 * private constructor. The fields mix containers, image and text views, a Button, a constraint
 * Group and a RecyclerView; the binding only holds them and sets no listener, text or adapter.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CorePopWindowUriBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout passed to bind. It is distinct from the seven ConstraintLayout
   * fields below, which are all found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout brainFartRequirement;

  @NonNull
  public final Button btnGoToApp;

  @NonNull
  public final ConstraintLayout clCopyUrl;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clFragment;

  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final AppCompatImageView coreBackLink;

  @NonNull
  public final ConstraintLayout coreConstraintlayout2;

  @NonNull
  public final ImageView coreImageview;

  @NonNull
  public final ImageView coreImageview3;

  @NonNull
  public final AppCompatImageView coreNewCancel;

  @NonNull
  public final TextView coreTextview;

  /**
   * Declared as a plain View, so only View methods are available without a cast; viewCopyUrlBottom
   * is typed the same way.
   */
  @NonNull
  public final View coreView2;

  /**
   * A constraint Group draws nothing itself. Visibility and elevation set on it are copied to the
   * views it references in the layout, so setting one of those views directly can be overridden by
   * the Group.
   */
  @NonNull
  public final Group groupProductInfo;

  @NonNull
  public final AppCompatImageView ivCouponBackground;

  @NonNull
  public final AppCompatImageView ivLinkToApp;

  @NonNull
  public final AppCompatImageView ivPriceDown;

  @NonNull
  public final AppCompatImageView ivTakeCoupon;

  /**
   * Nothing in this binding sets an adapter, so the list shows no items until a caller supplies
   * one.
   */
  @NonNull
  public final RecyclerView rvCopyTitleFloatBall;

  @NonNull
  public final AppCompatTextView tvCouponInfo;

  @NonNull
  public final AppCompatTextView tvCouponPrice;

  @NonNull
  public final AppCompatTextView tvFloatCopyUrlTitle;

  @NonNull
  public final AppCompatTextView tvLinkToApp;

  @NonNull
  public final AppCompatTextView tvPriceDown;

  @NonNull
  public final AppCompatTextView tvPriceRange;

  @NonNull
  public final AppCompatTextView tvTakeCoupon;

  @NonNull
  public final ConstraintLayout viewCopyUrl;

  @NonNull
  public final View viewCopyUrlBottom;

  /**
   * Reached only from bind, with twenty-nine arguments. Many share a type: seven
   * ConstraintLayouts, seven AppCompatTextViews and six AppCompatImageViews. The call in bind must
   * keep this exact order, because swapping two arguments of the same type compiles and binds the
   * wrong view to a field.
   */
  private CorePopWindowUriBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout brainFartRequirement, @NonNull Button btnGoToApp,
      @NonNull ConstraintLayout clCopyUrl, @NonNull ConstraintLayout clCoupon,
      @NonNull ConstraintLayout clFragment, @NonNull ConstraintLayout clGroup,
      @NonNull AppCompatImageView coreBackLink, @NonNull ConstraintLayout coreConstraintlayout2,
      @NonNull ImageView coreImageview, @NonNull ImageView coreImageview3,
      @NonNull AppCompatImageView coreNewCancel, @NonNull TextView coreTextview,
      @NonNull View coreView2, @NonNull Group groupProductInfo,
      @NonNull AppCompatImageView ivCouponBackground, @NonNull AppCompatImageView ivLinkToApp,
      @NonNull AppCompatImageView ivPriceDown, @NonNull AppCompatImageView ivTakeCoupon,
      @NonNull RecyclerView rvCopyTitleFloatBall, @NonNull AppCompatTextView tvCouponInfo,
      @NonNull AppCompatTextView tvCouponPrice, @NonNull AppCompatTextView tvFloatCopyUrlTitle,
      @NonNull AppCompatTextView tvLinkToApp, @NonNull AppCompatTextView tvPriceDown,
      @NonNull AppCompatTextView tvPriceRange, @NonNull AppCompatTextView tvTakeCoupon,
      @NonNull ConstraintLayout viewCopyUrl, @NonNull View viewCopyUrlBottom) {
    this.rootView = rootView;
    this.brainFartRequirement = brainFartRequirement;
    this.btnGoToApp = btnGoToApp;
    this.clCopyUrl = clCopyUrl;
    this.clCoupon = clCoupon;
    this.clFragment = clFragment;
    this.clGroup = clGroup;
    this.coreBackLink = coreBackLink;
    this.coreConstraintlayout2 = coreConstraintlayout2;
    this.coreImageview = coreImageview;
    this.coreImageview3 = coreImageview3;
    this.coreNewCancel = coreNewCancel;
    this.coreTextview = coreTextview;
    this.coreView2 = coreView2;
    this.groupProductInfo = groupProductInfo;
    this.ivCouponBackground = ivCouponBackground;
    this.ivLinkToApp = ivLinkToApp;
    this.ivPriceDown = ivPriceDown;
    this.ivTakeCoupon = ivTakeCoupon;
    this.rvCopyTitleFloatBall = rvCopyTitleFloatBall;
    this.tvCouponInfo = tvCouponInfo;
    this.tvCouponPrice = tvCouponPrice;
    this.tvFloatCopyUrlTitle = tvFloatCopyUrlTitle;
    this.tvLinkToApp = tvLinkToApp;
    this.tvPriceDown = tvPriceDown;
    this.tvPriceRange = tvPriceRange;
    this.tvTakeCoupon = tvTakeCoupon;
    this.viewCopyUrl = viewCopyUrl;
    this.viewCopyUrlBottom = viewCopyUrlBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same outer ConstraintLayout that bind received; a caller adds this one view to a
    // window or container.
    return rootView;
  }

  @NonNull
  public static CorePopWindowUriBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, so the
    // container the caller later adds it to applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePopWindowUriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root rather than parent,
    // and bind searches only that root instead of the whole parent.
    View root = inflater.inflate(R.layout.core_pop_window_uri, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePopWindowUriBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // This fixed order sets which id the exception reports when more than one view is missing.
      id = R.id.brain_fart_requirement;
      ConstraintLayout brainFartRequirement = ViewBindings.findChildViewById(rootView, id);
      if (brainFartRequirement == null) {
        break missingId;
      }

      id = R.id.btn_go_to_app;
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

      id = R.id.cl_fragment;
      ConstraintLayout clFragment = ViewBindings.findChildViewById(rootView, id);
      if (clFragment == null) {
        break missingId;
      }

      id = R.id.cl_group;
      ConstraintLayout clGroup = ViewBindings.findChildViewById(rootView, id);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.core_back_link;
      AppCompatImageView coreBackLink = ViewBindings.findChildViewById(rootView, id);
      if (coreBackLink == null) {
        break missingId;
      }

      id = R.id.core_constraintlayout2;
      ConstraintLayout coreConstraintlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (coreConstraintlayout2 == null) {
        break missingId;
      }

      id = R.id.core_imageview;
      ImageView coreImageview = ViewBindings.findChildViewById(rootView, id);
      if (coreImageview == null) {
        break missingId;
      }

      id = R.id.core_imageview3;
      ImageView coreImageview3 = ViewBindings.findChildViewById(rootView, id);
      if (coreImageview3 == null) {
        break missingId;
      }

      id = R.id.core_new_cancel;
      AppCompatImageView coreNewCancel = ViewBindings.findChildViewById(rootView, id);
      if (coreNewCancel == null) {
        break missingId;
      }

      id = R.id.core_textview;
      TextView coreTextview = ViewBindings.findChildViewById(rootView, id);
      if (coreTextview == null) {
        break missingId;
      }

      id = R.id.core_view2;
      View coreView2 = ViewBindings.findChildViewById(rootView, id);
      if (coreView2 == null) {
        break missingId;
      }

      id = R.id.group_product_info;
      // A Group is looked up by id like any view, so a layout without it fails here even though it
      // has no visible content.
      Group groupProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupProductInfo == null) {
        break missingId;
      }

      id = R.id.iv_coupon_background;
      AppCompatImageView ivCouponBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponBackground == null) {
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

      id = R.id.rv_copy_title_float_ball;
      RecyclerView rvCopyTitleFloatBall = ViewBindings.findChildViewById(rootView, id);
      if (rvCopyTitleFloatBall == null) {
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

      id = R.id.tv_price_range;
      AppCompatTextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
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

      // Reaching this line means all twenty-eight lookups returned non-null, so every field of the
      // new binding is set; the cast of the root comes after all of them.
      return new CorePopWindowUriBinding((ConstraintLayout) rootView, brainFartRequirement,
          btnGoToApp, clCopyUrl, clCoupon, clFragment, clGroup, coreBackLink,
          coreConstraintlayout2, coreImageview, coreImageview3, coreNewCancel, coreTextview, coreView2,
          groupProductInfo, ivCouponBackground, ivLinkToApp, ivPriceDown, ivTakeCoupon,
          rvCopyTitleFloatBall, tvCouponInfo, tvCouponPrice, tvFloatCopyUrlTitle, tvLinkToApp,
          tvPriceDown, tvPriceRange, tvTakeCoupon, viewCopyUrl, viewCopyUrlBottom);
    }
    // Only reachable through a break, so id is the first absent id in the order above. For
    // example, with both cl_coupon and view_copy_url missing, the message names cl_coupon, which
    // is checked fourth.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying the resource name, and no partly
    // bound object is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
