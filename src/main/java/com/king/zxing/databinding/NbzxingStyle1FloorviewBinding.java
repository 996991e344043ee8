/*
 * Binds nbzxing_style1_floorview, a FrameLayout root that holds a stroke image, a ScanBarView and
 * a plain scan-rectangle view. The root itself doubles as baseFloor, so only three children are
 * searched for. bind fails with a NullPointerException naming the first one not found.
 */
package com.king.zxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ailiwean.core.view.style1.ScanBarView;
import com.king.zxing.R;

public final class NbzxingStyle1FloorviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseFloor;

  @NonNull
  public final AppCompatImageView ivBarCodeStrokeView;

  @NonNull
  public final ScanBarView scanBarView;

  @NonNull
  public final View scanRectView;

  private NbzxingStyle1FloorviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseFloor, @NonNull AppCompatImageView ivBarCodeStrokeView,
      @NonNull ScanBarView scanBarView, @NonNull View scanRectView) {
    this.rootView = rootView;
    this.baseFloor = baseFloor;
    this.ivBarCodeStrokeView = ivBarCodeStrokeView;
    this.scanBarView = scanBarView;
    this.scanRectView = scanRectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbzxingStyle1FloorviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbzxingStyle1FloorviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, if any, only supplies layout parameters, and addView
    // below runs only on request.
    View root = inflater.inflate(R.layout.nbzxing_style1_floorview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbzxingStyle1FloorviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // baseFloor is the root under another name, not a looked-up child, so it cannot be missing
      // and it is the same FrameLayout that getRoot() returns. The cast throws ClassCastException
      // if the root is another type.
      FrameLayout baseFloor = (FrameLayout) rootView;

      id = R.id.iv_bar_code_stroke_view;
      AppCompatImageView ivBarCodeStrokeView = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCodeStrokeView == null) {
        break missingId;
      }

      // This check is reached only when the stroke image was found; the order of these checks
      // decides which id the error reports.
      id = R.id.scanBarView;
      ScanBarView scanBarView = ViewBindings.findChildViewById(rootView, id);
      if (scanBarView == null) {
        break missingId;
      }

      id = R.id.scanRectView;
      // scanRectView is typed as plain View, so any view class carrying this id satisfies the
      // binding.
      View scanRectView = ViewBindings.findChildViewById(rootView, id);
      if (scanRectView == null) {
        break missingId;
      }

      return new NbzxingStyle1FloorviewBinding((FrameLayout) rootView, baseFloor, ivBarCodeStrokeView,
          scanBarView, scanRectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
