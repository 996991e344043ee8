/*
 * Binds the history fragment's refresh container, list and state page using the same ids as the
 * guess fragment, minus the back-to-top view.
 */
package com.velberio.main.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.main.R;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class BJGHomeSubHistoryFragment_ViewBinding implements Unbinder {
  @UiThread
  public BJGHomeSubHistoryFragment_ViewBinding(BJGHomeSubHistoryFragment target, View source) {
    // The refresh layout is bound first here, unlike in the guess binding; order only affects
    // which fields are set if a later lookup throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_home_sub_fragment_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.main_home_sub_fragment_rv, "field 'mHistoryRv'", RecyclerView.class);
    target.mStatePagerView = Utils.findRequiredViewAsType(source, R.id.main_home_sub_fragment_state_pager_view, "field 'mStatePagerView'", StatePageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
