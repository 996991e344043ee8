/*
 * Holds typed references to the views of the main_fragment_bjg_home_layout layout, so callers do
 * not have to look each view up again. The two inflate overloads build the view tree and pass its
 * root to bind. bind can also be called on its own, on a tree inflated elsewhere. It resolves
 * twenty-six child IDs in a fixed order, stops at the first one that is absent, and builds the
 * object only when all of them are found. The private constructor just stores what bind found, so
 * every public field is assigned once and is non-null for the life of the object.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.CheckBox;
import com.velladex.base.widget.CommonViewPager;
import com.velladex.base.widget.shadow.BJGShadowLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class MainFragmentBjgHomeLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to ConstraintLayout in bind. It is kept private and exposed
   * through getRoot, so the ViewBinding contract returns it with its concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds one descendant found by ID in bind. The declared type is what the
   * lookup result is cast to, so a view of a different class in the layout fails inside bind with
   * a ClassCastException rather than later, where the field is used.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CheckBox mainCheckbox;

  @NonNull
  public final CommonViewPager mainCommonViewPager;

  @NonNull
  public final AppBarLayout mainHomeAppBarLayout;

  @NonNull
  public final ImageView mainHomeAutoHigh;

  @NonNull
  public final ConstraintLayout mainHomeAutoLayout;

  @NonNull
  public final TextView mainHomeAutoTitle;

  @NonNull
  public final BJGShadowLayout mainHomeCardView;

  @NonNull
  public final ConstraintLayout mainHomeCheckLayout;

  @NonNull
  public final ImageView mainHomeIv1;

  @NonNull
  public final ImageView mainHomeIv2;

  @NonNull
  public final ImageView mainHomeIv3;

  @NonNull
  public final ImageView mainHomeIvLine1;

  @NonNull
  public final ImageView mainHomeIvLine2;

  @NonNull
  public final TextView mainHomePermissionTitle;

  @NonNull
  public final ImageView mainHomeScanCode;

  @NonNull
  public final ImageView mainHomeSearch;

  @NonNull
  public final TextView mainHomeSubTab;

  @NonNull
  public final TextView mainHomeSubTitle;

  @NonNull
  public final View mainHomeSubTitleBottomLineView;

  @NonNull
  public final TextView mainHomeTitle;

  @NonNull
  public final View mainHomeTitleBottomLineView;

  @NonNull
  public final View mainHomeTopDivider;

  @NonNull
  public final ConstraintLayout mainHomeUserHelp;

  @NonNull
  public final TextView mainTextview;

  @NonNull
  public final ImageView mainTouchBall;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null. The constructor therefore stores them without further checks.
   */
  private MainFragmentBjgHomeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CheckBox mainCheckbox,
      @NonNull CommonViewPager mainCommonViewPager, @NonNull AppBarLayout mainHomeAppBarLayout,
      @NonNull ImageView mainHomeAutoHigh, @NonNull ConstraintLayout mainHomeAutoLayout,
      @NonNull TextView mainHomeAutoTitle, @NonNull BJGShadowLayout mainHomeCardView,
      @NonNull ConstraintLayout mainHomeCheckLayout, @NonNull ImageView mainHomeIv1,
      @NonNull ImageView mainHomeIv2, @NonNull ImageView mainHomeIv3,
      @NonNull ImageView mainHomeIvLine1, @NonNull ImageView mainHomeIvLine2,
      @NonNull TextView mainHomePermissionTitle, @NonNull ImageView mainHomeScanCode,
      @NonNull ImageView mainHomeSearch, @NonNull TextView mainHomeSubTab,
      @NonNull TextView mainHomeSubTitle, @NonNull View mainHomeSubTitleBottomLineView,
      @NonNull TextView mainHomeTitle, @NonNull View mainHomeTitleBottomLineView,
      @NonNull View mainHomeTopDivider, @NonNull ConstraintLayout mainHomeUserHelp,
      @NonNull TextView mainTextview, @NonNull ImageView mainTouchBall) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.mainCheckbox = mainCheckbox;
    this.mainCommonViewPager = mainCommonViewPager;
    this.mainHomeAppBarLayout = mainHomeAppBarLayout;
    this.mainHomeAutoHigh = mainHomeAutoHigh;
    this.mainHomeAutoLayout = mainHomeAutoLayout;
    this.mainHomeAutoTitle = mainHomeAutoTitle;
    this.mainHomeCardView = mainHomeCardView;
    this.mainHomeCheckLayout = mainHomeCheckLayout;
    this.mainHomeIv1 = mainHomeIv1;
    this.mainHomeIv2 = mainHomeIv2;
    this.mainHomeIv3 = mainHomeIv3;
    this.mainHomeIvLine1 = mainHomeIvLine1;
    this.mainHomeIvLine2 = mainHomeIvLine2;
    this.mainHomePermissionTitle = mainHomePermissionTitle;
    this.mainHomeScanCode = mainHomeScanCode;
    this.mainHomeSearch = mainHomeSearch;
    this.mainHomeSubTab = mainHomeSubTab;
    this.mainHomeSubTitle = mainHomeSubTitle;
    this.mainHomeSubTitleBottomLineView = mainHomeSubTitleBottomLineView;
    this.mainHomeTitle = mainHomeTitle;
    this.mainHomeTitleBottomLineView = mainHomeTitleBottomLineView;
    this.mainHomeTopDivider = mainHomeTopDivider;
    this.mainHomeUserHelp = mainHomeUserHelp;
    this.mainTextview = mainTextview;
    this.mainTouchBall = mainTouchBall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind on every call; nothing is
    // re-inflated or copied here.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a container
   * and the view is not attached. The caller must add the root to a container itself.
   */
  @NonNull
  public static MainFragmentBjgHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to LayoutInflater.inflate only so that the root receives LayoutParams of the
   * parent's type. Attaching is never done by inflate itself; it is handled separately below.
   */
  @NonNull
  public static MainFragmentBjgHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.main_fragment_bjg_home_layout, parent, false);
    // Precondition: attachToParent set to true needs a non-null parent; otherwise addView is
    // called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If an ID is missing, the exception is thrown after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout that contains all twenty-six IDs. A wrong root type throws
   * a ClassCastException, and a missing ID throws a NullPointerException.
   */
  @NonNull
  public static MainFragmentBjgHomeLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after a break it still holds the ID that
    // failed, which the error message needs.
    int id;
    // Labeled block: any break skips the constructor and falls through to the throw, while success
    // returns from inside the block. Lookups run in declaration order, so only the first missing
    // view is reported. For example, if both main_checkbox and main_touch_ball are absent, the
    // message names main_checkbox.
    missingId: {
      // Each step assigns id before its lookup, so the value left after a break always matches the
      // view that came back null.
      id = R.id.coordinator_layout;
      // findChildViewById is generic, and its result is cast to the variable's declared type on
      // assignment.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.main_checkbox;
      CheckBox mainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mainCheckbox == null) {
        break missingId;
      }

      id = R.id.main_common_view_pager;
      CommonViewPager mainCommonViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainCommonViewPager == null) {
        break missingId;
      }

      id = R.id.main_home_app_bar_layout;
      AppBarLayout mainHomeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeAppBarLayout == null) {
        break missingId;
      }

      id = R.id.main_home_auto_high;
      ImageView mainHomeAutoHigh = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeAutoHigh == null) {
        break missingId;
      }

      id = R.id.main_home_auto_layout;
      ConstraintLayout mainHomeAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeAutoLayout == null) {
        break missingId;
      }

      id = R.id.main_home_auto_title;
      TextView mainHomeAutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeAutoTitle == null) {
        break missingId;
      }

      id = R.id.main_home_card_view;
      BJGShadowLayout mainHomeCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeCardView == null) {
        break missingId;
      }

      id = R.id.main_home_check_layout;
      ConstraintLayout mainHomeCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeCheckLayout == null) {
        break missingId;
      }

      id = R.id.main_home_iv_1;
      ImageView mainHomeIv1 = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeIv1 == null) {
        break missingId;
      }

      id = R.id.main_home_iv_2;
      ImageView mainHomeIv2 = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeIv2 == null) {
        break missingId;
      }

      id = R.id.main_home_iv_3;
      ImageView mainHomeIv3 = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeIv3 == null) {
        break missingId;
      }

      id = R.id.main_home_iv_line_1;
      ImageView mainHomeIvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeIvLine1 == null) {
        break missingId;
      }

      id = R.id.main_home_iv_line_2;
      ImageView mainHomeIvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeIvLine2 == null) {
        break missingId;
      }

      id = R.id.main_home_permission_title;
      TextView mainHomePermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainHomePermissionTitle == null) {
        break missingId;
      }

      id = R.id.main_home_scan_code;
      ImageView mainHomeScanCode = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeScanCode == null) {
        break missingId;
      }

      id = R.id.main_home_search;
      ImageView mainHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeSearch == null) {
        break missingId;
      }

      id = R.id.main_home_sub_tab;
      TextView mainHomeSubTab = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeSubTab == null) {
        break missingId;
      }

      id = R.id.main_home_sub_title;
      TextView mainHomeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeSubTitle == null) {
        break missingId;
      }

      id = R.id.main_home_sub_title_bottom_line_view;
      View mainHomeSubTitleBottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeSubTitleBottomLineView == null) {
        break missingId;
      }

      id = R.id.main_home_title;
      TextView mainHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeTitle == null) {
        break missingId;
      }

      id = R.id.main_home_title_bottom_line_view;
      View mainHomeTitleBottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeTitleBottomLineView == null) {
        break missingId;
      }

      id = R.id.main_home_top_divider;
      View mainHomeTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeTopDivider == null) {
        break missingId;
      }

      id = R.id.main_home_user_help;
      ConstraintLayout mainHomeUserHelp = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeUserHelp == null) {
        break missingId;
      }

      id = R.id.main_textview;
      TextView mainTextview = ViewBindings.findChildViewById(rootView, id);
      if (mainTextview == null) {
        break missingId;
      }

      id = R.id.main_touch_ball;
      ImageView mainTouchBall = ViewBindings.findChildViewById(rootView, id);
      if (mainTouchBall == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The root cast happens here,
      // after the children are found, so a wrong root type surfaces only once every ID exists.
      return new MainFragmentBjgHomeLayoutBinding((ConstraintLayout) rootView, coordinatorLayout,
          mainCheckbox, mainCommonViewPager, mainHomeAppBarLayout, mainHomeAutoHigh,
          mainHomeAutoLayout, mainHomeAutoTitle, mainHomeCardView, mainHomeCheckLayout,
          mainHomeIv1, mainHomeIv2, mainHomeIv3, mainHomeIvLine1, mainHomeIvLine2,
          mainHomePermissionTitle, mainHomeScanCode, mainHomeSearch, mainHomeSubTab,
          mainHomeSubTitle, mainHomeSubTitleBottomLineView, mainHomeTitle,
          mainHomeTitleBottomLineView, mainHomeTopDivider, mainHomeUserHelp, mainTextview,
          mainTouchBall);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which gives a
    // readable message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
