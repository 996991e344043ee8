/*
 * Binds the user_favorites_product_fragment layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up nine required child views by id and
 * stores them, with the root, in final fields, so callers can use the fields and getRoot instead
 * of searching the tree again. bind throws as soon as one id is not found, so a binding object
 * exists only when all nine views are present. The root must be a ConstraintLayout, because bind
 * casts it to one.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UserFavoritesProductFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyBackground;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final BJGTextView emptyLabel;

  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final BJGTextView emptyTitle;

  @NonNull
  public final StatePageView statePageView;

  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final SmartRefreshLayout userSmartRefreshLayout;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private UserFavoritesProductFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyBackground, @NonNull ImageView emptyIcon, @NonNull ImageView emptyImage,
      @NonNull BJGTextView emptyLabel, @NonNull NestedScrollView emptyLayout,
      @NonNull BJGTextView emptyTitle, @NonNull StatePageView statePageView,
      @NonNull RecyclerView userRecyclerView, @NonNull SmartRefreshLayout userSmartRefreshLayout) {
    this.rootView = rootView;
    this.emptyBackground = emptyBackground;
    this.emptyIcon = emptyIcon;
    this.emptyImage = emptyImage;
    this.emptyLabel = emptyLabel;
    this.emptyLayout = emptyLayout;
    this.emptyTitle = emptyTitle;
    this.statePageView = statePageView;
    this.userRecyclerView = userRecyclerView;
    this.userSmartRefreshLayout = userSmartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFavoritesProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container turns the root's layout attributes
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFavoritesProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching. That way the parent only supplies layout params
    // and inflate returns the layout's own root, not the parent. When asked, the root is then
    // attached by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_favorites_product_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFavoritesProductFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id always holds the last id tried, so after a break it names the first view that was not
    // found. Example: if empty_background is present and empty_icon is absent, id ends as
    // R.id.empty_icon and the later views are never searched.
    missingId: {
      id = R.id.empty_background;
      View emptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackground == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_label;
      BJGTextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      NestedScrollView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_title;
      BJGTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_smartRefreshLayout;
      SmartRefreshLayout userSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSmartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is some other type.
      return new UserFavoritesProductFragmentBinding((ConstraintLayout) rootView, emptyBackground,
          emptyIcon, emptyImage, emptyLabel, emptyLayout, emptyTitle, statePageView,
          userRecyclerView, userSmartRefreshLayout);
    }
    // Turns the numeric id into its resource name, so the exception message names the view instead
    // of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
