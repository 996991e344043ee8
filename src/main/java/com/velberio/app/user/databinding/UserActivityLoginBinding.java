/*
 * Binds the user_activity_login layout, rooted at a ConstraintLayout, to its one required child, a
 * FrameLayout. Both inflate overloads funnel into bind, which is also the entry point for an
 * already inflated tree. bind constructs the instance only after the child is found, so the field
 * is never null afterwards.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;

public final class UserActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout userLoginFramelayout;

  private UserActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout userLoginFramelayout) {
    this.rootView = rootView;
    this.userLoginFramelayout = userLoginFramelayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout parameters without attaching the view.
    // Attachment happens only through the addView below, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.user_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.user_login_framelayout;
      FrameLayout userLoginFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (userLoginFramelayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new UserActivityLoginBinding((ConstraintLayout) rootView, userLoginFramelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
