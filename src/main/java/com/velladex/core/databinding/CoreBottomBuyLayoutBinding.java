/*
 * Wraps the core_bottom_buy_layout view tree in an object that holds its ConstraintLayout root and
 * three child views. Both inflate overloads end in bind. bind looks up each child by resource id
 * and builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id it did not find.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CoreBottomBuyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers read the views directly through these public final fields. Each is set once in the
   * private constructor, which only bind calls, so none is null once bind has returned.
   */
  @NonNull
  public final TextView coreBottomBuy;

  @NonNull
  public final View coreBottomShadow;

  @NonNull
  public final TextView coreBottomTvSubTitle;

  private CoreBottomBuyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coreBottomBuy, @NonNull View coreBottomShadow,
      @NonNull TextView coreBottomTvSubTitle) {
    this.rootView = rootView;
    this.coreBottomBuy = coreBottomBuy;
    this.coreBottomShadow = coreBottomShadow;
    this.coreBottomTvSubTitle = coreBottomTvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreBottomBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreBottomBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params for the root.
    // Attaching happens in the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.core_bottom_buy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreBottomBuyLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so if core_bottom_buy and core_bottom_shadow are both absent,
    // the error names core_bottom_buy.
    missingId: {
      id = R.id.core_bottom_buy;
      TextView coreBottomBuy = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomBuy == null) {
        break missingId;
      }

      id = R.id.core_bottom_shadow;
      View coreBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomShadow == null) {
        break missingId;
      }

      id = R.id.core_bottom_tv_subTitle;
      TextView coreBottomTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomTvSubTitle == null) {
        break missingId;
      }

      return new CoreBottomBuyLayoutBinding((ConstraintLayout) rootView, coreBottomBuy,
          coreBottomShadow, coreBottomTvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
