/*
 * Base for product-tab fragments, holding a tab key and an optional list helper. bindView reads
 * the key from the fragment arguments. A subclass calls bindRecyclerView with its list, which
 * wires load-more and scroll callbacks back to this fragment. The refresh, load-more and
 * product-click callbacks have empty bodies here, so subclasses override only what they need.
 * getRecyclerHelper returns null until bindRecyclerView has run with a non-null list.
 */
package com.velladex.coupon.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.adapter.GWDBindProductAdapter;
import com.velladex.base.model.Product;
import com.velladex.base.ui.CommonBaseFragment;
import com.velladex.base.widget.RecyclerHelper;
import com.velladex.base.widget.ViewHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class TabProductFragment extends CommonBaseFragment implements
    RecyclerHelper.LoadMoreListener, RecyclerHelper.ScrollListener, OnRefreshListener,
    GWDBindProductAdapter.OnItemProductClickListener {

  private String tabKey;
  private RecyclerHelper recyclerHelper;

  public RecyclerHelper getRecyclerHelper() {
    return recyclerHelper;
  }

  public String getTabKey() {
    return tabKey;
  }

  @Override
  public void initData() {
  }

  protected void bindRecyclerView(RecyclerView recyclerView) {
    // A null list leaves the helper unset and no callbacks are wired.
    if (recyclerView == null) {
      return;
    }
    recyclerHelper = RecyclerHelper.create(recyclerView);
    recyclerHelper.setLoadMoreListener(this);
    recyclerHelper.setScrollListener(this);
    recyclerHelper.attach();
  }

  @Override
  protected void bindView(View view) {
    super.bindView(view);
    Bundle args = getArguments();
    // When arguments are missing or lack the key, tabKey stays null.
    if (args != null && args.containsKey("_tab_key")) {
      tabKey = args.getString("_tab_key");
      args.getInt("_pager_position");
    }
  }

  @Override
  public void onScrolled() {
    // Runs on every scroll notification from the helper, so it is called often during a fling.
    ViewHelper.bind(this);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {

  }

  @Override
  public void onLoadMore() {

  }

  @Override
  public void onItemProductClick(Product product, GWDBindProductAdapter.State type) {

  }

  public int getPageType() {
    return 3;
  }
}
