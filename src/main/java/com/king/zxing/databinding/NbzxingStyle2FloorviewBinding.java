/*
 * Binds nbzxing_style2_floorview, a FrameLayout root with a ScanLightView, a LocationView and a
 * generic scan-rectangle view. As in the other bindings, inflate builds the tree and bind resolves
 * the children in order. Here, though, the root is reused as baseFloor rather than searched for.
 */
package com.king.zxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ailiwean.core.view.style1.ScanLightView;
import com.ailiwean.core.view.style2.LocationView;
import com.king.zxing.R;

public final class NbzxingStyle2FloorviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseFloor;

  @NonNull
  public final ScanLightView lightView;

  @NonNull
  public final LocationView locView;

  @NonNull
  public final View scanRectView;

  private NbzxingStyle2FloorviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseFloor, @NonNull ScanLightView lightView,
      @NonNull LocationView locView, @NonNull View scanRectView) {
    this.rootView = rootView;
    this.baseFloor = baseFloor;
    this.lightView = lightView;
    this.locView = locView;
    this.scanRectView = scanRectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbzxingStyle2FloorviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbzxingStyle2FloorviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout parameters. The root is attached afterwards, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nbzxing_style2_floorview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbzxingStyle2FloorviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // baseFloor and rootView refer to one FrameLayout, so they always match and baseFloor never
      // triggers the missing-view error.
      FrameLayout baseFloor = (FrameLayout) rootView;

      id = R.id.lightView;
      ScanLightView lightView = ViewBindings.findChildViewById(rootView, id);
      if (lightView == null) {
        break missingId;
      }

      id = R.id.locView;
      LocationView locView = ViewBindings.findChildViewById(rootView, id);
      if (locView == null) {
        break missingId;
      }

      id = R.id.scanRectView;
      // Typed as plain View, so any widget with this id is accepted.
      View scanRectView = ViewBindings.findChildViewById(rootView, id);
      if (scanRectView == null) {
        break missingId;
      }

      return new NbzxingStyle2FloorviewBinding((FrameLayout) rootView, baseFloor, lightView,
          locView, scanRectView);
    }
    // id still holds the last one tried, which is the missing view's, e.g. R.id.locView when only
    // the light view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
