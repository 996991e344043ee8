/*
 * Binds a dialog layout with two nested ConstraintLayouts, a cancel image, a text view and a plain
 * view, all under a ConstraintLayout root. The inflate overloads inflate without attaching,
 * optionally add the root to the parent, then pass it to bind. bind finds the five children in
 * order and returns a complete binding, or throws naming the first id it could not find.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainXhsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Read from the XML id cl_xhs_dialog. Like clContent, it is a ConstraintLayout found under the
   * root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clXhsDialog;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatTextView tvXhs;

  /**
   * Typed only as View, so bind accepts any view class for view_xhs_dialog.
   */
  @NonNull
  public final View viewXhsDialog;

  private MainXhsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clXhsDialog,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatTextView tvXhs,
      @NonNull View viewXhsDialog) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clXhsDialog = clXhsDialog;
    this.ivCancel = ivCancel;
    this.tvXhs = tvXhs;
    this.viewXhsDialog = viewXhsDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainXhsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainXhsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the layout root comes back for bind. Attaching, if
    // asked, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_xhs_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainXhsDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // cl_content is checked first. If it is absent, the error names it even if later views are
      // missing too.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_xhs_dialog;
      ConstraintLayout clXhsDialog = ViewBindings.findChildViewById(rootView, id);
      if (clXhsDialog == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_xhs;
      AppCompatTextView tvXhs = ViewBindings.findChildViewById(rootView, id);
      if (tvXhs == null) {
        break missingId;
      }

      // Last of five lookups. Past this check, every field of the binding is non-null.
      id = R.id.view_xhs_dialog;
      View viewXhsDialog = ViewBindings.findChildViewById(rootView, id);
      if (viewXhsDialog == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws before any binding is built.
      return new MainXhsDialogBinding((ConstraintLayout) rootView, clContent, clXhsDialog, ivCancel,
          tvXhs, viewXhsDialog);
    }
    // Turns the failed id into its resource name, so a missing iv_cancel gives a message ending
    // ":id/iv_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
