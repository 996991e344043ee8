/*
 * Gives typed access to the core_float_guide_dialog tree: a ConstraintLayout root with two image
 * views and two text views. inflate creates the tree from the layout, can attach it to a parent,
 * then passes it to bind. bind checks the four children by id in field order and throws a
 * NullPointerException naming the first one it does not find, so every field of a returned binding
 * is set.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CoreFloatGuideDialogBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView btnCancel;

  @NonNull public final TextView btnLeft;

  @NonNull public final TextView btnRight;

  @NonNull public final ImageView coreImageview2;

  private CoreFloatGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull ImageView coreImageview2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.coreImageview2 = coreImageview2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreFloatGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreFloatGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.core_float_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreFloatGuideDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Order matters only for the error: with btn_left and core_imageview2 both absent, the message
    // names btn_left, because the block is left at the first failure.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.core_imageview2;
      ImageView coreImageview2 = ViewBindings.findChildViewById(rootView, id);
      if (coreImageview2 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the outer view must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new CoreFloatGuideDialogBinding((ConstraintLayout) rootView, btnCancel, btnLeft,
          btnRight, coreImageview2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
