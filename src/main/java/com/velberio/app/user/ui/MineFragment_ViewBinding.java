package com.velberio.app.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.app.user.R$id;
import com.velladex.base.widget.CheckBox;

import r.b_2;
import r.c_2;

/**
 * user_recycler_view is the menu list here, the same id name that ProductFragment and
 * UserHistoryActivity use for their lists.
 */
public class MineFragment_ViewBinding implements Unbinder {
	@UiThread
	public MineFragment_ViewBinding(final MineFragment mineFragment, View view) {
		// The login row is both a field and the toLogin click target, from a single view.
		View loginView = c_2.b(view, R$id.user_mine_fragment_login, "field 'mLogin' and method 'toLogin'");
		mineFragment.mLogin = c_2.a(loginView, R$id.user_mine_fragment_login, "field 'mLogin'", ConstraintLayout.class);
		loginView.setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				mineFragment.toLogin(v);
			}
		});
		mineFragment.mTVNickName = c_2.c(view, R$id.user_mine_iv_nickname, "field 'mTVNickName'", TextView.class);
		mineFragment.mIVHead = c_2.c(view, R$id.user_mine_iv_head, "field 'mIVHead'", ImageView.class);
		mineFragment.autoSettingLayout = c_2.c(view, R$id.user_auto_setting_layout, "field 'autoSettingLayout'", ConstraintLayout.class);
		// The checkbox click goes to jumpToAccessibilitySettings with the clicked view, and the
		// field and listener share this view.
		View autoServiceView = c_2.b(view, R$id.user_auto_setting_checkbox, "field 'autoServiceBtn' and method 'jumpToAccessibilitySettings'");
		mineFragment.autoServiceBtn = c_2.a(autoServiceView, R$id.user_auto_setting_checkbox, "field 'autoServiceBtn'", CheckBox.class);
		autoServiceView.setOnClickListener(new b_2() {
			@Override
			public void b(View v) {
				mineFragment.jumpToAccessibilitySettings(v);
			}
		});
		mineFragment.mRVMenu = c_2.c(view, R$id.user_recycler_view, "field 'mRVMenu'", RecyclerView.class);
	}

	@UiThread
	public void unbind() {
	}
}
