/*
 * Binds the detail_activity_detail_test layout, whose root is a LinearLayout, to fields for two
 * radio buttons, an edit text, a recycler view and a save button. inflate builds the tree and
 * routes it through bind, which looks up each child in a fixed order: all, ed, one, recycler_view,
 * save. The first child not found stops the lookup, and bind throws a NullPointerException naming
 * that id. Otherwise the five views and the root go into a new binding whose fields are final.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;

public final class DetailActivityDetailTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton all;

  @NonNull
  public final EditText ed;

  @NonNull
  public final RadioButton one;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button save;

  private DetailActivityDetailTestBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton all, @NonNull EditText ed, @NonNull RadioButton one,
      @NonNull RecyclerView recyclerView, @NonNull Button save) {
    this.rootView = rootView;
    this.all = all;
    this.ed = ed;
    this.one = one;
    this.recyclerView = recyclerView;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailActivityDetailTestBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailActivityDetailTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_activity_detail_test, parent, false);
    // parent is nullable in the signature but must be non-null whenever attachToParent is true, or
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailActivityDetailTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.all;
      RadioButton all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.ed;
      EditText ed = ViewBindings.findChildViewById(rootView, id);
      if (ed == null) {
        break missingId;
      }

      id = R.id.one;
      RadioButton one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // All lookups succeeded here; the cast to LinearLayout throws a ClassCastException if the
      // layout root has another type.
      return new DetailActivityDetailTestBinding((LinearLayout) rootView, all, ed, one,
          recyclerView, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
