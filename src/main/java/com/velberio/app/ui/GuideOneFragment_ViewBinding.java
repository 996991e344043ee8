package com.velberio.app.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds only a click handler, with the id from com.velberio.app's R rather than the user
 * module's.
 */
public class GuideOneFragment_ViewBinding implements Unbinder {
	@UiThread
	public GuideOneFragment_ViewBinding(final GuideOneFragment guideOneFragment, View view) {
		Utils.findRequiredView(view, R.id.tv_how_to_use, "method 'onHowToUse'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				guideOneFragment.onHowToUse(v);
			}
		});
	}

	@UiThread
	public void unbind() {
	}
}
