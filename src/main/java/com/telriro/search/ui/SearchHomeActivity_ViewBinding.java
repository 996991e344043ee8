package com.telriro.search.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velladex.base.widget.flow.FlowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.telriro.search.R;

import r.b_2;
import r.c_2;

/**
 * Binds the search home screen: three flow and text fields, one field that also has a click
 * handler, and four more click-only handlers.
 */
public class SearchHomeActivity_ViewBinding implements Unbinder {
  @UiThread
  public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
    View view;
    target.mHistoryLayout = c_2.c(source, R.id.search_flowlayout, "field 'mHistoryLayout'", FlowLayout.class);
    target.mHotKeyLayout = c_2.c(source, R.id.search_hot_flowlayout, "field 'mHotKeyLayout'", FlowLayout.class);
    target.mETSearch = c_2.c(source, R.id.act_search_ET_Search, "field 'mETSearch'", EditText.class);
    // One view serves both a field and a click handler, so its lookup string names both; the field
    // is then taken from that same view, not looked up again in source.
    view = c_2.b(source, R.id.search_search_delete, "field 'mIVSearchDelete' and method 'onSearchDelete'");
    target.mIVSearchDelete = c_2.a(view, R.id.search_search_delete, "field 'mIVSearchDelete'", ImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onSearchDelete();
      }
    });
    target.mRVSearch = c_2.c(source, R.id.search_recycler_view, "field 'mRVSearch'", RecyclerView.class);
    target.mAppBar = c_2.c(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mRLHistoryLayout = c_2.c(source, R.id.act_search_Layout_History, "field 'mRLHistoryLayout'", RelativeLayout.class);
    target.mRLHotLayout = c_2.c(source, R.id.act_search_Layout_Hot, "field 'mRLHotLayout'", RelativeLayout.class);
    // These handlers take no arguments, so the clicked view is dropped.
    view = c_2.b(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onBack();
      }
    });
    // clearHistories is wired to act_main_TV_UseHelp_Detail; keep this reference and the layout id
    // in step.
    view = c_2.b(source, R.id.act_main_TV_UseHelp_Detail, "method 'clearHistories'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.clearHistories();
      }
    });
    view = c_2.b(source, R.id.act_search_TV_ChangeOne, "method 'onChange'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onChange();
      }
    });
    view = c_2.b(source, R.id.act_search_TV_Submit, "method 'onClickSearch'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClickSearch();
      }
    });
  }
}
