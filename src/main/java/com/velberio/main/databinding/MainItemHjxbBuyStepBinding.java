/*
 * Binds the main_item_hjxb_buy_step layout: a ConstraintLayout root holding two text views, a
 * LinearLayout container and a nested RecyclerView. inflate builds the tree, and bind finds
 * buy_step_name, buy_step_num, buy_step_suf_container and rv_sub in that order. It fails on the
 * first one missing, or else returns a holder with fields that never change. The binding only
 * holds the views; it fills no text and sets up no list.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainItemHjxbBuyStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by buy_step_name, the first id checked.
   */
  @NonNull
  public final TextView buyStepName;

  @NonNull
  public final TextView buyStepNum;

  /**
   * A LinearLayout container; the lookup requires that id to belong to a LinearLayout.
   */
  @NonNull
  public final LinearLayout buyStepSufContainer;

  /**
   * The nested list, returned with no adapter or layout manager set by this class.
   */
  @NonNull
  public final RecyclerView rvSub;

  private MainItemHjxbBuyStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buyStepName, @NonNull TextView buyStepNum,
      @NonNull LinearLayout buyStepSufContainer, @NonNull RecyclerView rvSub) {
    this.rootView = rootView;
    this.buyStepName = buyStepName;
    this.buyStepNum = buyStepNum;
    this.buyStepSufContainer = buyStepSufContainer;
    this.rvSub = rvSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHjxbBuyStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHjxbBuyStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so attachToParent true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_item_hjxb_buy_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHjxbBuyStepBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, the failure message names the first missing view. For
    // example, if the name and num text views exist but buy_step_suf_container does not, the
    // message names it and rv_sub is skipped.
    missingId: {
      id = R.id.buy_step_name;
      TextView buyStepName = ViewBindings.findChildViewById(rootView, id);
      if (buyStepName == null) {
        break missingId;
      }

      id = R.id.buy_step_num;
      TextView buyStepNum = ViewBindings.findChildViewById(rootView, id);
      if (buyStepNum == null) {
        break missingId;
      }

      id = R.id.buy_step_suf_container;
      LinearLayout buyStepSufContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyStepSufContainer == null) {
        break missingId;
      }

      id = R.id.rv_sub;
      RecyclerView rvSub = ViewBindings.findChildViewById(rootView, id);
      if (rvSub == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed, and then casts the root to ConstraintLayout.
      return new MainItemHjxbBuyStepBinding((ConstraintLayout) rootView, buyStepName, buyStepNum,
          buyStepSufContainer, rvSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
