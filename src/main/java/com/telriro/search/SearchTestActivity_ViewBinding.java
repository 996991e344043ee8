package com.telriro.search;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import r.b_2;
import r.c_2;

public class SearchTestActivity_ViewBinding implements Unbinder {
  @UiThread
  public SearchTestActivity_ViewBinding(final SearchTestActivity target, View source) {
    View view;
    view = c_2.b(source, R.id.search_into_home, "method 'intoHome'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.intoHome();
      }
    });
  }
}
