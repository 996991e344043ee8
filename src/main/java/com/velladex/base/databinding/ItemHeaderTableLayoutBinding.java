/*
 * Binds a table header item layout: a ConstraintLayout root, a bottom View and a TextView. The
 * root doubles as itemHeaderTableLayoutRoot, so bind searches by id only for the two children. A
 * missing child ends in a NullPointerException carrying its resource name, and both inflate
 * overloads end in bind.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.R;

public final class ItemHeaderTableLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemHeaderTableLayoutBottom;

  /**
   * Refers to the same object as the private rootView; it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout itemHeaderTableLayoutRoot;

  @NonNull
  public final TextView itemHeaderTableLayoutTV;

  private ItemHeaderTableLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemHeaderTableLayoutBottom,
      @NonNull ConstraintLayout itemHeaderTableLayoutRoot, @NonNull TextView itemHeaderTableLayoutTV) {
    this.rootView = rootView;
    this.itemHeaderTableLayoutBottom = itemHeaderTableLayoutBottom;
    this.itemHeaderTableLayoutRoot = itemHeaderTableLayoutRoot;
    this.itemHeaderTableLayoutTV = itemHeaderTableLayoutTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. When attachToParent is true the
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_header_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTableLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The bottom view is looked up first, so if both children are missing the exception names
      // item_header_table_layout_bottom.
      id = R.id.item_header_table_layout_bottom;
      View itemHeaderTableLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderTableLayoutBottom == null) {
        break missingId;
      }

      // This step reuses rootView and so cannot break out of the block. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException here, before the TextView lookup.
      ConstraintLayout itemHeaderTableLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.item_header_table_layout_TV;
      TextView itemHeaderTableLayoutTV = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderTableLayoutTV == null) {
        break missingId;
      }

      return new ItemHeaderTableLayoutBinding((ConstraintLayout) rootView,
          itemHeaderTableLayoutBottom, itemHeaderTableLayoutRoot, itemHeaderTableLayoutTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
