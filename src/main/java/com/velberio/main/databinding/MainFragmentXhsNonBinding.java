/*
 * Binds the main_fragment_xhs_non layout, which has a single required child, the text view
 * bt_xhs_sure. inflate creates the tree, and bind checks for that child before wrapping the root
 * and the child together.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainFragmentXhsNonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view looked up. It is exposed directly, and it is never null once bind returns.
   */
  @NonNull
  public final AppCompatTextView btXhsSure;

  private MainFragmentXhsNonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btXhsSure) {
    this.rootView = rootView;
    this.btXhsSure = btXhsSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentXhsNonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentXhsNonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand, so parent must not be null when attachToParent is true.
    // Inflating with a parent but without attaching still applies that parent's layout parameters.
    View root = inflater.inflate(R.layout.main_fragment_xhs_non, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentXhsNonBinding bind(@NonNull View rootView) {
    int id;
    // Has only one lookup, so id can only be bt_xhs_sure when the block is left early. If that
    // view is missing, no binding is built, and the exception below names it.
    missingId: {
      id = R.id.bt_xhs_sure;
      AppCompatTextView btXhsSure = ViewBindings.findChildViewById(rootView, id);
      if (btXhsSure == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a missing view is reported before a root
      // of the wrong type is.
      return new MainFragmentXhsNonBinding((ConstraintLayout) rootView, btXhsSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
