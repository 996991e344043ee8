/*
 * Binds the activity_camera layout, rooted in a ConstraintLayout, to typed references for its
 * action bar, a nested constraint area, four AppCompatImageView icons and a CameraX PreviewView.
 * Inflation always goes through bind, which checks seven required children in the order the
 * constructor takes them. It throws on the first child that is missing, naming its resource. A
 * binding instance holds only these final references, so views swapped or removed later are not
 * reflected.
 */
package com.king.zxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.zxing.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ConstraintLayout clFindSameImage;

  @NonNull
  public final AppCompatImageView ivCameraBack;

  @NonNull
  public final AppCompatImageView ivTakePhoto;

  @NonNull
  public final AppCompatImageView zxingFlashIcon;

  @NonNull
  public final AppCompatImageView zxingPictureSelectIcon;

  @NonNull
  public final PreviewView zxingview;

  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ConstraintLayout clFindSameImage,
      @NonNull AppCompatImageView ivCameraBack, @NonNull AppCompatImageView ivTakePhoto,
      @NonNull AppCompatImageView zxingFlashIcon, @NonNull AppCompatImageView zxingPictureSelectIcon,
      @NonNull PreviewView zxingview) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.clFindSameImage = clFindSameImage;
    this.ivCameraBack = ivCameraBack;
    this.ivTakePhoto = ivTakePhoto;
    this.zxingFlashIcon = zxingFlashIcon;
    this.zxingPictureSelectIcon = zxingPictureSelectIcon;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. Attaching is done
    // separately below, so calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from the action bar first to the preview view last. id always holds the id of
    // the view being checked, so the error after the block reports exactly which one was absent,
    // e.g. R.id.iv_take_photo if only that image is missing.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.cl_find_same_image;
      ConstraintLayout clFindSameImage = ViewBindings.findChildViewById(rootView, id);
      if (clFindSameImage == null) {
        break missingId;
      }

      id = R.id.iv_camera_back;
      AppCompatImageView ivCameraBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraBack == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      AppCompatImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.zxing_flash_icon;
      AppCompatImageView zxingFlashIcon = ViewBindings.findChildViewById(rootView, id);
      if (zxingFlashIcon == null) {
        break missingId;
      }

      id = R.id.zxing_picture_select_icon;
      AppCompatImageView zxingPictureSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (zxingPictureSelectIcon == null) {
        break missingId;
      }

      id = R.id.zxingview;
      PreviewView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException before a binding exists.
      return new ActivityCameraBinding((ConstraintLayout) rootView, actionBar, clFindSameImage,
          ivCameraBack, ivTakePhoto, zxingFlashIcon, zxingPictureSelectIcon, zxingview);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
