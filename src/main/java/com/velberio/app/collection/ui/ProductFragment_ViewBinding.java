/*
 * Binds a product list fragment's list, refresh layout, state page and back-to-top icon from the
 * root view, wires the browse-history and feedback icons to its handlers, and loads the
 * empty-collections string. AllProductFragment_ViewBinding extends this class and runs this
 * constructor before its own lookup, so everything bound here is also set for that fragment.
 */
package com.velberio.app.collection.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.app.user.R;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductFragment_ViewBinding implements Unbinder {
	@UiThread
	public ProductFragment_ViewBinding(final ProductFragment productFragment, View view) {
		productFragment.mRVProduct = Utils.findRequiredViewAsType(view, R.id.user_recycler_view, "field 'mRVProduct'", RecyclerView.class);
		productFragment.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.user_smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		productFragment.statePageView = Utils.findRequiredViewAsType(view, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
		// mScrollTopView is stored but given no listener here; only the history and feedback icons
		// get click handlers.
		productFragment.mScrollTopView = Utils.findRequiredViewAsType(view, R.id.base_back_top_icon, "field 'mScrollTopView'", ImageView.class);
		Utils.findRequiredView(view, R.id.base_browse_history_icon, "method 'onClickBrowseHistory'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				productFragment.onClickBrowseHistory();
			}
		});
		Utils.findRequiredView(view, R.id.base_feed_back_icon, "method 'onClickFeedBack'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				productFragment.onClickFeedBack();
			}
		});
		// The empty text is read once, at bind time, from the root view's context resources.
		productFragment.empty = view.getContext().getResources().getString(R.string.user_empty_collections);
	}

	@UiThread
	public void unbind() {
	}
}
