/*
 * Gives typed access to the detail_buy_plan_view_layout tree: a BJGShadowLayout, a RecyclerView
 * and two nested ConstraintLayouts under a ConstraintLayout root. Inflation goes through the
 * three-argument inflate, which always ends in bind. bind looks up plan_layout, recycler_view,
 * select_layout and tab_layout in that order and throws on the first one absent. The binding holds
 * references only, so calling bind twice on one tree yields two objects pointing at the same
 * views.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.shadow.BJGShadowLayout;
import com.telriro.detail.R;

public final class DetailBuyPlanViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGShadowLayout planLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout selectLayout;

  @NonNull
  public final ConstraintLayout tabLayout;

  private DetailBuyPlanViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJGShadowLayout planLayout, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout selectLayout, @NonNull ConstraintLayout tabLayout) {
    this.rootView = rootView;
    this.planLayout = planLayout;
    this.recyclerView = recyclerView;
    this.selectLayout = selectLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBuyPlanViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBuyPlanViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means the returned view is the layout's own root,
    // not the parent. That root is what bind needs to find the children.
    View root = inflater.inflate(R.layout.detail_buy_plan_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBuyPlanViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.plan_layout;
      BJGShadowLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The looked-up view is cast to RecyclerView on assignment. A view with this id but of
      // another type therefore throws ClassCastException rather than reaching the null check.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_layout;
      ConstraintLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout; any other root
      // type fails here after all four children were found.
      return new DetailBuyPlanViewLayoutBinding((ConstraintLayout) rootView, planLayout,
          recyclerView, selectLayout, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
