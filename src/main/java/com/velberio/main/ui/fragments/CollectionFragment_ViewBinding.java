/*
 * Binds CollectionFragment's two FrameLayout containers, one under the collection id and one under
 * the login id, with no listeners.
 */
package com.velberio.main.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.main.R;

import butterknife.internal.Utils;

public class CollectionFragment_ViewBinding implements Unbinder {
  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    // Both are typed as FrameLayout; if either id is missing or holds another type the constructor
    // throws, and if the first fails the second is never looked up.
    target.mCollectionFrameLayout = Utils.findRequiredViewAsType(source, R.id.main_collection_base_collection, "field 'mCollectionFrameLayout'", FrameLayout.class);
    target.mLoginFrameLayout = Utils.findRequiredViewAsType(source, R.id.main_collection_base_login, "field 'mLoginFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
