/*
 * Binds the user_activity_setting_tw layout, rooted at a ConstraintLayout, to eleven typed
 * children: an action bar container, back and logo images, five SettingItemLayout rows, two
 * version text views and an update container. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and delegate to bind. bind looks each child up by id and
 * constructs the instance only after all eleven are found. A missing child aborts binding with an
 * exception naming its resource, so every public field is non-null once an instance exists.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velberio.app.widget.SettingItemLayout;
import com.velladex.base.widget.BJGTextView;

public final class UserActivitySettingTwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * SettingItemLayout comes from com.velberio.app.widget; the five rows share this type and differ
   * only by id.
   */
  @NonNull
  public final SettingItemLayout silClause1Layout;

  @NonNull
  public final SettingItemLayout silClause2Layout;

  @NonNull
  public final SettingItemLayout silClearCacheLayout;

  @NonNull
  public final SettingItemLayout silGrateLayout;

  @NonNull
  public final SettingItemLayout silHelperLayout;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  /**
   * BJGTextView is from com.velladex.base.widget rather than a platform or AppCompat text view.
   */
  @NonNull
  public final BJGTextView tvVersionDesc;

  @NonNull
  public final ConstraintLayout updateAppLayout;

  private UserActivitySettingTwBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView ivLogo, @NonNull SettingItemLayout silClause1Layout,
      @NonNull SettingItemLayout silClause2Layout,
      @NonNull SettingItemLayout silClearCacheLayout, @NonNull SettingItemLayout silGrateLayout,
      @NonNull SettingItemLayout silHelperLayout, @NonNull AppCompatTextView tvAppVersion,
      @NonNull BJGTextView tvVersionDesc, @NonNull ConstraintLayout updateAppLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.ivLogo = ivLogo;
    this.silClause1Layout = silClause1Layout;
    this.silClause2Layout = silClause2Layout;
    this.silClearCacheLayout = silClearCacheLayout;
    this.silGrateLayout = silGrateLayout;
    this.silHelperLayout = silHelperLayout;
    this.tvAppVersion = tvAppVersion;
    this.tvVersionDesc = tvVersionDesc;
    this.updateAppLayout = updateAppLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySettingTwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySettingTwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters; the explicit addView afterwards attaches
    // when asked and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.user_activity_setting_tw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from action_bar to update_app_layout and stop at the first missing id. For
   * example, with both iv_logo and tv_version_desc absent, the message names iv_logo and nothing
   * after it is searched.
   */
  @NonNull
  public static UserActivitySettingTwBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.action_bar;
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back;
      // The back id is bound as a plain ImageView in other layouts of this package but as
      // AppCompatImageView here, so the view found must be of that class or the assignment throws
      // ClassCastException.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.sil_clause1_layout;
      SettingItemLayout silClause1Layout = ViewBindings.findChildViewById(rootView, id);
      if (silClause1Layout == null) {
        break missingId;
      }

      id = R.id.sil_clause2_layout;
      SettingItemLayout silClause2Layout = ViewBindings.findChildViewById(rootView, id);
      if (silClause2Layout == null) {
        break missingId;
      }

      id = R.id.sil_clear_cache_layout;
      SettingItemLayout silClearCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (silClearCacheLayout == null) {
        break missingId;
      }

      id = R.id.sil_grate_layout;
      SettingItemLayout silGrateLayout = ViewBindings.findChildViewById(rootView, id);
      if (silGrateLayout == null) {
        break missingId;
      }

      id = R.id.sil_helper_layout;
      SettingItemLayout silHelperLayout = ViewBindings.findChildViewById(rootView, id);
      if (silHelperLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_desc;
      BJGTextView tvVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDesc == null) {
        break missingId;
      }

      id = R.id.update_app_layout;
      ConstraintLayout updateAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateAppLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a wrong root
      // type surfaces as ClassCastException here rather than as a missing view.
      return new UserActivitySettingTwBinding((ConstraintLayout) rootView, actionBar, back, ivLogo,
          silClause1Layout, silClause2Layout, silClearCacheLayout, silGrateLayout, silHelperLayout,
          tvAppVersion, tvVersionDesc, updateAppLayout);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName
    // resolves it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
