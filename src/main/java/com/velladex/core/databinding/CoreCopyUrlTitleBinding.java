/*
 * Binds the core_copy_url_title view tree, keeping its ConstraintLayout root and the RecyclerView
 * rv_url_copy_title_dialog. Either inflate overload returns bind's result, and bind fails with a
 * NullPointerException if that RecyclerView is absent.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CoreCopyUrlTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvUrlCopyTitleDialog;

  private CoreCopyUrlTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvUrlCopyTitleDialog) {
    this.rootView = rootView;
    this.rvUrlCopyTitleDialog = rvUrlCopyTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreCopyUrlTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreCopyUrlTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching is left to the addView below, which runs
    // only on request. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.core_copy_url_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreCopyUrlTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_url_copy_title_dialog;
      // A view under this id that is not a RecyclerView throws ClassCastException at this
      // assignment, before the null check.
      RecyclerView rvUrlCopyTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvUrlCopyTitleDialog == null) {
        break missingId;
      }

      // Reaching this line means the single required child exists, so the binding is complete.
      return new CoreCopyUrlTitleBinding((ConstraintLayout) rootView, rvUrlCopyTitleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
