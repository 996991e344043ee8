/*
 * Wraps the user_login_layout views in one object, so callers reach each child through a typed
 * public field instead of repeated id lookups. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up thirteen required children by id in a fixed order and stops at the first one
 * that is absent, throwing an exception that names that id. The fields are final and set once in
 * the private constructor, so a binding never changes after bind returns it.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.shadow.BJGShadowLayout;

public final class UserLoginLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final BJGTextView desc;

  @NonNull
  public final View topView;

  @NonNull
  public final Guideline userGuideline;

  @NonNull
  public final Guideline userGuideline1;

  @NonNull
  public final ImageView userLoading;

  @NonNull
  public final ImageView userLoginActClose;

  @NonNull
  public final BJGTextView userLoginActSubTitle;

  @NonNull
  public final LinearLayout userLoginActSubmit;

  @NonNull
  public final BJGTextView userLoginActTitle;

  @NonNull
  public final BJGShadowLayout userLoginCardView;

  @NonNull
  public final LinearLayout userLoginLicenceLayout;

  @NonNull
  public final ConstraintLayout userLoginLoadingLayout;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found.
   */
  private UserLoginLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreeCb,
      @NonNull BJGTextView desc, @NonNull View topView, @NonNull Guideline userGuideline,
      @NonNull Guideline userGuideline1, @NonNull ImageView userLoading,
      @NonNull ImageView userLoginActClose, @NonNull BJGTextView userLoginActSubTitle,
      @NonNull LinearLayout userLoginActSubmit, @NonNull BJGTextView userLoginActTitle,
      @NonNull BJGShadowLayout userLoginCardView, @NonNull LinearLayout userLoginLicenceLayout,
      @NonNull ConstraintLayout userLoginLoadingLayout) {
    this.rootView = rootView;
    this.agreeCb = agreeCb;
    this.desc = desc;
    this.topView = topView;
    this.userGuideline = userGuideline;
    this.userGuideline1 = userGuideline1;
    this.userLoading = userLoading;
    this.userLoginActClose = userLoginActClose;
    this.userLoginActSubTitle = userLoginActSubTitle;
    this.userLoginActSubmit = userLoginActSubmit;
    this.userLoginActTitle = userLoginActTitle;
    this.userLoginCardView = userLoginCardView;
    this.userLoginLicenceLayout = userLoginLicenceLayout;
    this.userLoginLoadingLayout = userLoginLoadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, which is the view a caller places on screen.
    return rootView;
  }

  @NonNull
  public static UserLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the root without parent layout params and
    // attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so that inflate returns the layout's
    // own root and not the parent; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.user_login_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoginLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The labelled block lets every failed lookup jump to the single throw below while id still
    // holds the failing id; the block is left normally only by the return.
    missingId: {
      id = R.id.agree_cb;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches.
      CheckBox agreeCb = ViewBindings.findChildViewById(rootView, id);
      if (agreeCb == null) {
        break missingId;
      }

      id = R.id.desc;
      BJGTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.user_guideline;
      Guideline userGuideline = ViewBindings.findChildViewById(rootView, id);
      if (userGuideline == null) {
        break missingId;
      }

      // user_guideline_1 is an id separate from user_guideline, and both must be present.
      id = R.id.user_guideline_1;
      Guideline userGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (userGuideline1 == null) {
        break missingId;
      }

      id = R.id.user_loading;
      ImageView userLoading = ViewBindings.findChildViewById(rootView, id);
      if (userLoading == null) {
        break missingId;
      }

      id = R.id.user_login_act_close;
      ImageView userLoginActClose = ViewBindings.findChildViewById(rootView, id);
      if (userLoginActClose == null) {
        break missingId;
      }

      id = R.id.user_login_act_sub_title;
      BJGTextView userLoginActSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (userLoginActSubTitle == null) {
        break missingId;
      }

      id = R.id.user_login_act_submit;
      LinearLayout userLoginActSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userLoginActSubmit == null) {
        break missingId;
      }

      id = R.id.user_login_act_title;
      BJGTextView userLoginActTitle = ViewBindings.findChildViewById(rootView, id);
      if (userLoginActTitle == null) {
        break missingId;
      }

      id = R.id.user_login_card_view;
      BJGShadowLayout userLoginCardView = ViewBindings.findChildViewById(rootView, id);
      if (userLoginCardView == null) {
        break missingId;
      }

      id = R.id.user_login_licence_layout;
      LinearLayout userLoginLicenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLoginLicenceLayout == null) {
        break missingId;
      }

      id = R.id.user_login_loading_layout;
      ConstraintLayout userLoginLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLoginLoadingLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new UserLoginLayoutBinding((ConstraintLayout) rootView, agreeCb, desc, topView,
          userGuideline, userGuideline1, userLoading, userLoginActClose, userLoginActSubTitle,
          userLoginActSubmit, userLoginActTitle, userLoginCardView, userLoginLicenceLayout,
          userLoginLoadingLayout);
    }
    // Turns the numeric id into its full resource name, so a missing agree_cb produces a message
    // ending in "id/agree_cb".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try/catch, and a layout lacking any required view
    // fails at bind time instead of on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
