/*
 * Wraps the core_detail_layout view tree, a LinearLayout root with twenty-three required
 * descendants, in an object whose public final fields point straight at those views. A caller gets
 * an instance from inflate, which builds the tree from the layout resource and can add it to a
 * parent, or from bind, which takes a tree that already exists; both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find, so a returned binding never holds a missing view.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.StatePageView;
import com.velladex.core.R;
import com.velladex.core.ball.CommonView;
import com.velladex.core.widget.ProductChartLine;

/**
 * Every field is final and set once in the private constructor, so an instance is a fixed snapshot
 * of the views bind found; it never queries the tree again.
 */
public final class CoreDetailLayoutBinding implements ViewBinding {
  /**
   * The outer LinearLayout handed to bind; getRoot returns it, and it is never looked up by id.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView coreBottomCouponPrice;

  @NonNull public final LinearLayout coreBottomHaveDataLayout;

  /**
   * Typed as TextView even though its name ends in Layout; bind requires the view with this id to
   * be a TextView.
   */
  @NonNull public final TextView coreBottomNotHaveDataLayout;

  @NonNull public final TextView coreCollectionTip;

  @NonNull public final CommonView coreCollectionTipBackground;

  @NonNull public final TextView coreCouponReceive;

  @NonNull public final TextView coreDetailBottomBuy;

  @NonNull public final LinearLayout coreDetailBottomCouponLayout;

  @NonNull public final TextView coreDetailBottomSameSimilarProduct;

  @NonNull public final ConstraintLayout coreProductDetailChartLayout;

  @NonNull public final ProductChartLine coreProductDetailChartLine;

  @NonNull public final ImageView coreProductDetailLike;

  @NonNull public final TextView coreProductDetailPomoInfo;

  @NonNull public final TextView coreProductDetailPriceTrend;

  @NonNull public final TextView coreProductDetailPriceTrendTip;

  @NonNull public final ImageView coreProductDetailShare;

  @NonNull public final LinearLayout coreProductQwLayout;

  @NonNull public final TextView coreProductQwTitle;

  @NonNull public final TextView priceTrend;

  @NonNull public final RelativeLayout priceTrendLayout;

  @NonNull public final RecyclerView recyclerViewProducts;

  /**
   * A descendant whose id is R.id.root, separate from rootView and from what getRoot returns;
   * changing one does not touch the other.
   */
  @NonNull public final View root;

  @NonNull public final StatePageView statePageView;

  /**
   * Private, so bind is the only caller; it stores the references as given and checks nothing,
   * relying on bind having already rejected every null.
   */
  private CoreDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coreBottomCouponPrice, @NonNull LinearLayout coreBottomHaveDataLayout,
      @NonNull TextView coreBottomNotHaveDataLayout, @NonNull TextView coreCollectionTip,
      @NonNull CommonView coreCollectionTipBackground, @NonNull TextView coreCouponReceive,
      @NonNull TextView coreDetailBottomBuy, @NonNull LinearLayout coreDetailBottomCouponLayout,
      @NonNull TextView coreDetailBottomSameSimilarProduct,
      @NonNull ConstraintLayout coreProductDetailChartLayout,
      @NonNull ProductChartLine coreProductDetailChartLine, @NonNull ImageView coreProductDetailLike,
      @NonNull TextView coreProductDetailPomoInfo, @NonNull TextView coreProductDetailPriceTrend,
      @NonNull TextView coreProductDetailPriceTrendTip, @NonNull ImageView coreProductDetailShare,
      @NonNull LinearLayout coreProductQwLayout, @NonNull TextView coreProductQwTitle,
      @NonNull TextView priceTrend, @NonNull RelativeLayout priceTrendLayout,
      @NonNull RecyclerView recyclerViewProducts, @NonNull View root,
      @NonNull StatePageView statePageView) {
    this.rootView = rootView;
    this.coreBottomCouponPrice = coreBottomCouponPrice;
    this.coreBottomHaveDataLayout = coreBottomHaveDataLayout;
    this.coreBottomNotHaveDataLayout = coreBottomNotHaveDataLayout;
    this.coreCollectionTip = coreCollectionTip;
    this.coreCollectionTipBackground = coreCollectionTipBackground;
    this.coreCouponReceive = coreCouponReceive;
    this.coreDetailBottomBuy = coreDetailBottomBuy;
    this.coreDetailBottomCouponLayout = coreDetailBottomCouponLayout;
    this.coreDetailBottomSameSimilarProduct = coreDetailBottomSameSimilarProduct;
    this.coreProductDetailChartLayout = coreProductDetailChartLayout;
    this.coreProductDetailChartLine = coreProductDetailChartLine;
    this.coreProductDetailLike = coreProductDetailLike;
    this.coreProductDetailPomoInfo = coreProductDetailPomoInfo;
    this.coreProductDetailPriceTrend = coreProductDetailPriceTrend;
    this.coreProductDetailPriceTrendTip = coreProductDetailPriceTrendTip;
    this.coreProductDetailShare = coreProductDetailShare;
    this.coreProductQwLayout = coreProductQwLayout;
    this.coreProductQwTitle = coreProductQwTitle;
    this.priceTrend = priceTrend;
    this.priceTrendLayout = priceTrendLayout;
    this.recyclerViewProducts = recyclerViewProducts;
    this.root = root;
    this.statePageView = statePageView;
  }

  /**
   * Returns the outer LinearLayout, the view a caller adds to a window or parent, not the child
   * field named root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach: the root gets no layout params from a
   * parent, and the caller must add it somewhere itself.
   */
  @NonNull
  public static CoreDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets LayoutInflater create the root's layout
    // params from the parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.core_detail_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any existing tree of this layout. Lookups use ViewBindings.findChildViewById, which
   * searches the descendants of rootView but not rootView itself, and returns null when nothing
   * matches.
   */
  @NonNull
  public static CoreDetailLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id holds the id
    // that failed. For example, if core_bottom_coupon_price is found but
    // core_bottom_have_data_layout is not, the second break fires with id set to
    // R.id.core_bottom_have_data_layout, and none of the later ids are checked.
    missingId: {
      id = R.id.core_bottom_coupon_price;
      // The result is assigned to the declared type, so a view with the right id but a different
      // class throws ClassCastException here instead of giving null.
      TextView coreBottomCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomCouponPrice == null) {
        break missingId;
      }

      id = R.id.core_bottom_have_data_layout;
      LinearLayout coreBottomHaveDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomHaveDataLayout == null) {
        break missingId;
      }

      id = R.id.core_bottom_not_have_data_layout;
      TextView coreBottomNotHaveDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreBottomNotHaveDataLayout == null) {
        break missingId;
      }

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

      id = R.id.core_coupon_receive;
      TextView coreCouponReceive = ViewBindings.findChildViewById(rootView, id);
      if (coreCouponReceive == null) {
        break missingId;
      }

      id = R.id.core_detail_bottom_buy;
      TextView coreDetailBottomBuy = ViewBindings.findChildViewById(rootView, id);
      if (coreDetailBottomBuy == null) {
        break missingId;
      }

      id = R.id.core_detail_bottom_coupon_layout;
      LinearLayout coreDetailBottomCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreDetailBottomCouponLayout == null) {
        break missingId;
      }

      id = R.id.core_detail_bottom_same_similar_product;
      TextView coreDetailBottomSameSimilarProduct = ViewBindings.findChildViewById(rootView, id);
      if (coreDetailBottomSameSimilarProduct == null) {
        break missingId;
      }

      id = R.id.core_product_detail_chart_layout;
      ConstraintLayout coreProductDetailChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreProductDetailChartLayout == null) {
        break missingId;
      }

      id = R.id.core_product_detail_chart_line;
      ProductChartLine coreProductDetailChartLine = ViewBindings.findChildViewById(rootView, id);
      if (coreProductDetailChartLine == null) {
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

      id = R.id.core_product_detail_Share;
      ImageView coreProductDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (coreProductDetailShare == null) {
        break missingId;
      }

      id = R.id.core_product_qw_layout;
      LinearLayout coreProductQwLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreProductQwLayout == null) {
        break missingId;
      }

      id = R.id.core_product_qw_title;
      TextView coreProductQwTitle = ViewBindings.findChildViewById(rootView, id);
      if (coreProductQwTitle == null) {
        break missingId;
      }

      id = R.id.price_trend;
      TextView priceTrend = ViewBindings.findChildViewById(rootView, id);
      if (priceTrend == null) {
        break missingId;
      }

      id = R.id.price_trend_layout;
      RelativeLayout priceTrendLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceTrendLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_products;
      RecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      // Named root but found like any other child: it must exist below rootView and cannot be
      // rootView itself.
      id = R.id.root;
      View root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The outer view is cast to
      // LinearLayout, so a tree with a different outer type throws ClassCastException at this
      // point.
      return new CoreDetailLayoutBinding((LinearLayout) rootView, coreBottomCouponPrice,
          coreBottomHaveDataLayout, coreBottomNotHaveDataLayout, coreCollectionTip,
          coreCollectionTipBackground, coreCouponReceive, coreDetailBottomBuy,
          coreDetailBottomCouponLayout, coreDetailBottomSameSimilarProduct,
          coreProductDetailChartLayout, coreProductDetailChartLine, coreProductDetailLike,
          coreProductDetailPomoInfo, coreProductDetailPriceTrend, coreProductDetailPriceTrendTip,
          coreProductDetailShare, coreProductQwLayout, coreProductQwTitle, priceTrend,
          priceTrendLayout, recyclerViewProducts, root, statePageView);
    }
    // Converts the integer id into its full resource name in package:type/entry form, so the
    // message names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is built on this path, so a partly filled instance never reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
