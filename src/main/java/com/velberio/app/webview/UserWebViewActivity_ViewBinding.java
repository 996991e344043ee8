/*
 * Binds UserWebViewActivity's web view, progress bar, title layout and title text from the source
 * view, and routes clicks on the back view to comBack. Butter Knife's required-view lookups throw
 * if a view is missing or has the wrong type.
 */
package com.velberio.app.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.user.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserWebViewActivity_ViewBinding implements Unbinder {
    @UiThread
    public UserWebViewActivity_ViewBinding(final UserWebViewActivity target, View source) {
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.user_web_view, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.user_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.user_title_layout, "field 'mTitleLayout'", LinearLayout.class);
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.user_title, "field 'mTVTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'comBack'");
        // Debounced, so rapid repeat clicks do not call comBack more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.comBack(v);
            }
        });
    }

    /**
     * No target or view references are kept, so there is nothing to release, and the fields stay
     * set.
     */
    @Override
    public void unbind() {
    }
}
