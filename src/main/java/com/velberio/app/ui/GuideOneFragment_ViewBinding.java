package com.velberio.app.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.R$id;

import r.b_2;
import r.c_2;

/**
 * Binds only a click handler, with the id from com.velberio.app's R$id rather than the user
 * module's.
 */
public class GuideOneFragment_ViewBinding implements Unbinder {
	@UiThread
	public GuideOneFragment_ViewBinding(final GuideOneFragment guideOneFragment, View view) {
		c_2.b(view, R$id.tv_how_to_use, "method 'onHowToUse'").setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				guideOneFragment.onHowToUse(v);
			}
		});
	}

	@UiThread
	public void unbind() {
	}
}
