/*
 * Holds the core_bottom_one_layout view tree: its ConstraintLayout root and the single TextView
 * core_title. The inflate overloads create the tree and pass it to bind, which either returns a
 * binding or throws a NullPointerException naming the missing id.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CoreBottomOneLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coreTitle;

  private CoreBottomOneLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coreTitle) {
    this.rootView = rootView;
    this.coreTitle = coreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreBottomOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreBottomOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root that container's layout params without adding it.
    // The explicit addView attaches it only on request.
    View root = inflater.inflate(R.layout.core_bottom_one_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreBottomOneLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.core_title;
      TextView coreTitle = ViewBindings.findChildViewById(rootView, id);
      if (coreTitle == null) {
        break missingId;
      }

      // There is only one required child, so the error path can only report core_title. A root
      // that is not a ConstraintLayout fails this cast instead.
      return new CoreBottomOneLayoutBinding((ConstraintLayout) rootView, coreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
