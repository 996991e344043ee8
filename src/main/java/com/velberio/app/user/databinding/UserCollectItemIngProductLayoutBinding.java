/*
 * Binds the user_collect_item_ing_product_layout layout, a ConstraintLayout root, to sixteen typed
 * child fields covering images, price and promotion texts, a flow layout and dividers. Callers get
 * an instance from one of the inflate overloads or from bind on an already inflated view, and
 * every path goes through bind. bind resolves the children in a fixed order and stops at the first
 * missing one, reporting its resource name in a NullPointerException. The fields are final and are
 * set once in the private constructor, so a binding always refers to the same views for its whole
 * life.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.flow.FlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class UserCollectItemIngProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView afterCouponPrice;

  @NonNull
  public final View blankView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView collectInfo;

  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final TextView desc;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final SimpleDraweeView marketIcon;

  @NonNull
  public final TextView marketName;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final FlowLayout promoFlowLayout;

  @NonNull
  public final TextView promoPrice;

  @NonNull
  public final TextView title;

  @NonNull
  public final BJGTextView tvOrgPrice;

  private UserCollectItemIngProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView afterCouponPrice, @NonNull View blankView, @NonNull View bottomDivider,
      @NonNull TextView collectInfo, @NonNull TextView couponPrice, @NonNull TextView desc,
      @NonNull SimpleDraweeView image, @NonNull ImageView ivCheck,
      @NonNull SimpleDraweeView marketIcon, @NonNull TextView marketName, @NonNull TextView price,
      @NonNull LinearLayout priceLayout, @NonNull FlowLayout promoFlowLayout,
      @NonNull TextView promoPrice, @NonNull TextView title, @NonNull BJGTextView tvOrgPrice) {
    this.rootView = rootView;
    this.afterCouponPrice = afterCouponPrice;
    this.blankView = blankView;
    this.bottomDivider = bottomDivider;
    this.collectInfo = collectInfo;
    this.couponPrice = couponPrice;
    this.desc = desc;
    this.image = image;
    this.ivCheck = ivCheck;
    this.marketIcon = marketIcon;
    this.marketName = marketName;
    this.price = price;
    this.priceLayout = priceLayout;
    this.promoFlowLayout = promoFlowLayout;
    this.promoPrice = promoPrice;
    this.title = title;
    this.tvOrgPrice = tvOrgPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCollectItemIngProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCollectItemIngProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root keeps parameters from parent while
    // attachment stays under the flag; attachToParent true with a null parent fails at
    // parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.user_collect_item_ing_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCollectItemIngProductLayoutBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run in the order the fields are declared, and id is rewritten before each one, so
    // the error message always names the first missing child; for example, a layout lacking both
    // desc and title reports desc.
    missingId: {
      id = R.id.after_coupon_price;
      ImageView afterCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (afterCouponPrice == null) {
        break missingId;
      }

      id = R.id.blank_view;
      // blankView and bottomDivider are typed as plain View, so any view class with these ids
      // passes the lookup; the typed lookups below accept only a view that can be cast to the
      // declared class.
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.collect_info;
      TextView collectInfo = ViewBindings.findChildViewById(rootView, id);
      if (collectInfo == null) {
        break missingId;
      }

      id = R.id.coupon_price;
      TextView couponPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponPrice == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      // findChildViewById is generic, so a view found under this id that is not a SimpleDraweeView
      // raises a ClassCastException at this assignment rather than a missing-id error.
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.market_icon;
      SimpleDraweeView marketIcon = ViewBindings.findChildViewById(rootView, id);
      if (marketIcon == null) {
        break missingId;
      }

      id = R.id.market_name;
      TextView marketName = ViewBindings.findChildViewById(rootView, id);
      if (marketName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_layout;
      // The price container is a separate binding field from the price text views, so both it and
      // its children are required to exist under their own ids.
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.promo_flow_layout;
      FlowLayout promoFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoFlowLayout == null) {
        break missingId;
      }

      id = R.id.promo_price;
      TextView promoPrice = ViewBindings.findChildViewById(rootView, id);
      if (promoPrice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_org_price;
      BJGTextView tvOrgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgPrice == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ConstraintLayout; any other root type
      // raises a ClassCastException even after every child was found.
      return new UserCollectItemIngProductLayoutBinding((ConstraintLayout) rootView,
          afterCouponPrice, blankView, bottomDivider, collectInfo, couponPrice, desc, image,
          ivCheck, marketIcon, marketName, price, priceLayout, promoFlowLayout, promoPrice, title,
          tvOrgPrice);
    }
    // Reached only by a break, so id is the id of the lookup that returned null and
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
