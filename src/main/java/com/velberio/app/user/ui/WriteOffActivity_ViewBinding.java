package com.velberio.app.user.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.user.R$id;

import r.b_2;
import r.c_2;

public class WriteOffActivity_ViewBinding implements Unbinder {
	@UiThread
	public WriteOffActivity_ViewBinding(final WriteOffActivity writeOffActivity, View view) {
		// mTopLayout comes from the appbar id with no class argument; the submit and back views
		// keep no field.
		writeOffActivity.mTopLayout = c_2.b(view, R$id.appbar, "field 'mTopLayout'");
		c_2.b(view, R$id.submit, "method 'onClickSubmit'").setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				writeOffActivity.onClickSubmit();
			}
		});
		c_2.b(view, R$id.back, "method 'onClickBack'").setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				writeOffActivity.onClickBack();
			}
		});
	}

	@UiThread
	public void unbind() {
	}
}
