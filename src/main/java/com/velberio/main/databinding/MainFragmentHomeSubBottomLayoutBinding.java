/*
 * Binds the main_fragment_home_sub_bottom_layout layout, whose ConstraintLayout root has four
 * required children, to typed public fields. inflate builds the tree and passes its root to bind,
 * which checks each child by ID and throws on the first one that is absent.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainFragmentHomeSubBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout main10HomeBottomLayout;

  @NonNull
  public final TextView main10HomeHistoryTv;

  @NonNull
  public final View main10HomeHistoryView;

  @NonNull
  public final TextView main10HomeSortTv;

  @NonNull
  public final View main10HomeSortView;

  private MainFragmentHomeSubBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main10HomeBottomLayout, @NonNull TextView main10HomeHistoryTv,
      @NonNull View main10HomeHistoryView, @NonNull TextView main10HomeSortTv,
      @NonNull View main10HomeSortView) {
    this.rootView = rootView;
    this.main10HomeBottomLayout = main10HomeBottomLayout;
    this.main10HomeHistoryTv = main10HomeHistoryTv;
    this.main10HomeHistoryView = main10HomeHistoryView;
    this.main10HomeSortTv = main10HomeSortTv;
    this.main10HomeSortView = main10HomeSortView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentHomeSubBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeSubBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters from parent. The
    // actual attach happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.main_fragment_home_sub_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeSubBottomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is taken for this field directly instead of being looked up, because the child
      // search only looks below the root. This cast runs before any lookup, so a root of another
      // class throws ClassCastException before any ID is checked.
      ConstraintLayout main10HomeBottomLayout = (ConstraintLayout) rootView;

      id = R.id.main_10_home_history_tv;
      TextView main10HomeHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeHistoryTv == null) {
        break missingId;
      }

      id = R.id.main_10_home_history_view;
      View main10HomeHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeHistoryView == null) {
        break missingId;
      }

      id = R.id.main_10_home_sort_tv;
      TextView main10HomeSortTv = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeSortTv == null) {
        break missingId;
      }

      id = R.id.main_10_home_sort_view;
      View main10HomeSortView = ViewBindings.findChildViewById(rootView, id);
      if (main10HomeSortView == null) {
        break missingId;
      }

      return new MainFragmentHomeSubBottomLayoutBinding((ConstraintLayout) rootView,
          main10HomeBottomLayout, main10HomeHistoryTv, main10HomeHistoryView, main10HomeSortTv,
          main10HomeSortView);
    }
    // For example, if main_10_home_sort_tv is missing, id still holds that ID and the message ends
    // with id/main_10_home_sort_tv; main_10_home_sort_view is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
