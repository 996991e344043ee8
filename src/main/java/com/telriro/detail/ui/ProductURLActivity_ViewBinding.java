/*
 * Connects the product page layout to ProductURLActivity: the constructor finds every required
 * view under source, stores most of them in the activity's fields and routes taps on eleven views
 * to the activity's handler methods, and unbind later nulls those fields. Lookups run in a fixed
 * order and stop at the first missing or wrongly typed view. Construction and unbind pair one to
 * one, and the target reference shared between them is the only state.
 */
package com.telriro.detail.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.StatePageView;
import com.velladex.base.widget.cardview.CardView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telriro.detail.R;
import com.telriro.detail.widget.BJGAppBarLayout;
import com.telriro.detail.widget.NavigatorView;
import com.telriro.detail.widget.RoundAngleFrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductURLActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, it marks the bindings as live while non-null;
     * the click listeners capture the constructor's parameter, not this field.
     */
    private ProductURLActivity target;

    @UiThread
    public ProductURLActivity_ViewBinding(final ProductURLActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not the given class; the quoted text names the field in that message.
        target.mIVProductIcon = Utils.findRequiredViewAsType(source, R.id.detail_product_image, "field 'mIVProductIcon'", ImageView.class);
        target.mTVProductTitle = Utils.findRequiredViewAsType(source, R.id.detail_product_title, "field 'mTVProductTitle'", TextView.class);
        target.mTVProductPrice = Utils.findRequiredViewAsType(source, R.id.detail_product_price, "field 'mTVProductPrice'", TextView.class);
        target.mTVProductPriceTop = Utils.findRequiredViewAsType(source, R.id.detail_product_price_top, "field 'mTVProductPriceTop'", TextView.class);
        target.mTVPlusPrice = Utils.findRequiredViewAsType(source, R.id.detail_product_plus_price, "field 'mTVPlusPrice'", TextView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_appbar, "field 'mAppBarLayout'", BJGAppBarLayout.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.deail_product_info_cardView_layout, "field 'mCardView'", CardView.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.detail_collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.detail_coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mRoundAngleLayout = Utils.findRequiredViewAsType(source, R.id.detail_round_angle_framelayout, "field 'mRoundAngleLayout'", RoundAngleFrameLayout.class);
        // Typed only as ViewGroup, so the layout may use any container class under this id.
        target.mOutLayout = Utils.findRequiredViewAsType(source, R.id.product_info_layout, "field 'mOutLayout'", ViewGroup.class);
        target.mOutLayout1 = Utils.findRequiredViewAsType(source, R.id.detail_content_out_layout, "field 'mOutLayout1'", ConstraintLayout.class);
        target.mInfoInnerLayout = Utils.findRequiredViewAsType(source, R.id.detail_product_info_inner_layout, "field 'mInfoInnerLayout'", ConstraintLayout.class);
        // Reused for every view that needs both a field and a click handler, so each such view is
        // looked up once.
        View view;
        // The description names both the field and the handler, so a missing back view reports
        // both in the error; castView then checks the type of this same found view.
        view = Utils.findRequiredView(source, R.id.back, "field 'mIVBack' and method 'onBack'");
        target.mIVBack = Utils.castView(view, R.id.back, "field 'mIVBack'", ImageView.class);
        // DebouncingOnClickListener drops a tap that arrives while an earlier tap from any such
        // listener is still being handled and re-enables on the next main-thread pass, so a double
        // tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        target.mProductPromo = Utils.findRequiredViewAsType(source, R.id.detail_product_promo_info, "field 'mProductPromo'", TextView.class);
        target.couponOutsideLayout = Utils.findRequiredViewAsType(source, R.id.detail_product_coupon_outside_layout, "field 'couponOutsideLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.detail_url_product_share, "field 'mIVShareIcon' and method 'onShare'");
        // Share and like are cast to BJGTextView, so those ids must hold that class or the cast
        // throws.
        target.mIVShareIcon = Utils.castView(view, R.id.detail_url_product_share, "field 'mIVShareIcon'", BJGTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShare(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_url_product_like, "field 'mIVLikeIcon' and method 'onCollection'");
        target.mIVLikeIcon = Utils.castView(view, R.id.detail_url_product_like, "field 'mIVLikeIcon'", BJGTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCollection(v);
            }
        });
        target.mRV = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'mRV'", RecyclerView.class);
        target.mFloatLayout = Utils.findRequiredViewAsType(source, R.id.detail_float_layout, "field 'mFloatLayout'", LinearLayout.class);
        target.mNavigatorView = Utils.findRequiredViewAsType(source, R.id.navigator_view, "field 'mNavigatorView'", NavigatorView.class);
        // The top buy button and the buy button below both call onBuy; the tapped view is passed
        // in, which is the only way the handler can tell them apart.
        view = Utils.findRequiredView(source, R.id.detail_product_buy_top, "field 'mTVProductBuyTop' and method 'onBuy'");
        target.mTVProductBuyTop = Utils.castView(view, R.id.detail_product_buy_top, "field 'mTVProductBuyTop'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuy(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_product_buy, "field 'mTVProductBuy' and method 'onBuy'");
        target.mTVProductBuy = Utils.castView(view, R.id.detail_product_buy, "field 'mTVProductBuy'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuy(v);
            }
        });
        // Uses the same RoundAngleFrameLayout class as mRoundAngleLayout but a separate id.
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.detail_empty_layout, "field 'mEmptyLayout'", RoundAngleFrameLayout.class);
        target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
        // These three are stored as plain View, so no cast is done and any view class works.
        target.rootBackground = Utils.findRequiredView(source, R.id.detail_root_background, "field 'rootBackground'");
        target.mRVDivider = Utils.findRequiredView(source, R.id.detail_recycler_view_divider, "field 'mRVDivider'");
        target.mTopDivider = Utils.findRequiredView(source, R.id.top_divider_one, "field 'mTopDivider'");
        target.mMarketName = Utils.findRequiredViewAsType(source, R.id.detail_market_name, "field 'mMarketName'", TextView.class);
        target.mMarketIcon = Utils.findRequiredViewAsType(source, R.id.detail_market_icon, "field 'mMarketIcon'", ImageView.class);
        target.orgPrice = Utils.findRequiredViewAsType(source, R.id.detail_org_price, "field 'orgPrice'", TextView.class);
        // The whole FrameLayout is the tap target for onBuyBackApp.
        view = Utils.findRequiredView(source, R.id.detail_back_app_layout, "field 'backAppLayout' and method 'onBuyBackApp'");
        target.backAppLayout = Utils.castView(view, R.id.detail_back_app_layout, "field 'backAppLayout'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyBackApp(v);
            }
        });
        target.mCouponButtonText = Utils.findRequiredViewAsType(source, R.id.detail_to_coupon, "field 'mCouponButtonText'", TextView.class);
        target.mJDRebateButtonText = Utils.findRequiredViewAsType(source, R.id.detail_to_jd_rebate, "field 'mJDRebateButtonText'", TextView.class);
        target.rebateOutSlideLayout = Utils.findRequiredViewAsType(source, R.id.detail_jd_rebate_outside_layout, "field 'rebateOutSlideLayout'", ConstraintLayout.class);
        target.mProductJDRebatePrice = Utils.findRequiredViewAsType(source, R.id.detail_jd_rebate_price, "field 'mProductJDRebatePrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.detail_worth_icon, "field 'mIVWorthIcon' and method 'onClickWorthIcon'");
        target.mIVWorthIcon = Utils.castView(view, R.id.detail_worth_icon, "field 'mIVWorthIcon'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClickWorthIcon takes no argument, so the tapped view is dropped here.
                target.onClickWorthIcon();
            }
        });
        target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginLayout'", ViewGroup.class);
        target.mTVCollectInfo = Utils.findRequiredViewAsType(source, R.id.collect_info, "field 'mTVCollectInfo'", TextView.class);
        target.mTVCouponValue = Utils.findRequiredViewAsType(source, R.id.coupon_value, "field 'mTVCouponValue'", TextView.class);
        target.mTVCouponDesc = Utils.findRequiredViewAsType(source, R.id.coupon_desc, "field 'mTVCouponDesc'", TextView.class);
        // The coupon and rebate parent views get handlers but no field: the lookup result is used
        // only for setOnClickListener, and a missing id reports the method name instead of a
        // field.
        Utils.findRequiredView(source, R.id.detail_to_coupon_parent, "method 'onCouponBuy'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCouponBuy(v);
            }
        });
        Utils.findRequiredView(source, R.id.detail_to_jd_rebate_parent, "method 'onRebateBuy'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRebateBuy(v);
            }
        });
        // A second id also calls onBack, so both detail_back_icon and back lead to the same
        // handler.
        Utils.findRequiredView(source, R.id.detail_back_icon, "method 'onBack'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        Utils.findRequiredView(source, R.id.login, "method 'onClickLogin'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Like onClickWorthIcon, onClickLogin is called without the view.
                target.onClickLogin();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        ProductURLActivity target = this.target;
        // A second unbind on the same binding throws here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard above fails any later call.
        this.target = null;

        // Nulls each field the constructor assigned, so the activity holds no view references
        // through these fields after unbind; the four handler-only views had no field and are
        // skipped.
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
        target.mOutLayout1 = null;
        target.mInfoInnerLayout = null;
        target.mIVBack = null;
        target.mProductPromo = null;
        target.couponOutsideLayout = null;
        target.mIVShareIcon = null;
        target.mIVLikeIcon = null;
        target.mRV = null;
        target.mFloatLayout = null;
        target.mNavigatorView = null;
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
        target.backAppLayout = null;
        target.mCouponButtonText = null;
        target.mJDRebateButtonText = null;
        target.rebateOutSlideLayout = null;
        target.mProductJDRebatePrice = null;
        target.mIVWorthIcon = null;
        // mLoginLayout is the container field; the login view under R.id.login was bound only for
        // its handler and so has nothing to clear.
        target.mLoginLayout = null;
        target.mTVCollectInfo = null;
        target.mTVCouponValue = null;
        target.mTVCouponDesc = null;
    }
}
