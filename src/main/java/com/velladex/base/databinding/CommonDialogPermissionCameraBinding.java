/*
 * Binds the camera-permission dialog layout, a ConstraintLayout root holding a single BJGTextView
 * title. inflate creates the tree from R.layout.common_dialog_permission_camera, and bind fetches
 * the title by id.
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

public final class CommonDialogPermissionCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGTextView tvDialogCameraTitle;

  private CommonDialogPermissionCameraBinding(@NonNull ConstraintLayout rootView,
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
  public static CommonDialogPermissionCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogPermissionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; with attachToParent true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.common_dialog_permission_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogPermissionCameraBinding bind(@NonNull View rootView) {
    // With one child the check is inline instead of in a labelled block; an absent title throws at
    // once with its full resource name.
    int id = R.id.tv_dialog_camera_title;
    BJGTextView tvDialogCameraTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvDialogCameraTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new CommonDialogPermissionCameraBinding((ConstraintLayout) rootView, tvDialogCameraTitle);
  }
}
