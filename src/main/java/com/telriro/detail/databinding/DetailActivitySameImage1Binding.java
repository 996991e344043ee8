/*
 * Binds the detail_activity_same_image1 layout to eighteen typed fields. The layout is a
 * ConstraintLayout screen combining a collapsing app bar, a refresh layout, a nested scroll view,
 * several recycler views, a state page view and text views. inflate creates the tree, optionally
 * adds it to a parent, and always finishes in bind. bind looks up each child by id in a fixed
 * order and either returns a binding holding every view or throws a NullPointerException naming
 * the first id it could not find. The fields are final and set only by the private constructor, so
 * a binding never changes the views it refers to.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.StatePageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telriro.detail.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each public field corresponds to one id in the layout; rootView stays private and is reachable
 * only through getRoot.
 */
public final class DetailActivitySameImage1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout clXhsReturn;

  @NonNull
  public final CollapsingToolbarLayout detailCollapsingToolbarLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout refreshTextLayout;

  @NonNull
  public final RecyclerView rvXhsImage;

  @NonNull
  public final RecyclerView siteRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final RecyclerView sortRecyclerView;

  @NonNull
  public final StatePageView statePageView;

  @NonNull
  public final BJGTextView tvOutTimeRefresh;

  @NonNull
  public final AppCompatTextView tvReturnXhs;

  @NonNull
  public final BJGTextView tvSameImageTitle;

  /**
   * Held as a plain View, so callers must cast it themselves to use anything beyond View methods.
   */
  @NonNull
  public final View viewSortLine;

  private DetailActivitySameImage1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView back, @NonNull ConstraintLayout clXhsReturn,
      @NonNull CollapsingToolbarLayout detailCollapsingToolbarLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout refreshTextLayout, @NonNull RecyclerView rvXhsImage,
      @NonNull RecyclerView siteRecyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ConstraintLayout sortLayout, @NonNull RecyclerView sortRecyclerView,
      @NonNull StatePageView statePageView, @NonNull BJGTextView tvOutTimeRefresh,
      @NonNull AppCompatTextView tvReturnXhs, @NonNull BJGTextView tvSameImageTitle,
      @NonNull View viewSortLine) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.clXhsReturn = clXhsReturn;
    this.detailCollapsingToolbarLayout = detailCollapsingToolbarLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.refreshTextLayout = refreshTextLayout;
    this.rvXhsImage = rvXhsImage;
    this.siteRecyclerView = siteRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.sortLayout = sortLayout;
    this.sortRecyclerView = sortRecyclerView;
    this.statePageView = statePageView;
    this.tvOutTimeRefresh = tvOutTimeRefresh;
    this.tvReturnXhs = tvReturnXhs;
    this.tvSameImageTitle = tvSameImageTitle;
    this.viewSortLine = viewSortLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailActivitySameImage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with no parent, so nothing is attached and the root ignores
    // the layout params a container would supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailActivitySameImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the root separately means the method returns the
    // layout root even when it is attached. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_activity_same_image1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailActivitySameImage1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Eighteen lookups follow, each storing its id in id before the search so the shared error
      // path knows which one failed. For example, if rv_xhs_image is missing, the block is left
      // there and the message names rv_xhs_image, even if later views are missing too.
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_xhs_return;
      ConstraintLayout clXhsReturn = ViewBindings.findChildViewById(rootView, id);
      if (clXhsReturn == null) {
        break missingId;
      }

      id = R.id.detail_collapsingToolbarLayout;
      // The search covers the root's descendants at any depth but not the root itself.
      CollapsingToolbarLayout detailCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_text_layout;
      ConstraintLayout refreshTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshTextLayout == null) {
        break missingId;
      }

      id = R.id.rv_xhs_image;
      RecyclerView rvXhsImage = ViewBindings.findChildViewById(rootView, id);
      if (rvXhsImage == null) {
        break missingId;
      }

      id = R.id.site_recycler_view;
      RecyclerView siteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (siteRecyclerView == null) {
        break missingId;
      }

      // The SmartRefreshLayout, StatePageView and BJGTextView lookups work the same way. The
      // layout must declare views of those exact classes, or the assignment fails with a
      // ClassCastException.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      ConstraintLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sort_recycler_view;
      RecyclerView sortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortRecyclerView == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      id = R.id.tv_out_time_refresh;
      BJGTextView tvOutTimeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTimeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_return_xhs;
      AppCompatTextView tvReturnXhs = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnXhs == null) {
        break missingId;
      }

      id = R.id.tv_same_image_title;
      BJGTextView tvSameImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSameImageTitle == null) {
        break missingId;
      }

      id = R.id.view_sort_line;
      View viewSortLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSortLine == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views. The root is cast to
      // ConstraintLayout, which throws if the layout's top element is another type.
      return new DetailActivitySameImage1Binding((ConstraintLayout) rootView, actionBar,
          appBarLayout, back, clXhsReturn, detailCollapsingToolbarLayout, nestedScrollView,
          recyclerView, refreshTextLayout, rvXhsImage, siteRecyclerView, smartRefreshLayout,
          sortLayout, sortRecyclerView, statePageView, tvOutTimeRefresh, tvReturnXhs,
          tvSameImageTitle, viewSortLine);
    }
    // Only the last id assigned before the break reaches here, which is the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so inflate and bind declare nothing and callers are not
    // forced to handle a mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
