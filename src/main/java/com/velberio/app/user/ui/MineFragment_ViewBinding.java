/*
 * Binds the profile screen: the login area, nickname, avatar, auto-setting layout and checkbox,
 * and the menu list, with debounced listeners on the login area and the checkbox. Both clickable
 * views are kept in this binding next to the target, so unbind can null every bound field and
 * detach both listeners. Unlike GuideTwoFragment_ViewBinding, a second unbind throws
 * IllegalStateException instead of returning quietly.
 */
package com.velberio.app.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.app.user.R;
import com.velladex.base.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
	/**
	 * target is non-null from construction until the first unbind and serves as the flag that
	 * tells unbind whether bindings were already cleared.
	 */
	private MineFragment target;

	private View loginView;

	private View autoServiceView;

	@UiThread
	public MineFragment_ViewBinding(final MineFragment mineFragment, View view) {
		this.target = mineFragment;
		// This local shadows the field of the same name and is copied into it on the next line so
		// that unbind can reach it.
		View loginView = Utils.findRequiredView(view, R.id.user_mine_fragment_login, "field 'mLogin' and method 'toLogin'");
		this.loginView = loginView;
		mineFragment.mLogin = Utils.castView(loginView, R.id.user_mine_fragment_login, "field 'mLogin'", ConstraintLayout.class);
		loginView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				mineFragment.toLogin(v);
			}
		});
		mineFragment.mTVNickName = Utils.findRequiredViewAsType(view, R.id.user_mine_iv_nickname, "field 'mTVNickName'", TextView.class);
		mineFragment.mIVHead = Utils.findRequiredViewAsType(view, R.id.user_mine_iv_head, "field 'mIVHead'", ImageView.class);
		mineFragment.autoSettingLayout = Utils.findRequiredViewAsType(view, R.id.user_auto_setting_layout, "field 'autoSettingLayout'", ConstraintLayout.class);
		// This is the com.velladex.base.widget CheckBox, and the cast on the next line checks for
		// that class.
		View autoServiceView = Utils.findRequiredView(view, R.id.user_auto_setting_checkbox, "field 'autoServiceBtn' and method 'jumpToAccessibilitySettings'");
		this.autoServiceView = autoServiceView;
		mineFragment.autoServiceBtn = Utils.castView(autoServiceView, R.id.user_auto_setting_checkbox, "field 'autoServiceBtn'", CheckBox.class);
		autoServiceView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				mineFragment.jumpToAccessibilitySettings(v);
			}
		});
		mineFragment.mRVMenu = Utils.findRequiredViewAsType(view, R.id.user_recycler_view, "field 'mRVMenu'", RecyclerView.class);
	}

	@UiThread
	public void unbind() {
		MineFragment target = this.target;
		// A second call reaches this check with target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLogin = null;
		target.mTVNickName = null;
		target.mIVHead = null;
		target.autoSettingLayout = null;
		target.autoServiceBtn = null;
		target.mRVMenu = null;

		// Detaching both listeners drops each view's reference to a listener that holds the
		// fragment.
		loginView.setOnClickListener(null);
		loginView = null;
		autoServiceView.setOnClickListener(null);
		autoServiceView = null;
	}
}
