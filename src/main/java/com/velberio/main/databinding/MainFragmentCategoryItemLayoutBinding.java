/*
 * Binds main_fragment_category_item_layout, a LinearLayout holding a flag view and a title
 * TextView, to typed fields. inflate creates the tree and forwards its root to bind. bind checks
 * category_flag, then category_title, and throws a NullPointerException naming the first ID it
 * does not find.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainFragmentCategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this ID passes the cast in bind.
   */
  @NonNull
  public final View categoryFlag;

  @NonNull
  public final TextView categoryTitle;

  private MainFragmentCategoryItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View categoryFlag, @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryFlag = categoryFlag;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it gets parent-type LayoutParams;
    // it is attached afterwards only if requested.
    View root = inflater.inflate(R.layout.main_fragment_category_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCategoryItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing category_flag stops the block before category_title is looked up, so only the
    // first absent ID appears in the message.
    missingId: {
      id = R.id.category_flag;
      View categoryFlag = ViewBindings.findChildViewById(rootView, id);
      if (categoryFlag == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new MainFragmentCategoryItemLayoutBinding((LinearLayout) rootView, categoryFlag,
          categoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
