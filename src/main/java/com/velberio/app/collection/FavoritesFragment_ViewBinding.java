/*
 * Looks up the favorites fragment's views inside the given root, assigns them to its fields,
 * attaches debounced click listeners that forward to its handlers, and reads two strings. All of
 * this runs in the constructor in one pass, so the fields are set as soon as construction returns.
 * A missing id or a wrong view type makes ButterKnife's Utils throw IllegalStateException, and the
 * quoted description names the field or method in that message. unbind clears nothing, so fields
 * and listeners stay set after it runs.
 */
package com.velberio.app.collection;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.velberio.app.user.R;
import com.velladex.base.widget.CommonViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires FavoritesFragment's views and click handlers from the root view passed in, with every id
 * from com.velberio.app.user's R.id.
 */
public class FavoritesFragment_ViewBinding implements Unbinder {
	@UiThread
	public FavoritesFragment_ViewBinding(final FavoritesFragment favoritesFragment, View view) {
		favoritesFragment.mTopLayout = Utils.findRequiredViewAsType(view, R.id.user_favorites_top_layout, "field 'mTopLayout'", ConstraintLayout.class);
		favoritesFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.user_view_pager, "field 'mViewPager'", CommonViewPager.class);
		favoritesFragment.mTabLayout = Utils.findRequiredViewAsType(view, R.id.user_tabs, "field 'mTabLayout'", TabLayout.class);
		favoritesFragment.mRoot = Utils.findRequiredViewAsType(view, R.id.user_favorites_root, "field 'mRoot'", LinearLayout.class);
		favoritesFragment.mBottomLayout = Utils.findRequiredView(view, R.id.user_collection_bottom_layout, "field 'mBottomLayout'");
		// The edit view is looked up once as a plain View so that the same instance is cast into
		// mEditText and also given the listener; the description names both uses, so a failure
		// message covers either.
		View editView = Utils.findRequiredView(view, R.id.user_collection_edit, "field 'mEditText' and method 'onEdit'");
		favoritesFragment.mEditText = Utils.castView(editView, R.id.user_collection_edit, "field 'mEditText'", TextView.class);
		// DebouncingOnClickListener ignores a click that arrives before the last debounced click
		// has been re-enabled on the main thread, so a fast double tap calls onEdit once.
		editView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				favoritesFragment.onEdit(v);
			}
		});
		View allView = Utils.findRequiredView(view, R.id.user_collection_all, "field 'mTVAll' and method 'onSelectedAll'");
		favoritesFragment.mTVAll = Utils.castView(allView, R.id.user_collection_all, "field 'mTVAll'", TextView.class);
		allView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				favoritesFragment.onSelectedAll(v);
			}
		});
		favoritesFragment.mBindWechatLayout = Utils.findRequiredViewAsType(view, R.id.bind_wechat_layout, "field 'mBindWechatLayout'", ViewGroup.class);
		// The close, bind and delete views only get listeners and are never stored on the
		// fragment.
		Utils.findRequiredView(view, R.id.close, "method 'onClickClose'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				favoritesFragment.onClickClose();
			}
		});
		Utils.findRequiredView(view, R.id.tv_bind_wechat, "method 'bindWeChat'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				favoritesFragment.bindWeChat();
			}
		});
		Utils.findRequiredView(view, R.id.user_collection_delete, "method 'onDelete'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				favoritesFragment.onDelete(v);
			}
		});
		// The strings come from the root view's context, so they follow that context's resource
		// configuration, such as its locale.
		Resources resources = view.getContext().getResources();
		favoritesFragment.edit = resources.getString(R.string.user_edit);
		favoritesFragment.comopeletd = resources.getString(R.string.user_compeleted);
	}

	@UiThread
	public void unbind() {
	}
}
