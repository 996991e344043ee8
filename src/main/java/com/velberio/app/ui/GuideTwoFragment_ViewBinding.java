package com.velberio.app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Only mImage is kept as a field; the two text views bind handlers and keep no reference.
 */
public class GuideTwoFragment_ViewBinding implements Unbinder {
	@UiThread
	public GuideTwoFragment_ViewBinding(final GuideTwoFragment guideTwoFragment, View view) {
		guideTwoFragment.mImage = Utils.findRequiredViewAsType(view, R.id.iv_how_to_show, "field 'mImage'", ImageView.class);
		Utils.findRequiredView(view, R.id.tv_how_to_use_two, "method 'intoApp'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				guideTwoFragment.intoApp(v);
			}
		});
		// Each handler gets the clicked view, passed through unchanged.
		Utils.findRequiredView(view, R.id.tv_how_to_use_three, "method 'openFloat'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				guideTwoFragment.openFloat(v);
			}
		});
	}

	@UiThread
	public void unbind() {
	}
}
