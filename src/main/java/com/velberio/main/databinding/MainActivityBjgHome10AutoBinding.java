/*
 * Holds direct references to the ten views of the main_activity_bjg_home_10_auto layout, so
 * callers can reach them without doing their own lookups. inflate creates the tree from that
 * layout and passes the root to bind. bind looks up each view by id in a fixed order and either
 * builds the instance or throws, naming the first id it could not find. The fields are final and
 * set once in the private constructor, so an instance exists only when every view was found.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.CheckBox;

public final class MainActivityBjgHome10AutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView main10AutoBackImg;

  @NonNull
  public final CardView main10AutoCardView;

  @NonNull
  public final CheckBox main10AutoCheckBox1;

  @NonNull
  public final CheckBox main10AutoCheckBox2;

  @NonNull
  public final TextView main10AutoSubTitle1;

  @NonNull
  public final TextView main10AutoSubTitle2;

  @NonNull
  public final TextView main10AutoTitle;

  @NonNull
  public final TextView mainHomePermissionTitle;

  @NonNull
  public final ImageView mainTouchBall;

  @NonNull
  public final TextView userAutoSettingTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private MainActivityBjgHome10AutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView main10AutoBackImg, @NonNull CardView main10AutoCardView,
      @NonNull CheckBox main10AutoCheckBox1, @NonNull CheckBox main10AutoCheckBox2,
      @NonNull TextView main10AutoSubTitle1, @NonNull TextView main10AutoSubTitle2,
      @NonNull TextView main10AutoTitle, @NonNull TextView mainHomePermissionTitle,
      @NonNull ImageView mainTouchBall, @NonNull TextView userAutoSettingTitle) {
    this.rootView = rootView;
    this.main10AutoBackImg = main10AutoBackImg;
    this.main10AutoCardView = main10AutoCardView;
    this.main10AutoCheckBox1 = main10AutoCheckBox1;
    this.main10AutoCheckBox2 = main10AutoCheckBox2;
    this.main10AutoSubTitle1 = main10AutoSubTitle1;
    this.main10AutoSubTitle2 = main10AutoSubTitle2;
    this.main10AutoTitle = main10AutoTitle;
    this.mainHomePermissionTitle = mainHomePermissionTitle;
    this.mainTouchBall = mainTouchBall;
    this.userAutoSettingTitle = userAutoSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. Without a parent, the layout
   * root's own layout attributes cannot be turned into layout params at inflation time.
   */
  @NonNull
  public static MainActivityBjgHome10AutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBjgHome10AutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates unattached and attaches afterwards with addView, so the returned root
    // is the layout's own root rather than the parent. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.main_activity_bjg_home_10_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBjgHome10AutoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call, with id
    // still holding the id just tried.
    missingId: {
      // Lookups run in the same order as the fields. A layout missing both the back image and the
      // touch ball reports only main_10_auto_back_img.
      id = R.id.main_10_auto_back_img;
      ImageView main10AutoBackImg = ViewBindings.findChildViewById(rootView, id);
      if (main10AutoBackImg == null) {
        break missingId;
      }

      id = R.id.main_10_auto_card_view;
      CardView main10AutoCardView = ViewBindings.findChildViewById(rootView, id);
      if (main10AutoCardView == null) {
        break missingId;
      }

      id = R.id.main_10_auto_check_box1;
      CheckBox main10AutoCheckBox1 = ViewBindings.findChildViewById(rootView, id);
      if (main10AutoCheckBox1 == null) {
        break missingId;
      }

      id = R.id.main_10_auto_check_box2;
      CheckBox main10AutoCheckBox2 = ViewBindings.findChildViewById(rootView, id);
      if (main10AutoCheckBox2 == null) {
        break missingId;
      }

      id = R.id.main_10_auto_sub_title1;
      TextView main10AutoSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (main10AutoSubTitle1 == null) {
        break missingId;
      }

      id = R.id.main_10_auto_sub_title2;
      TextView main10AutoSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (main10AutoSubTitle2 == null) {
        break missingId;
      }

      id = R.id.main_10_auto_title;
      TextView main10AutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (main10AutoTitle == null) {
        break missingId;
      }

      id = R.id.main_home_permission_title;
      TextView mainHomePermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainHomePermissionTitle == null) {
        break missingId;
      }

      id = R.id.main_touch_ball;
      ImageView mainTouchBall = ViewBindings.findChildViewById(rootView, id);
      if (mainTouchBall == null) {
        break missingId;
      }

      id = R.id.user_auto_setting_title;
      TextView userAutoSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAutoSettingTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new MainActivityBjgHome10AutoBinding((ConstraintLayout) rootView, main10AutoBackImg,
          main10AutoCardView, main10AutoCheckBox1, main10AutoCheckBox2, main10AutoSubTitle1,
          main10AutoSubTitle2, main10AutoTitle, mainHomePermissionTitle, mainTouchBall,
          userAutoSettingTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. So the message reads
    // like "Missing required view with ID: <package>:id/main_touch_ball" when that view is the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
