/*
 * Wraps the inflated main_xhs_recycler_dialog layout: a ConstraintLayout root with one required
 * image view. Both inflate overloads end in bind, or a caller can pass an already inflated root to
 * bind directly. Either way, if the iv_recycler_xhs_dialog child is missing, bind throws instead
 * of returning a partial binding.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainXhsRecyclerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRecyclerXhsDialog;

  private MainXhsRecyclerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRecyclerXhsDialog) {
    this.rootView = rootView;
    this.ivRecyclerXhsDialog = ivRecyclerXhsDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainXhsRecyclerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainXhsRecyclerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets that parent's layout params. Attaching is done by
    // hand below, so attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_xhs_recycler_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainXhsRecyclerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_recycler_xhs_dialog;
      AppCompatImageView ivRecyclerXhsDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivRecyclerXhsDialog == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new MainXhsRecyclerDialogBinding((ConstraintLayout) rootView, ivRecyclerXhsDialog);
    }
    // getResourceName returns the full package:type/entry name, so the message names the exact id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
