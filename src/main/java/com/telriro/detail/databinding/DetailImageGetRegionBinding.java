/*
 * Binds the five required views of the detail_image_get_region layout, including a CropImageView,
 * to final fields under a ConstraintLayout root. inflate creates the tree and calls bind, which
 * resolves the ids in order. bind then either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;
import com.telriro.detail.ui.crop.view.CropImageView;

/**
 * Instances come only from bind; each field is set once and refers to a view inside the root's
 * sub-tree.
 */
public final class DetailImageGetRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCropCancel;

  @NonNull
  public final AppCompatImageView cropBack;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final AppCompatTextView tvCropSure;

  @NonNull
  public final AppCompatTextView tvShopSearch;

  private DetailImageGetRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCropCancel, @NonNull AppCompatImageView cropBack,
      @NonNull CropImageView cropImageView, @NonNull AppCompatTextView tvCropSure,
      @NonNull AppCompatTextView tvShopSearch) {
    this.rootView = rootView;
    this.clCropCancel = clCropCancel;
    this.cropBack = cropBack;
    this.cropImageView = cropImageView;
    this.tvCropSure = tvCropSure;
    this.tvShopSearch = tvShopSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailImageGetRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails at addView after inflation; the one-argument overload
   * avoids this by passing null and false.
   */
  @NonNull
  public static DetailImageGetRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than parent,
    // which is the view bind requires.
    View root = inflater.inflate(R.layout.detail_image_get_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailImageGetRegionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it naming the failed view. For example,
    // a missing tv_crop_sure is reported even though the three earlier views were found.
    missingId: {
      id = R.id.cl_crop_cancel;
      ConstraintLayout clCropCancel = ViewBindings.findChildViewById(rootView, id);
      if (clCropCancel == null) {
        break missingId;
      }

      id = R.id.crop_back;
      AppCompatImageView cropBack = ViewBindings.findChildViewById(rootView, id);
      if (cropBack == null) {
        break missingId;
      }

      id = R.id.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.tv_crop_sure;
      AppCompatTextView tvCropSure = ViewBindings.findChildViewById(rootView, id);
      if (tvCropSure == null) {
        break missingId;
      }

      id = R.id.tv_shop_search;
      AppCompatTextView tvShopSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvShopSearch == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here instead of the
      // missing-view error.
      return new DetailImageGetRegionBinding((ConstraintLayout) rootView, clCropCancel, cropBack,
          cropImageView, tvCropSure, tvShopSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
