/*
 * Binds the main_bjg_clip_layout tree: a ConstraintLayout root holding a LinearLayout and three
 * TextViews. The inflate methods build the tree and pass its root to bind. bind looks up the four
 * children by id and returns a binding only when every one exists. Otherwise it throws a
 * NullPointerException that names the first id not found.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainBjgClipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mainClipLayoutBottom;

  @NonNull
  public final TextView mainClipLayoutBottomLeft;

  @NonNull
  public final TextView mainClipLayoutBottomRight;

  @NonNull
  public final TextView mainClipLayoutSubTitle;

  /**
   * Private, so a binding only comes from bind, with all four children already found.
   */
  private MainBjgClipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mainClipLayoutBottom, @NonNull TextView mainClipLayoutBottomLeft,
      @NonNull TextView mainClipLayoutBottomRight, @NonNull TextView mainClipLayoutSubTitle) {
    this.rootView = rootView;
    this.mainClipLayoutBottom = mainClipLayoutBottom;
    this.mainClipLayoutBottomLeft = mainClipLayoutBottomLeft;
    this.mainClipLayoutBottomRight = mainClipLayoutBottomRight;
    this.mainClipLayoutSubTitle = mainClipLayoutSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: null parent and no attaching.
   */
  @NonNull
  public static MainBjgClipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBjgClipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the root to it happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_bjg_clip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBjgClipLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.main_clip_layout_bottom;
      // The assignment casts the found view to LinearLayout, so another class under this id throws
      // ClassCastException, not the missing-view error.
      LinearLayout mainClipLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainClipLayoutBottom == null) {
        break missingId;
      }

      id = R.id.main_clip_layout_bottom_left;
      TextView mainClipLayoutBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (mainClipLayoutBottomLeft == null) {
        break missingId;
      }

      id = R.id.main_clip_layout_bottom_right;
      TextView mainClipLayoutBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (mainClipLayoutBottomRight == null) {
        break missingId;
      }

      id = R.id.main_clip_layout_sub_title;
      TextView mainClipLayoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainClipLayoutSubTitle == null) {
        break missingId;
      }

      // Requires the layout root itself to be a ConstraintLayout, else ClassCastException.
      return new MainBjgClipLayoutBinding((ConstraintLayout) rootView, mainClipLayoutBottom,
          mainClipLayoutBottomLeft, mainClipLayoutBottomRight, mainClipLayoutSubTitle);
    }
    // Example: if the first three views exist and main_clip_layout_sub_title does not, id still
    // holds that id and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
