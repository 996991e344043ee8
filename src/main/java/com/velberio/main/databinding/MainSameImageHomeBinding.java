/*
 * Binds a full-screen layout with an action bar, a back button, several image views, a
 * RecyclerView, a submit text and a background view. Callers reach the binding through inflate or
 * bind. bind looks up all nine children under a ConstraintLayout root in a fixed order. It returns
 * only when every lookup succeeds, so callers can use any field without null checks. Otherwise it
 * throws naming the first id not found.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.BJGTextView;

public final class MainSameImageHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields follow the XML ids converted to camel case, e.g. action_bar becomes actionBar and
   * image_view_helper becomes imageViewHelper.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView imageViewHelper;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BJGTextView tvSubmit;

  /**
   * Typed only as View, so bind accepts any view class under view_background.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Private. Instances come only from bind, after all nine views are found.
   */
  private MainSameImageHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull AppCompatImageView back,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatImageView imageViewHelper,
      @NonNull AppCompatImageView ivHeader, @NonNull AppCompatImageView ivSearch,
      @NonNull RecyclerView recyclerView, @NonNull BJGTextView tvSubmit,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.imageViewHelper = imageViewHelper;
    this.ivHeader = ivHeader;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.tvSubmit = tvSubmit;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSameImageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSameImageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching would make it return the parent instead of
    // the layout root needed by bind. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.main_same_image_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSameImageHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in field order. A missing back view, for example, stops the chain at the
      // second step with id set to R.id.back.
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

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

      id = R.id.image_view_helper;
      AppCompatImageView imageViewHelper = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelper == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The RecyclerView is found here but gets no adapter or layout manager; callers must set
      // those up.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      BJGTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Last lookup. Passing it means all nine children are present.
      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new MainSameImageHomeBinding((ConstraintLayout) rootView, actionBar, back, bottomLayout,
          imageViewHelper, ivHeader, ivSearch, recyclerView, tvSubmit, viewBackground);
    }
    // For the missing back example, the message ends with ":id/back" after the package part of the
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
