/*
 * Holds typed references to the ten named child views of the main_dialog_copy_url layout, plus its
 * ConstraintLayout root, so callers use fields instead of repeated id lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves each child id in a fixed order
 * and constructs the object only once all of them are found. A missing view ends bind with a
 * NullPointerException naming that id, so every public field of a returned instance is non-null
 * and set once in the private constructor.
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

public final class MainDialogCopyUrlBinding implements ViewBinding {
  /**
   * The outermost view passed to bind, cast to ConstraintLayout; kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGTextView buttonCancel;

  @NonNull
  public final BJGTextView buttonPriceTrend;

  @NonNull
  public final BJGTextView buttonQuery;

  @NonNull
  public final BJGTextView buttonSameImage;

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

  private MainDialogCopyUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJGTextView buttonCancel, @NonNull BJGTextView buttonPriceTrend,
      @NonNull BJGTextView buttonQuery, @NonNull BJGTextView buttonSameImage,
      @NonNull SimpleDraweeView image, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivClose, @NonNull BJGTextView tvTip, @NonNull BJGTextView tvTitle,
      @NonNull View viewContentBackground) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonPriceTrend = buttonPriceTrend;
    this.buttonQuery = buttonQuery;
    this.buttonSameImage = buttonSameImage;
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
  public static MainDialogCopyUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCopyUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root while
    // attachToRoot is false. The root is added by hand below, so bind receives the layout's own
    // root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.main_dialog_copy_url, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCopyUrlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so on a break the variable still holds the id
    // that was not found. When several views are absent, the first one in this order is reported.
    // Example: if only tv_tip is absent, seven lookups succeed, id is R.id.tv_tip at the break,
    // and the exception names that id.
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

      id = R.id.button_query;
      BJGTextView buttonQuery = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuery == null) {
        break missingId;
      }

      id = R.id.button_same_image;
      BJGTextView buttonSameImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSameImage == null) {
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

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout, for
      // example when bind is called on some other view.
      return new MainDialogCopyUrlBinding((ConstraintLayout) rootView, buttonCancel,
          buttonPriceTrend, buttonQuery, buttonSameImage, image, ivBackground, ivClose, tvTip,
          tvTitle, viewContentBackground);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
