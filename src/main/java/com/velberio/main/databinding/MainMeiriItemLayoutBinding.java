/*
 * Binds an item layout holding a container, two Fresco image views and a text label. Callers use
 * either inflate overload or call bind on a view they already have. Both inflate overloads end in
 * bind, which looks up the four children in order and fails on the first absent one. Instances
 * exist only when all four were found.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MainMeiriItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Both icon and image are Fresco SimpleDraweeViews, so images are set through that library's API
   * rather than as plain ImageView drawables.
   */
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView marketName;

  private MainMeiriItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SimpleDraweeView icon,
      @NonNull SimpleDraweeView image, @NonNull TextView marketName) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.image = image;
    this.marketName = marketName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMeiriItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMeiriItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so that bind gets the inflated root. If attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.main_meiri_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMeiriItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Order matters only for which id gets reported: container is checked first, so its absence
      // masks any later missing view.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The XML id market_name maps to the field marketName.
      id = R.id.market_name;
      TextView marketName = ViewBindings.findChildViewById(rootView, id);
      if (marketName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new MainMeiriItemLayoutBinding((LinearLayout) rootView, container, icon, image,
          marketName);
    }
    // The id here is the one whose lookup just returned null, e.g. R.id.image if container and
    // icon were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
