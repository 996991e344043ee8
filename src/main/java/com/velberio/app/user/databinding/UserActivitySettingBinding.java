/*
 * Binds the user_activity_setting layout, rooted at a LinearLayout, to sixteen typed child views:
 * a back image, a checkbox, titles, a guideline, the logout button and several row containers.
 * Both inflate overloads inflate the layout unattached and hand the tree to bind. bind resolves
 * each child by id in a fixed order and either returns a fully populated instance or throws.
 * Construction happens only after every lookup succeeds, so each public field is non-null for the
 * life of the object, and the class holds no other state.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.CheckBox;

public final class UserActivitySettingBinding implements ViewBinding {
  /**
   * The root is typed LinearLayout, so bind casts to it and rejects a layout whose root is any
   * other view type with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * This is the CheckBox from the com.velladex.base.widget package, not android.widget.CheckBox,
   * so its methods are those of that class.
   */
  @NonNull
  public final CheckBox cbGexinghua;

  @NonNull
  public final TextView helpUserHelperTitle;

  /**
   * A ConstraintLayout Guideline, a positioning helper, held here like any other child view.
   */
  @NonNull
  public final Guideline userGuideline;

  @NonNull
  public final Button userLogout;

  @NonNull
  public final TextView userSettingAppVersionName;

  @NonNull
  public final ImageView userSettingAppWriteOffRow;

  @NonNull
  public final TextView userSettingAppWriteOffTip;

  @NonNull
  public final RelativeLayout userSettingClearCache;

  @NonNull
  public final ImageView userSettingDetails;

  @NonNull
  public final ConstraintLayout userSettingGexinghua;

  @NonNull
  public final ConstraintLayout userSettingTopLayout;

  @NonNull
  public final ConstraintLayout userSettingUpdate;

  @NonNull
  public final RelativeLayout userSettingUserLicence;

  @NonNull
  public final RelativeLayout userSettingUserSecretLicence;

  @NonNull
  public final ConstraintLayout userSettingUserWriteOff;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found in the
   * tree.
   */
  private UserActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CheckBox cbGexinghua, @NonNull TextView helpUserHelperTitle,
      @NonNull Guideline userGuideline, @NonNull Button userLogout,
      @NonNull TextView userSettingAppVersionName, @NonNull ImageView userSettingAppWriteOffRow,
      @NonNull TextView userSettingAppWriteOffTip, @NonNull RelativeLayout userSettingClearCache,
      @NonNull ImageView userSettingDetails, @NonNull ConstraintLayout userSettingGexinghua,
      @NonNull ConstraintLayout userSettingTopLayout, @NonNull ConstraintLayout userSettingUpdate,
      @NonNull RelativeLayout userSettingUserLicence,
      @NonNull RelativeLayout userSettingUserSecretLicence,
      @NonNull ConstraintLayout userSettingUserWriteOff) {
    this.rootView = rootView;
    this.back = back;
    this.cbGexinghua = cbGexinghua;
    this.helpUserHelperTitle = helpUserHelperTitle;
    this.userGuideline = userGuideline;
    this.userLogout = userLogout;
    this.userSettingAppVersionName = userSettingAppVersionName;
    this.userSettingAppWriteOffRow = userSettingAppWriteOffRow;
    this.userSettingAppWriteOffTip = userSettingAppWriteOffTip;
    this.userSettingClearCache = userSettingClearCache;
    this.userSettingDetails = userSettingDetails;
    this.userSettingGexinghua = userSettingGexinghua;
    this.userSettingTopLayout = userSettingTopLayout;
    this.userSettingUpdate = userSettingUpdate;
    this.userSettingUserLicence = userSettingUserLicence;
    this.userSettingUserSecretLicence = userSettingUserSecretLicence;
    this.userSettingUserWriteOff = userSettingUserWriteOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout parameters during inflation, while attaching is
    // left to the explicit addView so both overloads share one path. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so a break leaves id holding exactly the absent
   * view's id. The checks run in field order and stop at the first gap. For example, if both
   * user_logout and user_setting_update are absent, only user_logout is reported and the later
   * lookups never run.
   */
  @NonNull
  public static UserActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById searches below rootView, not rootView itself, and returns null rather
      // than throwing when nothing matches, which the null checks rely on.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cb_gexinghua;
      // The result is cast to the declared type on assignment, so an id that exists with a
      // different view class throws ClassCastException instead of breaking out.
      CheckBox cbGexinghua = ViewBindings.findChildViewById(rootView, id);
      if (cbGexinghua == null) {
        break missingId;
      }

      id = R.id.help_user_helper_title;
      TextView helpUserHelperTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpUserHelperTitle == null) {
        break missingId;
      }

      id = R.id.user_guideline;
      Guideline userGuideline = ViewBindings.findChildViewById(rootView, id);
      if (userGuideline == null) {
        break missingId;
      }

      id = R.id.user_logout;
      Button userLogout = ViewBindings.findChildViewById(rootView, id);
      if (userLogout == null) {
        break missingId;
      }

      id = R.id.user_setting_app_version_name;
      TextView userSettingAppVersionName = ViewBindings.findChildViewById(rootView, id);
      if (userSettingAppVersionName == null) {
        break missingId;
      }

      id = R.id.user_setting_app_write_off_row;
      ImageView userSettingAppWriteOffRow = ViewBindings.findChildViewById(rootView, id);
      if (userSettingAppWriteOffRow == null) {
        break missingId;
      }

      id = R.id.user_setting_app_write_off_tip;
      TextView userSettingAppWriteOffTip = ViewBindings.findChildViewById(rootView, id);
      if (userSettingAppWriteOffTip == null) {
        break missingId;
      }

      id = R.id.user_setting_clear_cache;
      RelativeLayout userSettingClearCache = ViewBindings.findChildViewById(rootView, id);
      if (userSettingClearCache == null) {
        break missingId;
      }

      id = R.id.user_setting_details;
      ImageView userSettingDetails = ViewBindings.findChildViewById(rootView, id);
      if (userSettingDetails == null) {
        break missingId;
      }

      id = R.id.user_setting_gexinghua;
      ConstraintLayout userSettingGexinghua = ViewBindings.findChildViewById(rootView, id);
      if (userSettingGexinghua == null) {
        break missingId;
      }

      id = R.id.user_setting_top_layout;
      ConstraintLayout userSettingTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSettingTopLayout == null) {
        break missingId;
      }

      id = R.id.user_setting_update;
      ConstraintLayout userSettingUpdate = ViewBindings.findChildViewById(rootView, id);
      if (userSettingUpdate == null) {
        break missingId;
      }

      id = R.id.user_setting_user_licence;
      RelativeLayout userSettingUserLicence = ViewBindings.findChildViewById(rootView, id);
      if (userSettingUserLicence == null) {
        break missingId;
      }

      id = R.id.user_setting_user_secret_licence;
      RelativeLayout userSettingUserSecretLicence = ViewBindings.findChildViewById(rootView, id);
      if (userSettingUserSecretLicence == null) {
        break missingId;
      }

      id = R.id.user_setting_user_write_off;
      ConstraintLayout userSettingUserWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (userSettingUserWriteOff == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the arguments follow the constructor's
      // parameter order, which matches the lookup order.
      return new UserActivitySettingBinding((LinearLayout) rootView, back, cbGexinghua,
          helpUserHelperTitle, userGuideline, userLogout, userSettingAppVersionName,
          userSettingAppWriteOffRow, userSettingAppWriteOffTip, userSettingClearCache,
          userSettingDetails, userSettingGexinghua, userSettingTopLayout, userSettingUpdate,
          userSettingUserLicence, userSettingUserSecretLicence, userSettingUserWriteOff);
    }
    // Only reachable through a break, so id is the first missing view's id here; getResourceName
    // turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it propagates out of bind and out of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
