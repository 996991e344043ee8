/*
 * Wraps the detail_item_recommend layout, whose root is a ConstraintLayout holding one
 * ZDMDetailRecommendView, and hands both out as typed fields. Callers either inflate the layout
 * through inflate, which always ends in bind, or pass an already inflated root to bind directly.
 * Either way bind returns a complete binding or throws, so a returned object never has a null
 * field.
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

import com.telriro.detail.R;
import com.telriro.detail.widget.ZDMDetailRecommendView;

public final class DetailItemRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZDMDetailRecommendView recommendView;

  private DetailItemRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZDMDetailRecommendView recommendView) {
    this.rootView = rootView;
    this.recommendView = recommendView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching
    // waits for the explicit addView below. So with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.detail_item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.recommend_view;
      ZDMDetailRecommendView recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
        break missingId;
      }

      return new DetailItemRecommendBinding((ConstraintLayout) rootView, recommendView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
