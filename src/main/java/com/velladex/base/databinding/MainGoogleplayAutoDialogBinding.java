/*
 * Binds a dialog layout with a ConstraintLayout root and six required children: a background
 * image, four BJGTextView items and an AppCompatTextView title. Both inflate overloads inflate the
 * layout and pass the tree to bind. bind resolves the children by id one after another and
 * constructs the binding only once all six exist. If any is missing, bind throws a
 * NullPointerException whose message carries the full resource name of that id.
 */
package com.velladex.base.databinding;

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

import com.velladex.base.R;
import com.velladex.base.widget.BJGTextView;

public final class MainGoogleplayAutoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final BJGTextView tvCancel;

  @NonNull
  public final BJGTextView tvDesc;

  @NonNull
  public final BJGTextView tvSubTitle;

  @NonNull
  public final BJGTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MainGoogleplayAutoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull BJGTextView tvCancel,
      @NonNull BJGTextView tvDesc, @NonNull BJGTextView tvSubTitle, @NonNull BJGTextView tvSubmit,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGoogleplayAutoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGoogleplayAutoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only. The root is attached separately
    // by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_googleplay_auto_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGoogleplayAutoDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters for reporting because id is overwritten before each lookup. If tv_sub_title
    // and tv_title are both missing, the exception names tv_sub_title, since its check breaks out
    // first.
    missingId: {
      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BJGTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      BJGTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      BJGTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      BJGTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // findChildViewById returns the view through an unchecked generic cast. A view of another
      // type under this id therefore surfaces as a ClassCastException at this assignment.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MainGoogleplayAutoDialogBinding((ConstraintLayout) rootView, ivBackground,
          tvCancel, tvDesc, tvSubTitle, tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
