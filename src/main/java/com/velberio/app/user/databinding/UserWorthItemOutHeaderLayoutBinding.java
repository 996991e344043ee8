/*
 * Binds the user_worth_item_out_header_layout layout, whose only required child is the BJGTextView
 * outEdit under a ConstraintLayout root. Both inflate overloads end in bind, which checks for
 * outEdit and throws with its resource name if it is missing.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;

public final class UserWorthItemOutHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGTextView outEdit;

  private UserWorthItemOutHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJGTextView outEdit) {
    this.rootView = rootView;
    this.outEdit = outEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWorthItemOutHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added through addView after inflation, which requires
   * a non-null parent.
   */
  @NonNull
  public static UserWorthItemOutHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_worth_item_out_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserWorthItemOutHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block has a single check; any null lookup jumps past the return to the
    // exception below.
    missingId: {
      id = R.id.out_edit;
      BJGTextView outEdit = ViewBindings.findChildViewById(rootView, id);
      if (outEdit == null) {
        break missingId;
      }

      return new UserWorthItemOutHeaderLayoutBinding((ConstraintLayout) rootView, outEdit);
    }
    // id can only be R.id.out_edit here, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
