/*
 * Binds the user_tip_dialog_layout, giving typed fields for three text views and two guidelines.
 * Both inflate methods end in bind. bind looks up the five ids in order, throws on the first one
 * missing with that id's resource name, and otherwise returns a holder whose fields never change.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;

public final class UserTipDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userDialogCancle;

  @NonNull
  public final TextView userDialogSure;

  @NonNull
  public final TextView userDialogTitle;

  /**
   * Resolved from R.id.user_guideline within this layout's root only, so the same id used in
   * another layout does not clash.
   */
  @NonNull
  public final Guideline userGuideline;

  @NonNull
  public final Guideline userGuidelineBottom;

  /**
   * Private so that instances come only from bind after all five views were found.
   */
  private UserTipDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userDialogCancle, @NonNull TextView userDialogSure,
      @NonNull TextView userDialogTitle, @NonNull Guideline userGuideline,
      @NonNull Guideline userGuidelineBottom) {
    this.rootView = rootView;
    this.userDialogCancle = userDialogCancle;
    this.userDialogSure = userDialogSure;
    this.userDialogTitle = userDialogTitle;
    this.userGuideline = userGuideline;
    this.userGuidelineBottom = userGuidelineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root and not the parent is returned; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.user_tip_dialog_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTipDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Every failed lookup breaks out of this block, and the throw below then reads the id that was
    // last assigned.
    missingId: {
      id = R.id.user_dialog_cancle;
      TextView userDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (userDialogCancle == null) {
        break missingId;
      }

      id = R.id.user_dialog_sure;
      TextView userDialogSure = ViewBindings.findChildViewById(rootView, id);
      if (userDialogSure == null) {
        break missingId;
      }

      id = R.id.user_dialog_title;
      TextView userDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (userDialogTitle == null) {
        break missingId;
      }

      id = R.id.user_guideline;
      Guideline userGuideline = ViewBindings.findChildViewById(rootView, id);
      if (userGuideline == null) {
        break missingId;
      }

      // user_guideline_bottom is a separate id from user_guideline, and both are required.
      id = R.id.user_guideline_bottom;
      Guideline userGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (userGuidelineBottom == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires a ConstraintLayout root.
      return new UserTipDialogLayoutBinding((ConstraintLayout) rootView, userDialogCancle,
          userDialogSure, userDialogTitle, userGuideline, userGuidelineBottom);
    }
    // A missing user_dialog_sure, for example, produces a message ending in "id/user_dialog_sure".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
