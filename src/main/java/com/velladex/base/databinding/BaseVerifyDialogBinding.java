/*
 * Binds a verification dialog layout: a ConstraintLayout root with a confirm button and an
 * EditText. inflate creates the tree and passes it to bind. bind requires both children and
 * otherwise throws NullPointerException naming the id it failed on.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.R;

public final class BaseVerifyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSure;

  /**
   * The lookup result is cast to EditText, so a plain TextView at this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final EditText verifyEdit;

  private BaseVerifyDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSure,
      @NonNull EditText verifyEdit) {
    this.rootView = rootView;
    this.buttonSure = buttonSure;
    this.verifyEdit = verifyEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseVerifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.base_verify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseVerifyDialogBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, which names the last looked-up id.
    int id;
    missingId: {
      id = R.id.button_sure;
      Button buttonSure = ViewBindings.findChildViewById(rootView, id);
      if (buttonSure == null) {
        break missingId;
      }

      id = R.id.verify_edit;
      EditText verifyEdit = ViewBindings.findChildViewById(rootView, id);
      if (verifyEdit == null) {
        break missingId;
      }

      // Reached only with both views found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BaseVerifyDialogBinding((ConstraintLayout) rootView, buttonSure, verifyEdit);
    }
    // The button is checked first, so if both are absent the message ends in id/button_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
