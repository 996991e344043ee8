/*
 * Wires a debounced click on search_into_home to the activity's intoHome. No fields are stored, so
 * unbind has nothing to clear.
 */
package com.telriro.search;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchTestActivity_ViewBinding implements Unbinder {
  @UiThread
  public SearchTestActivity_ViewBinding(final SearchTestActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.search_into_home, "method 'intoHome'");
    // The debouncing listener ignores rapid repeat taps, so a double tap runs intoHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoHome();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
