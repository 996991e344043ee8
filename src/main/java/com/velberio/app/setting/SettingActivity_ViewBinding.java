/*
 * Binds the settings screen: the version label, top layout, logout button, write-off row and
 * CheckBox are stored on the activity, and seven views get debounced listeners that forward to its
 * handlers. The lookups run in order inside the constructor, so the first missing id throws
 * IllegalStateException and every later field stays unset.
 */
package com.velberio.app.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.velberio.app.user.R;
import com.velladex.base.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SettingActivity from the root view passed in, with ids from com.velberio.app.user's R.id.
 */
public class SettingActivity_ViewBinding implements Unbinder {
	@UiThread
	public SettingActivity_ViewBinding(final SettingActivity settingActivity, View view) {
		settingActivity.mTVVersionName = Utils.findRequiredViewAsType(view, R.id.user_setting_app_version_name, "field 'mTVVersionName'", TextView.class);
		settingActivity.mTopLayout = Utils.findRequiredViewAsType(view, R.id.user_setting_top_layout, "field 'mTopLayout'", ConstraintLayout.class);
		// The logout view is found once as a View, then cast to Button for the field, and the same
		// instance receives the listener.
		View logoutView = Utils.findRequiredView(view, R.id.user_logout, "field 'mBtnLogout' and method 'onLogout'");
		settingActivity.mBtnLogout = Utils.castView(logoutView, R.id.user_logout, "field 'mBtnLogout'", Button.class);
		logoutView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				settingActivity.onLogout(v);
			}
		});
		// The write-off row is stored as a plain View with no cast, so a view of any type with
		// this id is accepted.
		View writeOffView = Utils.findRequiredView(view, R.id.user_setting_user_write_off, "field 'mLayoutWriteOff' and method 'onClickWriteOff'");
		settingActivity.mLayoutWriteOff = writeOffView;
		writeOffView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				settingActivity.onClickWriteOff();
			}
		});
		// This CheckBox is the com.velladex.base.widget class, not the framework CheckBox that
		// LoginFragment binds.
		settingActivity.mCBGeXingHua = Utils.findRequiredViewAsType(view, R.id.cb_gexinghua, "field 'mCBGeXingHua'", CheckBox.class);
		// The update, clear-cache, licence, secret-licence and back views are only wired to
		// handlers and are not stored.
		Utils.findRequiredView(view, R.id.user_setting_update, "method 'onClickUpdate'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				settingActivity.onClickUpdate(v);
			}
		});
		Utils.findRequiredView(view, R.id.user_setting_clear_cache, "method 'onClearCache'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				settingActivity.onClearCache(v);
			}
		});
		Utils.findRequiredView(view, R.id.user_setting_user_licence, "method 'onLicence'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				settingActivity.onLicence(v);
			}
		});
		Utils.findRequiredView(view, R.id.user_setting_user_secret_licence, "method 'onSecretLicence'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				settingActivity.onSecretLicence(v);
			}
		});
		Utils.findRequiredView(view, R.id.back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				settingActivity.onBackClick(v);
			}
		});
	}

	/**
	 * unbind does nothing, so the activity's fields and listeners stay as the constructor set
	 * them.
	 */
	@UiThread
	public void unbind() {
	}
}
