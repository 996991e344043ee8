/*
 * Binds WebViewActivity's web view, app bar, progress bar, title text and state page view from
 * source, and makes the back view call onBack without passing the clicked view.
 */
package com.velladex.base.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velladex.base.R;
import com.velladex.base.widget.StatePageView;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'mProgressBar'", ProgressBar.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'mTVTitle'", TextView.class);
    // The layout's view for this id must be a StatePageView or a subclass, or the cast check
    // throws.
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
