/*
 * Wraps one inflated dialog layout whose ConstraintLayout root holds a single required
 * BJGTextView, and exposes that view as a final field. Either inflate overload builds the view
 * tree and hands it to bind. bind looks the child up by id and throws a NullPointerException
 * naming the id if it is absent.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.R;
import com.velladex.base.widget.BJGTextView;

public final class CommonDialogPermissionStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGTextView tvDialogCameraTitle;

  private CommonDialogPermissionStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJGTextView tvDialogCameraTitle) {
    this.rootView = rootView;
    this.tvDialogCameraTitle = tvDialogCameraTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogPermissionStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogPermissionStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is always done here by addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_permission_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogPermissionStorageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_dialog_camera_title;
      BJGTextView tvDialogCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCameraTitle == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new CommonDialogPermissionStorageBinding((ConstraintLayout) rootView,
          tvDialogCameraTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
