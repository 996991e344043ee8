/*
 * Binds the user_activity_helper_of_tw layout, rooted at a ConstraintLayout, to an action bar,
 * back image, title text and a BJGWebView. inflate creates the tree and bind looks up the four
 * children by id. bind returns the binding only when all are found and otherwise throws
 * NullPointerException with the missing id's resource name.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGWebView;

public final class UserActivityHelperOfTwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as BJGWebView, so the view with this id in the layout must be that class or a subclass.
   */
  @NonNull
  public final BJGWebView webview;

  private UserActivityHelperOfTwBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull AppCompatImageView back,
      @NonNull AppCompatTextView tvTitle, @NonNull BJGWebView webview) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityHelperOfTwBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add getRoot to a container itself, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityHelperOfTwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand rather than through inflate, keeping bind's argument the
    // layout root in both cases.
    View root = inflater.inflate(R.layout.user_activity_helper_of_tw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityHelperOfTwBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing one breaks out to the error below.
    int id;
    // Four required lookups in the order action_bar, back, tv_title, webview; the block exits at
    // the first one that fails.
    missingId: {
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      BJGWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new UserActivityHelperOfTwBinding((ConstraintLayout) rootView, actionBar, back,
          tvTitle, webview);
    }
    // Example: with tv_title absent, action_bar and back are found, id is left at R.id.tv_title,
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
