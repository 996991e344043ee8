/*
 * Binds the user_activity_web_view layout, rooted at a LinearLayout, to five children: a back
 * image, a progress bar, a title text, a title container and a WebView. The inflate overloads
 * funnel into bind, which resolves the children by id in declaration order. bind builds the
 * instance only when all five are present, so each field is non-null afterwards.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;

public final class UserActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ProgressBar userProgressBar;

  @NonNull
  public final TextView userTitle;

  @NonNull
  public final LinearLayout userTitleLayout;

  /**
   * The WebView is exposed as found; this binding neither configures it nor loads content.
   */
  @NonNull
  public final WebView userWebView;

  private UserActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ProgressBar userProgressBar, @NonNull TextView userTitle,
      @NonNull LinearLayout userTitleLayout, @NonNull WebView userWebView) {
    this.rootView = rootView;
    this.back = back;
    this.userProgressBar = userProgressBar;
    this.userTitle = userTitle;
    this.userTitleLayout = userTitleLayout;
    this.userWebView = userWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters without attaching
    // it; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.user_activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If several views are missing, only the first in the order back, user_progress_bar, user_title,
   * user_title_layout, user_web_view is reported. For example, if user_title and user_web_view are
   * both missing, the message names user_title.
   */
  @NonNull
  public static UserActivityWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.user_progress_bar;
      ProgressBar userProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (userProgressBar == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      id = R.id.user_title_layout;
      LinearLayout userTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTitleLayout == null) {
        break missingId;
      }

      id = R.id.user_web_view;
      WebView userWebView = ViewBindings.findChildViewById(rootView, id);
      if (userWebView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root is another type.
      return new UserActivityWebViewBinding((LinearLayout) rootView, back, userProgressBar,
          userTitle, userTitleLayout, userWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
