/*
 * Gives typed access to the main_activity_clip layout: a BJGClipView, a bottom LinearLayout, three
 * TextViews and the ConstraintLayout root. inflate builds the tree from the layout resource and
 * then calls bind. bind finds each child by id, stops at the first one that is absent and throws a
 * NullPointerException naming it. On success, every field is non-null for the life of the
 * instance.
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
import com.velberio.main.widget.BJGClipView;

public final class MainActivityClipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGClipView mainClipBjgClipView;

  @NonNull
  public final LinearLayout mainClipLayoutBottom;

  @NonNull
  public final TextView mainClipLayoutBottomCancle;

  @NonNull
  public final TextView mainClipLayoutBottomSure;

  @NonNull
  public final TextView mainClipLayoutSubTitle;

  /**
   * Only bind calls this, after it has found all five children.
   */
  private MainActivityClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJGClipView mainClipBjgClipView, @NonNull LinearLayout mainClipLayoutBottom,
      @NonNull TextView mainClipLayoutBottomCancle, @NonNull TextView mainClipLayoutBottomSure,
      @NonNull TextView mainClipLayoutSubTitle) {
    this.rootView = rootView;
    this.mainClipBjgClipView = mainClipBjgClipView;
    this.mainClipLayoutBottom = mainClipLayoutBottom;
    this.mainClipLayoutBottomCancle = mainClipLayoutBottomCancle;
    this.mainClipLayoutBottomSure = mainClipLayoutBottomSure;
    this.mainClipLayoutSubTitle = mainClipLayoutSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the method can return the layout's own
    // root. When attachToParent is true, the root is added to parent afterwards, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.main_activity_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityClipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id before trying it, so a break leaves id equal to the first missing
    // view's id. For example, it is main_clip_layout_bottom_sure if the three views before it are
    // found but that one is not.
    missingId: {
      id = R.id.main_clip_bjg_clip_view;
      BJGClipView mainClipBjgClipView = ViewBindings.findChildViewById(rootView, id);
      if (mainClipBjgClipView == null) {
        break missingId;
      }

      id = R.id.main_clip_layout_bottom;
      LinearLayout mainClipLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainClipLayoutBottom == null) {
        break missingId;
      }

      id = R.id.main_clip_layout_bottom_cancle;
      TextView mainClipLayoutBottomCancle = ViewBindings.findChildViewById(rootView, id);
      if (mainClipLayoutBottomCancle == null) {
        break missingId;
      }

      id = R.id.main_clip_layout_bottom_sure;
      TextView mainClipLayoutBottomSure = ViewBindings.findChildViewById(rootView, id);
      if (mainClipLayoutBottomSure == null) {
        break missingId;
      }

      id = R.id.main_clip_layout_sub_title;
      TextView mainClipLayoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainClipLayoutSubTitle == null) {
        break missingId;
      }

      return new MainActivityClipBinding((ConstraintLayout) rootView, mainClipBjgClipView,
          mainClipLayoutBottom, mainClipLayoutBottomCancle, mainClipLayoutBottomSure,
          mainClipLayoutSubTitle);
    }
    // Resolving the name needs the root's Resources. The failure is thrown as a
    // NullPointerException rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
