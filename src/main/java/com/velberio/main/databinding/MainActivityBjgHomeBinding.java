/*
 * Binds the main_activity_bjg_home layout, exposing its tab strip, pager and shadow container as
 * final fields. inflate produces the view tree and defers to bind. bind resolves the three views
 * by id in order and constructs the binding only when all are present; otherwise it throws with
 * the name of the first missing id.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.CommonViewPager;
import com.velladex.base.widget.shadow.BJGShadowLayout;
import com.google.android.material.tabs.TabLayout;

public final class MainActivityBjgHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final CommonViewPager mainViewPager;

  @NonNull
  public final BJGShadowLayout shadowLayout;

  private MainActivityBjgHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout mainTabs, @NonNull CommonViewPager mainViewPager,
      @NonNull BJGShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.mainTabs = mainTabs;
    this.mainViewPager = mainViewPager;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBjgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBjgHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params. Attaching happens below via
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_bjg_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBjgHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main_tabs;
      TabLayout mainTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      CommonViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      BJGShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, matching the
      // type getRoot returns.
      return new MainActivityBjgHomeBinding((ConstraintLayout) rootView, mainTabs, mainViewPager,
          shadowLayout);
    }
    // If main_tabs is present but main_view_pager is not, id still holds main_view_pager's id
    // here, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
