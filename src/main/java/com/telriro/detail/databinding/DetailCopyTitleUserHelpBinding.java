/*
 * Binds the detail_copy_title_user_help layout, exposing an AppCompatImageView with id back and a
 * ConstraintLayout with id cl_copy_title_back, with the root available through getRoot. The
 * inflate overloads create the tree and defer to bind, which resolves both children before
 * building the object.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;

public final class DetailCopyTitleUserHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout clCopyTitleBack;

  private DetailCopyTitleUserHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ConstraintLayout clCopyTitleBack) {
    this.rootView = rootView;
    this.back = back;
    this.clCopyTitleBack = clCopyTitleBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCopyTitleUserHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate layout params from. The root's layout
    // attributes from the XML are therefore dropped until the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCopyTitleUserHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_copy_title_user_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCopyTitleUserHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both lookups must succeed. If back is missing, the lookup for cl_copy_title_back is skipped
    // and the exception names back.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_copy_title_back;
      ConstraintLayout clCopyTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (clCopyTitleBack == null) {
        break missingId;
      }

      // Only reached when both children were found, so the constructor never receives null.
      return new DetailCopyTitleUserHelpBinding((ConstraintLayout) rootView, back, clCopyTitleBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
