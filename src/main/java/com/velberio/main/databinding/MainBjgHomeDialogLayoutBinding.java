/*
 * Binds the main_bjg_home_dialog_layout tree so callers reach its six required children as final
 * fields: a plain View background, a nested ConstraintLayout, two ImageViews and two TextViews.
 * Inflation goes through bind, which checks the ids in declaration order. It builds the binding
 * with the private constructor only after all six are found. The first absent id produces a
 * NullPointerException carrying its resource name.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainBjgHomeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mainBjgHomeDialogCenterBackground;

  @NonNull
  public final ConstraintLayout mainBjgHomeDialogContentLayout;

  @NonNull
  public final ImageView mainBjgHomeDialogImage;

  @NonNull
  public final TextView mainBjgHomeDialogSubTitle;

  @NonNull
  public final ImageView mainDelete;

  @NonNull
  public final TextView mainOpen;

  /**
   * Only bind calls this, so every field it sets is non-null.
   */
  private MainBjgHomeDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mainBjgHomeDialogCenterBackground,
      @NonNull ConstraintLayout mainBjgHomeDialogContentLayout,
      @NonNull ImageView mainBjgHomeDialogImage, @NonNull TextView mainBjgHomeDialogSubTitle,
      @NonNull ImageView mainDelete, @NonNull TextView mainOpen) {
    this.rootView = rootView;
    this.mainBjgHomeDialogCenterBackground = mainBjgHomeDialogCenterBackground;
    this.mainBjgHomeDialogContentLayout = mainBjgHomeDialogContentLayout;
    this.mainBjgHomeDialogImage = mainBjgHomeDialogImage;
    this.mainBjgHomeDialogSubTitle = mainBjgHomeDialogSubTitle;
    this.mainDelete = mainDelete;
    this.mainOpen = mainOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static MainBjgHomeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBjgHomeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_bjg_home_dialog_layout, parent, false);
    // A true flag with a null parent throws at addView, so pass a parent whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBjgHomeDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.main_bjg_home_dialog_center_background;
      // Typed only as View, so any view class with this id passes; later lookups cast to their
      // declared types and throw ClassCastException on a mismatch.
      View mainBjgHomeDialogCenterBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBjgHomeDialogCenterBackground == null) {
        break missingId;
      }

      id = R.id.main_bjg_home_dialog_content_layout;
      // The search covers the views under rootView, so this inner ConstraintLayout is a separate
      // view from the root even though both share a class.
      ConstraintLayout mainBjgHomeDialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainBjgHomeDialogContentLayout == null) {
        break missingId;
      }

      id = R.id.main_bjg_home_dialog_image;
      ImageView mainBjgHomeDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (mainBjgHomeDialogImage == null) {
        break missingId;
      }

      id = R.id.main_bjg_home_dialog_sub_title;
      TextView mainBjgHomeDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainBjgHomeDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.main_delete;
      ImageView mainDelete = ViewBindings.findChildViewById(rootView, id);
      if (mainDelete == null) {
        break missingId;
      }

      id = R.id.main_open;
      TextView mainOpen = ViewBindings.findChildViewById(rootView, id);
      if (mainOpen == null) {
        break missingId;
      }

      // The cast means the layout's own root must be a ConstraintLayout, else ClassCastException.
      return new MainBjgHomeDialogLayoutBinding((ConstraintLayout) rootView,
          mainBjgHomeDialogCenterBackground, mainBjgHomeDialogContentLayout, mainBjgHomeDialogImage,
          mainBjgHomeDialogSubTitle, mainDelete, mainOpen);
    }
    // For example, with main_delete absent, the break leaves id on main_delete and the message
    // names it, even if main_open is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
