/*
 * ButterKnife binder that fills the view fields of a ProductUrlDetailActivity from a root view and
 * later clears them. The constructor looks up each field by its layout id under source and writes
 * it straight into the target, so those fields must be visible from this package. unbind drops the
 * target and nulls each field the constructor set, and may run only once per binder. Between the
 * two calls the binder holds the target, so the activity and its views stay referenced until
 * unbind runs.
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
import butterknife.internal.Utils;

import com.velladex.base.widget.StatePageView;
import com.velladex.base.widget.cardview.CardView;
import com.telriro.detail.R;
import com.telriro.detail.widget.RoundAngleFrameLayout;

public class ProductUrlDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binder as spent, which
     * unbind checks.
     */
    private ProductUrlDetailActivity target;

    @UiThread
    public ProductUrlDetailActivity_ViewBinding(ProductUrlDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent under source or the view cannot be
        // cast to the given class; the quoted text names the field in that message, so a layout
        // without R.id.back would fail citing field 'mIVBack'.
        target.mIVProductIcon = Utils.findRequiredViewAsType(source, R.id.detail_product_image, "field 'mIVProductIcon'", ImageView.class);
        target.mTVProductTitle = Utils.findRequiredViewAsType(source, R.id.detail_product_title, "field 'mTVProductTitle'", TextView.class);
        target.mTVProductPrice = Utils.findRequiredViewAsType(source, R.id.detail_product_price, "field 'mTVProductPrice'", TextView.class);
        target.mTVProductPriceTop = Utils.findRequiredViewAsType(source, R.id.detail_product_price_top, "field 'mTVProductPriceTop'", TextView.class);
        target.mTVPlusPrice = Utils.findRequiredViewAsType(source, R.id.detail_product_plus_price, "field 'mTVPlusPrice'", TextView.class);
        // Header containers; each found view must be the declared class or a subclass of it,
        // because the lookup casts to that class.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.deail_product_info_cardView_layout, "field 'mCardView'", CardView.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.detail_collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.detail_coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        // mRoundAngleLayout and mEmptyLayout share the RoundAngleFrameLayout type but come from
        // different ids, so swapping the ids in the layout would still pass the type check.
        target.mRoundAngleLayout = Utils.findRequiredViewAsType(source, R.id.detail_round_angle_framelayout, "field 'mRoundAngleLayout'", RoundAngleFrameLayout.class);
        target.mOutLayout = Utils.findRequiredViewAsType(source, R.id.detail_content_out_layout, "field 'mOutLayout'", ConstraintLayout.class);
        target.mInfoInnerLayout = Utils.findRequiredViewAsType(source, R.id.detail_product_info_inner_layout, "field 'mInfoInnerLayout'", ConstraintLayout.class);
        target.mIVBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mIVBack'", ImageView.class);
        target.mProductPromo = Utils.findRequiredViewAsType(source, R.id.detail_product_promo_info, "field 'mProductPromo'", TextView.class);
        target.couponOutsideLayout = Utils.findRequiredViewAsType(source, R.id.detail_product_coupon_outside_layout, "field 'couponOutsideLayout'", ConstraintLayout.class);
        target.mProductCouponPrice = Utils.findRequiredViewAsType(source, R.id.detail_product_coupon_price, "field 'mProductCouponPrice'", TextView.class);
        // Share and like icons are plain ImageViews; their click handling is not bound here.
        target.mIVShareIcon = Utils.findRequiredViewAsType(source, R.id.detail_url_product_share, "field 'mIVShareIcon'", ImageView.class);
        target.mIVLikeIcon = Utils.findRequiredViewAsType(source, R.id.detail_url_product_like, "field 'mIVLikeIcon'", ImageView.class);
        // The three tabs each have a container, a location marker and a label, bound here as all
        // three containers, then all three markers, then all three labels.
        target.mHistoryPriceTab = Utils.findRequiredViewAsType(source, R.id.detail_price_history_tab_layout, "field 'mHistoryPriceTab'", ConstraintLayout.class);
        target.mSameSimilarTab = Utils.findRequiredViewAsType(source, R.id.detail_same_similar_tab_layout, "field 'mSameSimilarTab'", ConstraintLayout.class);
        target.mTBSimilarTab = Utils.findRequiredViewAsType(source, R.id.detail_tb_similar_tab_layout, "field 'mTBSimilarTab'", ConstraintLayout.class);
        target.mIVPriceHistoryTabLocation = Utils.findRequiredViewAsType(source, R.id.detail_price_history_tab_location, "field 'mIVPriceHistoryTabLocation'", ImageView.class);
        target.mIVSameSimilarTabLocation = Utils.findRequiredViewAsType(source, R.id.detail_same_similar_tab_location, "field 'mIVSameSimilarTabLocation'", ImageView.class);
        target.mIVTBSimilarTabLocation = Utils.findRequiredViewAsType(source, R.id.detail_tb_similar_tab_location, "field 'mIVTBSimilarTabLocation'", ImageView.class);
        target.mTVSameSimilarTab = Utils.findRequiredViewAsType(source, R.id.detail_same_similar_tab, "field 'mTVSameSimilarTab'", TextView.class);
        target.mTVPriceHistoryTab = Utils.findRequiredViewAsType(source, R.id.detail_price_history_tab, "field 'mTVPriceHistoryTab'", TextView.class);
        target.mTVTaoBaoSimilarTab = Utils.findRequiredViewAsType(source, R.id.detail_tb_similar_tab, "field 'mTVTaoBaoSimilarTab'", TextView.class);
        // The detail list, bound as a plain RecyclerView; its adapter is attached elsewhere.
        target.mRV = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'mRV'", RecyclerView.class);
        target.mFloatLayout = Utils.findRequiredViewAsType(source, R.id.detail_float_layout, "field 'mFloatLayout'", LinearLayout.class);
        target.mTVProductBuyTop = Utils.findRequiredViewAsType(source, R.id.detail_product_buy_top, "field 'mTVProductBuyTop'", TextView.class);
        target.mTVProductBuy = Utils.findRequiredViewAsType(source, R.id.detail_product_buy, "field 'mTVProductBuy'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.detail_empty_layout, "field 'mEmptyLayout'", RoundAngleFrameLayout.class);
        // StatePageView comes from the shared base widgets rather than this module, yet it must
        // still exist in this layout.
        target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
        // findRequiredView returns an untyped View, so these three fields take any view class and
        // no cast can fail for them.
        target.rootBackground = Utils.findRequiredView(source, R.id.detail_root_background, "field 'rootBackground'");
        target.mRVDivider = Utils.findRequiredView(source, R.id.detail_recycler_view_divider, "field 'mRVDivider'");
        target.mTopDivider = Utils.findRequiredView(source, R.id.top_divider_one, "field 'mTopDivider'");
        // Market name, market icon and original price are bound last; a failure on an earlier id
        // leaves them unset.
        target.mMarketName = Utils.findRequiredViewAsType(source, R.id.detail_market_name, "field 'mMarketName'", TextView.class);
        target.mMarketIcon = Utils.findRequiredViewAsType(source, R.id.detail_market_icon, "field 'mMarketIcon'", ImageView.class);
        target.orgPrice = Utils.findRequiredViewAsType(source, R.id.detail_org_price, "field 'orgPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the fields reachable after this.target is cleared below.
        ProductUrlDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views, so any code that reads these fields after unbind
        // sees null.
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
        target.statePageView = null;
        target.rootBackground = null;
        target.mRVDivider = null;
        target.mTopDivider = null;
        target.mMarketName = null;
        target.mMarketIcon = null;
        target.orgPrice = null;
    }
}
