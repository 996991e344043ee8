/*
 * Wraps detail_item_toast_layout, a ConstraintLayout root holding the single TextView
 * detail_toast_tv. inflate creates the tree and always returns through bind. bind throws a
 * NullPointerException naming the id if that TextView is absent, and otherwise returns the
 * binding.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;

public final class DetailItemToastLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailToastTv;

  private DetailItemToastLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailToastTv) {
    this.rootView = rootView;
    this.detailToastTv = detailToastTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that bind received, so the view a caller adds to a parent
    // through this binding is the one the fields point into.
    return rootView;
  }

  @NonNull
  public static DetailItemToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemToastLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.detail_toast_tv;
      // This is the only required child; a null result here skips the return and sends control to
      // the exception that names detail_toast_tv.
      TextView detailToastTv = ViewBindings.findChildViewById(rootView, id);
      if (detailToastTv == null) {
        break missingId;
      }

      return new DetailItemToastLayoutBinding((ConstraintLayout) rootView, detailToastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
