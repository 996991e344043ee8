/*
 * Binds the guide image and wires two text views to intoApp and openFloat. unbind clears the
 * target, mImage and both listeners. A second call finds target null and returns without doing
 * anything.
 */
package com.velberio.app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Only mImage is set on the fragment; the two text views bind handlers and are held here only until unbind.
 */
public class GuideTwoFragment_ViewBinding implements Unbinder {
	/**
	 * target is non-null from construction until the first unbind, and unbind's early return
	 * relies on that to make repeated calls harmless.
	 */
	private GuideTwoFragment target;

	private View mViewHowToUseTwo;

	private View mViewHowToUseThree;

	@UiThread
	public GuideTwoFragment_ViewBinding(final GuideTwoFragment guideTwoFragment, View view) {
		this.target = guideTwoFragment;
		guideTwoFragment.mImage = Utils.findRequiredViewAsType(view, R.id.iv_how_to_show, "field 'mImage'", ImageView.class);
		mViewHowToUseTwo = Utils.findRequiredView(view, R.id.tv_how_to_use_two, "method 'intoApp'");
		mViewHowToUseTwo.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				guideTwoFragment.intoApp(v);
			}
		});
		mViewHowToUseThree = Utils.findRequiredView(view, R.id.tv_how_to_use_three, "method 'openFloat'");
		mViewHowToUseThree.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				guideTwoFragment.openFloat(v);
			}
		});
	}

	@UiThread
	public void unbind() {
		GuideTwoFragment target = this.target;
		if (target == null) {
			return;
		}
		this.target = null;

		target.mImage = null;

		// Clearing the listener drops the view's reference to the anonymous listener, which itself
		// holds the fragment.
		mViewHowToUseTwo.setOnClickListener(null);
		mViewHowToUseTwo = null;
		mViewHowToUseThree.setOnClickListener(null);
		mViewHowToUseThree = null;
	}
}
