/*
 * Binds the rebate layout: a ConstraintLayout root holding a Guideline, a BJGTextView and a plain
 * View. inflate creates the root and hands it to bind. bind finds the three children in order and
 * either returns the binding or throws with the first missing ID.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.telriro.detail.R;

public final class DetailRebateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that positions other children and draws nothing; bind
   * still requires it to be present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final BJGTextView tvRebateValue;

  /**
   * Typed as plain View, so the view under view_go_rebate can be any class.
   */
  @NonNull
  public final View viewGoRebate;

  private DetailRebateViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull BJGTextView tvRebateValue, @NonNull View viewGoRebate) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvRebateValue = tvRebateValue;
    this.viewGoRebate = viewGoRebate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRebateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRebateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams only; attach is false so the returned View is the new root for
    // bind.
    View root = inflater.inflate(R.layout.detail_rebate_view, parent, false);
    // A null parent with this flag true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRebateViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break leaves id at the failing lookup. If guideline is missing, neither later view is
    // checked and guideline is reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_rebate_value;
      BJGTextView tvRebateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRebateValue == null) {
        break missingId;
      }

      id = R.id.view_go_rebate;
      View viewGoRebate = ViewBindings.findChildViewById(rootView, id);
      if (viewGoRebate == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new DetailRebateViewBinding((ConstraintLayout) rootView, guideline, tvRebateValue,
          viewGoRebate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
