/*
 * Gives typed access to the core_special_permission_layout root, a LinearLayout, and its six
 * children. These are a RoundAngleFrameLayout, an ImageView, a plain View and three TextViews.
 * Inflate creates the tree and passes the root to bind. Bind finds each child by id in declaration
 * order and builds the instance, or throws naming the first id it could not find.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.widget.RoundAngleFrameLayout;
import com.velladex.core.R;

public final class CoreSpecialPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a RoundAngleFrameLayout, from the com.telriro.detail.widget package, under
   * core_special_permission_dialog. Any other class throws ClassCastException during bind.
   */
  @NonNull
  public final RoundAngleFrameLayout coreSpecialPermissionDialog;

  @NonNull
  public final ImageView coreSpecialPermissionIv;

  /**
   * Typed only as View, so any view class with the id main_special_permission_blank satisfies the
   * lookup.
   */
  @NonNull
  public final View mainSpecialPermissionBlank;

  /**
   * The id spelling "cancle" is part of the resource name, so bind looks up
   * R.id.main_special_permission_cancle exactly as written.
   */
  @NonNull
  public final TextView mainSpecialPermissionCancle;

  @NonNull
  public final TextView mainSpecialPermissionSure;

  @NonNull
  public final TextView mainSpecialPermissionTitle;

  /**
   * Private, so bind is the only way to build the binding, and it passes only non-null views.
   */
  private CoreSpecialPermissionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleFrameLayout coreSpecialPermissionDialog,
      @NonNull ImageView coreSpecialPermissionIv, @NonNull View mainSpecialPermissionBlank,
      @NonNull TextView mainSpecialPermissionCancle, @NonNull TextView mainSpecialPermissionSure,
      @NonNull TextView mainSpecialPermissionTitle) {
    this.rootView = rootView;
    this.coreSpecialPermissionDialog = coreSpecialPermissionDialog;
    this.coreSpecialPermissionIv = coreSpecialPermissionIv;
    this.mainSpecialPermissionBlank = mainSpecialPermissionBlank;
    this.mainSpecialPermissionCancle = mainSpecialPermissionCancle;
    this.mainSpecialPermissionSure = mainSpecialPermissionSure;
    this.mainSpecialPermissionTitle = mainSpecialPermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreSpecialPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreSpecialPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams, because attachToRoot is false. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.core_special_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreSpecialPermissionLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    // Each id is set before its lookup, so after a break it names the missing view. If all views
    // are found except main_special_permission_sure, the exception reports
    // main_special_permission_sure. The title is never looked up in that case, because the block
    // exits at the first miss.
    missingId: {
      id = R.id.core_special_permission_dialog;
      RoundAngleFrameLayout coreSpecialPermissionDialog = ViewBindings.findChildViewById(rootView, id);
      if (coreSpecialPermissionDialog == null) {
        break missingId;
      }

      id = R.id.core_special_permission_iv;
      ImageView coreSpecialPermissionIv = ViewBindings.findChildViewById(rootView, id);
      if (coreSpecialPermissionIv == null) {
        break missingId;
      }

      id = R.id.main_special_permission_blank;
      View mainSpecialPermissionBlank = ViewBindings.findChildViewById(rootView, id);
      if (mainSpecialPermissionBlank == null) {
        break missingId;
      }

      id = R.id.main_special_permission_cancle;
      TextView mainSpecialPermissionCancle = ViewBindings.findChildViewById(rootView, id);
      if (mainSpecialPermissionCancle == null) {
        break missingId;
      }

      id = R.id.main_special_permission_sure;
      TextView mainSpecialPermissionSure = ViewBindings.findChildViewById(rootView, id);
      if (mainSpecialPermissionSure == null) {
        break missingId;
      }

      id = R.id.main_special_permission_title;
      TextView mainSpecialPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainSpecialPermissionTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all six children are found.
      return new CoreSpecialPermissionLayoutBinding((LinearLayout) rootView,
          coreSpecialPermissionDialog, coreSpecialPermissionIv, mainSpecialPermissionBlank,
          mainSpecialPermissionCancle, mainSpecialPermissionSure, mainSpecialPermissionTitle);
    }
    // getResourceName gives the "package:id/name" form for the failing id, which becomes the
    // message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
