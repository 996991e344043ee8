/*
 * Binds the main_fragment_xhs_two layout: two image views and one text view under a
 * ConstraintLayout root. inflate turns the layout into a view tree, and bind finds iv_image,
 * iv_image_second and tv_find_same_item in that order. A holder is returned only if all three
 * exist, otherwise an exception names the first one missing.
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
 * 只检索到两个相同的
 */
public final class MainFragmentXhsTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id iv_image.
   */
  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Found by a different id, iv_image_second, so the two image fields always hold different views.
   */
  @NonNull
  public final AppCompatImageView ivImageSecond;

  @NonNull
  public final AppCompatTextView tvFindSameItem;

  private MainFragmentXhsTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivImageSecond,
      @NonNull AppCompatTextView tvFindSameItem) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivImageSecond = ivImageSecond;
    this.tvFindSameItem = tvFindSameItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentXhsTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentXhsTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters whether or not the root is attached. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.main_fragment_xhs_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentXhsTwoBinding bind(@NonNull View rootView) {
    int id;
    // The order of the three lookups decides which id is reported. If iv_image exists but
    // iv_image_second does not, the break leaves id as iv_image_second, and tv_find_same_item is
    // not searched.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_second;
      AppCompatImageView ivImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivImageSecond == null) {
        break missingId;
      }

      id = R.id.tv_find_same_item;
      AppCompatTextView tvFindSameItem = ViewBindings.findChildViewById(rootView, id);
      if (tvFindSameItem == null) {
        break missingId;
      }

      // The cast comes after all lookups. A root that is not a ConstraintLayout throws a
      // ClassCastException even though every child was found.
      return new MainFragmentXhsTwoBinding((ConstraintLayout) rootView, ivImage, ivImageSecond,
          tvFindSameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
