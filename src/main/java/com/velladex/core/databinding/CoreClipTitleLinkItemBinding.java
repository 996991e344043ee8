/*
 * Holds the core_clip_title_link_item view tree: its ConstraintLayout root with an
 * AppCompatImageView and an AppCompatTextView. Both inflate overloads feed bind, which requires
 * both children before it builds the binding.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CoreClipTitleLinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLinkItem;

  @NonNull
  public final AppCompatTextView tvLinkItem;

  private CoreClipTitleLinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLinkItem, @NonNull AppCompatTextView tvLinkItem) {
    this.rootView = rootView;
    this.ivLinkItem = ivLinkItem;
    this.tvLinkItem = tvLinkItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreClipTitleLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreClipTitleLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that container's layout params.
    // addView below attaches it only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.core_clip_title_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreClipTitleLinkItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // iv_link_item is checked before tv_link_item, so when both are missing the message names
    // iv_link_item.
    missingId: {
      id = R.id.iv_link_item;
      AppCompatImageView ivLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkItem == null) {
        break missingId;
      }

      id = R.id.tv_link_item;
      AppCompatTextView tvLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkItem == null) {
        break missingId;
      }

      // Both children passed their null checks here. The root still has to be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new CoreClipTitleLinkItemBinding((ConstraintLayout) rootView, ivLinkItem, tvLinkItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, with the full resource name appended
    // to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
