/*
 * Binds a popup layout with a ConstraintLayout root, a RecyclerView and a bottom View, the last
 * two found by id. popRoot is not looked up: bind reuses the root itself for it, so popRoot and
 * getRoot() return the same object. bind checks the two children in order and throws a
 * NullPointerException naming the first id it could not find.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.R;

public final class HeaderTablePopupwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView headerTablePopupwindowsRV;

  @NonNull
  public final View popBottom;

  /**
   * Same instance as rootView, taken from the root rather than searched for among the children.
   */
  @NonNull
  public final ConstraintLayout popRoot;

  private HeaderTablePopupwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView headerTablePopupwindowsRV, @NonNull View popBottom,
      @NonNull ConstraintLayout popRoot) {
    this.rootView = rootView;
    this.headerTablePopupwindowsRV = headerTablePopupwindowsRV;
    this.popBottom = popBottom;
    this.popRoot = popRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTablePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTablePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The addView below requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_table_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTablePopupwindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_table_popupwindows_RV;
      RecyclerView headerTablePopupwindowsRV = ViewBindings.findChildViewById(rootView, id);
      if (headerTablePopupwindowsRV == null) {
        break missingId;
      }

      id = R.id.pop_bottom;
      View popBottom = ViewBindings.findChildViewById(rootView, id);
      if (popBottom == null) {
        break missingId;
      }

      // Taken from rootView directly, so this step can never break out of the block; only the
      // RecyclerView and the bottom view can be missing.
      ConstraintLayout popRoot = (ConstraintLayout) rootView;

      return new HeaderTablePopupwindowBinding((ConstraintLayout) rootView,
          headerTablePopupwindowsRV, popBottom, popRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
