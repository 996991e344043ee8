/*
 * Binds the main_fragment_xhs_overthree layout, which holds a RecyclerView and a text view.
 * inflate builds the tree and passes the root to bind. bind finds rv_find_same_item and then
 * tv_find_same_item, and builds the holder only if both exist. The binding sets no adapter or
 * text; callers configure the views through the public fields.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

/**
 * 只检索到多种选择
 */
public final class MainFragmentXhsOverthreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list view from the layout. It is stored as found, with no adapter or layout manager set by
   * this class.
   */
  @NonNull
  public final RecyclerView rvFindSameItem;

  @NonNull
  public final AppCompatTextView tvFindSameItem;

  private MainFragmentXhsOverthreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFindSameItem, @NonNull AppCompatTextView tvFindSameItem) {
    this.rootView = rootView;
    this.rvFindSameItem = rvFindSameItem;
    this.tvFindSameItem = tvFindSameItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentXhsOverthreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentXhsOverthreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so attachToParent true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_fragment_xhs_overthree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentXhsOverthreeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break reports the first absent view. For example, if
    // rv_find_same_item is missing, tv_find_same_item is never searched and the message names
    // rv_find_same_item.
    missingId: {
      id = R.id.rv_find_same_item;
      RecyclerView rvFindSameItem = ViewBindings.findChildViewById(rootView, id);
      if (rvFindSameItem == null) {
        break missingId;
      }

      id = R.id.tv_find_same_item;
      AppCompatTextView tvFindSameItem = ViewBindings.findChildViewById(rootView, id);
      if (tvFindSameItem == null) {
        break missingId;
      }

      // Runs only when both lookups succeed. The cast then requires the root to be a
      // ConstraintLayout.
      return new MainFragmentXhsOverthreeBinding((ConstraintLayout) rootView, rvFindSameItem,
          tvFindSameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
