/*
 * Binds the main_item_hjxb_buy_step_sub layout: an icon, a nested ConstraintLayout and two text
 * views under a ConstraintLayout root. inflate produces the tree, and bind looks up iv_sub_icon,
 * sub_content_layout, tv_sub_action and tv_sub_content in turn. It throws for the first one
 * absent, or builds a holder whose fields do not change afterward.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainItemHjxbBuyStepSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by iv_sub_icon, the first lookup in bind.
   */
  @NonNull
  public final ImageView ivSubIcon;

  /**
   * A ConstraintLayout nested under the root. The lookup is by id, so views inside it, such as the
   * text views below, can be found whatever their depth.
   */
  @NonNull
  public final ConstraintLayout subContentLayout;

  /**
   * Found by tv_sub_action, the third lookup, so it is searched only once the icon and
   * sub_content_layout exist.
   */
  @NonNull
  public final AppCompatTextView tvSubAction;

  /**
   * Found by tv_sub_content, the last id checked.
   */
  @NonNull
  public final AppCompatTextView tvSubContent;

  private MainItemHjxbBuyStepSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSubIcon, @NonNull ConstraintLayout subContentLayout,
      @NonNull AppCompatTextView tvSubAction, @NonNull AppCompatTextView tvSubContent) {
    this.rootView = rootView;
    this.ivSubIcon = ivSubIcon;
    this.subContentLayout = subContentLayout;
    this.tvSubAction = tvSubAction;
    this.tvSubContent = tvSubContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHjxbBuyStepSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHjxbBuyStepSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must not be null when attachToParent is true, because the root is added with addView
    // after inflating. A non-null parent also supplies layout parameters even when the root is not
    // attached.
    View root = inflater.inflate(R.layout.main_item_hjxb_buy_step_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHjxbBuyStepSubBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first missing one. For example,
    // if iv_sub_icon and sub_content_layout exist but tv_sub_action is missing, the message names
    // tv_sub_action and tv_sub_content is never searched.
    missingId: {
      id = R.id.iv_sub_icon;
      ImageView ivSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubIcon == null) {
        break missingId;
      }

      id = R.id.sub_content_layout;
      ConstraintLayout subContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (subContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_action;
      AppCompatTextView tvSubAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAction == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      AppCompatTextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only when all four views were found.
      return new MainItemHjxbBuyStepSubBinding((ConstraintLayout) rootView, ivSubIcon,
          subContentLayout, tvSubAction, tvSubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
