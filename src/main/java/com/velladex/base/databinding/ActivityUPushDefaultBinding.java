/*
 * Binds the activity_u_push_default layout, which has no child views for the holder to expose, so
 * the holder only wraps the root ConstraintLayout returned by getRoot(); inflate builds the view
 * and bind casts its root.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velladex.base.R;

public final class ActivityUPushDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityUPushDefaultBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUPushDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout params; with attachToParent true
   * the parent must be non-null for addView.
   */
  @NonNull
  public static ActivityUPushDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_u_push_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up there is no missing-ID path; the only checks are the null test and
   * the cast, which throws ClassCastException for a root that is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityUPushDefaultBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityUPushDefaultBinding((ConstraintLayout) rootView);
  }
}
