/*
 * Binds the detail_xhs_recycler_dialog layout: bind resolves a card view, two AppCompatImageViews
 * and two RoundImageViews by id under the root and returns them in a binding whose fields the
 * caller uses directly. inflate produces the view tree and bind validates it. A layout edit that
 * drops or renames one of these ids therefore shows up as an exception at bind time, not as a null
 * field later.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.RoundImageView;
import com.telriro.detail.R;

public final class DetailXhsRecyclerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: the layout's root carries this id, so bind takes it from the root
   * instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clXhsImageList;

  @NonNull
  public final CardView cvWhitebg;

  @NonNull
  public final AppCompatImageView ivBgiv;

  @NonNull
  public final AppCompatImageView ivLargerImage;

  @NonNull
  public final RoundImageView ivRecyclerXhsDialog;

  @NonNull
  public final RoundImageView ivRecyclerXhsDialogSmall;

  private DetailXhsRecyclerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clXhsImageList, @NonNull CardView cvWhitebg,
      @NonNull AppCompatImageView ivBgiv, @NonNull AppCompatImageView ivLargerImage,
      @NonNull RoundImageView ivRecyclerXhsDialog,
      @NonNull RoundImageView ivRecyclerXhsDialogSmall) {
    this.rootView = rootView;
    this.clXhsImageList = clXhsImageList;
    this.cvWhitebg = cvWhitebg;
    this.ivBgiv = ivBgiv;
    this.ivLargerImage = ivLargerImage;
    this.ivRecyclerXhsDialog = ivRecyclerXhsDialog;
    this.ivRecyclerXhsDialogSmall = ivRecyclerXhsDialogSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailXhsRecyclerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailXhsRecyclerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at inflation; it is attached afterwards
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.detail_xhs_recycler_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailXhsRecyclerDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // No lookup is done here, since findChildViewById skips the view it starts from. The cast
      // also means a root of another type fails at this point, before any child is checked.
      ConstraintLayout clXhsImageList = (ConstraintLayout) rootView;

      id = R.id.cv_whitebg;
      CardView cvWhitebg = ViewBindings.findChildViewById(rootView, id);
      if (cvWhitebg == null) {
        break missingId;
      }

      id = R.id.iv_bgiv;
      AppCompatImageView ivBgiv = ViewBindings.findChildViewById(rootView, id);
      if (ivBgiv == null) {
        break missingId;
      }

      id = R.id.iv_larger_image;
      AppCompatImageView ivLargerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLargerImage == null) {
        break missingId;
      }

      id = R.id.iv_recycler_xhs_dialog;
      RoundImageView ivRecyclerXhsDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivRecyclerXhsDialog == null) {
        break missingId;
      }

      id = R.id.iv_recycler_xhs_dialog_small;
      RoundImageView ivRecyclerXhsDialogSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivRecyclerXhsDialogSmall == null) {
        break missingId;
      }

      return new DetailXhsRecyclerDialogBinding((ConstraintLayout) rootView, clXhsImageList,
          cvWhitebg, ivBgiv, ivLargerImage, ivRecyclerXhsDialog, ivRecyclerXhsDialogSmall);
    }
    // Only reached through a break, and every break follows an assignment to id, so id names the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
