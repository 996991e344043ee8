/*
 * Holds the two child views of the main_dialog_copy_url_loading layout, a background View and a
 * SimpleDraweeView icon, together with its ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind looks up the background first and then the icon, and constructs the
 * object only when both are present; otherwise it throws a NullPointerException naming the missing
 * id.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MainDialogCopyUrlLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View copyUrlDialogLoadingBackground;

  @NonNull
  public final SimpleDraweeView copyUrlDialogLoadingIcon;

  private MainDialogCopyUrlLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View copyUrlDialogLoadingBackground,
      @NonNull SimpleDraweeView copyUrlDialogLoadingIcon) {
    this.rootView = rootView;
    this.copyUrlDialogLoadingBackground = copyUrlDialogLoadingBackground;
    this.copyUrlDialogLoadingIcon = copyUrlDialogLoadingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCopyUrlLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCopyUrlLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below by hand so that bind
    // gets the layout's root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.main_dialog_copy_url_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCopyUrlLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so a break leaves it pointing at the missing view. If
    // both views are absent, the background's id is the one reported.
    missingId: {
      id = R.id.copy_url_dialog_loading_background;
      View copyUrlDialogLoadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (copyUrlDialogLoadingBackground == null) {
        break missingId;
      }

      id = R.id.copy_url_dialog_loading_icon;
      SimpleDraweeView copyUrlDialogLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyUrlDialogLoadingIcon == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new MainDialogCopyUrlLoadingBinding((ConstraintLayout) rootView,
          copyUrlDialogLoadingBackground, copyUrlDialogLoadingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
