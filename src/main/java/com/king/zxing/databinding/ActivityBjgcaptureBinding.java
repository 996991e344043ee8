/*
 * Binds the activity_bjgcapture layout, whose root must be a FrameLayout, to typed references for
 * its surface view, its viewfinder and two icon images. Either inflate overload creates the
 * hierarchy and then hands its root to bind. bind resolves every required child in a fixed order
 * and fails on the first one that is absent. The resulting object only holds these references; it
 * keeps no other state and does no further lookups.
 */
package com.king.zxing.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.zxing.R;
import com.king.zxing.lite.ViewfinderView;

public final class ActivityBjgcaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ViewfinderView viewfinderView;

  @NonNull
  public final ImageView zxingFlashIcon;

  @NonNull
  public final ImageView zxingPictureSelectIcon;

  private ActivityBjgcaptureBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceView surfaceView, @NonNull ViewfinderView viewfinderView,
      @NonNull ImageView zxingFlashIcon, @NonNull ImageView zxingPictureSelectIcon) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.viewfinderView = viewfinderView;
    this.zxingFlashIcon = zxingFlashIcon;
    this.zxingPictureSelectIcon = zxingPictureSelectIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBjgcaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBjgcaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the parent supply layout parameters
    // without attaching the view. The view is added only on request, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_bjgcapture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBjgcaptureBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so leaving the block early means id names the view
    // that was not found; for example, a missing viewfinder leaves id at R.id.viewfinderView.
    missingId: {
      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      id = R.id.zxing_flash_icon;
      ImageView zxingFlashIcon = ViewBindings.findChildViewById(rootView, id);
      if (zxingFlashIcon == null) {
        break missingId;
      }

      id = R.id.zxing_picture_select_icon;
      ImageView zxingPictureSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (zxingPictureSelectIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityBjgcaptureBinding((FrameLayout) rootView, surfaceView, viewfinderView,
          zxingFlashIcon, zxingPictureSelectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
