/*
 * Wires the home screen layout into its fragment. The constructor looks up each required child of
 * the source view by id, stores most of them in the fragment's fields, and gives the tappable ones
 * debounced click listeners that forward to the fragment's handlers. Each lookup throws at once if
 * its id is absent or the view has the wrong type, so the inflated layout must contain every id
 * used here before construction. The listeners capture the fragment, which is why the parameter is
 * final.
 */
package com.velberio.main.ui.fragments10;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.velberio.main.R;
import com.velberio.main.widget.VerticalTextview;
import com.velladex.base.widget.CommonViewPager;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BJGHome10Fragment_ViewBinding implements Unbinder {
  /**
   * Must run on the main thread, with source being the root view already inflated for target;
   * target is captured by the listeners rather than kept in a field.
   */
  @UiThread
  public BJGHome10Fragment_ViewBinding(final BJGHome10Fragment target, View source) {
    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    // findRequiredViewAsType finds the view by id and casts it, throwing IllegalStateException
    // with the quoted description when the id is missing or the type does not match.
    target.mIVLabelTopImage = Utils.findRequiredViewAsType(source, R.id.label_icon, "field 'mIVLabelTopImage'", ImageView.class);
    target.mIVHomeBGImage = Utils.findRequiredViewAsType(source, R.id.main_10_home_bg_image, "field 'mIVHomeBGImage'", ImageView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ViewGroup.class);
    // Bound as a plain View, so any view class is accepted for this id.
    target.mStatusView = Utils.findRequiredView(source, R.id.main_10_status_bg, "field 'mStatusView'");
    target.mSearchBarLayout = Utils.findRequiredViewAsType(source, R.id.search_bar_layout, "field 'mSearchBarLayout'", ViewGroup.class);
    target.mToolBarBg = Utils.findRequiredView(source, R.id.main_10_home_tool_bar_bg, "field 'mToolBarBg'");
    // Looked up once as View so the same instance can be cast for the field and then given the
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.main_10_home_scan_img, "field 'mScanImageView' and method 'onClickScanCode'");
    target.mScanImageView = Utils.castView(view, R.id.main_10_home_scan_img, "field 'mScanImageView'", ImageView.class);
    // ButterKnife's debouncing listener drops further clicks, on this or any other debounced view,
    // until the main thread has re-enabled them, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, letting the handler tell its source apart.
        target.onClickScanCode(v);
      }
    });
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.main_10_home_logo_img, "field 'mLogoImageView'", ImageView.class);
    target.mSearchImageView = Utils.findRequiredViewAsType(source, R.id.main_10_home_search_img, "field 'mSearchImageView'", ImageView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.main_10_home_top_view, "field 'mTopView'", ConstraintLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.main_10_home_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.main_10_home_edit_text, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_10_home_demo_view, "field 'mDemoView' and method 'onClickDemoView'");
    target.mDemoView = Utils.castView(view, R.id.main_10_home_demo_view, "field 'mDemoView'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDemoView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_10_home_search_button, "field 'mSearchButton' and method 'onClickSearchButton'");
    target.mSearchButton = Utils.castView(view, R.id.main_10_home_search_button, "field 'mSearchButton'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_10_home_three_help_layout, "field 'mThreeStepLayout' and method 'onClickThreeHelp'");
    target.mThreeStepLayout = Utils.castView(view, R.id.main_10_home_three_help_layout, "field 'mThreeStepLayout'", ConstraintLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThreeHelp(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_10_home_auto_layout, "field 'mAutoLayout' and method 'onClickAutoLayout'");
    target.mAutoLayout = Utils.castView(view, R.id.main_10_home_auto_layout, "field 'mAutoLayout'", ConstraintLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAutoLayout(v);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.main_10_home_bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_10_common_view_pager, "field 'viewPager'", CommonViewPager.class);
    target.mNotificationTV = Utils.findRequiredViewAsType(source, R.id.notification_tv, "field 'mNotificationTV'", VerticalTextview.class);
    // The search bar container gets only a listener; no field of the fragment refers to it.
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'onClickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch(v);
      }
    });
    // The sort and history labels share onClickBottomTab, so that handler must tell them apart
    // through the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.main_10_home_sort_tv, "method 'onClickBottomTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottomTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_10_home_history_tv, "method 'onClickBottomTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottomTab(v);
      }
    });
    // This tip text reuses onClickThreeHelp, so a tap here behaves like a tap on mThreeStepLayout.
    view = Utils.findRequiredView(source, R.id.find_coupon_three_tip_tv, "method 'onClickThreeHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThreeHelp(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
