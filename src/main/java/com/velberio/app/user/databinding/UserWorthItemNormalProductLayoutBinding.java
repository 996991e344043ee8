/*
 * Binds the user_worth_item_normal_product_layout layout under a ConstraintLayout root: title,
 * price, orderPrice and date as TextView, image as a Fresco SimpleDraweeView, ivCheck as an
 * ImageView, and the plain views bottomDivider and maskView. It is used on its own through inflate
 * or bind. UserWorthItemIngProductLayoutBinding also calls bind on its product_layout child, so
 * any view handed to bind by either path must contain all eight ids and be a ConstraintLayout.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class UserWorthItemNormalProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView date;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private UserWorthItemNormalProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView date, @NonNull SimpleDraweeView image,
      @NonNull ImageView ivCheck, @NonNull View maskView, @NonNull TextView orderPrice,
      @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.date = date;
    this.image = image;
    this.ivCheck = ivCheck;
    this.maskView = maskView;
    this.orderPrice = orderPrice;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWorthItemNormalProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied with addView after inflation rather than by the inflater; a null
   * parent with attachToParent true throws a NullPointerException.
   */
  @NonNull
  public static UserWorthItemNormalProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_worth_item_normal_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves bottom_divider, date, image, iv_check, mask_view, order_price, price and title in
   * that order. The lookups search beneath rootView only, so when the nested caller passes its
   * product_layout child, views outside that child are never matched. The first null result ends
   * the block with id still holding the missing view's id.
   */
  @NonNull
  public static UserWorthItemNormalProductLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the bound root, including one passed by the
      // nested caller, is not a ConstraintLayout.
      return new UserWorthItemNormalProductLayoutBinding((ConstraintLayout) rootView, bottomDivider,
          date, image, ivCheck, maskView, orderPrice, price, title);
    }
    // The exception names the missing view. When bind was called by the nested product binding,
    // this exception is what that caller sees.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
