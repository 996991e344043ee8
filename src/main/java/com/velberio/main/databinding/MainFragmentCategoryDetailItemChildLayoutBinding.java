/*
 * Binds the two children of main_fragment_category_detail_item_child_layout, an image view and a
 * sub-title TextView, to typed fields under a ConstraintLayout root. inflate builds the tree and
 * hands its root to bind. bind looks up both IDs in order and throws on the first one that is
 * missing, so a returned instance always has both fields set.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MainFragmentCategoryDetailItemChildLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as SimpleDraweeView, so the view with this ID must be of that class, or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView mianFragmentCategoryItemImage;

  @NonNull
  public final TextView mianFragmentCategoryItemSubTitle;

  private MainFragmentCategoryDetailItemChildLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView mianFragmentCategoryItemImage,
      @NonNull TextView mianFragmentCategoryItemSubTitle) {
    this.rootView = rootView;
    this.mianFragmentCategoryItemImage = mianFragmentCategoryItemImage;
    this.mianFragmentCategoryItemSubTitle = mianFragmentCategoryItemSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentCategoryDetailItemChildLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentCategoryDetailItemChildLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; parent only supplies
    // LayoutParams, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.main_fragment_category_detail_item_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCategoryDetailItemChildLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the image ID is missing, the sub-title lookup never runs and the message names
    // mian_fragment_category_item_image.
    missingId: {
      id = R.id.mian_fragment_category_item_image;
      SimpleDraweeView mianFragmentCategoryItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mianFragmentCategoryItemImage == null) {
        break missingId;
      }

      id = R.id.mian_fragment_category_item_sub_title;
      TextView mianFragmentCategoryItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mianFragmentCategoryItemSubTitle == null) {
        break missingId;
      }

      // This cast requires the layout's top view to be a ConstraintLayout.
      return new MainFragmentCategoryDetailItemChildLayoutBinding((ConstraintLayout) rootView,
          mianFragmentCategoryItemImage, mianFragmentCategoryItemSubTitle);
    }
    // id still holds whichever of the two IDs failed, and it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
