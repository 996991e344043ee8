/*
 * Binds SearchProductFragment to its inflated view. Seven views go into fields, two icons get
 * debounced click handlers, and a string resource is read into productEmpty. The string is
 * resolved through source's context, so it follows that view's resource configuration. Nothing is
 * held here and unbind is empty.
 */
package com.telriro.search.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velladex.base.widget.StatePageView;
import com.telriro.search.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchProductFragment_ViewBinding implements Unbinder {
  @UiThread
  public SearchProductFragment_ViewBinding(final SearchProductFragment target, View source) {
    View view;
    target.mRVSort = Utils.findRequiredViewAsType(source, R.id.search_sort_recycler_view, "field 'mRVSort'", RecyclerView.class);
    target.mRVProduct = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'mRVProduct'", RecyclerView.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mScrollTopView = Utils.findRequiredViewAsType(source, R.id.base_back_top_icon, "field 'mScrollTopView'", ImageView.class);
    // Kept as a plain View because no cast is requested, so only the existence of search_cover is
    // enforced.
    target.transparentCover = Utils.findRequiredView(source, R.id.search_cover, "field 'transparentCover'");
    target.specialRoot = Utils.findRequiredViewAsType(source, R.id.search_special_root, "field 'specialRoot'", LinearLayout.class);
    // The browse-history and feedback icons are only wired to handlers and are not stored in
    // fields.
    view = Utils.findRequiredView(source, R.id.base_browse_history_icon, "method 'onClickBrowseHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrowseHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_feed_back_icon, "method 'onClickFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedBack();
      }
    });
    // The string is loaded once, at bind time. A later configuration change does not update
    // productEmpty unless the fragment is bound again.
    Context context = source.getContext();
    target.productEmpty = context.getResources().getString(R.string.search_result_empty);
  }

  @Override
  public void unbind() {
  }
}
