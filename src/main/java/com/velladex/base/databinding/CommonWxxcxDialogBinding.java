/*
 * Holds typed references to the five required views of a dialog layout with a ConstraintLayout
 * root: three BJGTextView items and two plain View items. The inflate overloads produce the tree
 * and route it through bind. bind fetches each child by id in a fixed order and builds the binding
 * only when all five are found.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.R;
import com.velladex.base.widget.BJGTextView;

public final class CommonWxxcxDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGTextView tvCancelButton;

  @NonNull
  public final BJGTextView tvDesc;

  @NonNull
  public final BJGTextView tvSureButton;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vLine;

  private CommonWxxcxDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJGTextView tvCancelButton, @NonNull BJGTextView tvDesc,
      @NonNull BJGTextView tvSureButton, @NonNull View vBg, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCancelButton = tvCancelButton;
    this.tvDesc = tvDesc;
    this.tvSureButton = tvSureButton;
    this.vBg = vBg;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWxxcxDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWxxcxDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Attachment happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_wxxcx_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWxxcxDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order and id holds the last id tried. If both tv_desc and v_line
    // are absent, the exception names only tv_desc, the first one checked.
    missingId: {
      id = R.id.tv_cancel_button;
      BJGTextView tvCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelButton == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      BJGTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sure_button;
      BJGTextView tvSureButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSureButton == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another type.
      return new CommonWxxcxDialogBinding((ConstraintLayout) rootView, tvCancelButton, tvDesc,
          tvSureButton, vBg, vLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
