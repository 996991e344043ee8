/*
 * Binds the history activity's app bar, list, bottom bar, edit and select-all labels, state page,
 * two title views and refresh layout, and wires the edit, select-all, back and delete views to
 * handlers. The edit and select-all views are each looked up once and serve as both a field and a
 * click source. unbind is empty, so nothing is cleared.
 */
package com.velberio.app.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.app.user.R;
import com.velladex.base.widget.StatePageView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserHistoryActivity_ViewBinding implements Unbinder {
	@UiThread
	public UserHistoryActivity_ViewBinding(final UserHistoryActivity userHistoryActivity, View view) {
		// Here the R.id.appbar view is typed as AppBarLayout, while BindWeChatActivity_ViewBinding
		// and WriteOffActivity_ViewBinding store the same id as a plain View.
		userHistoryActivity.mAppBar = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
		userHistoryActivity.mRV = Utils.findRequiredViewAsType(view, R.id.user_recycler_view, "field 'mRV'", RecyclerView.class);
		userHistoryActivity.mBottom = Utils.findRequiredViewAsType(view, R.id.user_history_bottom, "field 'mBottom'", ConstraintLayout.class);
		View editView = Utils.findRequiredView(view, R.id.user_edit, "field 'mTVEdit' and method 'onEdit'");
		userHistoryActivity.mTVEdit = Utils.castView(editView, R.id.user_edit, "field 'mTVEdit'", TextView.class);
		editView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				userHistoryActivity.onEdit();
			}
		});
		userHistoryActivity.statePageView = Utils.findRequiredViewAsType(view, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
		View selectedAllView = Utils.findRequiredView(view, R.id.user_selected_all, "field 'mTVSelectedAll' and method 'onSelectedAll'");
		userHistoryActivity.mTVSelectedAll = Utils.castView(selectedAllView, R.id.user_selected_all, "field 'mTVSelectedAll'", TextView.class);
		selectedAllView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				userHistoryActivity.onSelectedAll();
			}
		});
		// mProductTitle is kept as a plain View, while mGroupTitle on the next line is cast to
		// TextView, so only the second fails on a wrong type.
		userHistoryActivity.mProductTitle = Utils.findRequiredView(view, R.id.user_history_title, "field 'mProductTitle'");
		userHistoryActivity.mGroupTitle = Utils.findRequiredViewAsType(view, R.id.user_product_group_title, "field 'mGroupTitle'", TextView.class);
		userHistoryActivity.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.user_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
		Utils.findRequiredView(view, R.id.back, "method 'onBack'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				userHistoryActivity.onBack();
			}
		});
		// Only onDelete receives the clicked view; the edit, select-all and back handlers here
		// take no arguments.
		Utils.findRequiredView(view, R.id.user_delete, "method 'onDelete'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				userHistoryActivity.onDelete(v);
			}
		});
	}

	@UiThread
	public void unbind() {
	}
}
