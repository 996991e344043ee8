/*
 * Holds typed references to the four children of the main_fragment_base_product_layout layout (a
 * back-to-top image, a RecyclerView, a SmartRefreshLayout and a StatePageView) plus the
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up the four ids
 * in that order and constructs the object only when all are found, so no public field of an
 * instance is null. A missing child ends bind with a NullPointerException that names its id.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MainFragmentBaseProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainHomeSubFragmentBackTopView;

  @NonNull
  public final RecyclerView mainHomeSubFragmentRv;

  @NonNull
  public final SmartRefreshLayout mainHomeSubFragmentSmartRefresh;

  @NonNull
  public final StatePageView mainHomeSubFragmentStatePagerView;

  private MainFragmentBaseProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainHomeSubFragmentBackTopView, @NonNull RecyclerView mainHomeSubFragmentRv,
      @NonNull SmartRefreshLayout mainHomeSubFragmentSmartRefresh,
      @NonNull StatePageView mainHomeSubFragmentStatePagerView) {
    this.rootView = rootView;
    this.mainHomeSubFragmentBackTopView = mainHomeSubFragmentBackTopView;
    this.mainHomeSubFragmentRv = mainHomeSubFragmentRv;
    this.mainHomeSubFragmentSmartRefresh = mainHomeSubFragmentSmartRefresh;
    this.mainHomeSubFragmentStatePagerView = mainHomeSubFragmentStatePagerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBaseProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBaseProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params fit it; attachment is done below by hand so that
    // bind receives the layout's own root. With attachToParent true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.main_fragment_base_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBaseProductLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves the first absent view's id in place.
    // Example: if the RecyclerView and the StatePageView are both missing, the back-to-top image
    // is found, the search stops at main_home_sub_fragment_rv, and that name is reported.
    missingId: {
      id = R.id.main_home_sub_fragment_back_top_view;
      ImageView mainHomeSubFragmentBackTopView = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeSubFragmentBackTopView == null) {
        break missingId;
      }

      id = R.id.main_home_sub_fragment_rv;
      RecyclerView mainHomeSubFragmentRv = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeSubFragmentRv == null) {
        break missingId;
      }

      id = R.id.main_home_sub_fragment_smart_refresh;
      SmartRefreshLayout mainHomeSubFragmentSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeSubFragmentSmartRefresh == null) {
        break missingId;
      }

      id = R.id.main_home_sub_fragment_state_pager_view;
      StatePageView mainHomeSubFragmentStatePagerView = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeSubFragmentStatePagerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MainFragmentBaseProductLayoutBinding((ConstraintLayout) rootView,
          mainHomeSubFragmentBackTopView, mainHomeSubFragmentRv, mainHomeSubFragmentSmartRefresh,
          mainHomeSubFragmentStatePagerView);
    }
    // getResourceName turns the int id into package:type/entry form for the message; reached only
    // by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
