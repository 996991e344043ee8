/*
 * Binds the core_copy_url_price view tree, keeping its ConstraintLayout root and the
 * ShareProductDetailLineChartView found under core_product_history. Inflation always passes
 * through bind, which builds the binding only when that child exists.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;
import com.velladex.core.widget.ShareProductDetailLineChartView;

public final class CoreCopyUrlPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShareProductDetailLineChartView coreProductHistory;

  private CoreCopyUrlPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShareProductDetailLineChartView coreProductHistory) {
    this.rootView = rootView;
    this.coreProductHistory = coreProductHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreCopyUrlPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreCopyUrlPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView does. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.core_copy_url_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreCopyUrlPriceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.core_product_history;
      ShareProductDetailLineChartView coreProductHistory = ViewBindings.findChildViewById(rootView, id);
      if (coreProductHistory == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout so that getRoot can return that type. A different top
      // element fails with ClassCastException.
      return new CoreCopyUrlPriceBinding((ConstraintLayout) rootView, coreProductHistory);
    }
    // The only id that can reach this point is core_product_history, turned here into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
