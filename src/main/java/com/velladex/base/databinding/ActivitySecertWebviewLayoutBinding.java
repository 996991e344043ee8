/*
 * Binds the activity_secert_webview_layout layout to typed fields. inflate creates the view tree
 * and passes it to bind, which looks up five required children in order and builds the holder, or
 * throws naming the first ID it could not find. The root is a LinearLayout; the holder keeps
 * nothing besides view references.
 */
package com.velladex.base.databinding;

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

import com.velladex.base.R;

public final class ActivitySecertWebviewLayoutBinding implements ViewBinding {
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

  @NonNull
  public final WebView userWebView;

  /**
   * Private, so a holder only exists once bind has found all five children.
   */
  private ActivitySecertWebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull ProgressBar userProgressBar, @NonNull TextView userTitle,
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
  public static ActivitySecertWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params while the inflater does not attach; the view is added only
   * when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ActivitySecertWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_secert_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecertWebviewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run back, progress bar, title, title layout, web view; a missing back view is
      // reported even if later ones are also absent.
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
      // Each found view is cast to the declared local type, so a view with this ID that is not a
      // WebView throws ClassCastException rather than the missing-ID error.
      WebView userWebView = ViewBindings.findChildViewById(rootView, id);
      if (userWebView == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a non-LinearLayout root
      // surfaces here as ClassCastException.
      return new ActivitySecertWebviewLayoutBinding((LinearLayout) rootView, back, userProgressBar,
          userTitle, userTitleLayout, userWebView);
    }
    // Only reached through break; the failing id becomes a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
