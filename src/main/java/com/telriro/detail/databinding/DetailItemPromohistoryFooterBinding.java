/*
 * Binds the detail_item_promohistory_footer layout, which needs no child lookups: its only exposed
 * view, detailContainer, is the ConstraintLayout root itself. The inflate overloads inflate
 * without attaching, add the root to the parent when asked, and then call bind, which checks only
 * that the root is non-null and a ConstraintLayout.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telriro.detail.R;

public final class DetailItemPromohistoryFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root in for both.
   */
  @NonNull
  public final ConstraintLayout detailContainer;

  private DetailItemPromohistoryFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailContainer) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemPromohistoryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemPromohistoryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item_promohistory_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemPromohistoryFooterBinding bind(@NonNull View rootView) {
    // No child search dereferences the root here, so without this check a null root would pass the
    // casts and produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException, the only
    // other way bind can fail.
    ConstraintLayout detailContainer = (ConstraintLayout) rootView;

    return new DetailItemPromohistoryFooterBinding((ConstraintLayout) rootView, detailContainer);
  }
}
