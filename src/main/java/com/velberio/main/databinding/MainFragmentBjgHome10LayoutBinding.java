/*
 * Holds typed references to one home screen layout's root and 40 of its child views, so callers
 * can reach them without repeated id lookups. The inflate methods build the view tree from the
 * layout resource, optionally add it to a parent, and always finish by passing the root to bind.
 * bind looks up every child by id in a fixed order and hands all of them to the private
 * constructor, which only stores them. If any lookup fails, bind throws instead of constructing,
 * so every binding that exists has all of its fields set. getRoot returns the root
 * ConstraintLayout for the caller to display or attach.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velberio.main.widget.VerticalTextview;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.CommonViewPager;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Final, with only a private constructor, so every instance comes from bind, either directly or
 * through one of the inflate methods.
 */
public final class MainFragmentBjgHome10LayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once, in the constructor. The NonNull promise holds because
   * bind throws before construction if any of the 40 lookups returns null.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView copy1Icon;

  @NonNull
  public final ImageView copy2Icon;

  @NonNull
  public final ImageView copy3Icon;

  @NonNull
  public final TextView copySubTab;

  @NonNull
  public final TextView findCouponThreeTipTv;

  @NonNull
  public final TextView findCouponThreeTitle;

  /**
   * Looked up and null-checked like every other child, so removing this guideline from the layout
   * makes bind fail even though nothing here draws it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView label1Icon;

  /**
   * The four labelNTv fields are typed as BJGTextView, not TextView. The layout elements with
   * these ids must be of that class, or a compatible one, for the assignment in bind to succeed.
   */
  @NonNull
  public final BJGTextView label1Tv;

  @NonNull
  public final ImageView label2Icon;

  @NonNull
  public final BJGTextView label2Tv;

  @NonNull
  public final ImageView label3Icon;

  @NonNull
  public final BJGTextView label3Tv;

  @NonNull
  public final ImageView label4Icon;

  @NonNull
  public final BJGTextView label4Tv;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final ImageView link1Icon;

  @NonNull
  public final ImageView link2Icon;

  /**
   * Typed as CommonViewPager, so a layout element of a different class under this id fails in bind
   * with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CommonViewPager main10CommonViewPager;

  @NonNull
  public final AppBarLayout main10HomeAppBarLayout;

  @NonNull
  public final ConstraintLayout main10HomeAutoLayout;

  @NonNull
  public final ImageView main10HomeBgImage;

  @NonNull
  public final TextView main10HomeDemoView;

  @NonNull
  public final EditText main10HomeEditText;

  @NonNull
  public final ImageView main10HomeLogoImg;

  @NonNull
  public final ImageView main10HomeScanImg;

  @NonNull
  public final TextView main10HomeSearchButton;

  @NonNull
  public final ImageView main10HomeSearchImg;

  @NonNull
  public final ConstraintLayout main10HomeThreeHelpLayout;

  @NonNull
  public final ConstraintLayout main10HomeToolBar;

  /**
   * Typed only as View, like main10StatusBg and searchBar. Only View methods are available on it
   * unless the caller adds a cast.
   */
  @NonNull
  public final View main10HomeToolBarBg;

  @NonNull
  public final ConstraintLayout main10HomeTopView;

  @NonNull
  public final View main10StatusBg;

  @NonNull
  public final ImageView mainHomeAutoHigh;

  @NonNull
  public final TextView mainHomeAutoTitle;

  @NonNull
  public final ImageView notificationIv;

  /**
   * Typed as VerticalTextview. It follows the same rule as the other custom-typed fields: the
   * layout element's class must match, or bind fails at this field's assignment.
   */
  @NonNull
  public final VerticalTextview notificationTv;

  @NonNull
  public final View searchBar;

  @NonNull
  public final ConstraintLayout searchBarLayout;

  /**
   * Only stores its arguments and does no checks, because bind has already rejected nulls. Many
   * neighbouring parameters share a type, such as the three ImageView copy icons. Swapping two of
   * them in the call in bind would still compile and would quietly wire the wrong views, so the
   * parameter order must stay in step with that call.
   */
  private MainFragmentBjgHome10LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView copy1Icon,
      @NonNull ImageView copy2Icon, @NonNull ImageView copy3Icon, @NonNull TextView copySubTab,
      @NonNull TextView findCouponThreeTipTv, @NonNull TextView findCouponThreeTitle,
      @NonNull Guideline guideline, @NonNull ImageView label1Icon, @NonNull BJGTextView label1Tv,
      @NonNull ImageView label2Icon, @NonNull BJGTextView label2Tv, @NonNull ImageView label3Icon,
      @NonNull BJGTextView label3Tv, @NonNull ImageView label4Icon, @NonNull BJGTextView label4Tv,
      @NonNull ImageView labelIcon, @NonNull ImageView link1Icon, @NonNull ImageView link2Icon,
      @NonNull CommonViewPager main10CommonViewPager,
      @NonNull AppBarLayout main10HomeAppBarLayout,
      @NonNull ConstraintLayout main10HomeAutoLayout, @NonNull ImageView main10HomeBgImage,
      @NonNull TextView main10HomeDemoView, @NonNull EditText main10HomeEditText,
      @NonNull ImageView main10HomeLogoImg, @NonNull ImageView main10HomeScanImg,
      @NonNull TextView main10HomeSearchButton, @NonNull ImageView main10HomeSearchImg,
      @NonNull ConstraintLayout main10HomeThreeHelpLayout,
      @NonNull ConstraintLayout main10HomeToolBar, @NonNull View main10HomeToolBarBg,
      @NonNull ConstraintLayout main10HomeTopView, @NonNull View main10StatusBg,
      @NonNull ImageView mainHomeAutoHigh, @NonNull TextView mainHomeAutoTitle,
      @NonNull ImageView notificationIv, @NonNull VerticalTextview notificationTv,
      @NonNull View searchBar, @NonNull ConstraintLayout searchBarLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.copy1Icon = copy1Icon;
    this.copy2Icon = copy2Icon;
    this.copy3Icon = copy3Icon;
    this.copySubTab = copySubTab;
    this.findCouponThreeTipTv = findCouponThreeTipTv;
    this.findCouponThreeTitle = findCouponThreeTitle;
    this.guideline = guideline;
    this.label1Icon = label1Icon;
    this.label1Tv = label1Tv;
    this.label2Icon = label2Icon;
    this.label2Tv = label2Tv;
    this.label3Icon = label3Icon;
    this.label3Tv = label3Tv;
    this.label4Icon = label4Icon;
    this.label4Tv = label4Tv;
    this.labelIcon = labelIcon;
    this.link1Icon = link1Icon;
    this.link2Icon = link2Icon;
    this.main10CommonViewPager = main10CommonViewPager;
    this.main10HomeAppBarLayout = main10HomeAppBarLayout;
    this.main10HomeAutoLayout = main10HomeAutoLayout;
    this.main10HomeBgImage = main10HomeBgImage;
    this.main10HomeDemoView = main10HomeDemoView;
    this.main10HomeEditText = main10HomeEditText;
    this.main10HomeLogoImg = main10HomeLogoImg;
    this.main10HomeScanImg = main10HomeScanImg;
    this.main10HomeSearchButton = main10HomeSearchButton;
    this.main10HomeSearchImg = main10HomeSearchImg;
    this.main10HomeThreeHelpLayout = main10HomeThreeHelpLayout;
    this.main10HomeToolBar = main10HomeToolBar;
    this.main10HomeToolBarBg = main10HomeToolBarBg;
    this.main10HomeTopView = main10HomeTopView;
    this.main10StatusBg = main10StatusBg;
    this.mainHomeAutoHigh = mainHomeAutoHigh;
    this.mainHomeAutoTitle = mainHomeAutoTitle;
    this.notificationIv = notificationIv;
    this.notificationTv = notificationTv;
    this.searchBar = searchBar;
    this.searchBarLayout = searchBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBjgHome10LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBjgHome10LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually below. When a parent is given, the
    // inflater still uses it to build layout params of the right type for the root.
    View root = inflater.inflate(R.layout.main_fragment_bjg_home_10_layout, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws for a missing view, the root has
      // already been added to the parent.
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root, so any missing id surfaces here as the exception
    // thrown by bind.
    return bind(root);
  }

  @NonNull
  public static MainFragmentBjgHome10LayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    // The success path returns from inside this block, so the code after the block runs only when
    // a lookup has broken out early.
    missingId: {
      // The lookup order decides which id the error reports: the first missing one in this
      // sequence wins. For example, if both copy_2_icon and search_bar are absent, the exception
      // names copy_2_icon, and search_bar is never looked up.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.copy_1_icon;
      ImageView copy1Icon = ViewBindings.findChildViewById(rootView, id);
      if (copy1Icon == null) {
        break missingId;
      }

      id = R.id.copy_2_icon;
      ImageView copy2Icon = ViewBindings.findChildViewById(rootView, id);
      if (copy2Icon == null) {
        break missingId;
      }

      id = R.id.copy_3_icon;
      ImageView copy3Icon = ViewBindings.findChildViewById(rootView, id);
      if (copy3Icon == null) {
        break missingId;
      }

      id = R.id.copy_sub_tab;
      TextView copySubTab = ViewBindings.findChildViewById(rootView, id);
      if (copySubTab == null) {
        break missingId;
      }

      id = R.id.find_coupon_three_tip_tv;
      TextView findCouponThreeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (findCouponThreeTipTv == null) {
        break missingId;
      }

      id = R.id.find_coupon_three_title;
      TextView findCouponThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (findCouponThreeTitle == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to the declared local type happens at this
      // assignment. A wrong element class throws a ClassCastException here, which escapes bind
      // without passing through the missing-id path.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label_1_icon;
      ImageView label1Icon = ViewBindings.findChildViewById(rootView, id);
      if (label1Icon == null) {
        break missingId;
      }

      id = R.id.label_1_tv;
      BJGTextView label1Tv = ViewBindings.findChildViewById(rootView, id);
      if (label1Tv == null) {
        break missingId;
      }

      id = R.id.label_2_icon;
      ImageView label2Icon = ViewBindings.findChildViewById(rootView, id);
      if (label2Icon == null) {
        break missingId;
      }

      id = R.id.label_2_tv;
      BJGTextView label2Tv = ViewBindings.findChildViewById(rootView, id);
      if (label2Tv == null) {
        break missingId;
      }

      id = R.id.label_3_icon;
      ImageView label3Icon = ViewBindings.findChildViewById(rootView, id);
      if (label3Icon == null) {
        break missingId;
      }

      id = R.id.label_3_tv;
      BJGTextView label3Tv = ViewBindings.findChildViewById(rootView, id);
      if (label3Tv == null) {
        break missingId;
      }

      id = R.id.label_4_icon;
      ImageView label4Icon = ViewBindings.findChildViewById(rootView, id);
      if (label4Icon == null) {
        break missingId;
      }

      id = R.id.label_4_tv;
      BJGTextView label4Tv = ViewBindings.findChildViewById(rootView, id);
      if (label4Tv == null) {
        break missingId;
      }

      id = R.id.label_icon;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.link_1_icon;
      ImageView link1Icon = ViewBindings.findChildViewById(rootView, id);
      if (link1Icon == null) {
        break missingId;
      }

      id = R.id.link_2_icon;
      ImageView link2Icon = ViewBindings.findChildViewById(rootView, id);
      if (link2Icon == null) {
        break missingId;
      }

      // This lookup and the others below follow the same pattern: set id first, then look it up,
      // then break on null. Setting id before each lookup is what lets the error message name the
      // right view.
      id = R.id.main_10_common_view_pager;
      CommonViewPager main10CommonViewPager = ViewBindings.findChildViewById(rootView, id);
      if (main10CommonViewPager == null) {
        break missingId;
      }

      id = R.id.main_10_home_app_bar_layout;
      AppBarLayout main10HomeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeAppBarLayout == null) {
        break missingId;
      }

      id = R.id.main_10_home_auto_layout;
      ConstraintLayout main10HomeAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeAutoLayout == null) {
        break missingId;
      }

      id = R.id.main_10_home_bg_image;
      ImageView main10HomeBgImage = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeBgImage == null) {
        break missingId;
      }

      id = R.id.main_10_home_demo_view;
      TextView main10HomeDemoView = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeDemoView == null) {
        break missingId;
      }

      id = R.id.main_10_home_edit_text;
      EditText main10HomeEditText = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeEditText == null) {
        break missingId;
      }

      id = R.id.main_10_home_logo_img;
      ImageView main10HomeLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeLogoImg == null) {
        break missingId;
      }

      id = R.id.main_10_home_scan_img;
      ImageView main10HomeScanImg = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeScanImg == null) {
        break missingId;
      }

      id = R.id.main_10_home_search_button;
      TextView main10HomeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeSearchButton == null) {
        break missingId;
      }

      id = R.id.main_10_home_search_img;
      ImageView main10HomeSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeSearchImg == null) {
        break missingId;
      }

      id = R.id.main_10_home_three_help_layout;
      ConstraintLayout main10HomeThreeHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeThreeHelpLayout == null) {
        break missingId;
      }

      id = R.id.main_10_home_tool_bar;
      ConstraintLayout main10HomeToolBar = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeToolBar == null) {
        break missingId;
      }

      id = R.id.main_10_home_tool_bar_bg;
      View main10HomeToolBarBg = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeToolBarBg == null) {
        break missingId;
      }

      id = R.id.main_10_home_top_view;
      ConstraintLayout main10HomeTopView = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeTopView == null) {
        break missingId;
      }

      id = R.id.main_10_status_bg;
      View main10StatusBg = ViewBindings.findChildViewById(rootView, id);
      if (main10StatusBg == null) {
        break missingId;
      }

      id = R.id.main_home_auto_high;
      ImageView mainHomeAutoHigh = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeAutoHigh == null) {
        break missingId;
      }

      id = R.id.main_home_auto_title;
      TextView mainHomeAutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeAutoTitle == null) {
        break missingId;
      }

      id = R.id.notification_iv;
      ImageView notificationIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationIv == null) {
        break missingId;
      }

      id = R.id.notification_tv;
      // A null result means no descendant has this id. An element with this id but a different
      // class throws a ClassCastException here instead of breaking out.
      VerticalTextview notificationTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationTv == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_layout;
      ConstraintLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      // The root is cast only after all 40 lookups succeed. If rootView is some other ViewGroup
      // that happens to contain every id, the failure is a ClassCastException at this point, not
      // the missing-view error.
      return new MainFragmentBjgHome10LayoutBinding((ConstraintLayout) rootView, contentLayout,
          copy1Icon, copy2Icon, copy3Icon, copySubTab, findCouponThreeTipTv, findCouponThreeTitle,
          guideline, label1Icon, label1Tv, label2Icon, label2Tv, label3Icon, label3Tv, label4Icon,
          label4Tv, labelIcon, link1Icon, link2Icon, main10CommonViewPager, main10HomeAppBarLayout,
          main10HomeAutoLayout, main10HomeBgImage, main10HomeDemoView, main10HomeEditText,
          main10HomeLogoImg, main10HomeScanImg, main10HomeSearchButton, main10HomeSearchImg,
          main10HomeThreeHelpLayout, main10HomeToolBar, main10HomeToolBarBg, main10HomeTopView,
          main10StatusBg, mainHomeAutoHigh, mainHomeAutoTitle, notificationIv, notificationTv,
          searchBar, searchBarLayout);
    }
    // getResourceName returns the full package:type/entry form. For a missing copy_1_icon, the
    // message therefore ends with id/copy_1_icon, preceded by the app's package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means a caller never receives a partly filled binding
    // whose NonNull fields could hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
