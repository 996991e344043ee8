/*
 * Binds a single-row table item: a ConstraintLayout root holding one required TextView. Inflation
 * passes through bind, which finds the TextView by id and throws a NullPointerException naming the
 * id if it is missing.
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

public final class ItemOneTableLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemOneTableLayoutTV;

  private ItemOneTableLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemOneTableLayoutTV) {
    this.rootView = rootView;
    this.itemOneTableLayoutTV = itemOneTableLayoutTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater. The parent passed here only sets
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_one_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneTableLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_one_table_layout_TV;
      TextView itemOneTableLayoutTV = ViewBindings.findChildViewById(rootView, id);
      if (itemOneTableLayoutTV == null) {
        break missingId;
      }

      return new ItemOneTableLayoutBinding((ConstraintLayout) rootView, itemOneTableLayoutTV);
    }
    // Reached only by breaking out of the block. id then holds item_one_table_layout_TV, the sole
    // lookup, and getResourceName expands it to a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
