/*
 * Connects SearchHomeActivity to its layout. Seven views are cast into fields, the delete icon is
 * both stored and given a click listener, and four more views only get listeners that forward to
 * the activity. No handler receives the clicked view. No state is kept, and unbind does nothing.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  @UiThread
  public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
    View view;
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'mHistoryLayout'", FlowLayout.class);
    target.mHotKeyLayout = Utils.findRequiredViewAsType(source, R.id.search_hot_flowlayout, "field 'mHotKeyLayout'", FlowLayout.class);
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.act_search_ET_Search, "field 'mETSearch'", EditText.class);
    // One lookup serves both the field and the listener. findRequiredView fails on a missing id,
    // then castView fails if the view is not an ImageView. The description names both uses, so the
    // error points at either one.
    view = Utils.findRequiredView(source, R.id.search_search_delete, "field 'mIVSearchDelete' and method 'onSearchDelete'");
    target.mIVSearchDelete = Utils.castView(view, R.id.search_search_delete, "field 'mIVSearchDelete'", ImageView.class);
    // These debounced listeners share Butter Knife's global enable flag, so a second tap on any
    // bound view before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchDelete();
      }
    });
    target.mRVSearch = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'mRVSearch'", RecyclerView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mRLHistoryLayout = Utils.findRequiredViewAsType(source, R.id.act_search_Layout_History, "field 'mRLHistoryLayout'", RelativeLayout.class);
    target.mRLHotLayout = Utils.findRequiredViewAsType(source, R.id.act_search_Layout_Hot, "field 'mRLHotLayout'", RelativeLayout.class);
    // A click here calls onBackPressed directly. The quoted text only labels the error raised if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_main_TV_UseHelp_Detail, "method 'clearHistories'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistories();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_search_TV_ChangeOne, "method 'onChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_search_TV_Submit, "method 'onClickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
