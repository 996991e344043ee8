/*
 * Wraps a header layout with a ConstraintLayout root and exposes its image and its title text as
 * typed fields. The no-parent inflate forwards to the three-argument inflate, which inflates
 * R.layout.base_bjg_classics_header_layout and passes the root to bind. bind requires both
 * children. If either is absent it throws with that id's resource name instead of returning a
 * partly filled binding.
 */
package com.velladex.base.databinding;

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

import com.velladex.base.R;

public final class BaseBjgClassicsHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView baseClassicsHeaderImage;

  @NonNull
  public final TextView baseClassicsHeaderTitle;

  /**
   * Called only from bind, once both lookups succeeded.
   */
  private BaseBjgClassicsHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView baseClassicsHeaderImage, @NonNull TextView baseClassicsHeaderTitle) {
    this.rootView = rootView;
    this.baseClassicsHeaderImage = baseClassicsHeaderImage;
    this.baseClassicsHeaderTitle = baseClassicsHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBjgClassicsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBjgClassicsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens below only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.base_bjg_classics_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBjgClassicsHeaderLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, which names the last looked-up id.
    int id;
    missingId: {
      // The image is checked first, so when both views are absent the message names the image id.
      id = R.id.base_classics_header_image;
      ImageView baseClassicsHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (baseClassicsHeaderImage == null) {
        break missingId;
      }

      id = R.id.base_classics_header_title;
      TextView baseClassicsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseClassicsHeaderTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new BaseBjgClassicsHeaderLayoutBinding((ConstraintLayout) rootView,
          baseClassicsHeaderImage, baseClassicsHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
