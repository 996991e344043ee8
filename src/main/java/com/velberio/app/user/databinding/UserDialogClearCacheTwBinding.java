/*
 * Binds the user_dialog_clear_cache_tw layout, a ConstraintLayout root holding a nested
 * ConstraintLayout, two BJGTextView buttons and a line view. Both inflate overloads hand their
 * root to bind, which resolves the four children in order. A missing child ends the lookup at once
 * with a NullPointerException that carries its resource name.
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

public final class UserDialogClearCacheTwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final BJGTextView tvCancel;

  @NonNull
  public final BJGTextView tvSure;

  @NonNull
  public final View viewLine;

  private UserDialogClearCacheTwBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull BJGTextView tvCancel,
      @NonNull BJGTextView tvSure, @NonNull View viewLine) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogClearCacheTwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogClearCacheTwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; attaching happens through
    // addView when the flag is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_dialog_clear_cache_tw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogClearCacheTwBinding bind(@NonNull View rootView) {

    int id;
    // The lookup order is content_view, tv_cancel, tv_sure, view_line, and the first one that
    // returns null decides the id in the error message.
    missingId: {
      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BJGTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      BJGTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws a ClassCastException if the layout's top
      // element is of another type.
      return new UserDialogClearCacheTwBinding((ConstraintLayout) rootView, contentView, tvCancel,
          tvSure, viewLine);
    }
    // id is the id of the failed lookup, turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
