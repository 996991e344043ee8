/*
 * Holds typed references to the views of the user_collect_item_ing_header_layout layout: a
 * LinearLayout root with one ImageView and one TextView. Both inflate overloads end in bind, which
 * is also the entry point for a view that was inflated elsewhere. bind looks up each child by id
 * and either returns a filled binding or throws a NullPointerException naming the id it could not
 * find.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;

public final class UserCollectItemIngHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leida;

  @NonNull
  public final TextView title;

  private UserCollectItemIngHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leida, @NonNull TextView title) {
    this.rootView = rootView;
    this.leida = leida;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCollectItemIngHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCollectItemIngHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it, and attaching
    // is done by addView below; a true flag with a null parent throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.user_collect_item_ing_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCollectItemIngHeaderLayoutBinding bind(@NonNull View rootView) {

    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, so if both
    // children are missing the message names leida, the first one checked.
    missingId: {
      id = R.id.leida;
      ImageView leida = ViewBindings.findChildViewById(rootView, id);
      if (leida == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UserCollectItemIngHeaderLayoutBinding((LinearLayout) rootView, leida, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
