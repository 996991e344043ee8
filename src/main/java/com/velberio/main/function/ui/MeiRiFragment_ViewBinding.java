/*
 * Binds MeiRiFragment's state page, list and pull-to-refresh container; no listeners are set, so
 * nothing here reacts to clicks or refreshes.
 */
package com.velberio.main.function.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.main.R;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MeiRiFragment_ViewBinding implements Unbinder {
  @UiThread
  public MeiRiFragment_ViewBinding(MeiRiFragment target, View source) {
    // BJGHomeFragment isn't involved, but CateGoryFragment binds this same state_page_view id;
    // each binding searches only its own source view.
    target.mStatePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'mStatePageView'", StatePageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
