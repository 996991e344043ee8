/*
 * Holds typed references to eight child views of the main_dialog_copy_url_tw layout and its
 * ConstraintLayout root: a cancel and a price-trend button, an image, two image views, a tip and a
 * title text, and a background view. Callers get an instance from an inflate overload, which
 * builds the tree and hands it to bind, or by calling bind on a tree they already have. bind
 * resolves the ids in a fixed order and constructs the object only after all eight are found, so
 * every public field is non-null. Any missing id ends in a NullPointerException naming it.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.BJGTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MainDialogCopyUrlTwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGTextView buttonCancel;

  @NonNull
  public final BJGTextView buttonPriceTrend;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final BJGTextView tvTip;

  @NonNull
  public final BJGTextView tvTitle;

  @NonNull
  public final View viewContentBackground;

  private MainDialogCopyUrlTwBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJGTextView buttonCancel, @NonNull BJGTextView buttonPriceTrend,
      @NonNull SimpleDraweeView image, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivClose, @NonNull BJGTextView tvTip, @NonNull BJGTextView tvTitle,
      @NonNull View viewContentBackground) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonPriceTrend = buttonPriceTrend;
    this.image = image;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewContentBackground = viewContentBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCopyUrlTwBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCopyUrlTwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so layout params can be built for it. The root is
    // added by hand below, which keeps the returned value the layout's root rather than the
    // parent. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.main_dialog_copy_url_tw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCopyUrlTwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is set before each lookup, so after a break it holds the first id in this
    // order whose view is absent. Example: with iv_close and tv_title both missing, the lookups
    // stop at iv_close and only that name reaches the message.
    missingId: {
      id = R.id.button_cancel;
      BJGTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_price_trend;
      BJGTextView buttonPriceTrend = ViewBindings.findChildViewById(rootView, id);
      if (buttonPriceTrend == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      BJGTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BJGTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_content_background;
      View viewContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewContentBackground == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new MainDialogCopyUrlTwBinding((ConstraintLayout) rootView, buttonCancel,
          buttonPriceTrend, image, ivBackground, ivClose, tvTip, tvTitle, viewContentBackground);
    }
    // Reached only by a break; the numeric id is turned into its resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
