/*
 * Binds a layout with a ConstraintLayout root and a single BJGTextView with ID tv_title, created
 * through inflate or attached to an existing root through bind.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.telriro.detail.R;

public final class DetailSameImageSortLayout1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGTextView tvTitle;

  private DetailSameImageSortLayout1Binding(@NonNull ConstraintLayout rootView,
      @NonNull BJGTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSameImageSortLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSameImageSortLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams only; attach false keeps the return value the new root for
    // bind.
    View root = inflater.inflate(R.layout.detail_same_image_sort_layout1, parent, false);
    // With true the parent must be non-null, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSameImageSortLayout1Binding bind(@NonNull View rootView) {
    // With only one child to find, no labelled block is needed and the failure branch throws
    // directly.
    int id = R.id.tv_title;
    BJGTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      // getResourceName yields the package:type/name string for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout, even though tv_title was
    // found.
    return new DetailSameImageSortLayout1Binding((ConstraintLayout) rootView, tvTitle);
  }
}
