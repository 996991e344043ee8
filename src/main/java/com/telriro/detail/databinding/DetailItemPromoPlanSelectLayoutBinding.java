/*
 * Binds the detail_item_promo_plan_select_layout layout, a LinearLayout root with three required
 * BJGTextView children, to the fields info, label and price. The inflate overloads inflate without
 * attaching, add the root to the parent when asked, and then call bind. bind looks up info, label
 * and price in that order and throws on the first one it cannot find.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.telriro.detail.R;

public final class DetailItemPromoPlanSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BJGTextView info;

  @NonNull
  public final BJGTextView label;

  @NonNull
  public final BJGTextView price;

  private DetailItemPromoPlanSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BJGTextView info, @NonNull BJGTextView label, @NonNull BJGTextView price) {
    this.rootView = rootView;
    this.info = info;
    this.label = label;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemPromoPlanSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemPromoPlanSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens in the next step and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_item_promo_plan_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemPromoPlanSelectLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID is stored before each search, so a break leaves the ID of the view that was not
    // found. With info and price both missing, only info is named, because it is searched first.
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

      // Built only after all three lookups succeed; the LinearLayout cast throws for any other
      // root type.
      return new DetailItemPromoPlanSelectLayoutBinding((LinearLayout) rootView, info, label,
          price);
    }
    // Builds a message from the resource name, such as one ending in id/price, so the failure
    // names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
