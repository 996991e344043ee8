/*
 * Sets WebViewActivity's web view field from the root view and clears it on unbind.
 */
package com.telriro.detail.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.detail.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id, or if the view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
