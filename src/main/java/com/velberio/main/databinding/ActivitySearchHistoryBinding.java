/*
 * Holds typed, final references to the three required views of the activity_search_history layout:
 * a back image, a fragment container and a title bar. inflate builds the layout and passes it to
 * bind, which returns an instance or throws naming the first id not found.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

/**
 * The private constructor means instances exist only after bind found all three views, so none of
 * the public fields is ever null.
 */
public final class ActivitySearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btGoback;

  @NonNull
  public final ConstraintLayout clFragment;

  @NonNull
  public final ConstraintLayout clTitleBar;

  private ActivitySearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btGoback, @NonNull ConstraintLayout clFragment,
      @NonNull ConstraintLayout clTitleBar) {
    this.rootView = rootView;
    this.btGoback = btGoback;
    this.clFragment = clFragment;
    this.clTitleBar = clTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below, so bind always
    // sees the layout's root, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order bt_goback, cl_fragment, cl_title_bar; the first null breaks out
    // with id naming it, and the root cast to ConstraintLayout happens only after all three
    // succeed.
    missingId: {
      id = R.id.bt_goback;
      AppCompatImageView btGoback = ViewBindings.findChildViewById(rootView, id);
      if (btGoback == null) {
        break missingId;
      }

      id = R.id.cl_fragment;
      ConstraintLayout clFragment = ViewBindings.findChildViewById(rootView, id);
      if (clFragment == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      return new ActivitySearchHistoryBinding((ConstraintLayout) rootView, btGoback, clFragment,
          clTitleBar);
    }
    // Converts the failing id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
