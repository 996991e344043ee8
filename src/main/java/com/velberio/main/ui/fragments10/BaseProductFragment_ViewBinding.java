package com.velberio.main.ui.fragments10;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.main.R$id;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import r.b_2;
import r.c_2;

/**
 * Binds the product list fragment's list, state page, refresh layout and floating buttons.
 */
public class BaseProductFragment_ViewBinding implements Unbinder {
  @UiThread
  public BaseProductFragment_ViewBinding(final BaseProductFragment target, View source) {
    View view;
    target.mRv = c_2.c(source, R$id.main_home_sub_fragment_rv, "field 'mRv'", RecyclerView.class);
    target.mStatePageView = c_2.c(source, R$id.main_home_sub_fragment_state_pager_view, "field 'mStatePageView'", StatePageView.class);
    target.mRefreshLayout = c_2.c(source, R$id.main_home_sub_fragment_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mListFloatLayout = c_2.c(source, R$id.base_list_float_layout, "field 'mListFloatLayout'", ViewGroup.class);
    target.mScrollTopView = c_2.c(source, R$id.base_back_top_icon, "field 'mScrollTopView'", ImageView.class);
    // The history and feedback icons get handlers but no fields. The clicked view is not passed
    // on, so the handlers cannot tell which view fired.
    view = c_2.b(source, R$id.base_browse_history_icon, "method 'onClickBrowseHistory'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClickBrowseHistory();
      }
    });
    view = c_2.b(source, R$id.base_feed_back_icon, "method 'onClickFeedBack'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClickFeedBack();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
