/*
 * Binds the help home fragment's layout, finding an app bar, two LinearLayout entries, a tab strip
 * and a CommonViewPager under a LinearLayout root. These are held as final fields. Callers either
 * inflate through one of the inflate methods or bind a view that is already inflated. Both routes
 * end in bind, which validates all five IDs before constructing.
 */
package com.velberio.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.help.R;
import com.velladex.base.widget.CommonViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class HelpHomeFragmentBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to LinearLayout; a different root type in the
   * layout fails with a ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout helpAppbar;

  @NonNull
  public final LinearLayout helpFeedBackInto;

  @NonNull
  public final LinearLayout helpRate;

  @NonNull
  public final TabLayout helpTabLayout;

  @NonNull
  public final CommonViewPager helpViewPager;

  private HelpHomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout helpAppbar, @NonNull LinearLayout helpFeedBackInto,
      @NonNull LinearLayout helpRate, @NonNull TabLayout helpTabLayout,
      @NonNull CommonViewPager helpViewPager) {
    this.rootView = rootView;
    this.helpAppbar = helpAppbar;
    this.helpFeedBackInto = helpFeedBackInto;
    this.helpRate = helpRate;
    this.helpTabLayout = helpTabLayout;
    this.helpViewPager = helpViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the root itself. The addView below attaches it only if requested.
    View root = inflater.inflate(R.layout.help_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpHomeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in declaration order and share one id variable; a null result breaks
    // out of the block before the constructor runs.
    missingId: {
      id = R.id.help_appbar;
      AppBarLayout helpAppbar = ViewBindings.findChildViewById(rootView, id);
      if (helpAppbar == null) {
        break missingId;
      }

      id = R.id.help_feed_back_into;
      LinearLayout helpFeedBackInto = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedBackInto == null) {
        break missingId;
      }

      id = R.id.help_rate;
      LinearLayout helpRate = ViewBindings.findChildViewById(rootView, id);
      if (helpRate == null) {
        break missingId;
      }

      id = R.id.help_tab_layout;
      TabLayout helpTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpTabLayout == null) {
        break missingId;
      }

      id = R.id.help_view_pager;
      // findChildViewById has a generic return type inferred from this variable. A view with this
      // ID but of another class fails with a ClassCastException at the assignment.
      CommonViewPager helpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (helpViewPager == null) {
        break missingId;
      }

      return new HelpHomeFragmentBinding((LinearLayout) rootView, helpAppbar, helpFeedBackInto,
          helpRate, helpTabLayout, helpViewPager);
    }
    // Converts the missing view's numeric ID to its resource name. For example, if the first three
    // views were found but help_tab_layout was not, the message names help_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
