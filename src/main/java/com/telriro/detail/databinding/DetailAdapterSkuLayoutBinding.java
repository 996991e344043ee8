/*
 * Wraps the detail_adapter_sku_layout view tree and exposes its arrow image, SKU label text view
 * and background view as final public fields. inflate inflates the layout and passes the root to
 * bind, or bind wraps an existing root directly. bind finds the three views in order and builds
 * the binding only when all are present; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.telriro.detail.R;

public final class DetailAdapterSkuLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its root to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final BJGTextView skuLabel;

  @NonNull
  public final View viewBackground;

  private DetailAdapterSkuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull BJGTextView skuLabel,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.skuLabel = skuLabel;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailAdapterSkuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailAdapterSkuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only gives layout params, and attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.detail_adapter_sku_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailAdapterSkuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      // id is set before each lookup so it names the view that failed, and each result is cast to
      // its variable's type.
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.sku_label;
      BJGTextView skuLabel = ViewBindings.findChildViewById(rootView, id);
      if (skuLabel == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new DetailAdapterSkuLayoutBinding((ConstraintLayout) rootView, ivArrow, skuLabel,
          viewBackground);
    }
    // For example, if iv_arrow and sku_label are found but view_background is not, id is
    // R.id.view_background and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
