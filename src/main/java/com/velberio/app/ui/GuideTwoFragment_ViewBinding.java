package com.velberio.app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.R$id;

import r.b_2;
import r.c_2;

/**
 * Only mImage is kept as a field; the two text views bind handlers and keep no reference.
 */
public class GuideTwoFragment_ViewBinding implements Unbinder {
	@UiThread
	public GuideTwoFragment_ViewBinding(final GuideTwoFragment guideTwoFragment, View view) {
		guideTwoFragment.mImage = c_2.c(view, R$id.iv_how_to_show, "field 'mImage'", ImageView.class);
		c_2.b(view, R$id.tv_how_to_use_two, "method 'intoApp'").setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				guideTwoFragment.intoApp(v);
			}
		});
		// Each handler gets the clicked view, passed through unchanged.
		c_2.b(view, R$id.tv_how_to_use_three, "method 'openFloat'").setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				guideTwoFragment.openFloat(v);
			}
		});
	}

	@UiThread
	public void unbind() {
	}
}
