/*
 * Binds the detail_copy_url_find_platform_item layout, exposing its AppCompatImageView ivPlatform
 * and AppCompatTextView tvSerachFromPlatform next to the ConstraintLayout root. inflate builds the
 * tree under an optional parent and always returns through bind. bind finds iv_platform, then
 * tv_serach_from_platform, and throws if either is absent.
 */
package com.telriro.detail.databinding;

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

import com.telriro.detail.R;

public final class DetailCopyUrlFindPlatformItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlatform;

  @NonNull
  public final AppCompatTextView tvSerachFromPlatform;

  private DetailCopyUrlFindPlatformItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlatform, @NonNull AppCompatTextView tvSerachFromPlatform) {
    this.rootView = rootView;
    this.ivPlatform = ivPlatform;
    this.tvSerachFromPlatform = tvSerachFromPlatform;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCopyUrlFindPlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCopyUrlFindPlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is always the inflated layout's own root, whether or not attachToParent is
    // set, because the inflater is never asked to attach.
    View root = inflater.inflate(R.layout.detail_copy_url_find_platform_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCopyUrlFindPlatformItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that the code after the block can report whichever id
    // failed. For example, with iv_platform present but tv_serach_from_platform absent, the
    // message names tv_serach_from_platform.
    missingId: {
      id = R.id.iv_platform;
      AppCompatImageView ivPlatform = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatform == null) {
        break missingId;
      }

      id = R.id.tv_serach_from_platform;
      AppCompatTextView tvSerachFromPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvSerachFromPlatform == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; another root type
      // throws ClassCastException.
      return new DetailCopyUrlFindPlatformItemBinding((ConstraintLayout) rootView, ivPlatform,
          tvSerachFromPlatform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
