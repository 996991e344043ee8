/*
 * Wraps one inflated user_history_product_tw_layout tree with typed references to its nine
 * required child views. Both inflate overloads end in bind, which looks up each child in a fixed
 * order and either builds the binding or throws, naming the first absent id. Fields are final and
 * are set once by the private constructor.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.RoundSimpleDraweeView;

public final class UserHistoryProductTwLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RoundSimpleDraweeView imageView;

  @NonNull
  public final View imageViewBottomView;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final PriceTextView priceTextView;

  @NonNull
  public final BJGTextView tvMarketName;

  @NonNull
  public final BJGTextView tvStockTag;

  @NonNull
  public final BJGTextView tvTitle;

  @NonNull
  public final View viewStock;

  private UserHistoryProductTwLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull RoundSimpleDraweeView imageView,
      @NonNull View imageViewBottomView, @NonNull AppCompatImageView ivSelected,
      @NonNull PriceTextView priceTextView, @NonNull BJGTextView tvMarketName,
      @NonNull BJGTextView tvStockTag, @NonNull BJGTextView tvTitle, @NonNull View viewStock) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.imageView = imageView;
    this.imageViewBottomView = imageViewBottomView;
    this.ivSelected = ivSelected;
    this.priceTextView = priceTextView;
    this.tvMarketName = tvMarketName;
    this.tvStockTag = tvStockTag;
    this.tvTitle = tvTitle;
    this.viewStock = viewStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHistoryProductTwLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHistoryProductTwLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated by it. Attaching is done
    // separately because inflating with attachment would return the parent instead of the inflated
    // root. When attachToParent is true the parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.user_history_product_tw_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHistoryProductTwLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves the id of the first
    // missing view. For example, if bottom_divider is found but image_view is not, the break
    // happens with id set to R.id.image_view and the later lookups are skipped.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.image_view;
      // findChildViewById returns the declared type through an unchecked generic cast, so a view
      // of another class under this id fails here with ClassCastException rather than with the
      // missing-view error.
      RoundSimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_bottom_view;
      View imageViewBottomView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBottomView == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      PriceTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      BJGTextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.tv_stock_tag;
      BJGTextView tvStockTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStockTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BJGTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_stock;
      View viewStock = ViewBindings.findChildViewById(rootView, id);
      if (viewStock == null) {
        break missingId;
      }

      return new UserHistoryProductTwLayoutBinding((ConstraintLayout) rootView, bottomDivider,
          imageView, imageViewBottomView, ivSelected, priceTextView, tvMarketName, tvStockTag,
          tvTitle, viewStock);
    }
    // getResourceName yields the full package:type/entry form, so the message ends with the
    // package name followed by :id/image_view or whichever id broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
