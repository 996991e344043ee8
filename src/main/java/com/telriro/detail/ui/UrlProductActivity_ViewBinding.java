/*
 * Finds each view the product-detail activity needs in an inflated root view by resource id,
 * stores it in a field of that activity, and attaches click handlers to eight of those views that
 * call activity methods. The constructor must run after the layout is inflated into source,
 * because each lookup fails with an error naming the field or method in its description string
 * when the id is missing or the view has the wrong type. The eight clickable views are also kept
 * in fields of this binder so that unbind can detach their listeners. Unbind can run once: it
 * clears target, and a second call throws.
 */
package com.telriro.detail.ui;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velladex.base.widget.StatePageView;
import com.velladex.base.widget.cardview.CardView;
import com.telriro.detail.R;
import com.telriro.detail.widget.RoundAngleFrameLayout;

public class UrlProductActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value tells unbind that the bindings were
   * already cleared.
   */
  private UrlProductActivity target;

  /**
   * Only views that get a click listener are kept here, so unbind can remove those listeners
   * later.
   */
  private View shareView;
  private View likeView;
  private View historyPriceTabView;
  private View sameSimilarTabView;
  private View tbSimilarTabView;
  private View buyTopView;
  private View buyView;
  private View couponView;

  @UiThread
  public UrlProductActivity_ViewBinding(UrlProductActivity target, View source) {
    this.target = target;

    // The description string is used only in the error message when the id is absent or the view
    // cannot be cast to the requested type.
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
    target.mIVProductIcon = Utils.findRequiredViewAsType(source, R.id.detail_product_image, "field 'mIVProductIcon'", ImageView.class);
    target.mTVProductTitle = Utils.findRequiredViewAsType(source, R.id.detail_product_title, "field 'mTVProductTitle'", TextView.class);
    target.mTVProductPrice = Utils.findRequiredViewAsType(source, R.id.detail_product_price, "field 'mTVProductPrice'", TextView.class);
    target.mTVProductPriceTop = Utils.findRequiredViewAsType(source, R.id.detail_product_price_top, "field 'mTVProductPriceTop'", TextView.class);
    target.mTVPlusPrice = Utils.findRequiredViewAsType(source, R.id.detail_product_plus_price, "field 'mTVPlusPrice'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.deail_product_info_cardView_layout, "field 'mCardView'", CardView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.detail_collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.detail_coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mRoundAngleLayout = Utils.findRequiredViewAsType(source, R.id.detail_round_angle_framelayout, "field 'mRoundAngleLayout'", RoundAngleFrameLayout.class);
    target.mOutLayout = Utils.findRequiredViewAsType(source, R.id.detail_content_out_layout, "field 'mOutLayout'", ConstraintLayout.class);
    target.mInfoInnerLayout = Utils.findRequiredViewAsType(source, R.id.detail_product_info_inner_layout, "field 'mInfoInnerLayout'", ConstraintLayout.class);
    target.mIVBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mIVBack'", ImageView.class);
    target.mProductPromo = Utils.findRequiredViewAsType(source, R.id.detail_product_promo_info, "field 'mProductPromo'", TextView.class);
    target.couponOutsideLayout = Utils.findRequiredViewAsType(source, R.id.detail_product_coupon_outside_layout, "field 'couponOutsideLayout'", ConstraintLayout.class);
    target.mProductCouponPrice = Utils.findRequiredViewAsType(source, R.id.detail_product_coupon_price, "field 'mProductCouponPrice'", TextView.class);

    View view;

    // The lookup and the cast are done separately so that the same untyped view can be stored in
    // the field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.detail_url_product_share, "field 'mIVShareIcon' and method 'onShare'");
    target.mIVShareIcon = Utils.castView(view, R.id.detail_url_product_share, "field 'mIVShareIcon'", ImageView.class);
    shareView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShare(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.detail_url_product_like, "field 'mIVLikeIcon' and method 'onCollection'");
    target.mIVLikeIcon = Utils.castView(view, R.id.detail_url_product_like, "field 'mIVLikeIcon'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCollection(v);
      }
    });

    // All three tab containers call the same onSelectedTab, and the activity has to tell them
    // apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.detail_price_history_tab_layout, "field 'mHistoryPriceTab' and method 'onSelectedTab'");
    target.mHistoryPriceTab = Utils.castView(view, R.id.detail_price_history_tab_layout, "field 'mHistoryPriceTab'", ConstraintLayout.class);
    historyPriceTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSelectedTab(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.detail_same_similar_tab_layout, "field 'mSameSimilarTab' and method 'onSelectedTab'");
    target.mSameSimilarTab = Utils.castView(view, R.id.detail_same_similar_tab_layout, "field 'mSameSimilarTab'", ConstraintLayout.class);
    sameSimilarTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSelectedTab(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.detail_tb_similar_tab_layout, "field 'mTBSimilarTab' and method 'onSelectedTab'");
    target.mTBSimilarTab = Utils.castView(view, R.id.detail_tb_similar_tab_layout, "field 'mTBSimilarTab'", ConstraintLayout.class);
    tbSimilarTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSelectedTab(v);
      }
    });

    // The tab location images and tab labels are stored only and get no listeners.
    target.mIVPriceHistoryTabLocation = Utils.findRequiredViewAsType(source, R.id.detail_price_history_tab_location, "field 'mIVPriceHistoryTabLocation'", ImageView.class);
    target.mIVSameSimilarTabLocation = Utils.findRequiredViewAsType(source, R.id.detail_same_similar_tab_location, "field 'mIVSameSimilarTabLocation'", ImageView.class);
    target.mIVTBSimilarTabLocation = Utils.findRequiredViewAsType(source, R.id.detail_tb_similar_tab_location, "field 'mIVTBSimilarTabLocation'", ImageView.class);
    target.mTVSameSimilarTab = Utils.findRequiredViewAsType(source, R.id.detail_same_similar_tab, "field 'mTVSameSimilarTab'", TextView.class);
    target.mTVPriceHistoryTab = Utils.findRequiredViewAsType(source, R.id.detail_price_history_tab, "field 'mTVPriceHistoryTab'", TextView.class);
    target.mTVTaoBaoSimilarTab = Utils.findRequiredViewAsType(source, R.id.detail_tb_similar_tab, "field 'mTVTaoBaoSimilarTab'", TextView.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'mRV'", RecyclerView.class);
    target.mFloatLayout = Utils.findRequiredViewAsType(source, R.id.detail_float_layout, "field 'mFloatLayout'", LinearLayout.class);

    // The top buy view and the bottom buy view both call onBuy, so the two act as one action.
    view = Utils.findRequiredView(source, R.id.detail_product_buy_top, "field 'mTVProductBuyTop' and method 'onBuy'");
    target.mTVProductBuyTop = Utils.castView(view, R.id.detail_product_buy_top, "field 'mTVProductBuyTop'", TextView.class);
    buyTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBuy(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.detail_product_buy, "field 'mTVProductBuy' and method 'onBuy'");
    target.mTVProductBuy = Utils.castView(view, R.id.detail_product_buy, "field 'mTVProductBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBuy(v);
      }
    });

    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.detail_empty_layout, "field 'mEmptyLayout'", RoundAngleFrameLayout.class);
    // These three views are stored as plain View, with no cast.
    target.rootBackground = Utils.findRequiredView(source, R.id.detail_root_background, "field 'rootBackground'");
    target.mRVDivider = Utils.findRequiredView(source, R.id.detail_recycler_view_divider, "field 'mRVDivider'");
    target.mTopDivider = Utils.findRequiredView(source, R.id.top_divider_one, "field 'mTopDivider'");
    target.mMarketName = Utils.findRequiredViewAsType(source, R.id.detail_market_name, "field 'mMarketName'", TextView.class);
    target.mMarketIcon = Utils.findRequiredViewAsType(source, R.id.detail_market_icon, "field 'mMarketIcon'", ImageView.class);

    // The coupon view has no field in the activity; it is looked up only to attach onCouponBuy,
    // and this binder keeps the only reference to it.
    view = Utils.findRequiredView(source, R.id.detail_to_coupon, "method 'onCouponBuy'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCouponBuy(v);
      }
    });
  }

  /**
   * Releases everything the constructor set, so the activity no longer holds views after its
   * layout is gone.
   */
  @Override
  public void unbind() {
    UrlProductActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here, so a handler that runs after unbind sees
    // null views.
    target.statePageView = null;
    target.mIVProductIcon = null;
    target.mTVProductTitle = null;
    target.mTVProductPrice = null;
    target.mTVProductPriceTop = null;
    target.mTVPlusPrice = null;
    target.mAppBarLayout = null;
    target.mCardView = null;
    target.mCollapsingToolbarLayout = null;
    target.mCoordinatorLayout = null;
    target.mRoundAngleLayout = null;
    target.mOutLayout = null;
    target.mInfoInnerLayout = null;
    target.mIVBack = null;
    target.mProductPromo = null;
    target.couponOutsideLayout = null;
    target.mProductCouponPrice = null;
    target.mIVShareIcon = null;
    target.mIVLikeIcon = null;
    target.mHistoryPriceTab = null;
    target.mSameSimilarTab = null;
    target.mTBSimilarTab = null;
    target.mIVPriceHistoryTabLocation = null;
    target.mIVSameSimilarTabLocation = null;
    target.mIVTBSimilarTabLocation = null;
    target.mTVSameSimilarTab = null;
    target.mTVPriceHistoryTab = null;
    target.mTVTaoBaoSimilarTab = null;
    target.mRV = null;
    target.mFloatLayout = null;
    target.mTVProductBuyTop = null;
    target.mTVProductBuy = null;
    target.mEmptyLayout = null;
    target.rootBackground = null;
    target.mRVDivider = null;
    target.mTopDivider = null;
    target.mMarketName = null;
    target.mMarketIcon = null;

    // The anonymous listeners hold the activity, so removing them breaks the link from each view
    // back to the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    historyPriceTabView.setOnClickListener(null);
    historyPriceTabView = null;
    sameSimilarTabView.setOnClickListener(null);
    sameSimilarTabView = null;
    tbSimilarTabView.setOnClickListener(null);
    tbSimilarTabView = null;
    buyTopView.setOnClickListener(null);
    buyTopView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    couponView.setOnClickListener(null);
    couponView = null;
  }

}
