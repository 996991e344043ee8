/*
 * Holds typed, final references to the three required views of the fragment_hjxb layout: a
 * RecyclerView, a SmartRefreshLayout and a StatePageView. The inflate overloads build the layout
 * and pass the root to bind, which returns an instance or throws naming the first id not found.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Only bind calls the private constructor, and only after all three lookups return views, so each
 * field is non-null on any instance.
 */
public final class FragmentHjxbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView goodRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatePageView statePageView;

  private FragmentHjxbBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView goodRv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StatePageView statePageView) {
    this.rootView = rootView;
    this.goodRv = goodRv;
    this.refreshLayout = refreshLayout;
    this.statePageView = statePageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHjxbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHjxbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root, then adds it to parent only
    // when attachToParent is true; a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_hjxb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHjxbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This id is written in camelCase in the layout, so its R constant is goodRv unchanged,
      // unlike the snake_case ids below.
      id = R.id.goodRv;
      RecyclerView goodRv = ViewBindings.findChildViewById(rootView, id);
      if (goodRv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a different root type throws
      // ClassCastException only after all three children were found.
      return new FragmentHjxbBinding((ConstraintLayout) rootView, goodRv, refreshLayout,
          statePageView);
    }
    // id still holds the id whose lookup returned null, which getResourceName turns into the name
    // shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
