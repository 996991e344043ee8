/*
 * Binds the login screen's loading overlay, close icon, title, description, agreement CheckBox and
 * top view, and wires the close icon and the submit view to onClose and onLogin. Any missing id or
 * wrong type throws IllegalStateException during construction, which leaves the later fields
 * unset.
 */
package com.velberio.app.user.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.velberio.app.user.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * mCBAgree uses the framework CheckBox, not the com.velladex.base.widget class used by the settings and
 * mine screens.
 */
public class LoginFragment_ViewBinding implements Unbinder {
	@UiThread
	public LoginFragment_ViewBinding(final LoginFragment loginFragment, View view) {
		loginFragment.mLoadingLayout = Utils.findRequiredViewAsType(view, R.id.user_login_loading_layout, "field 'mLoadingLayout'", ConstraintLayout.class);
		loginFragment.mIVLoading = Utils.findRequiredViewAsType(view, R.id.user_loading, "field 'mIVLoading'", ImageView.class);
		// The close icon is looked up once, cast into mIVClose and given the listener; the
		// description names both field and method so a failure message covers either use.
		View closeView = Utils.findRequiredView(view, R.id.user_login_act_close, "field 'mIVClose' and method 'onClose'");
		loginFragment.mIVClose = Utils.castView(closeView, R.id.user_login_act_close, "field 'mIVClose'", ImageView.class);
		closeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				loginFragment.onClose();
			}
		});
		loginFragment.mTVTitle = Utils.findRequiredViewAsType(view, R.id.user_login_act_title, "field 'mTVTitle'", TextView.class);
		loginFragment.mTVDesc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'mTVDesc'", TextView.class);
		loginFragment.mCBAgree = Utils.findRequiredViewAsType(view, R.id.agree_cb, "field 'mCBAgree'", CheckBox.class);
		loginFragment.mTopView = Utils.findRequiredView(view, R.id.top_view, "field 'mTopView'");
		// The submit view is not stored; only its listener refers to the fragment, and onLogin
		// receives no arguments.
		Utils.findRequiredView(view, R.id.user_login_act_submit, "method 'onLogin'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				loginFragment.onLogin();
			}
		});
	}

	/**
	 * unbind is empty, so every field and listener set above stays in place.
	 */
	@UiThread
	public void unbind() {
	}
}
