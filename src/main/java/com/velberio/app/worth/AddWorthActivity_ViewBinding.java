/*
 * Binds AddWorthActivity's app bar and URL edit text, and wires the submit and back views to
 * onClickSubmit and onClickBack through debounced click listeners.
 */
package com.velberio.app.worth;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.user.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddWorthActivity_ViewBinding implements Unbinder {
    @UiThread
    public AddWorthActivity_ViewBinding(final AddWorthActivity target, View source) {
        // The app bar is bound as a plain View, so no type check is made.
        target.mAppBar = Utils.findRequiredView(source, R.id.appbar, "field 'mAppBar'");
        target.mETUrl = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mETUrl'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClickSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    /**
     * No references are held, so unbind leaves the fields and listeners in place.
     */
    @Override
    public void unbind() {
    }
}
