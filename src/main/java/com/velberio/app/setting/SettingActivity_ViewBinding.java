package com.velberio.app.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.velberio.app.user.R$id;
import com.velladex.base.widget.CheckBox;

import r.b_2;
import r.c_2;

/**
 * Binds SettingActivity from the root view passed in, with ids from com.velberio.app.user's R$id.
 */
public class SettingActivity_ViewBinding implements Unbinder {
	@UiThread
	public SettingActivity_ViewBinding(final SettingActivity settingActivity, View view) {
		settingActivity.mTVVersionName = c_2.c(view, R$id.user_setting_app_version_name, "field 'mTVVersionName'", TextView.class);
		settingActivity.mTopLayout = c_2.c(view, R$id.user_setting_top_layout, "field 'mTopLayout'", ConstraintLayout.class);
		View logoutView = c_2.b(view, R$id.user_logout, "field 'mBtnLogout' and method 'onLogout'");
		settingActivity.mBtnLogout = c_2.a(logoutView, R$id.user_logout, "field 'mBtnLogout'", Button.class);
		logoutView.setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				settingActivity.onLogout(v);
			}
		});
		View writeOffView = c_2.b(view, R$id.user_setting_user_write_off, "field 'mLayoutWriteOff' and method 'onClickWriteOff'");
		// The view is stored as it is, with no class argument, unlike mBtnLogout above.
		settingActivity.mLayoutWriteOff = writeOffView;
		writeOffView.setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				settingActivity.onClickWriteOff();
			}
		});
		// This CheckBox is the com.velladex.base.widget class, not the framework CheckBox that
		// LoginFragment binds.
		settingActivity.mCBGeXingHua = c_2.c(view, R$id.cb_gexinghua, "field 'mCBGeXingHua'", CheckBox.class);
		// The views below bind only handlers, and no field keeps them.
		c_2.b(view, R$id.user_setting_update, "method 'onClickUpdate'").setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				settingActivity.onClickUpdate(v);
			}
		});
		c_2.b(view, R$id.user_setting_clear_cache, "method 'onClearCache'").setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				settingActivity.onClearCache(v);
			}
		});
		c_2.b(view, R$id.user_setting_user_licence, "method 'onLicence'").setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				settingActivity.onLicence(v);
			}
		});
		c_2.b(view, R$id.user_setting_user_secret_licence, "method 'onSecretLicence'").setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				settingActivity.onSecretLicence(v);
			}
		});
		// back is an id name shared with other screens; here it routes to onBackClick.
		c_2.b(view, R$id.back, "method 'onBackClick'").setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				settingActivity.onBackClick(v);
			}
		});
	}

	@UiThread
	public void unbind() {
	}
}
