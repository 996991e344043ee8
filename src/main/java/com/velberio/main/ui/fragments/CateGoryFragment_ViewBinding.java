/*
 * Binds CateGoryFragment's header row, category list and state page; it sets three fields and no
 * listeners.
 */
package com.velberio.main.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.main.R;
import com.velladex.base.widget.StatePageView;

import butterknife.internal.Utils;

public class CateGoryFragment_ViewBinding implements Unbinder {
  @UiThread
  public CateGoryFragment_ViewBinding(CateGoryFragment target, View source) {
    // The header must be a LinearLayout in the layout, or the typed lookup throws.
    target.header = Utils.findRequiredViewAsType(source, R.id.main_fragment_category_head, "field 'header'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.main_fragment_category_rv, "field 'mRv'", RecyclerView.class);
    // MeiRiFragment binds this same state_page_view id; lookups stay within this fragment's
    // source.
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
