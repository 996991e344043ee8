/*
 * Hosts a bottom bar that shows at most one of five pre-built page views at a time, chosen by the
 * State passed to show. The five pages are created once in the constructor and kept in fields.
 * show clears every child and re-attaches the chosen page with fresh full-width layout params.
 * hide either collapses the bar or swaps its content for a 50 dp blank spacer. Callers fill pages
 * through the getters, before or after showing them, and the nested page classes expose fluent
 * setters that return the page for chaining.
 */
package com.velladex.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.util.GWDHelper;
import com.velladex.base.util.LayoutUtils;
import com.velladex.core.R;

/**
 * The bar sizes itself to match-parent width and wrap-content height, and starts with only the
 * blank spacer attached, since no page is added until show runs.
 */
public class CoreBottomView extends ConstraintLayout {

    /**
     * Each constant maps to one page in show; SAME_COUPON and SIMILAR_COUPON use two separate
     * SameCouponView instances, so they differ only in what callers put into them.
     */
    public enum State {
        EMPTY,
        SAME_COUPON,
        SIMILAR_COUPON,
        ONLY_COUPON,
        BUY
    }

    private SameCouponView sameCouponView;
    private EmptyView emptyView;
    private OnlyCouponView onlyCouponView; /* 只有优惠券 */
    /**
     * A second instance of the same page class as sameCouponView, kept separate so that filling
     * one page never changes the other.
     */
    private SameCouponView similarCouponView;
    private BuyView buyView;


    public CoreBottomView(Context context) {
        this(context, null);
    }

    public CoreBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoreBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ConstraintLayout.LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lps);
        // Pages must exist before any getter or show call, so they are built here, though none is
        // attached yet.
        initPages();
        addBlankView(context);
    }

    /**
     * Adds a plain full-width view, 50 dp tall and pinned to both parent sides, that holds the
     * bar's height while it has no content.
     */
    private void addBlankView(Context context) {
        View view = new View(context);
        LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(context, 50.0F));
        lps.startToStart = LayoutParams.PARENT_ID;
        lps.endToEnd = LayoutParams.PARENT_ID;
        view.setLayoutParams(lps);
        addView(view);
    }

    /**
     * Defaults to the collapsing form of hide.
     */
    public void hide() {
        hide(false);
    }

    /**
     * With friendly true, the bar stays visible and keeps a 50 dp height by replacing all pages
     * with the blank spacer; with false it becomes GONE and keeps its current children, which the
     * next show removes.
     */
    public void hide(boolean friendly) {
        if (friendly) {
            // Detaching the page here lets a later show add the same instance again.
            removeAllViews();
            addBlankView(getContext());
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Each page is built once against this bar's context, and every show call reuses these
     * instances, so text set on a page survives hide and show cycles.
     */
    private void initPages() {
        sameCouponView = new SameCouponView(getContext());
        similarCouponView = new SameCouponView(getContext());
        emptyView = new EmptyView(getContext());
        onlyCouponView = new OnlyCouponView(getContext());
        buyView = new BuyView(getContext());
    }

    public SameCouponView getSameCouponPage() {
        return sameCouponView;
    }

    public EmptyView getEmptyPage() {
        return emptyView;
    }

    public OnlyCouponView getOnlyCouponPage() {
        return onlyCouponView;
    }

    public SameCouponView getSimilarCouponPage() {
        return similarCouponView;
    }

    public BuyView getBuyPage() {
        return buyView;
    }

    /**
     * Each add method gives its page new params from getPageLayoutParams and attaches it. It
     * relies on show having removed all children first, because Android rejects adding a view that
     * already has a parent.
     */
    private void addSameCouponView() {
        sameCouponView.setLayoutParams(getPageLayoutParams());
        addView(sameCouponView);
    }

    private void addEmptyView() {
        emptyView.setLayoutParams(getPageLayoutParams());
        addView(emptyView);
    }

    private void addOnlyCoupon() {
        onlyCouponView.setLayoutParams(getPageLayoutParams());
        addView(onlyCouponView);
    }

    private void addSimilarCoupon() {
        similarCouponView.setLayoutParams(getPageLayoutParams());
        addView(similarCouponView);
    }

    private void addBuyView() {
        buyView.setLayoutParams(getPageLayoutParams());
        addView(buyView);
    }


    /**
     * Builds new params on every call, full width and content height, constrained only to the
     * parent's start and end, so the page is stretched horizontally with no vertical constraint.
     */
    private LayoutParams getPageLayoutParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.startToStart = LayoutParams.PARENT_ID;
        lp.endToEnd = LayoutParams.PARENT_ID;
        return lp;
    }

    /**
     * Makes the bar visible, drops every child including the blank spacer, then attaches only the
     * page for state. A null state gets through the first two steps and then throws at the switch,
     * leaving the bar visible and empty.
     */
    public void show(State state) {
        setVisibility(View.VISIBLE);
        removeAllViews();
        switch (state) {
            case SAME_COUPON:
                addSameCouponView();
                break;
            case EMPTY:
                addEmptyView();
                break;
            case ONLY_COUPON:
                addOnlyCoupon();
                break;
            case SIMILAR_COUPON:
                addSimilarCoupon();
                break;
            case BUY:
                addBuyView();
                break;
        }
    }

    /**
     * 具有两个layout的view，产品文案 商品文案
     */
    private abstract class TwoView extends ConstraintLayout {

        protected TextView mTVLeft;
        protected CoreCouponView mCouponView;

        public TwoView(Context context) {
            this(context, null);
        }

        public TwoView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * Inflates the two-part layout into this view and caches its left text and coupon widget;
         * subclasses read these fields, so both ids must exist in that layout.
         */
        public TwoView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            inflate(context, R.layout.core_bottom_same_coupon_layout, this);
            mTVLeft = findViewById(R.id.core_price_bottom_tv);
            mCouponView = findViewById(R.id.core_coupon_layout);
        }
    }

    /**
     * A page with product text and a CoreCouponView. Its setters change the views at once and
     * return this so calls can be chained.
     */
    public class SameCouponView extends TwoView {

        public SameCouponView(Context context) {
            this(context, null);
        }

        public SameCouponView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public SameCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public TextView getProductText() {
            return mTVLeft;
        }

        public CoreCouponView getCoreCouponView() {
            return mCouponView;
        }

        public SameCouponView setProductText(String text) {
            mTVLeft.setText(text);
            return this;
        }

        public SameCouponView setProductTextSize(float textSize) {
            mTVLeft.setTextSize(textSize);
            return this;
        }

        public SameCouponView setProductTextColor(@ColorInt int color) {
            mTVLeft.setTextColor(color);
            return this;
        }

        /**
         * Forwards to CoreCouponView.setCouponPrice, which also clears any detail text shown in
         * that widget.
         */
        public SameCouponView setCouponText(Double couponPrice) {
            mCouponView.setCouponPrice(couponPrice);
            return this;
        }
    }

    /**
     * Base for single-title pages: it inflates the one-line layout and caches its title view.
     */
    private abstract class OneView extends ConstraintLayout {

        protected TextView mTVTitle;

        public OneView(Context context) {
            this(context, null);
        }

        public OneView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public OneView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            inflate(context, R.layout.core_bottom_one_layout, this);
            mTVTitle = findViewById(R.id.core_title);
        }
    }

    public class EmptyView extends OneView {

        public EmptyView(Context context) {
            this(context, null);
        }

        public EmptyView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public TextView getTitleTextView() {
            return mTVTitle;
        }
    }

    /**
     * Shows a coupon amount with a currency sign. Its own layout is inflated after OneView's title
     * layout, so both sets of views are children of this page.
     */
    public class OnlyCouponView extends OneView {

        private TextView mTVPrice;
        private TextView mTVSym;

        public OnlyCouponView(Context context) {
            this(context, null);
        }

        public OnlyCouponView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public OnlyCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            inflate(context, R.layout.core_bottom_only_coupon_layout, this);
            mTVPrice = findViewById(R.id.core_coupon_price);
            mTVSym = findViewById(R.id.core_coupon_price_sym);
        }

        /**
         * Formats the amount through GWDHelper with the pattern "0.##" and writes the sign again
         * on every call, along with the amount.
         */
        public OnlyCouponView setCouponPrice(Double couponPrice) {
            mTVPrice.setText(GWDHelper.formatPriceNum(couponPrice, "0.##"));
            mTVSym.setText("￥");
            return this;
        }
    }

    /**
     * A page with a subtitle and a buy label. It extends neither TwoView nor OneView and inflates
     * only its own layout.
     */
    public class BuyView extends ConstraintLayout {

        private TextView mTVProduct;
        private TextView mTVBuy;

        public BuyView(Context context) {
            this(context, null);
        }

        public BuyView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public BuyView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            inflate(context, R.layout.core_bottom_buy_layout, this);
            mTVProduct = findViewById(R.id.core_bottom_tv_subTitle);
            mTVBuy = findViewById(R.id.core_bottom_buy);
        }

        /**
         * Toggles the subtitle between VISIBLE and GONE, so a hidden subtitle also gives up its
         * space in the layout.
         */
        public BuyView setShowProduct(boolean displayed) {
            mTVProduct.setVisibility(displayed ? VISIBLE : GONE);
            return this;
        }

        public TextView getProduct() {
            return mTVProduct;
        }

        /**
         * Changes only the subtitle text and leaves its visibility as setShowProduct set it.
         */
        public BuyView setSubtText(String text) {
            mTVProduct.setText(text);
            return this;
        }

        public TextView getBuyText() {
            return mTVBuy;
        }
    }
}
