/*
 * Gives typed access to the three text views of the detail_buy_plan_tab_normal_item_layout layout
 * and to its ConstraintLayout root. Both inflate overloads build the view tree and pass it to
 * bind, which finds info, label and price in that order and constructs the binding. bind alone
 * also serves a tree inflated elsewhere. The fields are set once in the private constructor and
 * never change.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.telriro.detail.R;

public final class DetailBuyPlanTabNormalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGTextView info;

  @NonNull
  public final BJGTextView label;

  @NonNull
  public final BJGTextView price;

  private DetailBuyPlanTabNormalItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJGTextView info, @NonNull BJGTextView label, @NonNull BJGTextView price) {
    this.rootView = rootView;
    this.info = info;
    this.label = label;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBuyPlanTabNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBuyPlanTabNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here because attachment is always false.
    // Attaching is left to the step below, which needs a non-null parent whenever attachToParent
    // is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.detail_buy_plan_tab_normal_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBuyPlanTabNormalItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the first missing view. So if info exists but label does not, the
    // thrown message ends with label's full resource name, of the form package:id/label, and price
    // is never searched.
    missingId: {
      id = R.id.info;
      BJGTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.label;
      BJGTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.price;
      BJGTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new DetailBuyPlanTabNormalItemLayoutBinding((ConstraintLayout) rootView, info, label,
          price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
