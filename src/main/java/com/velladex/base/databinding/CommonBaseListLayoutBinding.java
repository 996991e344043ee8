/*
 * Binds a list screen layout: a ConstraintLayout root with a FrameLayout content container and a
 * nested floating-icon block. bind finds the container, then finds the view with id list_view and
 * hands it to BaseListFloatLayoutBinding.bind. The nested block therefore gets its own binding
 * with its own required-view checks.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.R;

public final class CommonBaseListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  /**
   * A nested binding rather than a view; its getRoot() is the view found under list_view.
   */
  @NonNull
  public final BaseListFloatLayoutBinding listView;

  private CommonBaseListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentView, @NonNull BaseListFloatLayoutBinding listView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBaseListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBaseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only below, on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.common_base_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBaseListLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, which names the last looked-up id.
    int id;
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.list_view;
      // Fetched as a plain View because only its presence is checked here; the nested bind casts
      // it to LinearLayout.
      View listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      // Errors from the nested bind propagate: a missing icon throws from there and names the icon
      // id, not list_view.
      BaseListFloatLayoutBinding binding_listView = BaseListFloatLayoutBinding.bind(listView);

      return new CommonBaseListLayoutBinding((ConstraintLayout) rootView, contentView,
          binding_listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
