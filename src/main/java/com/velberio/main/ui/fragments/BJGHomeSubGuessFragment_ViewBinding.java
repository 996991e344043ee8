/*
 * Binds the guess fragment's list, state page, back-to-top image and refresh container; no
 * listeners are set here.
 */
package com.velberio.main.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.main.R;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class BJGHomeSubGuessFragment_ViewBinding implements Unbinder {
  @UiThread
  public BJGHomeSubGuessFragment_ViewBinding(BJGHomeSubGuessFragment target, View source) {
    // BJGHomeSubHistoryFragment's binding uses these same main_home_sub_fragment ids, and each
    // lookup searches only this fragment's own source tree.
    target.mGuessProductRv = Utils.findRequiredViewAsType(source, R.id.main_home_sub_fragment_rv, "field 'mGuessProductRv'", RecyclerView.class);
    target.mStatePagerView = Utils.findRequiredViewAsType(source, R.id.main_home_sub_fragment_state_pager_view, "field 'mStatePagerView'", StatePageView.class);
    // mBackTopView is bound only as an ImageView; this binding attaches no click to it.
    target.mBackTopView = Utils.findRequiredViewAsType(source, R.id.main_home_sub_fragment_back_top_view, "field 'mBackTopView'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_home_sub_fragment_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
