/*
 * Holds direct references to the two image views of the core_empty_float_ball layout under its
 * ConstraintLayout root. inflate builds the tree from that layout and can add it to a parent, then
 * hands it to bind, which looks up both children by id and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CoreEmptyFloatBallBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView coreBackEmpty;

  @NonNull public final AppCompatImageView ivEmptyDialop;

  private CoreEmptyFloatBallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coreBackEmpty, @NonNull AppCompatImageView ivEmptyDialop) {
    this.rootView = rootView;
    this.coreBackEmpty = coreBackEmpty;
    this.ivEmptyDialop = ivEmptyDialop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreEmptyFloatBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreEmptyFloatBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred so the root first gets layout params from parent; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.core_empty_float_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreEmptyFloatBallBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so when both children are absent,
    // only core_back_empty is named in the message.
    missingId: {
      id = R.id.core_back_empty;
      AppCompatImageView coreBackEmpty = ViewBindings.findChildViewById(rootView, id);
      if (coreBackEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty_dialop;
      AppCompatImageView ivEmptyDialop = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDialop == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the outer view must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new CoreEmptyFloatBallBinding((ConstraintLayout) rootView, coreBackEmpty, ivEmptyDialop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
