/*
 * Wraps the detail_activity_url_product_tw view tree and exposes six of its views as final public
 * fields: an action bar, a back image, a bottom layout, a recycler view, a state page view and a
 * buy text view. inflate inflates the layout and passes the root to bind; bind can also be called
 * on an existing root. bind searches for the views one by one and returns a binding only when
 * every one is present; the first absent view ends the search with a NullPointerException that
 * names its id.
 */
package com.telriro.detail.databinding;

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

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.StatePageViewOfTW;
import com.telriro.detail.R;

public final class DetailActivityUrlProductTwBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it is given to ConstraintLayout, so a root of another
   * type throws ClassCastException after all six lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatePageViewOfTW statePageView;

  @NonNull
  public final BJGTextView tvBuy;

  private DetailActivityUrlProductTwBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull AppCompatImageView back,
      @NonNull ConstraintLayout bottomLayout, @NonNull RecyclerView recyclerView,
      @NonNull StatePageViewOfTW statePageView, @NonNull BJGTextView tvBuy) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.statePageView = statePageView;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailActivityUrlProductTwBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailActivityUrlProductTwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent is used only for layout params. The root is added below
    // when asked, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.detail_activity_url_product_tw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailActivityUrlProductTwBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_bar;
      // Each lookup is cast to the type of its variable, so a view with this id but a different
      // class throws ClassCastException here instead of the missing-view message.
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // id is reassigned before each lookup, which is what lets the code after the block report
      // the one that failed.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageViewOfTW statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      BJGTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      return new DetailActivityUrlProductTwBinding((ConstraintLayout) rootView, actionBar, back,
          bottomLayout, recyclerView, statePageView, tvBuy);
    }
    // For example, with action_bar through recycler_view found but state_page_view absent, id is
    // R.id.state_page_view, tv_buy is never looked up, and the message names state_page_view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
