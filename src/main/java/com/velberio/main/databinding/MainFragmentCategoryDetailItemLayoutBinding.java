/*
 * Binds main_fragment_category_detail_item_layout, a LinearLayout root holding a title TextView
 * and a RecyclerView, to typed fields. inflate builds the tree and calls bind. bind resolves the
 * RecyclerView first and then the title, and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainFragmentCategoryDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is bound here; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView mainFragmentCategoryDetailItemRv;

  @NonNull
  public final TextView mainFragmentCategoryDetailItemTitle;

  private MainFragmentCategoryDetailItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mainFragmentCategoryDetailItemRv,
      @NonNull TextView mainFragmentCategoryDetailItemTitle) {
    this.rootView = rootView;
    this.mainFragmentCategoryDetailItemRv = mainFragmentCategoryDetailItemRv;
    this.mainFragmentCategoryDetailItemTitle = mainFragmentCategoryDetailItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentCategoryDetailItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentCategoryDetailItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root and not parent;
    // attaching is done separately only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_category_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCategoryDetailItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: with both views absent, main_fragment_category_detail_item_rv
    // is the ID reported.
    missingId: {
      id = R.id.main_fragment_category_detail_item_rv;
      RecyclerView mainFragmentCategoryDetailItemRv = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentCategoryDetailItemRv == null) {
        break missingId;
      }

      id = R.id.main_fragment_category_detail_item_title;
      TextView mainFragmentCategoryDetailItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentCategoryDetailItemTitle == null) {
        break missingId;
      }

      // Both children were found by this point; the root must be a LinearLayout, or this cast
      // throws a ClassCastException.
      return new MainFragmentCategoryDetailItemLayoutBinding((LinearLayout) rootView,
          mainFragmentCategoryDetailItemRv, mainFragmentCategoryDetailItemTitle);
    }
    // Converts the failing numeric id into its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
