/*
 * Binds a fragment's product list views and wires two floating icons to it. It keeps the fragment
 * and both icon views so unbind can later null the fragment's view fields and detach the
 * listeners. Construction and unbind are expected once each on the main thread, and a repeat
 * unbind does nothing.
 */
package com.velberio.main.ui.fragments10;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.main.R;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseProductFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the marker of whether it has
   * already run.
   */
  private BaseProductFragment target;

  /**
   * Held only so unbind can remove its listener; the fragment has no field for this view.
   */
  private View viewBrowseHistory;

  private View viewFeedBack;

  @UiThread
  public BaseProductFragment_ViewBinding(final BaseProductFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.main_home_sub_fragment_rv, "field 'mRv'", RecyclerView.class);
    target.mStatePageView = Utils.findRequiredViewAsType(source, R.id.main_home_sub_fragment_state_pager_view, "field 'mStatePageView'", StatePageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_home_sub_fragment_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mListFloatLayout = Utils.findRequiredViewAsType(source, R.id.base_list_float_layout, "field 'mListFloatLayout'", ViewGroup.class);
    target.mScrollTopView = Utils.findRequiredViewAsType(source, R.id.base_back_top_icon, "field 'mScrollTopView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_browse_history_icon, "method 'onClickBrowseHistory'");
    viewBrowseHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Handlers here take no arguments, so the tapped view is not passed on.
        target.onClickBrowseHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_feed_back_icon, "method 'onClickFeedBack'");
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFeedBack();
      }
    });
  }

  @Override
  public void unbind() {
    BaseProductFragment target = this.target;
    // A second call finds null and returns, so unbind can be called more than once.
    if (target == null) {
      return;
    }
    this.target = null;

    target.mRv = null;
    target.mStatePageView = null;
    target.mRefreshLayout = null;
    target.mListFloatLayout = null;
    target.mScrollTopView = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer reference it.
    viewBrowseHistory.setOnClickListener(null);
    viewBrowseHistory = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
  }
}
