/*
 * Binds main_fragment_category_detail_layout, whose root is itself a ReboundLayout wrapping a
 * RecyclerView. bind casts the root once and uses it for both the private root and the public
 * ReboundLayout field. It then looks up only the RecyclerView by ID, so that is the one view that
 * can be reported missing.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velberio.main.widget.ReboundLayout;

public final class MainFragmentCategoryDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ReboundLayout rootView;

  /**
   * Holds the same object as getRoot, not a separate child, because bind passes the cast root for
   * both arguments.
   */
  @NonNull
  public final ReboundLayout mainFragmentCategoryDetailRebound;

  @NonNull
  public final RecyclerView mainFragmentCategoryDetailRv;

  private MainFragmentCategoryDetailLayoutBinding(@NonNull ReboundLayout rootView,
      @NonNull ReboundLayout mainFragmentCategoryDetailRebound,
      @NonNull RecyclerView mainFragmentCategoryDetailRv) {
    this.rootView = rootView;
    this.mainFragmentCategoryDetailRebound = mainFragmentCategoryDetailRebound;
    this.mainFragmentCategoryDetailRv = mainFragmentCategoryDetailRv;
  }

  @Override
  @NonNull
  public ReboundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentCategoryDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentCategoryDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_category_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCategoryDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails at once with a
      // ClassCastException. No null check follows because rootView is the tree's root and not a
      // looked-up child.
      ReboundLayout reboundLayout = (ReboundLayout) rootView;

      // This is the only ID lookup; if it fails, id names main_fragment_category_detail_rv in the
      // exception.
      id = R.id.main_fragment_category_detail_rv;
      RecyclerView mainFragmentCategoryDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentCategoryDetailRv == null) {
        break missingId;
      }

      // The root and reboundLayout are the same instance, so both fields end up pointing at one
      // view.
      return new MainFragmentCategoryDetailLayoutBinding((ReboundLayout) rootView,
          reboundLayout, mainFragmentCategoryDetailRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
