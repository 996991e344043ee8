/*
 * Stores the R.id.appbar view as mTopLayout and wires the submit and back views to handlers that
 * take no arguments; unbind clears nothing.
 */
package com.velberio.app.user.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.user.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WriteOffActivity_ViewBinding implements Unbinder {
	@UiThread
	public WriteOffActivity_ViewBinding(final WriteOffActivity writeOffActivity, View view) {
		writeOffActivity.mTopLayout = Utils.findRequiredView(view, R.id.appbar, "field 'mTopLayout'");
		// The submit view is not stored, so only its listener keeps a reference to the activity.
		Utils.findRequiredView(view, R.id.submit, "method 'onClickSubmit'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				writeOffActivity.onClickSubmit();
			}
		});
		Utils.findRequiredView(view, R.id.back, "method 'onClickBack'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				writeOffActivity.onClickBack();
			}
		});
	}

	@UiThread
	public void unbind() {
	}
}
