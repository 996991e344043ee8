/*
 * Binds the user_delete_dialog layout: a ConstraintLayout root with four BJGTextView texts and
 * buttons, a Guideline and two plain views. Instances come from either inflate overload or from
 * bind on an existing root, and bind is the single place where children are resolved. It checks
 * all seven ids in turn and throws a NullPointerException with the resource name of the first
 * missing one, so a returned binding always has every field set.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;

public final class UserDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGTextView tvDeleteDialogCancel;

  @NonNull
  public final BJGTextView tvDeleteDialogSubmit;

  @NonNull
  public final BJGTextView tvDesc;

  @NonNull
  public final BJGTextView tvTips;

  /**
   * A Guideline is a ConstraintLayout helper that positions other children and draws nothing, yet
   * it is still a required lookup here.
   */
  @NonNull
  public final Guideline userDeleteDialogGuideline;

  /**
   * Typed as plain View, so this id may belong to any view class in the layout without affecting
   * the lookup.
   */
  @NonNull
  public final View userHistoryDeleteDialogViewContent;

  @NonNull
  public final View viewDivider;

  private UserDeleteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJGTextView tvDeleteDialogCancel, @NonNull BJGTextView tvDeleteDialogSubmit,
      @NonNull BJGTextView tvDesc, @NonNull BJGTextView tvTips,
      @NonNull Guideline userDeleteDialogGuideline, @NonNull View userHistoryDeleteDialogViewContent,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvDeleteDialogCancel = tvDeleteDialogCancel;
    this.tvDeleteDialogSubmit = tvDeleteDialogSubmit;
    this.tvDesc = tvDesc;
    this.tvTips = tvTips;
    this.userDeleteDialogGuideline = userDeleteDialogGuideline;
    this.userHistoryDeleteDialogViewContent = userHistoryDeleteDialogViewContent;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches manually, so the layout parameters come from
    // parent either way; a true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDeleteDialogBinding bind(@NonNull View rootView) {

    int id;
    // Each check breaks out with id set to the id just tried, so a layout lacking both tv_desc and
    // view_divider reports tv_desc, the earlier of the two.
    missingId: {
      id = R.id.tv_delete_dialog_cancel;
      BJGTextView tvDeleteDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_dialog_submit;
      BJGTextView tvDeleteDialogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDialogSubmit == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      BJGTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      BJGTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.user_delete_dialog_guideline;
      Guideline userDeleteDialogGuideline = ViewBindings.findChildViewById(rootView, id);
      if (userDeleteDialogGuideline == null) {
        break missingId;
      }

      // This id begins with user_history rather than user_delete_dialog, so renaming it in the
      // layout also means changing this constant.
      id = R.id.user_history_delete_dialog_view_content;
      View userHistoryDeleteDialogViewContent = ViewBindings.findChildViewById(rootView, id);
      if (userHistoryDeleteDialogViewContent == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root class causes a
      // ClassCastException after all children were found.
      return new UserDeleteDialogBinding((ConstraintLayout) rootView, tvDeleteDialogCancel,
          tvDeleteDialogSubmit, tvDesc, tvTips, userDeleteDialogGuideline,
          userHistoryDeleteDialogViewContent, viewDivider);
    }
    // Only reached by a break, so id always names a child that findChildViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
