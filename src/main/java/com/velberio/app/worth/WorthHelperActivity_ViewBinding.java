/*
 * Binds WorthHelperActivity's app bar as a plain View and sends debounced clicks on the back view
 * to onClickBack.
 */
package com.velberio.app.worth;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.user.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorthHelperActivity_ViewBinding implements Unbinder {
    @UiThread
    public WorthHelperActivity_ViewBinding(final WorthHelperActivity target, View source) {
        target.mAppBar = Utils.findRequiredView(source, R.id.appbar, "field 'mAppBar'");
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    /**
     * No references are held, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
