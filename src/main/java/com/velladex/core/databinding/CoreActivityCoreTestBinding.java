package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;
import com.velladex.core.ball.CoreDetailLayout;

/**
 * Binding for core_activity_core_test. The root must be a ConstraintLayout holding a
 * CoreDetailLayout with id code_detail_layout.
 */
public final class CoreActivityCoreTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoreDetailLayout codeDetailLayout;

  private CoreActivityCoreTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoreDetailLayout codeDetailLayout) {
    this.rootView = rootView;
    this.codeDetailLayout = codeDetailLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivityCoreTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreActivityCoreTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent still supplies layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.core_activity_core_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreActivityCoreTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.code_detail_layout;
      CoreDetailLayout codeDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeDetailLayout == null) {
        break missingId;
      }

      return new CoreActivityCoreTestBinding((ConstraintLayout) rootView, codeDetailLayout);
    }
    // id still holds the lookup that failed, so the exception names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
