/*
 * Binds a floating column layout with a LinearLayout root and three image views: back-to-top,
 * browse-history and feedback icons. bind finds the three icons by id, then reuses the root as
 * baseListFloatLayout, so that field and getRoot() return the same object.
 * CommonBaseListLayoutBinding calls bind on a child view it finds, so this type serves both its
 * own inflation and nested use.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.R;

public final class BaseListFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView baseBackTopIcon;

  @NonNull
  public final ImageView baseBrowseHistoryIcon;

  @NonNull
  public final ImageView baseFeedBackIcon;

  /**
   * Never searched by id; bind assigns the root here.
   */
  @NonNull
  public final LinearLayout baseListFloatLayout;

  private BaseListFloatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView baseBackTopIcon, @NonNull ImageView baseBrowseHistoryIcon,
      @NonNull ImageView baseFeedBackIcon, @NonNull LinearLayout baseListFloatLayout) {
    this.rootView = rootView;
    this.baseBackTopIcon = baseBackTopIcon;
    this.baseBrowseHistoryIcon = baseBrowseHistoryIcon;
    this.baseFeedBackIcon = baseFeedBackIcon;
    this.baseListFloatLayout = baseListFloatLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching below with attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.base_list_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListFloatLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, which names the last looked-up id.
    int id;
    missingId: {
      id = R.id.base_back_top_icon;
      ImageView baseBackTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseBackTopIcon == null) {
        break missingId;
      }

      id = R.id.base_browse_history_icon;
      ImageView baseBrowseHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseBrowseHistoryIcon == null) {
        break missingId;
      }

      id = R.id.base_feed_back_icon;
      ImageView baseFeedBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseFeedBackIcon == null) {
        break missingId;
      }

      // No id lookup is involved, so this step cannot raise the missing-view error, but the cast
      // throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout baseListFloatLayout = (LinearLayout) rootView;

      return new BaseListFloatLayoutBinding((LinearLayout) rootView, baseBackTopIcon,
          baseBrowseHistoryIcon, baseFeedBackIcon, baseListFloatLayout);
    }
    // Reached only when an icon is absent; it names the first missing one, e.g. the back-to-top id
    // when that icon is gone, even if the others are too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
