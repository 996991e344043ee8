/*
 * Gives typed access to the core_product_detail_layout, whose root is a LinearLayout, and to its
 * twelve child views, several of them custom widgets. Inflate creates the tree and passes the root
 * to bind. Bind finds each child by id in declaration order and stops at the first one missing
 * with a NullPointerException naming it. The root is stored twice, as rootView and as
 * coreProductDetailRoot, both holding the same object. All fields are final and are set once by
 * the private constructor.
 */
package com.velladex.core.databinding;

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

import com.velladex.base.widget.StatePageView;
import com.velladex.core.R;
import com.velladex.core.ball.CommonView;
import com.velladex.core.widget.CoreBottomView;
import com.velladex.core.widget.ProductChartLine;

public final class CoreProductDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coreCollectionTip;

  /**
   * Declared as CommonView, so the view found under core_collection_tip_background must be of that
   * class or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final CommonView coreCollectionTipBackground;

  @NonNull
  public final View coreProductDetailBlank;

  @NonNull
  public final ProductChartLine coreProductDetailChartLine;

  /**
   * The lookup result is cast to CoreBottomView at assignment, so an id match of another class
   * fails with ClassCastException, not NullPointerException.
   */
  @NonNull
  public final CoreBottomView coreProductDetailCoreBottomView;

  @NonNull
  public final ImageView coreProductDetailLike;

  @NonNull
  public final TextView coreProductDetailPomoInfo;

  @NonNull
  public final TextView coreProductDetailPriceTrend;

  @NonNull
  public final TextView coreProductDetailPriceTrendTip;

  @NonNull
  public final TextView coreProductDetailProductTitle;

  /**
   * The same object as rootView, stored under a second name. Calls through either field affect one
   * view.
   */
  @NonNull
  public final LinearLayout coreProductDetailRoot;

  @NonNull
  public final ImageView coreProductDetailShare;

  /**
   * Found by the id state_page_view like every other child, so it must be a descendant of the root
   * of class StatePageView.
   */
  @NonNull
  public final StatePageView statePageView;

  /**
   * Takes the root twice, as rootView and as coreProductDetailRoot, and bind passes the same cast
   * view for both parameters.
   */
  private CoreProductDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coreCollectionTip,
      @NonNull CommonView coreCollectionTipBackground, @NonNull View coreProductDetailBlank,
      @NonNull ProductChartLine coreProductDetailChartLine,
      @NonNull CoreBottomView coreProductDetailCoreBottomView, @NonNull ImageView coreProductDetailLike,
      @NonNull TextView coreProductDetailPomoInfo, @NonNull TextView coreProductDetailPriceTrend,
      @NonNull TextView coreProductDetailPriceTrendTip, @NonNull TextView coreProductDetailProductTitle,
      @NonNull LinearLayout coreProductDetailRoot, @NonNull ImageView coreProductDetailShare,
      @NonNull StatePageView statePageView) {
    this.rootView = rootView;
    this.coreCollectionTip = coreCollectionTip;
    this.coreCollectionTipBackground = coreCollectionTipBackground;
    this.coreProductDetailBlank = coreProductDetailBlank;
    this.coreProductDetailChartLine = coreProductDetailChartLine;
    this.coreProductDetailCoreBottomView = coreProductDetailCoreBottomView;
    this.coreProductDetailLike = coreProductDetailLike;
    this.coreProductDetailPomoInfo = coreProductDetailPomoInfo;
    this.coreProductDetailPriceTrend = coreProductDetailPriceTrend;
    this.coreProductDetailPriceTrendTip = coreProductDetailPriceTrendTip;
    this.coreProductDetailProductTitle = coreProductDetailProductTitle;
    this.coreProductDetailRoot = coreProductDetailRoot;
    this.coreProductDetailShare = coreProductDetailShare;
    this.statePageView = statePageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, the same reference held in coreProductDetailRoot.
    return rootView;
  }

  @NonNull
  public static CoreProductDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreProductDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams only. Attaching is done by the addView below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.core_product_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreProductDetailLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    // Every lookup records its id first, so after a break the message names that id. If all views
    // up to core_product_detail_product_title are found but core_product_detail_Share is missing,
    // id is R.id.core_product_detail_Share.
    missingId: {
      id = R.id.core_collection_tip;
      TextView coreCollectionTip = ViewBindings.findChildViewById(rootView, id);
      if (coreCollectionTip == null) {
        break missingId;
      }

      id = R.id.core_collection_tip_background;
      CommonView coreCollectionTipBackground = ViewBindings.findChildViewById(rootView, id);
      if (coreCollectionTipBackground == null) {
        break missingId;
      }

      id = R.id.core_product_detail_blank;
      View coreProductDetailBlank = ViewBindings.findChildViewById(rootView, id);
      if (coreProductDetailBlank == null) {
        break missingId;
      }

      id = R.id.core_product_detail_chart_line;
      ProductChartLine coreProductDetailChartLine = ViewBindings.findChildViewById(rootView, id);
      if (coreProductDetailChartLine == null) {
        break missingId;
      }

      id = R.id.core_product_detail_coreBottomView;
      CoreBottomView coreProductDetailCoreBottomView = ViewBindings.findChildViewById(rootView, id);
      if (coreProductDetailCoreBottomView == null) {
        break missingId;
      }

      id = R.id.core_product_detail_like;
      ImageView coreProductDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (coreProductDetailLike == null) {
        break missingId;
      }

      id = R.id.core_product_detail_pomoInfo;
      TextView coreProductDetailPomoInfo = ViewBindings.findChildViewById(rootView, id);
      if (coreProductDetailPomoInfo == null) {
        break missingId;
      }

      id = R.id.core_product_detail_PriceTrend;
      TextView coreProductDetailPriceTrend = ViewBindings.findChildViewById(rootView, id);
      if (coreProductDetailPriceTrend == null) {
        break missingId;
      }

      id = R.id.core_product_detail_PriceTrend_tip;
      TextView coreProductDetailPriceTrendTip = ViewBindings.findChildViewById(rootView, id);
      if (coreProductDetailPriceTrendTip == null) {
        break missingId;
      }

      id = R.id.core_product_detail_product_title;
      TextView coreProductDetailProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (coreProductDetailProductTitle == null) {
        break missingId;
      }

      // No lookup is done for this field: it is the root itself, cast to LinearLayout, so it can
      // never be reported missing. Because the cast sits mid-sequence, a root of another class
      // throws ClassCastException here, before the Share and state page lookups run.
      LinearLayout coreProductDetailRoot = (LinearLayout) rootView;

      id = R.id.core_product_detail_Share;
      ImageView coreProductDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (coreProductDetailShare == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      // The cast root is passed both as rootView and as coreProductDetailRoot.
      return new CoreProductDetailLayoutBinding((LinearLayout) rootView, coreCollectionTip,
          coreCollectionTipBackground, coreProductDetailBlank, coreProductDetailChartLine,
          coreProductDetailCoreBottomView, coreProductDetailLike, coreProductDetailPomoInfo,
          coreProductDetailPriceTrend, coreProductDetailPriceTrendTip, coreProductDetailProductTitle,
          coreProductDetailRoot, coreProductDetailShare, statePageView);
    }
    // Reached only through a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
