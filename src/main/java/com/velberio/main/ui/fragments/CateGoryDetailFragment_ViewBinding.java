/*
 * Binds the category detail fragment's single RecyclerView into mRv; a missing id or a
 * non-RecyclerView there throws IllegalStateException.
 */
package com.velberio.main.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.main.R;

import butterknife.internal.Utils;

public class CateGoryDetailFragment_ViewBinding implements Unbinder {
  @UiThread
  public CateGoryDetailFragment_ViewBinding(CateGoryDetailFragment target, View source) {
    target.mRv = Utils.findRequiredViewAsType(source, R.id.main_fragment_category_detail_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
