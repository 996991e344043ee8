/*
 * Gives typed access to the sixteen child views of the core_pop_with_title layout and to its
 * ConstraintLayout root. A caller gets an instance only through inflate or bind. Inflate builds
 * the layout, may attach it to a parent, and passes the new root to bind. Bind resolves each child
 * by id and hands them all to the private constructor. The fields are final, so the references
 * fixed at bind time stay the same for the life of the binding, and no other state is kept.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CorePopWithTitleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coreBack;

  @NonNull
  public final ConstraintLayout coreConstraintlayout;

  @NonNull
  public final ConstraintLayout coreConstraintlayout2;

  @NonNull
  public final ImageView coreImageview;

  @NonNull
  public final ImageView coreImageview3;

  @NonNull
  public final AppCompatImageView coreNewCancel;

  @NonNull
  public final TextView coreTextview;

  @NonNull
  public final AppCompatImageView coreWindowTitleNewCancel;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to the views it references in the
   * layout rather than to a view of its own.
   */
  @NonNull
  public final Group goToAppGroup;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivGuideWindow;

  @NonNull
  public final AppCompatImageView ivLinkToApp;

  /**
   * Bind only finds this RecyclerView and sets no adapter or layout manager, so the caller must
   * supply both before it shows anything.
   */
  @NonNull
  public final RecyclerView rvCopyTitleFloatBall;

  @NonNull
  public final AppCompatTextView tvCopyFloatBall;

  @NonNull
  public final AppCompatTextView tvLinkToApp;

  @NonNull
  public final View viewCopyUrlBottom;

  /**
   * Private and unchecked, because bind is the only caller and has already rejected any null child
   * before getting here.
   */
  private CorePopWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coreBack, @NonNull ConstraintLayout coreConstraintlayout,
      @NonNull ConstraintLayout coreConstraintlayout2, @NonNull ImageView coreImageview,
      @NonNull ImageView coreImageview3, @NonNull AppCompatImageView coreNewCancel,
      @NonNull TextView coreTextview, @NonNull AppCompatImageView coreWindowTitleNewCancel,
      @NonNull Group goToAppGroup, @NonNull Group group, @NonNull ImageView ivGuideWindow,
      @NonNull AppCompatImageView ivLinkToApp, @NonNull RecyclerView rvCopyTitleFloatBall,
      @NonNull AppCompatTextView tvCopyFloatBall, @NonNull AppCompatTextView tvLinkToApp,
      @NonNull View viewCopyUrlBottom) {
    this.rootView = rootView;
    this.coreBack = coreBack;
    this.coreConstraintlayout = coreConstraintlayout;
    this.coreConstraintlayout2 = coreConstraintlayout2;
    this.coreImageview = coreImageview;
    this.coreImageview3 = coreImageview3;
    this.coreNewCancel = coreNewCancel;
    this.coreTextview = coreTextview;
    this.coreWindowTitleNewCancel = coreWindowTitleNewCancel;
    this.goToAppGroup = goToAppGroup;
    this.group = group;
    this.ivGuideWindow = ivGuideWindow;
    this.ivLinkToApp = ivLinkToApp;
    this.rvCopyTitleFloatBall = rvCopyTitleFloatBall;
    this.tvCopyFloatBall = tvCopyFloatBall;
    this.tvLinkToApp = tvLinkToApp;
    this.viewCopyUrlBottom = viewCopyUrlBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePopWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePopWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams type is used, and attachToRoot is false so the
    // view is not added yet. When attachToParent is true, parent must be non-null, because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.core_pop_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePopWithTitleBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id that failed. For
    // example, if core_back is found but core_constraintlayout is not, the break leaves id equal
    // to R.id.core_constraintlayout, and the message names that view. Lookups run in field order
    // and stop at the first miss, so only one missing view is ever reported. Each result is cast
    // to the declared type at assignment, so a view with the right id but the wrong class throws
    // ClassCastException instead.
    missingId: {
      id = R.id.core_back;
      AppCompatImageView coreBack = ViewBindings.findChildViewById(rootView, id);
      if (coreBack == null) {
        break missingId;
      }

      id = R.id.core_constraintlayout;
      ConstraintLayout coreConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (coreConstraintlayout == null) {
        break missingId;
      }

      id = R.id.core_constraintlayout2;
      ConstraintLayout coreConstraintlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (coreConstraintlayout2 == null) {
        break missingId;
      }

      id = R.id.core_imageview;
      ImageView coreImageview = ViewBindings.findChildViewById(rootView, id);
      if (coreImageview == null) {
        break missingId;
      }

      id = R.id.core_imageview3;
      ImageView coreImageview3 = ViewBindings.findChildViewById(rootView, id);
      if (coreImageview3 == null) {
        break missingId;
      }

      id = R.id.core_new_cancel;
      AppCompatImageView coreNewCancel = ViewBindings.findChildViewById(rootView, id);
      if (coreNewCancel == null) {
        break missingId;
      }

      id = R.id.core_textview;
      TextView coreTextview = ViewBindings.findChildViewById(rootView, id);
      if (coreTextview == null) {
        break missingId;
      }

      id = R.id.core_window_title_new_cancel;
      AppCompatImageView coreWindowTitleNewCancel = ViewBindings.findChildViewById(rootView, id);
      if (coreWindowTitleNewCancel == null) {
        break missingId;
      }

      id = R.id.go_to_app_group;
      Group goToAppGroup = ViewBindings.findChildViewById(rootView, id);
      if (goToAppGroup == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_guide_window;
      ImageView ivGuideWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideWindow == null) {
        break missingId;
      }

      id = R.id.iv_link_to_app;
      AppCompatImageView ivLinkToApp = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkToApp == null) {
        break missingId;
      }

      id = R.id.rv_copy_title_float_ball;
      RecyclerView rvCopyTitleFloatBall = ViewBindings.findChildViewById(rootView, id);
      if (rvCopyTitleFloatBall == null) {
        break missingId;
      }

      id = R.id.tv_copy_float_ball;
      AppCompatTextView tvCopyFloatBall = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyFloatBall == null) {
        break missingId;
      }

      id = R.id.tv_link_to_app;
      AppCompatTextView tvLinkToApp = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkToApp == null) {
        break missingId;
      }

      id = R.id.view_copy_url_bottom;
      View viewCopyUrlBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewCopyUrlBottom == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a root of the wrong class would throw ClassCastException.
      return new CorePopWithTitleBinding((ConstraintLayout) rootView, coreBack,
          coreConstraintlayout, coreConstraintlayout2, coreImageview, coreImageview3, coreNewCancel,
          coreTextview, coreWindowTitleNewCancel, goToAppGroup, group, ivGuideWindow, ivLinkToApp,
          rvCopyTitleFloatBall, tvCopyFloatBall, tvLinkToApp, viewCopyUrlBottom);
    }
    // getResourceName returns the "package:type/entry" form, for example ending in
    // ":id/core_constraintlayout" for the case above. It throws Resources.NotFoundException if the
    // id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
