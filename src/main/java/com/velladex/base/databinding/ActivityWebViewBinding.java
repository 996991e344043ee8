/*
 * Holds typed references to the views of the web page screen layout: a LinearLayout root with an
 * app bar, a back image, a title text, a horizontal progress bar, a StatePageView and a WebView.
 * inflate builds the view tree from R.layout.activity_web_view and hands it to bind. bind looks up
 * each of the six children by id in a fixed order and calls the private constructor only after all
 * of them are found. The object keeps no other state, and every field is final and set once.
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
import com.velladex.base.widget.StatePageView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView baseTitle;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final StatePageView statePageView;

  @NonNull
  public final WebView webview;

  /**
   * Reached only from bind after every lookup succeeded, so no field ever holds null.
   */
  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView back, @NonNull TextView baseTitle, @NonNull ProgressBar progressHorizontal,
      @NonNull StatePageView statePageView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.back = back;
    this.baseTitle = baseTitle;
    this.progressHorizontal = progressHorizontal;
    this.statePageView = statePageView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches by itself; a given parent only supplies
    // layout params. Attaching happens below only on request, and with attachToParent true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, which names the last looked-up id.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.base_title;
      TextView baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast, not looked up; a layout whose root is not a LinearLayout makes this
      // throw ClassCastException.
      return new ActivityWebViewBinding((LinearLayout) rootView, appbar, back, baseTitle,
          progressHorizontal, statePageView, webview);
    }
    // getResourceName returns the full resource name, so a missing back view gives a message
    // ending in id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
