/*
 * Binds the main_fragment_xhs_one layout, which holds one image view and one text view. inflate
 * produces the view tree. bind looks up iv_image and then tv_find_same_item under the root, and
 * fails on the first one that is missing. Every successful call returns a new holder over the same
 * views, and its fields stay fixed for the life of the instance.
 */
package com.velberio.main.databinding;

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

import com.velberio.main.R;

/**
 * 只检索到一个
 */
public final class MainFragmentXhsOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the root by its id, iv_image. The same id in another layout does not affect this
   * lookup, because the search stays inside this root.
   */
  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvFindSameItem;

  private MainFragmentXhsOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvFindSameItem) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvFindSameItem = tvFindSameItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentXhsOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentXhsOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. Otherwise addView throws a
    // NullPointerException after the inflation has already happened.
    View root = inflater.inflate(R.layout.main_fragment_xhs_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentXhsOneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. If iv_image is present but tv_find_same_item is absent, the
    // break leaves id as tv_find_same_item, and the message names that view.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_find_same_item;
      AppCompatTextView tvFindSameItem = ViewBindings.findChildViewById(rootView, id);
      if (tvFindSameItem == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after both views are found. A root of another type
      // therefore throws a ClassCastException, not the missing-view exception.
      return new MainFragmentXhsOneBinding((ConstraintLayout) rootView, ivImage, tvFindSameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
