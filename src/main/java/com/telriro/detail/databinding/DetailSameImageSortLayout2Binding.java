/*
 * Wraps the inflated detail_same_image_sort_layout2 layout, whose root must be a ConstraintLayout,
 * and exposes its one required child, a FilterToggleView, as a final field. Both inflate overloads
 * end in bind. bind looks the child up by R.id.filter_toggle_view and either builds the holder or
 * throws a NullPointerException naming the missing id resource.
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

import com.telriro.detail.R;
import com.telriro.detail.widget.FilterToggleView;

public final class DetailSameImageSortLayout2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.filter_toggle_view; bind throws rather than build a binding without it, so
   * this field is never null on a returned instance.
   */
  @NonNull
  public final FilterToggleView filterToggleView;

  private DetailSameImageSortLayout2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FilterToggleView filterToggleView) {
    this.rootView = rootView;
    this.filterToggleView = filterToggleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSameImageSortLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSameImageSortLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params to the root. Attaching
    // happens separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.detail_same_image_sort_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSameImageSortLayout2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.filter_toggle_view;
      FilterToggleView filterToggleView = ViewBindings.findChildViewById(rootView, id);
      if (filterToggleView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new DetailSameImageSortLayout2Binding((ConstraintLayout) rootView, filterToggleView);
    }
    // id still holds the last id tried, so the message names exactly the child that was not found,
    // in getResourceName's "package:id/filter_toggle_view" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
