/*
 * Binds the detail_activity_developer_config layout, a CoordinatorLayout screen with an app bar, a
 * toolbar, a debug switch with its title, a recycler view, and sandbox and version text views.
 * Both inflate overloads end in bind, which searches under the root for seven ids in a fixed order
 * and builds the binding only when every one is found. The first absent id stops the search and is
 * turned into its resource name for the NullPointerException message. A layout missing several
 * views therefore reports only the earliest one in that order.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telriro.detail.R;

public final class DetailActivityDeveloperConfigBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SwitchCompat developerDebugSwitch;

  @NonNull
  public final TextView developerDebugTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sandbox;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView version;

  private DetailActivityDeveloperConfigBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SwitchCompat developerDebugSwitch,
      @NonNull TextView developerDebugTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView sandbox, @NonNull Toolbar toolbar, @NonNull TextView version) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.developerDebugSwitch = developerDebugSwitch;
    this.developerDebugTitle = developerDebugTitle;
    this.recyclerView = recyclerView;
    this.sandbox = sandbox;
    this.toolbar = toolbar;
    this.version = version;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailActivityDeveloperConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailActivityDeveloperConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; when attachToParent is true it is added to parent
    // afterwards, so the returned binding's root is the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.detail_activity_developer_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailActivityDeveloperConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Order of checks: appbar, developer_debug_switch, developer_debug_title, recycler_view,
      // sandbox, toolbar, version. For example, with toolbar and version both absent, the error
      // names toolbar.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.developer_debug_switch;
      SwitchCompat developerDebugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (developerDebugSwitch == null) {
        break missingId;
      }

      id = R.id.developer_debug_title;
      TextView developerDebugTitle = ViewBindings.findChildViewById(rootView, id);
      if (developerDebugTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sandbox;
      TextView sandbox = ViewBindings.findChildViewById(rootView, id);
      if (sandbox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root cast assumes a CoordinatorLayout at the top of the layout. The final fields keep
      // the found views for the binding's whole lifetime.
      return new DetailActivityDeveloperConfigBinding((CoordinatorLayout) rootView, appbar,
          developerDebugSwitch, developerDebugTitle, recyclerView, sandbox, toolbar, version);
    }
    // getResourceName turns the failing id back into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
