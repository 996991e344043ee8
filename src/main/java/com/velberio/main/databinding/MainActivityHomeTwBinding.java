/*
 * Wraps the main_activity_home_tw layout in one object whose final fields point at its action bar,
 * text views, four image views, RecyclerView and ViewPager. Both inflate methods build the view
 * tree from that layout and pass its root to bind. bind looks up each of the nine children by id
 * and calls the private constructor only when all of them are found. Otherwise it throws a
 * NullPointerException naming the id, so callers get either a fully filled binding or none.
 * getRoot returns the same root view that bind received.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velberio.main.R;
import com.velladex.base.widget.BJGTextView;

public final class MainActivityHomeTwBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final BJGTextView goDemoUrl;

  @NonNull
  public final AppCompatImageView ivMainTwBanner;

  @NonNull
  public final AppCompatImageView ivMainTwFeedback;

  @NonNull
  public final AppCompatImageView ivMainTwHistory;

  @NonNull
  public final AppCompatImageView ivMainTwSetting;

  @NonNull
  public final RecyclerView marketRecyclerView;

  @NonNull
  public final BJGTextView tvUseTeaching;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only place that builds a binding, and only after every lookup has
   * returned non-null.
   */
  private MainActivityHomeTwBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull BJGTextView goDemoUrl,
      @NonNull AppCompatImageView ivMainTwBanner, @NonNull AppCompatImageView ivMainTwFeedback,
      @NonNull AppCompatImageView ivMainTwHistory, @NonNull AppCompatImageView ivMainTwSetting,
      @NonNull RecyclerView marketRecyclerView, @NonNull BJGTextView tvUseTeaching,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.goDemoUrl = goDemoUrl;
    this.ivMainTwBanner = ivMainTwBanner;
    this.ivMainTwFeedback = ivMainTwFeedback;
    this.ivMainTwHistory = ivMainTwHistory;
    this.ivMainTwSetting = ivMainTwSetting;
    this.marketRecyclerView = marketRecyclerView;
    this.tvUseTeaching = tvUseTeaching;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static MainActivityHomeTwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityHomeTwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done by hand below instead.
    View root = inflater.inflate(R.layout.main_activity_home_tw, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException, so
    // callers must pass a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityHomeTwBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.action_bar;
      // findChildViewById searches the views under rootView; the assignment casts to
      // ConstraintLayout, so a view of another class under this id throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.go_demo_url;
      BJGTextView goDemoUrl = ViewBindings.findChildViewById(rootView, id);
      if (goDemoUrl == null) {
        break missingId;
      }

      id = R.id.iv_main_tw_banner;
      AppCompatImageView ivMainTwBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTwBanner == null) {
        break missingId;
      }

      id = R.id.iv_main_tw_feedback;
      AppCompatImageView ivMainTwFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTwFeedback == null) {
        break missingId;
      }

      id = R.id.iv_main_tw_history;
      AppCompatImageView ivMainTwHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTwHistory == null) {
        break missingId;
      }

      id = R.id.iv_main_tw_setting;
      AppCompatImageView ivMainTwSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTwSetting == null) {
        break missingId;
      }

      id = R.id.market_recycler_view;
      RecyclerView marketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (marketRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_use_teaching;
      BJGTextView tvUseTeaching = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTeaching == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's own root to be a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new MainActivityHomeTwBinding((ConstraintLayout) rootView, actionBar, goDemoUrl,
          ivMainTwBanner, ivMainTwFeedback, ivMainTwHistory, ivMainTwSetting, marketRecyclerView,
          tvUseTeaching, viewPager);
    }
    // Reached only by a break, with id still holding the lookup that failed; for example, if
    // action_bar is found but go_demo_url is not, the message ends with the full resource name of
    // go_demo_url.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
