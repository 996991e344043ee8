/*
 * Binds the core_copy_url_image view tree, keeping its ConstraintLayout root and the RecyclerView
 * rv_find_image. bind resolves that one child by id and either returns the binding or throws a
 * NullPointerException naming rv_find_image.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CoreCopyUrlImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFindImage;

  private CoreCopyUrlImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFindImage) {
    this.rootView = rootView;
    this.rvFindImage = rvFindImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreCopyUrlImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreCopyUrlImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step parent supplies only layout params. The addView below attaches the root when
    // requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.core_copy_url_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreCopyUrlImageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_find_image;
      // The generic lookup is cast to RecyclerView on assignment, so a view of another class under
      // this id throws ClassCastException here.
      RecyclerView rvFindImage = ViewBindings.findChildViewById(rootView, id);
      if (rvFindImage == null) {
        break missingId;
      }

      return new CoreCopyUrlImageBinding((ConstraintLayout) rootView, rvFindImage);
    }
    // Only one id is checked, so this name is always rv_find_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
