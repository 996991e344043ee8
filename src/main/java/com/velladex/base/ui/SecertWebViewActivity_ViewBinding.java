/*
 * Binds a SecertWebViewActivity's web view, progress bar, title layout and title text from source,
 * then makes the back view call comBack with the view that was clicked.
 */
package com.velladex.base.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velladex.base.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecertWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Every id must exist under source with the expected class, or Utils throws; after a failure,
   * any field lookup still to come and the back listener are never set.
   */
  @UiThread
  public SecertWebViewActivity_ViewBinding(SecertWebViewActivity target, View source) {
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.user_web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.user_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.user_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.user_title, "field 'mTVTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'comBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on here, whereas the WebViewActivity binding calls an onBack
        // that takes no argument.
        target.comBack(clickedView);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
