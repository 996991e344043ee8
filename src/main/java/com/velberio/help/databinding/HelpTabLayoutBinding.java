/*
 * Binds a tab layout with one required TextView under a ConstraintLayout root; inflate creates the
 * views and bind looks up the title and wraps it.
 */
package com.velberio.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.help.R;

public final class HelpTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView helpTitle;

  private HelpTabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView helpTitle) {
    this.rootView = rootView;
    this.helpTitle = helpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; the parent, if given, only
    // supplies layout params until addView attaches it.
    View root = inflater.inflate(R.layout.help_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpTabLayoutBinding bind(@NonNull View rootView) {
    // With a single view no labeled block is needed: the check is inline, and a missing help_title
    // throws at once with its resource name in the message.
    int id = R.id.help_title;
    TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
    if (helpTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HelpTabLayoutBinding((ConstraintLayout) rootView, helpTitle);
  }
}
