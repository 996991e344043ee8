/*
 * Wraps the views of the fragment_home_container layout. inflate builds the view tree and hands
 * its root to bind, which looks up the container view and the state page view by id and throws if
 * either is absent. getRoot returns the FrameLayout at the top of the tree, which callers attach
 * or set as content.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.StatePageView;

public final class FragmentHomeContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView homeFragmentContainer;

  @NonNull
  public final StatePageView statePageView;

  private FragmentHomeContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView homeFragmentContainer, @NonNull StatePageView statePageView) {
    this.rootView = rootView;
    this.homeFragmentContainer = homeFragmentContainer;
    this.statePageView = statePageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's layout params. The addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.home_fragment_container;
      FragmentContainerView homeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      return new FragmentHomeContainerBinding((FrameLayout) rootView, homeFragmentContainer,
          statePageView);
    }
    // Only the id of the first failed lookup reaches here. For example, if both views were absent,
    // the message names home_fragment_container, because that one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
