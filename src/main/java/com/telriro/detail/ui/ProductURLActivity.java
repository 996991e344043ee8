/*
 * Renders a product detail screen from a passed product, a product URL or a dpid, and fills it in
 * as ProductModel results arrive. onCreate binds views, builds the list and presenters, then
 * parseIntent calls requestProduct, which either renders a product from the intent or asks
 * ProductModel to load one. Results come back as EventBus messages on the main thread;
 * onProductSuccess and onProductError pass them to show and build methods. Each build method
 * replaces one section list, and rebuildItems joins the lists in a fixed order into the single
 * items list the adapter shows. App bar offset drives the header animation, while taps go to
 * BuyManager, the collection presenter and ARouter services.
 */
package com.telriro.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velberio.app.collection.contract.ICollectionContract;
import com.velberio.app.collection.presenter.CollectionPresenter;
import com.velberio.app.user.contract.IHistoryContract;
import com.velberio.app.user.presenter.HistoryPresenter;
import com.velberio.app.user.util.LoginUtil;
import com.velberio.arouter.service.IHistoryService;
import com.velberio.arouter.service.IUserService;
import com.velberio.arouter.service.IWorthService;
import com.velladex.base.common.PidManager;
import com.velladex.base.db.ProductManager;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.Market;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.model.Rebate;
import com.velladex.base.model.plan.PromoPlan;
import com.velladex.base.provider.IProductService;
import com.velladex.base.util.AppLaunchUtils;
import com.velladex.base.util.BuriedPointEvent;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.ClickGuard;
import com.velladex.base.util.DimenUtils;
import com.velladex.base.util.HistoryPriceEvent;
import com.velladex.base.util.ImageLoader;
import com.velladex.base.util.PriceFormatter;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.PopupWindowHelper;
import com.velladex.base.widget.StatePageView;
import com.velladex.base.widget.ToastWindow;
import com.velladex.base.widget.cardview.CardView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telriro.detail.R;
import com.telriro.detail.adapter.MultiProductAdapter;
import com.telriro.detail.adapter.MultiProductDetail;
import com.telriro.detail.adapter.ProductActions;
import com.telriro.detail.model.IProductDetail;
import com.telriro.detail.model.ProductModel;
import com.telriro.detail.provider.BuyManager;
import com.telriro.detail.widget.BJGAppBarLayout;
import com.telriro.detail.widget.GWDLinearLayoutManager;
import com.telriro.detail.widget.NavigatorView;
import com.telriro.detail.widget.PromoPlansView;
import com.telriro.detail.widget.RoundAngleFrameLayout;
import com.telriro.detail.widget.WorthTip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for the adapter, both presenters, the promo dialog, the worth tip and the
 * navigator, so all of them call back into the fields below. Section state lives in per-section
 * lists, while items is the one list handed to the adapter.
 */
@Deprecated
public class ProductURLActivity extends ProductDetailBaseActivity implements MultiProductAdapter.CallBack,
        IHistoryContract.View, ICollectionContract.View, PromoPlansView.PromosClickCallBack, WorthTip.Callback, NavigatorView.Callback {
    /**
     * Looked up through ARouter in onCreate and used only by showProductInfo, to save a
     * search-history entry when the intent asks for one.
     */
    private IHistoryService historyService;
    /**
     * Created on the first onPromoPlanClick and reused after that; onPromosClick and onBackPressed
     * detach it.
     */
    private PromoPlansView promoPlanDialog;
    /**
     * Set by ImageLoadListener when the product image finishes loading, and cleared by
     * showProductInfo and resetPage. canShowPriceTrend needs it to be true.
     */
    private boolean imageLoaded;
    /**
     * Kept so onPriceHistoryViewTouch can turn the list's vertical scrolling on and off.
     */
    private GWDLinearLayoutManager layoutManager;
    /**
     * From the "_product_url" extra; onRetryClick reloads from it and showProductInfo stores it in
     * search history.
     */
    private String productUrl;
    private ToastWindow toastWindow;
    /**
     * One of the two same-product filters read by refreshSameProductSectionList. resetPage does
     * not clear either one, so a filter carries over to the next product loaded in this activity.
     */
    private boolean taobaoFilter;
    private boolean marketSelfFilter;
    private PopupWindowHelper popupHelper;
    /**
     * Pending delayed scroll to the same-product section. scheduleScrollToSame disposes the
     * previous one, so only the most recently scheduled scroll runs.
     */
    private io.reactivex.disposables.Disposable scrollDisposable;
    /**
     * Pending worth-tip timer, replaced in onSubscribe so only the latest scheduled tip appears.
     */
    private io.reactivex.disposables.Disposable animDisposable;
    @BindView(R.id.detail_back_app_layout)
    FrameLayout backAppLayout;
    @BindView(R.id.state_page_view)
    StatePageView statePageView;
    /**
     * Last measured height of mOutLayout. The global-layout listeners compare against it and only
     * resize the toolbar and background when it changes; resetPage sets it to 0 so the next
     * measurement always applies.
     */
    private int outLayoutHeight;
    /**
     * Three ints written by showWorthSnapAnimation: screen x and y of the worth icon, then a
     * vertical offset of twice qb_px_16.
     */
    private int[] iconLocation;
    /**
     * Used by requestProduct only when neither a product nor a URL came with the intent.
     */
    private String productDpid;
    @BindView(R.id.detail_product_coupon_outside_layout)
    ConstraintLayout couponOutsideLayout;
    @BindView(R.id.detail_product_title)
    TextView mTVProductTitle;
    @BindView(R.id.detail_product_image)
    ImageView mIVProductIcon;
    @BindView(R.id.detail_market_name)
    TextView mMarketName;
    @BindView(R.id.detail_product_price)
    TextView mTVProductPrice;
    @BindView(R.id.detail_product_price_top)
    TextView mTVProductPriceTop;
    @BindView(R.id.detail_product_promo_info)
    TextView mProductPromo;
    @BindView(R.id.detail_jd_rebate_outside_layout)
    ConstraintLayout rebateOutSlideLayout;
    @BindView(R.id.detail_jd_rebate_price)
    TextView mProductJDRebatePrice;
    @BindView(R.id.detail_org_price)
    TextView orgPrice;
    @BindView(R.id.detail_worth_icon)
    ImageView mIVWorthIcon;
    @BindView(R.id.detail_url_product_like)
    BJGTextView mIVLikeIcon;
    @BindView(R.id.detail_url_product_share)
    BJGTextView mIVShareIcon;
    @BindView(R.id.coupon_desc)
    TextView mTVCouponDesc;
    @BindView(R.id.detail_round_angle_framelayout)
    RoundAngleFrameLayout mRoundAngleLayout;
    @BindView(R.id.detail_recycler_view)
    RecyclerView mRV;
    @BindView(R.id.detail_product_info_inner_layout)
    ConstraintLayout mInfoInnerLayout;
    @BindView(R.id.detail_float_layout)
    LinearLayout mFloatLayout;
    @BindView(R.id.back)
    ImageView mIVBack;
    @BindView(R.id.detail_empty_layout)
    RoundAngleFrameLayout mEmptyLayout;
    @BindView(R.id.navigator_view)
    NavigatorView mNavigatorView;
    @BindView(R.id.coupon_value)
    TextView mTVCouponValue;
    @BindView(R.id.detail_appbar)
    BJGAppBarLayout mAppBarLayout;
    @BindView(R.id.detail_product_buy)
    TextView mTVProductBuy;
    @BindView(R.id.detail_product_buy_top)
    TextView mTVProductBuyTop;
    @BindView(R.id.collect_info)
    TextView mTVCollectInfo;
    @BindView(R.id.detail_recycler_view_divider)
    View mRVDivider;
    @BindView(R.id.detail_product_plus_price)
    TextView mTVPlusPrice;
    @BindView(R.id.detail_to_jd_rebate)
    TextView mJDRebateButtonText;
    @BindView(R.id.detail_to_coupon)
    TextView mCouponButtonText;
    @BindView(R.id.detail_collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.detail_content_out_layout)
    ConstraintLayout mOutLayout1;
    @BindView(R.id.detail_coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.deail_product_info_cardView_layout)
    CardView mCardView;
    @BindView(R.id.detail_market_icon)
    ImageView mMarketIcon;
    @BindView(R.id.login_layout)
    ViewGroup mLoginLayout;
    @BindView(R.id.top_divider_one)
    View mTopDivider;
    @BindView(R.id.product_info_layout)
    ViewGroup mOutLayout;

    /**
     * Payload of the SIMILAR event; buildNavigatorSection adds a tab for it when it is non-empty.
     */
    private List<QWProduct> similarProducts;
    private MultiProductAdapter adapter;
    private Product product;
    /**
     * Set before any programmatic scroll or tab change. The second scroll listener then consumes
     * one onScrolled callback without changing the selected tab, so the tab just chosen is not
     * overridden by the scroll it causes.
     */
    private boolean ignoreNextScroll;
    /**
     * Tabs handed to both the floating NavigatorView and the in-list navigator row; rebuilt from
     * scratch by buildNavigatorSection.
     */
    private List<NavigatorView.SelectItem> navigatorTabs = new ArrayList<>();
    /**
     * The same list instance is passed to the adapter in initRecyclerView and refilled in place by
     * rebuildItems. onCreate calls resetItems first so it exists before the adapter is built.
     */
    private List<MultiProductDetail> items;
    private ProductModel productModel;
    /**
     * Set when the login screen started for request 1000 returns RESULT_OK. onCollectionStateError
     * then collects the product once and clears it.
     */
    private boolean pendingCollect;
    /**
     * Set by onLoadComplete once the COMPLETE event arrives and cleared by resetPage.
     */
    private boolean contentReady;
    /**
     * Gates onClickItemNavigator and the auto-scroll to the same section. Set by showPriceTrend,
     * by a PRICE_TREND error and by onLoadComplete, so a failed price-trend load does not block
     * the navigator.
     */
    private boolean priceTrendLoaded;
    private List<QWProduct> sameProducts;
    /**
     * Unfiltered SAME list kept by splitProducts; the filter chip rules compare the subset sizes
     * against it.
     */
    private List<QWProduct> allProducts;
    /**
     * Subsets of allProducts built by splitProducts. One item can be in both, when it has a market
     * id of 83 or 123 and also reports isMarketSelf.
     */
    private List<QWProduct> selfProducts;
    private List<QWProduct> taobaoProducts;
    /**
     * Payload of the TAOBAO_SIMILAR event. refreshSameProductSection removes from it, in place,
     * any item that is also in sameProducts.
     */
    private List<QWProduct> tbSimilarProducts;
    private CollectionPresenter collectManager;
    /**
     * The "_product_from" extra, default 0. A value of 0 triggers SHOW_DETAIL tracking, and the
     * filter handlers turn 0, 1, 2, 3 and 5 into position labels.
     */
    private int productFrom;
    private HistoryPresenter priceTrendManager;
    /**
     * The "_posi" extra, or the PidManager label for productFrom when that extra is absent; passed
     * to every BuyManager call.
     */
    private String sourcePosition;
    /**
     * Height of mRoundAngleLayout measured at full expansion. onAppBarOffset interpolates between
     * 50dp and this value while collapsing.
     */
    private int roundAngleHeight;
    /**
     * The "_product_need_scroll" extra. While true, every same, similar or price-trend arrival may
     * schedule scrollToSame; only resetPage clears it.
     */
    private boolean needScroll;
    private boolean fromSearchHistory;
    /**
     * Last price-history point chosen in the chart, passed to the share screen; it keeps its value
     * across products.
     */
    private int historySelectedIndex;
    @BindView(R.id.detail_root_background)
    View rootBackground;
    /**
     * Makes SHOW_COUPON be tracked at most once per page load; resetPage clears it.
     */
    private boolean couponTracked = false;

    /**
     * Per-section lists. rebuildItems concatenates them in this field order: promo, navigator,
     * price history, similar, TB similar, extra.
     */
    private List<MultiProductDetail> promoItems = new ArrayList<>();
    private List<MultiProductDetail> navigatorItems = new ArrayList<>();
    private List<MultiProductDetail> priceHistoryItems = new ArrayList<>();
    private List<MultiProductDetail> similarItems = new ArrayList<>();
    private List<MultiProductDetail> tbSimilarItems = new ArrayList<>();
    private List<MultiProductDetail> extraItems = new ArrayList<>();
    /**
     * The "_show_back_app" extra; updateBackAppButton shows the back-app button only when it is
     * true.
     */
    private boolean showBackApp;

    /**
     * Handles the COMPLETE event. It also marks the price trend as loaded, so the navigator still
     * works when no PRICE_TREND message came. The dividers follow whether the model has any
     * markets, and an empty model switches to the empty state page.
     */
    private void onLoadComplete() {
        contentReady = true;
        priceTrendLoaded = true;
        //返回同款为空隐藏间隔条


        boolean sameEmpty = productModel.marketsIsEmpty();

        if (sameEmpty) {
            mTopDivider.setVisibility(View.GONE);
            mRVDivider.setVisibility(View.GONE);
        } else {
            mTopDivider.setVisibility(View.VISIBLE);
            mRVDivider.setVisibility(View.VISIBLE);
        }


        boolean productEmpty = productModel.isShowEmpty();

        if (productEmpty) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            statePageView.show(StatePageView.State.empty);
        }
    }

    /**
     * Handles the COUPON event and is also called directly by requestProduct. A coupon without a
     * url changes nothing, so a rebate shown earlier stays visible. Otherwise the coupon layout
     * replaces the rebate layout, and the price, action buttons and measured heights are refreshed
     * because the header content changed.
     */
    private void showCoupon(Product product) {
        if (product.getCoupon() == null || product.getCoupon().url == null)
            return;
        if (!couponTracked) {
            couponTracked = true;
            BuriedPointProvider.track(getContext(), BuriedPointEvent.SHOW_COUPON, null);
        }

        this.product = product;
        rebateOutSlideLayout.setVisibility(View.GONE);
        couponOutsideLayout.setVisibility(View.VISIBLE);
        Coupon coupon = product.getCoupon();
        // A positive amount shows a fixed label with the formatted amount; a missing or zero
        // amount shows the coupon's own detail text instead. Example: price 5 shows the label and
        // 5; price 0 shows only the detail text.
        if (coupon.price != null && coupon.price > 0) {
            mTVCouponDesc.setText("优惠券");
            mTVCouponValue.setText(PriceFormatter.formatSized(coupon.price,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_14)));
            mTVCouponValue.setVisibility(View.VISIBLE);
        } else {
            mTVCouponDesc.setText(coupon.detail);
            mTVCouponValue.setVisibility(View.GONE);
        }
        mCouponButtonText.getPaint().setFakeBoldText(true);
        Log.d(TAG, "onProductCoupon: setProductPrice price" + product.getPrice());
        showPrice(product);
        updateActionButtons();
        syncLayoutHeights();
    }

    /**
     * Renders the header for a product and resets readiness: imageLoaded and priceTrendLoaded
     * start false again because a new image load begins here. SHOW_DETAIL is tracked only when
     * productFrom is 0. With a null product, only the visibility switches, action buttons,
     * back-app button and height sync run.
     */
    private void showProductInfo(Product product) {
        if (productFrom == 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("position", "应用内");
            BuriedPointProvider.track(this, BuriedPointEvent.SHOW_DETAIL, params);

        }
        imageLoaded = false;
        priceTrendLoaded = false;
        statePageView.hide();
        mAppBarLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        mOutLayout.setVisibility(View.VISIBLE);
        mCoordinatorLayout.setVisibility(View.VISIBLE);
        if (product != null) {
            // The model keeps its own copy of the current product; canLikeProduct, canShareProduct
            // and the buy handlers read it from there, not from this.product.
            productModel.setProduct(product);
            this.product = product;
            mTVProductTitle.setText(product.getTitle());
            showPrice(product);

            showMemberPrice(product);
            buildPromoSection(product);
            showMarket(product);
            // ImageLoadListener sets imageLoaded on success and may then run the history check
            // that canShowPriceTrend would otherwise block.
            ImageLoader.getInstance().load(mIVProductIcon, product.getImageUrl(),
                    new ImageLoadListener(this));
            // The search-history title falls back to the product URL when the product has no
            // title.
            if (getIntent().getBooleanExtra("_need_add_search_history", false)) {
                historyService.saveHistory(this, productUrl, TextUtils.isEmpty(product.getTitle()) ? product.getUrl() : product.getTitle(), product.getId());
            }
            // Runs only when logged in; the answer comes back through onCollectionState or
            // onCollectionStateError.
            if ((LoginUtil.getInstance().isLogin())) {
                collectManager.checkCollection(product.getId());
            }
        }
        updateActionButtons();
        updateBackAppButton(product);
        syncLayoutHeights();
    }

    /**
     * Handles the INIT event by returning the page to its loading state. It clears product, URL,
     * dpid, flags, measured heights and every section list, hides the content and shows the
     * loading page. The collapsing toolbar goes back to WRAP_CONTENT so syncLayoutHeights can
     * measure it again. allProducts, selfProducts, taobaoProducts and both filters keep their
     * values.
     */
    private void resetPage() {
        product = null;
        productUrl = null;
        productDpid = null;
        sourcePosition = null;
        needScroll = false;
        contentReady = false;
        outLayoutHeight = 0;
        roundAngleHeight = 0;
        imageLoaded = false;
        priceTrendLoaded = false;

        tbSimilarProducts = new ArrayList<>();
        sameProducts = new ArrayList<>();
        similarProducts = new ArrayList<>();
        orgPrice.setText(null);
        couponTracked = false;

        promoItems = new ArrayList<>();
        navigatorItems = new ArrayList<>();
        priceHistoryItems = new ArrayList<>();
        similarItems = new ArrayList<>();
        tbSimilarItems = new ArrayList<>();
        extraItems = new ArrayList<>();

        mOutLayout.setVisibility(View.GONE);
        mCoordinatorLayout.setVisibility(View.GONE);

        mEmptyLayout.setVisibility(View.VISIBLE);
        mAppBarLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams toolBarLayoutParams = mCollapsingToolbarLayout.getLayoutParams();
        toolBarLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mCollapsingToolbarLayout.setLayoutParams(toolBarLayoutParams);

        // The state page's three pages are set up again on every reset, so each one keeps a white
        // background and the retry handler.
        statePageView.show(StatePageView.State.loading);
        statePageView.getLoadingPage().setLoadingIconRes(R.drawable.loading_white);
        statePageView.getLoadingPage().setLoadingBackground(Color.WHITE);

        statePageView.getEmptyPage().setPageBackground(Color.WHITE);
        statePageView.getEmptyPage().icon.setImageResource(R.mipmap.base_empty_icon);
        statePageView.getEmptyPage().title.setText(getString(R.string.detail_empty));

        statePageView.getErrorPage().setPageBackground(Color.WHITE);
        statePageView.getErrorPage().retryButton.setOnClickListener(this::onRetryClick);

        mTVProductTitle.setText(null);
        mTVProductPrice.setText(null);
        mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mTVProductPriceTop.setText(null);
        mTVPlusPrice.setText(null);


        couponOutsideLayout.setVisibility(View.GONE);
        rebateOutSlideLayout.setVisibility(View.GONE);
        mProductPromo.setVisibility(View.GONE);

        // Cleared and notified directly, without rebuildItems, so the list is empty until the next
        // section arrives.
        items.clear();
        adapter.notifyDataSetChanged();

        mMarketIcon.setImageResource(R.mipmap.base_image_failer);
        mMarketName.setText(null);

        setLikeState(false);

        updateActionButtons();
    }

    /**
     * Retry reloads by URL only. A page opened by dpid shows the loading state here but starts no
     * request.
     */
    private void onRetryClick(View v) {
        statePageView.show(StatePageView.State.loading);
        if (productUrl != null) {
            productModel.loadProductInfo(productUrl, null);
        }
    }

    /**
     * Handles the SIMILAR event. The TB list is pruned first. buildSimilarSection appends to
     * similarItems without clearing it, so the list grows until refreshSameProductSectionList or
     * resetPage replaces it.
     */
    private void showSimilarProducts(List<QWProduct> products) {
        similarProducts = products;
        refreshSameProductSection();

        buildSimilarSection(products);
        buildNavigatorSection();

        // The scroll waits for the price trend, because the history section above it changes the
        // target index. Whichever of the two arrives second schedules the scroll.
        if (needScroll) {
            if (priceTrendLoaded) {
                scheduleScrollToSame();
            }
        }
    }

    /**
     * Waits 200 ms on the main thread before scrolling, so sections rebuilt by events arriving
     * close together are already in items when findSameSectionIndex runs. The previous pending
     * scroll is disposed, so only the most recent one runs.
     */
    private void scheduleScrollToSame() {
        if (scrollDisposable != null) {
            scrollDisposable.dispose();
        }
        scrollDisposable = io.reactivex.Observable.timer(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ignoreNextScroll = true;
                        // Same and Similar sections share the SMAE tab id. The app bar is
                        // collapsed without animation so the target row ends up under the floating
                        // navigator.
                        mNavigatorView.selectIndex(SectionType.SMAE.ordinal());
                        scrollToItem(findSameSectionIndex());
                        mAppBarLayout.setExpanded(false, false);
                    }
                });
    }

    /**
     * Handles the PROMO_PLAN event. A null or empty plan list leaves the existing promo section as
     * it is rather than removing it.
     */
    private void showPromoPlans(Product product) {
        this.product = product;
        if (product.getPromoPlans() != null && !this.product.getPromoPlans().isEmpty()) {
            buildPromoSection(this.product);
        }
    }

    /**
     * Handles the REBATE event. A coupon takes precedence over a rebate, so this hides the rebate
     * layout and leaves the coupon layout alone. Otherwise it tracks SHOW_REBATE_JD for market 3
     * or SHOW_REBATE_TB for markets 83 and 123, then swaps the coupon layout for the rebate layout
     * and refreshes price, buttons and heights.
     */
    private void showRebate(Product product) {
        if (product.getCoupon() != null)//优惠券与返利的展示不能同时存在
        {
            rebateOutSlideLayout.setVisibility(View.GONE);
            return;
        }
        Market market = product.getMarket();

        if (market != null && market.getId() == 3) {
            BuriedPointProvider.track(getContext(), BuriedPointEvent.SHOW_REBATE_JD, null);
        } else if (market != null && (market.getId() == 83 ||
                market.getId() == 123)) {
            BuriedPointProvider.track(getContext(), BuriedPointEvent.SHOW_REBATE_TB, null);
        }
        couponOutsideLayout.setVisibility(View.GONE);
        rebateOutSlideLayout.setVisibility(View.VISIBLE);
        mProductJDRebatePrice.setText(PriceFormatter.formatSized(product.getRebate().price,
                DimenUtils.dpToSize(ProductURLActivity.this, 10)
        ));
        mJDRebateButtonText.getPaint().setFakeBoldText(true);
        Log.d(TAG, "onProductRebate: setProductPrice price" + product.getPrice());
        showPrice(product);
        updateActionButtons();
        syncLayoutHeights();
    }

    /**
     * Handles the SAME event. splitProducts builds the filter subsets and the Sames section, then
     * the navigator is rebuilt so the SMAE tab appears.
     */
    private void showSameProducts(List<QWProduct> products) {
        sameProducts = products;

        refreshSameProductSection();

        splitProducts(products);
        buildNavigatorSection();

        if (needScroll) {
            if (priceTrendLoaded) {
                scheduleScrollToSame();
            }
        }
    }

    /**
     * Handles the PRICE_TREND event. Both paths set priceTrendLoaded and may schedule the
     * auto-scroll. Only a non-empty history builds the chart section, runs the history check and
     * refreshes layout.
     */
    private void showPriceTrend(Product product) {
        Log.d(TAG, "onProductPriceTrend: setProductPrice price" + product.getPrice());
        showPrice(product);
        if (product.getPriceHistorys() != null && !product.getPriceHistorys().isEmpty()) {
            buildPriceTrendSection(product);
            // The history check needs the image to be loaded. If it is not loaded yet,
            // ImageLoadListener.onResourceReady runs the same check later, so the check happens
            // when whichever of the two finishes last.
            if (canShowPriceTrend(productModel.getProduct())) {
                priceTrendManager.checkCanAddHistory(product.getId());
            }
            buildNavigatorSection();
            updateActionButtons();
            syncLayoutHeights();
            priceTrendLoaded = true;
            if (needScroll) {
                scheduleScrollToSame();
            }
            return;
        }
        priceTrendLoaded = true;
        if (needScroll) {
            scheduleScrollToSame();
        }
    }

    /**
     * Returns the index of the first price-history item, or -1, which scrollToItem ignores.
     */
    private int findHistorySectionIndex() {

        for (MultiProductDetail item : items) {
            if (item.getItemType() == MultiProductDetail.PRICE_HISTORY) {
                return items.indexOf(item);
            }
        }
        return -1;
    }

    /**
     * Same and Similar items share one navigator tab, so the first item of either type is the
     * target.
     */
    private int findSameSectionIndex() {

        for (MultiProductDetail item : items) {
            if (item.getItemType() == MultiProductDetail.Sames || item.getItemType() == MultiProductDetail.Similars) {
                return items.indexOf(item);
            }
        }
        return -1;
    }

    private int findTbSimilarSectionIndex() {

        for (MultiProductDetail item : items) {
            if (item.getItemType() == MultiProductDetail.TBSimilars) {
                return items.indexOf(item);
            }
        }
        return -1;
    }

    /**
     * Resizes the product image as the header collapses; alpha is 1 when expanded and 0 when
     * collapsed. ratioScale is 34dp/125dp, about 0.272. At alpha 0.5 the side is 62.5dp; below
     * 0.272 it stays at 34dp. The left margin moves the image from centred toward the left and
     * never goes inside the back button's right edge plus 6dp. Example: inner width 1000px, 125dp
     * = 375px at alpha 0.5, so width 187px and margin (500 - 93) * 0.5 = 203px.
     */
    private void updateIconAnimation(float alpha) {
        //根据offset 计算icon比例。
        float ratioScale = (DimenUtils.dp2px(this, 34) * 1.0f) / (DimenUtils.dp2px(this, 125));

        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                alpha < ratioScale ? DimenUtils.dp2px(this, 34) : (int) (DimenUtils.dp2px(this, 125) * alpha),
                alpha < ratioScale ? DimenUtils.dp2px(this, 34) : (int) (DimenUtils.dp2px(this, 125) * alpha)
        );
        if (alpha == 1.0F) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        }
        ((LinearLayout.LayoutParams) layoutParams).leftMargin =
                alpha == 1.0F ? 0 : (int) ((mInfoInnerLayout.getWidth() / 2 - layoutParams.width / 2) * alpha);


        if (alpha < 1.0f &&
                ((LinearLayout.LayoutParams) layoutParams).leftMargin
                        < mIVBack.getRight() + DimenUtils.dp2px(this, 6)) {

            ((LinearLayout.LayoutParams) layoutParams).leftMargin =
                    mIVBack.getRight() + DimenUtils.dp2px(this, 6);
        }
        mIVProductIcon.setLayoutParams(layoutParams);
        mIVProductIcon.setVisibility(View.VISIBLE);
        mRoundAngleLayout.requestLayout();
    }


    /**
     * The collapsed-bar price appears only at exactly alpha 0, while the header price fades with
     * alpha.
     */
    private void updatePriceAlpha(float alpha) {
        mTVProductPriceTop.setVisibility(alpha == 0 ? View.VISIBLE : View.GONE);
        mTVProductPrice.setAlpha(alpha);
    }


    /**
     * Always buys with the SELF state and productFrom.
     */
    private void buyRebate(Product product) {
        BuyManager.getInstance().rebate(this, product, ProductState.SELF, productFrom);
    }

    /**
     * Removes from the TB-similar list every product that equals one in sameProducts, then
     * rebuilds the TB section. It does nothing until at least one of the same and similar lists
     * and the TB list all have items. The removal changes tbSimilarProducts itself, which is the
     * list the event delivered.
     */
    private void refreshSameProductSection() {
        if (sameProducts.isEmpty() && similarProducts.isEmpty()) return;
        if (tbSimilarProducts.isEmpty()) return;

        List<QWProduct> duplicates = new ArrayList<>();
        for (QWProduct qwProduct : tbSimilarProducts) {
            if (sameProducts.contains(qwProduct)) {
                duplicates.add(qwProduct);
            }
        }
        for (QWProduct qwProduct : similarProducts) {

            if (similarProducts.contains(qwProduct)) {
                duplicates.add(qwProduct);
            }
        }

        if (!duplicates.isEmpty()) {
            tbSimilarProducts.removeAll(duplicates);
        }
        buildTbSimilarSection(tbSimilarProducts);
    }

    /**
     * A negative index, meaning the section is absent, is ignored. scrollToPositionWithOffset with
     * offset 0 puts the target row at the top edge.
     */
    private void scrollToItem(int targetIndex) {
        if (targetIndex < 0) {
            return;
        }
        ignoreNextScroll = true;
        mRV.scrollToPosition(targetIndex);
        ((LinearLayoutManager) mRV.getLayoutManager()).scrollToPositionWithOffset(targetIndex, 0);
    }

    /**
     * Shows the worth icon only when the product asks for it. With the icon shown, the login
     * prompt is visible only when the user service exists and reports logged out. The tip
     * animation is skipped only when the worth service exists and says no mask tip is needed, so a
     * missing worth service still shows it.
     */
    private void updateWorthIcon(Product product) {
        boolean needShow = product.needShowWorthSwitch();
        mIVWorthIcon.setVisibility(needShow ? View.VISIBLE : View.GONE);
        if (needShow) {
            IUserService service = ((IUserService) ARouter.getInstance().build("/velberio_user/user/service").navigation());
            if (service != null) {
                mLoginLayout.setVisibility(service.isLogin() ? View.GONE : View.VISIBLE);
            } else {
                mLoginLayout.setVisibility(View.GONE);
            }

            IWorthService worthService = (IWorthService) ARouter.getInstance().build("/velberio_user/worth/service")
                    .navigation();
            if (worthService != null && !worthService.needShowWorthMaskTip()) {
                return;
            }
            showWorthSnapAnimation();
        } else {
            mLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Raises ignoreNextScroll before the selection so the scroll that follows does not select a
     * different tab.
     */
    private void selectNavigatorTab(int type) {
        ignoreNextScroll = true;
        mNavigatorView.selectIndex(type);
    }

    /**
     * Ordinals serve as navigator tab ids (HISTORY 0, SMAE 1, TB_SIMILAR 2) and are compared with
     * item.getOrdinal(). Reordering the constants changes the ids.
     */
    private enum SectionType {
        HISTORY,
        SMAE,
        TB_SIMILAR
    }

    /**
     * Handles an empty history by returning and a missing trend by using NOCHANGE. It replaces
     * priceHistoryItems with one chart item starting at the product's default index. The
     * navigator's history tab depends on adapter.hasPriceHistories(), so it reflects what the
     * adapter held when it was called; showPriceTrend calls buildNavigatorSection again after this
     * method has rebuilt the items.
     */
    private void buildPriceTrendSection(@Nullable Product product) {
        if (product == null || product.getPriceHistorys() == null || product.getPriceHistorys().isEmpty()) {
            return;
        }

        List<PriceHistory> histories = product.getPriceHistorys();
        if (histories == null || histories.isEmpty()) {
            return;
        }
        PriceTrend trend = product.getPriceTrend();
        if (trend == null) {
            trend = PriceTrend.NOCHANGE;
        }

        int defaultIndex = product.getIndexOfPriceHistoryShowDefault();
        MultiProductDetail.PriceHistorys section = new MultiProductDetail.PriceHistorys(trend, histories, defaultIndex);
        section.product = product;
        product.getPromoPriceHistories();
        product.getPromoHistories();
        product.getCurrency();
        MultiProductDetail item = new MultiProductDetail(MultiProductDetail.PRICE_HISTORY, section);
        priceHistoryItems = new ArrayList<>();
        priceHistoryItems.add(item);
        buildNavigatorSection();
        rebuildItems();
    }


    /**
     * Must run after resetItems, because the adapter is built over the existing items list. The
     * collection and history presenters are registered here; their answers arrive through the View
     * callbacks this class implements.
     */
    private void initRecyclerView() {
        layoutManager = new GWDLinearLayoutManager(this);
        mRV.setLayoutManager(layoutManager);

        adapter = new MultiProductAdapter(items);
        adapter.setCallBack(this);
        mRV.setAdapter(adapter);


        collectManager = new CollectionPresenter();
        addPresenter(collectManager);
        priceTrendManager = new HistoryPresenter();
        addPresenter(priceTrendManager);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (!contentReady) {
                    // Maps the offset to 1 when expanded and 0 when collapsed. Example: scroll
                    // range 400, verticalOffset -100 gives -(100 - 400) / 400 = 0.75.
                    float offset = -(Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) * 1.0f / appBarLayout.getTotalScrollRange();
                    onAppBarOffset(appBarLayout, offset, verticalOffset);
                } else {
                    float offset = -(Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) * 1.0f / appBarLayout.getTotalScrollRange();
                    onAppBarOffset(appBarLayout, offset, verticalOffset);
                }

            }
        });
        // Once the list has a navigator, shows the floating navigator while the first visible row
        // has view type 2 or higher and hides it otherwise. Without navigators its visibility is
        // left unchanged.
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (adapter.hasNavigators()) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (adapter.getItemViewType(firstVisibleItemPosition) >= 2) {
                        mFloatLayout.setVisibility(View.VISIBLE);
                        mNavigatorView.setVisibility(View.VISIBLE);
                    } else {
                        mNavigatorView.setVisibility(View.GONE);
                        mFloatLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Keeps the floating tab in step with the section at the top of the list. After a
        // programmatic scroll it skips one callback. Row types not listed leave the selection
        // unchanged.
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ignoreNextScroll) {
                    ignoreNextScroll = false;
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                switch (adapter.getItemViewType(firstVisibleItemPosition)) {
                    case MultiProductDetail.PRICE_HISTORY:
                        mNavigatorView.selectIndex(SectionType.HISTORY.ordinal());
                        break;
                    case MultiProductDetail.Sames:
                        mNavigatorView.selectIndex(SectionType.SMAE.ordinal());
                        break;
                    case MultiProductDetail.Similars:
                        mNavigatorView.selectIndex(SectionType.SMAE.ordinal());
                        break;
                    case MultiProductDetail.TBSimilars:
                        mNavigatorView.selectIndex(SectionType.TB_SIMILAR.ordinal());
                        break;
                }
            }
        });
        mNavigatorView.setCallback(this);
    }


    /**
     * A product without a market leaves the icon and name as they were; resetPage puts a
     * placeholder icon there.
     */
    private void showMarket(Product product) {
        if (product.getMarket() != null) {
            ImageLoader.getInstance().loadIcon(mMarketIcon, product.getMarket().getIconUrl());
            mMarketName.setText(product.getMarket().getShopName());
        }
    }

    /**
     * Shows the member price only when present, formatted with the "¥0.00" pattern.
     */
    private void showMemberPrice(Product product) {
        mTVPlusPrice.setVisibility(product.getMemberPrice() == null ? View.GONE : View.VISIBLE);
        if (product.getMemberPrice() != null) {
            mTVPlusPrice.setText(PriceFormatter.format(product.getMemberPrice(), "¥0.00"));
        }
    }

    /**
     * Sets both the header price and the collapsed-bar price, and may draw an icon after the
     * header price to mark which discount is shown. Every path ends with updateWorthIcon, so each
     * price refresh also updates the worth icon and can schedule the tip again.
     */
    private void showPrice(Product product) {

        // Without a market, a coupon's amount is added to the price as it is. Example: price 90 and
        // coupon 10 show 100; a coupon without an amount shows 90.
        if (product.getMarket() == null) {
            if (product.getPrice() == null || product.getPrice() <= 0) {
                mTVProductPrice.setText(null);
                mTVProductPriceTop.setText(null);
            } else {
                if (product.getCoupon() != null && product.getCoupon().price != null) {
                    mTVProductPrice.
                            setText(PriceFormatter.formatTwoSizes(product.getPrice() + product.getCoupon().price
                                    , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                    mTVProductPriceTop.
                            setText(PriceFormatter.formatTwoSizes(product.getPrice() + product.getCoupon().price
                                    , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));

                } else {
                    mTVProductPrice.
                            setText(PriceFormatter.formatTwoSizes(product.getPrice()
                                    , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                    mTVProductPriceTop.
                            setText(PriceFormatter.formatTwoSizes(product.getPrice()
                                    , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                }
            }


        } else if (product.getMarket().getId() != 83 &&
                product.getMarket().getId() != 123)//非淘宝、天猫
        {
            // For markets other than 83 and 123, a missing or non-positive price clears both
            // texts.
            if (product.getPrice() == null || product.getPrice() <= 0) {
                mTVProductPrice.setText(null);
                mTVProductPriceTop.setText(null);
            } else {
                // A coupon adds its amount only when that amount is positive. Example: price 90
                // with coupon 10 shows 100; coupon 0 or no amount shows 90.
                if (product.getCoupon() != null) {
                    Double price = product.getPrice();
                    if (product.getCoupon().price != null && product.getCoupon().price > 0) {
                        price = product.getPrice() + product.getCoupon().price;
                    }
                    mTVProductPrice.
                            setText(PriceFormatter.formatTwoSizes(price
                                    , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                    mTVProductPriceTop.
                            setText(PriceFormatter.formatTwoSizes(price
                                    , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                } else {
                    mTVProductPrice.
                            setText(PriceFormatter.formatTwoSizes(product.getPrice()
                                    , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                    mTVProductPriceTop.
                            setText(PriceFormatter.formatTwoSizes(product.getPrice()
                                    , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                }
            }


        } else//淘宝、天猫
        {
            // For markets 83 and 123 the header price's icon is also cleared here, because the
            // branches below set one.
            if (product.getPrice() == null || product.getPrice() <= 0) {
                mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mTVProductPrice.setText(null);
                mTVProductPriceTop.setText(null);
            } else {
                if (product.getCoupon() != null) {
                    if (product.getCoupon().url != null) {
                        // A coupon with a link and a positive amount adds the after-coupon icon
                        // and shows the original price struck through next to the current price.
                        // The coupon amount is not added to the price here, unlike in the other
                        // markets.
                        if (product.getCoupon().price != null && product.getCoupon().price > 0) {
                            mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.detail_after_coupon_icon), null);
                            Double orig = product.getOriginalPrice();
                            orgPrice.setText(
                                    PriceFormatter.format(orig, "¥0.00"));
                            orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线

                            orgPrice.getPaint().setAntiAlias(true);//抗锯齿
                            mTVProductPrice.
                                    setText(PriceFormatter.formatTwoSizes(product.getPrice()
                                            , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                            mTVProductPriceTop.
                                    setText(PriceFormatter.formatTwoSizes(product.getPrice()
                                            , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                        } else {
                            mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                            mTVProductPrice.
                                    setText(PriceFormatter.formatTwoSizes(product.getPrice()
                                            , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                            mTVProductPriceTop.
                                    setText(PriceFormatter.formatTwoSizes(product.getPrice()
                                            , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                        }
                    } else {
                        // A coupon without a link shows the original price in place of the current
                        // price.
                        mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                        Double orig = product.getOriginalPrice();
                        mTVProductPrice.
                                setText(PriceFormatter.formatTwoSizes(orig
                                        , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                        mTVProductPriceTop.
                                setText(PriceFormatter.formatTwoSizes(orig
                                        , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                    }
                } else {
                    // With no coupon, a positive rebate is subtracted and the rebate icon is
                    // added. Example: price 100 with rebate 15 shows 85; a zero or missing rebate
                    // shows 100 without an icon.
                    if (product.getRebate() != null && product.getRebate().price != null && product.getRebate().price > 0) {
                        mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.mipmap.detail_after_jd_rebate_icon), null);
                        mTVProductPrice.setCompoundDrawablePadding(DimenUtils.dp2px(this, 5));
                        mTVProductPrice.
                                setText(PriceFormatter.formatTwoSizes(product.getPrice() - product.getRebate().price
                                        , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                        mTVProductPriceTop.
                                setText(PriceFormatter.formatTwoSizes(product.getPrice() - product.getRebate().price
                                        , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));

                    } else {
                        mTVProductPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                        mTVProductPrice.
                                setText(PriceFormatter.formatTwoSizes(product.getPrice()
                                        , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                        mTVProductPriceTop.
                                setText(PriceFormatter.formatTwoSizes(product.getPrice()
                                        , DimenUtils.dp2px(this, 11), DimenUtils.dp2px(this, 17)));
                    }
                }

                Log.d(TAG, "setProductPrice: origPrice:" + product.getOriginalPrice());
                Log.d(TAG, "setProductPrice: price:" + product.getPrice());
            }
        }

        updateWorthIcon(product);
    }

    /**
     * The promo row holds the whole product. A null or empty plan list leaves promoItems empty, so
     * the promo row drops out on rebuild.
     */
    private void buildPromoSection(Product product) {
        List<PromoPlan> plans = product.getPromoPlans();
        MultiProductDetail item = new MultiProductDetail(MultiProductDetail.PromoPlan, product);
        promoItems = new ArrayList<>();
        if (plans != null && !plans.isEmpty()) {
            promoItems.add(item);
        }

        rebuildItems();
    }

    /**
     * Splits the SAME list into the subsets used by the two filters and stores the full list, then
     * builds the Sames section under the current filter. One product may go into both subsets.
     */
    private void splitProducts(@Nullable List<QWProduct> products) {
        allProducts = products;
        taobaoProducts = new ArrayList<>();
        selfProducts = new ArrayList<>();

        for (QWProduct item : products) {
            if (item.getMarket() != null && (item.getMarket().getId() == 83
                    || item.getMarket().getId() == 123)) {
                taobaoProducts.add(item);
            }

            if (item.isMarketSelf()) {
                selfProducts.add(item);
            }
        }
        refreshSameProductSectionList();
    }

    /**
     * 设置顶部栏是否随列表滚动。
     *
     * @param scroll 是否可以滚动.
     */
    private void setToolbarScrollable(boolean scroll) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)
                mAppBarLayout.getChildAt(0).getLayoutParams();
        if (!scroll) {
            params.setScrollFlags(0);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }
    }

    /**
     * Builds a Similars section without filter chips, titled with the similar-product string and
     * counting every product.
     */
    private void buildSimilarSection(@Nullable List<QWProduct> products) {
        MultiProductDetail.SameHeader header = new MultiProductDetail.SameHeader();
        header.filter = false;
        header.count = products.size();
        header.title = getString(R.string.detail_similar_product_price);
        MultiProductDetail.Similar section = new MultiProductDetail.Similar(header, products);
        MultiProductDetail item = new MultiProductDetail(MultiProductDetail.Similars, section);
        similarItems.add(item);
        rebuildItems();
    }

    /**
     * Applies one collapse step. The buy button shows only at full expansion (alpha 1) and the
     * collapsed buy button only at alpha 0. Share and like are visible and clickable only at full
     * expansion and only while their product checks pass. The divider appears only when fully
     * collapsed.
     */
    private void onAppBarOffset(AppBarLayout appBarLayout, float alpha, int verticalOffset) {
        updateIconAnimation(alpha);
        updatePriceAlpha(alpha);
        mTVProductTitle.setAlpha(alpha);
        mTVProductBuy.setVisibility(alpha == 1.0f ? View.VISIBLE : View.INVISIBLE);
        mTVProductBuyTop.setVisibility(alpha == 0.0f ? View.VISIBLE : View.GONE);

        if (canShareProduct()) {
            mIVShareIcon.setVisibility(alpha == 1.0f ? View.VISIBLE : View.INVISIBLE);
            mIVShareIcon.setClickable(alpha == 1.0f);
        } else {
            mIVShareIcon.setVisibility(View.INVISIBLE);
            mIVShareIcon.setClickable(false);
        }
        if (canLikeProduct()) {
            mIVLikeIcon.setVisibility(alpha == 1.0f ? View.VISIBLE : View.INVISIBLE);
            mIVLikeIcon.setClickable(alpha == 1.0f);
        } else {
            mIVLikeIcon.setVisibility(View.INVISIBLE);
            mIVLikeIcon.setClickable(false);
        }

        mRVDivider.setVisibility(alpha == 0.0f ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = mRoundAngleLayout.getLayoutParams();
        // While collapsing, the card height runs from 50dp up to the measured roundAngleHeight.
        // Example: 50dp = 150px, roundAngleHeight 600px, alpha 0.5 gives 150 + 450 * 0.5 = 375px.
        if (alpha < 1.0f) {

            params.height = (int) (DimenUtils.dp2px(appBarLayout.getContext(), 50) +
                    (roundAngleHeight - DimenUtils.dp2px(appBarLayout.getContext(), 50)) * alpha);

        }
        // At full expansion the card goes back to WRAP_CONTENT and a one-shot listener measures it
        // again. A listener is added each time alpha reaches 1, and each removes itself after its
        // first layout pass.
        if (alpha == 1.0f) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRoundAngleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mRoundAngleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mRoundAngleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    if (roundAngleHeight != mRoundAngleLayout.getHeight()) {
                        roundAngleHeight = mRoundAngleLayout.getHeight();
                    }
                    // A changed outer height is copied to the collapsing toolbar so the app bar
                    // height matches the content.
                    if (outLayoutHeight != mOutLayout.getHeight()) {
                        outLayoutHeight = mOutLayout.getHeight();
                        LinearLayout.LayoutParams toolBarLayoutParams = (AppBarLayout.LayoutParams)
                                mCollapsingToolbarLayout.getLayoutParams();
                        toolBarLayoutParams.height = outLayoutHeight;
                        mCollapsingToolbarLayout.setLayoutParams(toolBarLayoutParams);
                    }
                }
            });
        }

        mRoundAngleLayout.setLayoutParams(params);
    }

    /**
     * Rebuilds the TB-similar section. Old TB items are removed from items directly, then
     * tbSimilarItems is replaced. An empty list leaves it empty, which drops the section and its
     * navigator tab.
     */
    private void buildTbSimilarSection(@Nullable List<QWProduct> products) {
        MultiProductDetail.Header tbSectionHeader = new MultiProductDetail.TBSimilarHeader();
        tbSectionHeader.filter = false;
        tbSectionHeader.count = products.size();
        tbSectionHeader.title = getString(R.string.detail_tb_similar_product);

        List<MultiProductDetail> oldTbSimilarItems = new ArrayList<>();
        for (MultiProductDetail item : items) {
            if (item.getItemType() == MultiProductDetail.TBSimilars) {
                oldTbSimilarItems.add(item);
            }
        }
        if (!oldTbSimilarItems.isEmpty()) {
            items.removeAll(oldTbSimilarItems);
        }

        MultiProductDetail.SameHeader tbHeader = new MultiProductDetail.SameHeader();
        tbHeader.filter = false;
        tbHeader.count = products.size();
        tbHeader.title = getString(R.string.detail_tb_similar_product);

        tbSimilarItems = new ArrayList<>();
        if (!products.isEmpty()) {
            MultiProductDetail.Similar section = new MultiProductDetail.Similar(tbHeader, products);
            MultiProductDetail item = new MultiProductDetail(MultiProductDetail.TBSimilars, section);
            tbSimilarItems.add(item);
        }

        buildNavigatorSection();
        rebuildItems();
    }

    /**
     * Handles the TAOBAO_SIMILAR event. refreshSameProductSection builds the section only when
     * same or similar products already exist, so this builds it for the case where they do not.
     */
    private void showTbSimilarProducts(List<QWProduct> products) {
        tbSimilarProducts = products;
        refreshSameProductSection();

        if (tbSimilarProducts.isEmpty()) {
            return;
        }
        buildTbSimilarSection(tbSimilarProducts);
        buildNavigatorSection();
    }

    /**
     * Builds tabs in list order: history, same, similar, then TB-similar. The same and similar
     * tabs share the SMAE id. The floating navigator always gets the tab list, but the in-list
     * navigator row is added only for two or more tabs. Example: history plus same gives a row;
     * history alone gives none.
     */
    private void buildNavigatorSection() {


        navigatorTabs = new ArrayList<>();
        if (adapter.hasPriceHistories()) {
            navigatorTabs.add(new NavigatorView.SelectItem(SectionType.HISTORY.ordinal(), "历史价格"));
        }
        if (sameProducts != null && !sameProducts.isEmpty()) {
            navigatorTabs.add(new NavigatorView.SelectItem(SectionType.SMAE.ordinal(), (getString(R.string.detail_same_product_price))));
        }

        if (similarProducts != null && !similarProducts.isEmpty()) {
            navigatorTabs.add(new NavigatorView.SelectItem(SectionType.SMAE.ordinal(), ((getString(R.string.detail_similar_product_price)))));
        }
        if (tbSimilarProducts != null && !tbSimilarProducts.isEmpty()) {
            navigatorTabs.add(new NavigatorView.SelectItem(SectionType.TB_SIMILAR.ordinal(), ((getString(R.string.detail_tb_similar_product)))));
        }

        mNavigatorView.setDataSources(navigatorTabs);
        MultiProductDetail.Navigator navigatorSection = new MultiProductDetail.Navigator(navigatorTabs);
        MultiProductDetail navigator = new MultiProductDetail(MultiProductDetail.Navigator, navigatorSection);
        navigatorItems = new ArrayList<>();
        if (navigatorTabs.size() > 1) {
            navigatorItems.add(navigator);
        }
        rebuildItems();
    }

    /**
     * Refills the shared items list in the fixed section order and hands it to the adapter. Each
     * build method replaces its own section list and then calls this, so sections never need to be
     * inserted at an index.
     */
    private void rebuildItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();

        items.addAll(promoItems);
        items.addAll(navigatorItems);
        items.addAll(priceHistoryItems);

        items.addAll(similarItems);
        items.addAll(tbSimilarItems);
        items.addAll(extraItems);
        adapter.setDataSources(items);
    }

    /**
     * 允许喜欢的商品
     */
    private boolean canLikeProduct() {
        boolean check = true;
        if (productModel.getProduct() == null) return false;
        if (productModel.getProduct().getPrice() == null ||
                productModel.getProduct().getPrice() <= 0
        ) {
            check = false;
        }

        if (TextUtils.isEmpty(productModel.getProduct().getTitle())) {
            check = false;
        }

        if (productModel.getProduct().getPriceHistorys() == null ||
                productModel.getProduct().getPriceHistorys().isEmpty()) {
            check = false;
        }
        return check;
    }

    /**
     * Switches between the selected and default icons drawn above the text, with a matching text
     * color.
     */
    private void setLikeState(boolean like) {
        Drawable drawable = getResources().getDrawable(like ?
                R.mipmap.base_like_selected :
                R.mipmap.base_like_default);
        mIVLikeIcon.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        mIVLikeIcon.setTextColor(Color.parseColor(like ? "#FF6F00"
                :
                "#383C43"));
    }

    /**
     * 是否允许分享商品
     */
    private boolean canShareProduct() {
        boolean check = true;
        if (productModel.getProduct() == null) return false;
        if (productModel.getProduct().getPrice() == null ||
                productModel.getProduct().getPrice() <= 0
        ) {
            check = false;
        }

        if (productModel.getProduct().getImageUrl() == null) {
            check = false;
        }

        if (TextUtils.isEmpty(productModel.getProduct().getTitle())) {
            check = false;
        }

        if (productModel.getProduct().getPriceHistorys() == null ||
                productModel.getProduct().getPriceHistorys().isEmpty()) {
            check = false;
        }
        return check;
    }

    /**
     * Shows the worth tip 500 ms later on the main thread. onSubscribe disposes any earlier
     * pending timer, so quick repeated price refreshes show one tip. The icon position is read in
     * onComplete, after layout has settled. Example: icon at screen y 800 with qb_px_16 = 16px
     * puts the tip at y 800 - 32 = 768.
     */
    private void showWorthSnapAnimation() {
        io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        if (animDisposable != null) {
                            animDisposable.dispose();
                        }
                        animDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                        iconLocation = new int[3];
                        mIVWorthIcon.getLocationOnScreen(iconLocation);
                        iconLocation[2] = getResources().getDimensionPixelSize(R.dimen.qb_px_16) * 2;
                        int y = iconLocation[1] - iconLocation[2];
                        int x = iconLocation[0];
                        Log.d(TAG, "onProductSnapGetDone: " + x);
                        WorthTip.INTANCE(ProductURLActivity.this).setCallback(ProductURLActivity.this)
                                .show(x, y);
                    }
                });
    }

    /**
     * Treats a missing user service as logged out.
     */
    private boolean isLoggedIn() {
        IUserService service = ((IUserService) ARouter.getInstance().build("/velberio_user/user/service")
                .navigation());
        return service != null && service.isLogin();
    }

    /**
     * 更新返回APP按钮显示
     */
    private void updateBackAppButton(Product product) {
        backAppLayout.setVisibility(View.GONE);
        if (product == null) {
            return;
        }
        if (product.getMarket() == null || product.getMarket().getId() == null) {
            return;
        }
        int marketId = product.getMarket().getId();

        String text = null;
        if (marketId == 3) {
            if (AppLaunchUtils.isJdInstalled(this)) {

                text = "返回京东";
            }
        } else if (marketId == 83 || marketId == 123) {
            if (AppLaunchUtils.isTaobaoInstalled(this)) {
                text = "返回淘宝";
            }
        }
        if (text == null) {
            if (popupHelper != null) {
                popupHelper.hide();
            }
            return;
        }
        if (!showBackApp) {
            return;
        }
        ConstraintLayout taobaoBtn = backAppLayout
                .findViewById(R.id.detail_back_app_taobao);

        ImageView jdBtn = backAppLayout
                .findViewById(R.id.detail_back_app_jd);
        if (marketId == 83) {
            jdBtn.setVisibility(View.GONE);
            taobaoBtn.setVisibility(View.VISIBLE);
            ((TextView) taobaoBtn.findViewById(R.id.back_text)).setText(text);
            taobaoBtn.setBackgroundResource(R.drawable.detail_back_item_tb_drawable);

        } else {
            jdBtn.setVisibility(View.VISIBLE);
            taobaoBtn.setVisibility(View.GONE);
        }
        backAppLayout.setVisibility(View.VISIBLE);

    }

    /**
     * INVISIBLE rather than GONE keeps the header layout the same while like and share are
     * disabled.
     */
    private void updateActionButtons() {


        mIVLikeIcon.setVisibility(canLikeProduct() ? View.VISIBLE : View.INVISIBLE);
        mIVLikeIcon.setClickable(canLikeProduct());

        mIVShareIcon.setVisibility(canShareProduct() ? View.VISIBLE : View.INVISIBLE);
        mIVShareIcon.setClickable(canShareProduct());
    }

    /**
     * The model is created once and kept across onNewIntent; init runs again for each intent.
     */
    private void initProductModel(Intent intent) {
        if (productModel == null) {
            productModel = new ProductModel();
        }
        productModel.init();
    }

    private void setRootBackgroundHeight(int height) {
        ViewGroup.LayoutParams params = rootBackground.getLayoutParams();
        params.height = height;
        rootBackground.setLayoutParams(params);
    }


    /**
     * 同步布局高度。
     */
    private void syncLayoutHeights() {

        mRoundAngleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mRoundAngleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRoundAngleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (mRoundAngleLayout.getHeight() == roundAngleHeight) {
                    return;
                }
                roundAngleHeight = mRoundAngleLayout.getHeight();
            }
        });
        ViewGroup.LayoutParams params = mRoundAngleLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRoundAngleLayout.setLayoutParams(params);

        mOutLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mOutLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mOutLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (mOutLayout.getHeight() == outLayoutHeight) {
                    return;
                }
                outLayoutHeight = mOutLayout.getHeight();
                setRootBackgroundHeight(outLayoutHeight);
                LinearLayout.LayoutParams toolBarLayoutParams = (AppBarLayout.LayoutParams)
                        mCollapsingToolbarLayout.getLayoutParams();
                toolBarLayoutParams.height = outLayoutHeight;
                mCollapsingToolbarLayout.setLayoutParams(toolBarLayoutParams);
            }
        });
        params = mOutLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mOutLayout.setLayoutParams(params);

    }

    /**
     * Runs in onCreate before the adapter exists, so the notify happens only once an adapter is
     * present. Clearing the navigator drops tabs left from the previous product.
     */
    private void resetItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (items != null && adapter != null) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
        mNavigatorView.setDataSources(null);
    }

    /**
     * Without extras nothing is requested and the page stays as it is. The request starts before
     * the collection-price line is evaluated, so a passed product is rendered by then.
     */
    private void parseIntent(@NonNull Intent intent) {
        initProductModel(intent);
        Bundle data = intent.getExtras();

        if (data != null) {
            productUrl = data.getString("_product_url", null);

            product = data.getParcelable("_product_item");
            productDpid = data.getString("_prodcut_dpid", null);
            needScroll = data.getBoolean("_product_need_scroll",
                    false);
            fromSearchHistory = data.getBoolean("_is_search_history", false);
            showBackApp = data.getBoolean("_show_back_app", false);
            sourcePosition = data.getString("_posi", null);


            productFrom = data.getInt("_product_from",
                    0);
            // Without "_posi", the position label comes from productFrom.
            if (sourcePosition == null) {
                sourcePosition = PidManager.FromType.getFromTypeString(productFrom);
            }
            productModel.setPosi(sourcePosition);

            requestProduct();
            mTVCollectInfo.setVisibility(View.GONE);
            if (product != null) {
                if (product.getCollectPrice() != null
                        && product.getPrice() != null) {
                    // Only a positive drop since collection is shown. Example: collect price 120
                    // and current price 99 give 21; equal or higher prices keep the line hidden.
                    Double drop = product.getCollectPrice() - product.getPrice();
                    if (drop > 0) {

                        mTVCollectInfo.setText(PriceFormatter.format(drop, "比收藏时下降0.##元"));
                        mTVCollectInfo.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Starts the promo, coupon/price/rebate and market loads for a product; their results come
     * back through onProductSuccess.
     */
    private void recordProduct(Product product) {

        productModel.loadProductPromoPlans(product);
        productModel.loadProductCouponAndPriceAndRebate(product, product.getUrl(), true);
        productModel.loadProductMarkets(product.getId(), product.getTitle());
    }

    /**
     * Three paths. A passed product is rendered at once with its coupon, the model's loads start,
     * and the product service fetches fresh info, which ProductInfoCallback merges back in. A URL
     * starts a model load and hides the back-app button. Otherwise the load uses the dpid.
     */
    private void requestProduct() {
        if (product != null) {
            showProductInfo(product);
            showCoupon(product);
            recordProduct(product);
            IProductService service = ((IProductService) ARouter.getInstance()
                    .build(
                            "/bjg_detail/url/product/service").navigation());
            if (service != null) {
                service.getProductInfo(product.getUrl(), null,
                        sourcePosition, new ProductInfoCallback(ProductURLActivity.this));
            }
        } else if (productUrl != null) {
            productModel.loadProductInfo(productUrl, null);
            updateBackAppButton(null);
        } else {
            productModel.loadProductInfo(null, productDpid);
        }
    }


    /**
     * Uses the current imageLoaded flag, so it is false until the image finishes loading.
     */
    private boolean canShowPriceTrend(Product product) {
        return isProductReady(product, imageLoaded);
    }

    /**
     * Ready means image loaded, non-empty title and image URL, and a positive price; a null
     * product is never ready.
     */
    private boolean isProductReady(Product product, boolean imageLoaded) {
        if (product == null) return false;
        boolean check = imageLoaded;

        if (TextUtils.isEmpty(product.getTitle())) {
            check = false;
        }

        if (TextUtils.isEmpty(product.getImageUrl())) {
            check = false;
        }
        if (product.getPrice() == null || product.getPrice() <= 0) {
            check = false;
        }


        return check;
    }


    /**
     * A tap on the in-list navigator row first syncs the floating navigator, then takes the same
     * path as a tap on the floating navigator.
     */
    @Override
    public void onClickAdapterItemNavigator(NavigatorView.SelectItem item) {
        mNavigatorView.selectIndex(item.getOrdinal());
        onClickItemNavigator(item);
    }

    /**
     * Answer to checkCanAddHistory, issued either by showPriceTrend or by ImageLoadListener once
     * the product is ready.
     */
    @Override
    public void canAddHistory(boolean canAdd) {
        // Stored in the local history with from-type 4 when opened from search history, else 1;
        // only products with an id are stored.
        if (canAdd) {
            if (productModel.getProduct().getId() != null) {
                ProductManager.getInstance().insertOrReplace(productModel.getProduct(), fromSearchHistory
                        ? 4 : 1);
            }
        }
    }

    @Override
    public void onMarketSelfFilterClick() {

        // This callback clears taobaoFilter and flips marketSelfFilter; onTaobaoFilterClick does
        // the mirror. At most one filter is therefore on. Example: Taobao on, this fires, Taobao
        // turns off and self turns on.
        if (taobaoFilter) {
            taobaoFilter = false;

        }
        marketSelfFilter = !marketSelfFilter;

        // Rebuilds the Sames section using the new filter choice.
        refreshSameProductSectionList();

        HashMap<String, String> params = new HashMap<>(2);
        // productFrom values 0, 1, 2, 3 and 5 get a position label; any other value sends empty
        // params.
        switch (productFrom) {
            case 0:
                params.put("position", "应用内");
                break;

            case 1:
                params.put("position", "悬浮球");
                break;

            case 3:
                params.put("position", "来自收藏夹");
                break;
            case 2:
                params.put("position", "来自浏览历史");
                break;

            case 5:
                params.put("position", "来自全自动比价");
                break;

        }

        BuriedPointProvider.track(this, BuriedPointEvent.FILTER_SELF, params);
    }

    /**
     * Mirror of onMarketSelfFilterClick: clears the self filter, toggles this one, rebuilds the
     * section and tracks FILTER_TB with the same position labels.
     */
    @Override
    public void onTaobaoFilterClick() {

        if (marketSelfFilter) {
            marketSelfFilter = false;

        }
        taobaoFilter = !taobaoFilter;

        refreshSameProductSectionList();
        HashMap<String, String> params = new HashMap<>(2);
        switch (productFrom) {
            case 0:
                params.put("position", "应用内");
                break;

            case 1:
                params.put("position", "悬浮球");
                break;

            case 3:
                params.put("position", "来自收藏夹");
                break;
            case 2:
                params.put("position", "来自浏览历史");
                break;

            case 5:
                params.put("position", "来自全自动比价");
                break;

        }
        BuriedPointProvider.track(this, BuriedPointEvent.FILTER_TB, params);
    }

    /**
     * The self filter takes priority over the TB filter. An empty chosen subset leaves the current
     * section on screen. A chip is shown only for a subset that is non-empty and strictly smaller
     * than the full list. Example: 10 products, all self-run, means the self chip is hidden.
     */
    protected void refreshSameProductSectionList() {
        List<QWProduct> products;
        if (marketSelfFilter) {
            products = selfProducts;
        } else if (taobaoFilter) {
            products = taobaoProducts;
        } else {
            products = allProducts;
        }
        if (products == null || products.isEmpty()) {
            return;
        }
        MultiProductDetail.SameHeader header = new MultiProductDetail.SameHeader();
        header.title = getString(R.string.detail_same_product_price);
        header.count = products.size();
        header.filter = true;
        header.showMarketSelfFilter = selfProducts != null && !selfProducts.isEmpty() &&
                selfProducts.size() < allProducts.size();
        header.marketSelfFilterSelected = marketSelfFilter;
        header.showTaobaoFilter = taobaoProducts != null && !taobaoProducts.isEmpty() &&
                taobaoProducts.size() < allProducts.size();
        header.taobaoFilterSelected = taobaoFilter;


        // When a type 8 item is present, it and every type 9 item are removed from items before
        // the rebuild.
        if (findPlaceholderIndex() >= 0) {
            items.remove(findPlaceholderIndex());
            items.removeAll(findPromoItems());
        }

        // Replacing similarItems drops any Similars section, so Sames and Similars never show
        // together after this.
        similarItems = new ArrayList<>();

        MultiProductDetail.Similar section = new MultiProductDetail.Similar(header, products);
        MultiProductDetail item = new MultiProductDetail(MultiProductDetail.Sames, section);
        similarItems.add(item);
        rebuildItems();
    }

    /**
     * Returns the index of the last type 8 item, or -1 when there is none.
     */
    public int findPlaceholderIndex() {
        int index = -1;
        for (MultiProductDetail item : items) {
            if (item.getItemType() == 8) {
                index = items.indexOf(item);
            }
        }
        return index;
    }

    @Override
    public void onCollectionState(boolean like, String hash) {
        setLikeState(like);
    }

    @Override
    public void onPromosClick(List<String> ids, String url) {
        if (promoPlanDialog != null) {
            promoPlanDialog.detachFromWindow();
        }
        AppLaunchUtils.openApp(this, url);
    }

    /**
     * A restart of loading shows the loading page and requests the product again through the same
     * three paths.
     */
    @Override
    public void onStartLoading() {
        super.onStartLoading();
        statePageView.show(StatePageView.State.loading);
        requestProduct();
    }

    /**
     * With no passed product, the empty page's look is applied again in case a load ends empty.
     */
    @Override
    public void onFinishedLoading() {
        super.onFinishedLoading();
        if (product == null) {
            if (statePageView != null) {
                statePageView.getEmptyPage()
                        .setPageBackground(Color.WHITE);
                statePageView.getEmptyPage().icon
                        .setImageResource(R.mipmap.base_empty_icon);
                statePageView.getEmptyPage().title
                        .setText(getString(R.string.detail_empty));
            }
        }
    }

    @Override
    public void onPriceHistorySelectedIndex(int position) {
        historySelectedIndex = position;
    }


    /**
     * Uses this.product for the market and id, so it depends on a product having been shown.
     */
    @Override
    public void onClickItemPromo(String promoId, String url) {
        ProductActions.share(this, promoId, url);
        BuyManager.getInstance().promo(this, product.getMarketId(),
                product.getId(), url, null, sourcePosition);
    }

    /**
     * Buys the product. Once BuyManager has resolved the jump, a logged-in user on a product with
     * the worth switch also has the purchase and resolved URL reported to the worth service.
     */
    public void onBuyProductCallback(final Product product) {
        buyWithCallback(product, ProductState.SELF,
                new BuyManager.OnJumpCallback() {
                    @Override
                    public void onJumpGetDone(String pid, String url, Exception error) {
                        if (product != null && product.needShowWorthSwitch() && isLoggedIn()) {
                            IWorthService service =
                                    (IWorthService) ARouter.getInstance().build("/velberio_user/worth/service")
                                            .navigation();
                            if (service == null) {
                                return;
                            }

                            service.buyProductWithWorth(product.getId(), product.getTitle(),
                                    product.getImageUrl(), product.getUrl(), url);
                        }
                    }
                });
    }

    /**
     * While the chart is touched (enable true), the list stops scrolling vertically so the drag
     * stays in the chart.
     */
    @Override
    public void onPriceHistoryViewTouch(boolean enable) {
        layoutManager.setVerticalScrollable(!enable);
    }


    public void buyWithCallback(Product product, ProductState source,
                                BuyManager.OnJumpCallback callback) {
        BuyManager.getInstance().buy(this, product, source, null,
                productFrom, sourcePosition, callback);
    }

    /**
     * Dismisses the popup before the window goes away.
     */
    @Override
    public void finish() {
        if (popupHelper != null) {
            popupHelper.dismiss();
        }
        super.finish();
    }

    /**
     * Buys with the product's own getP() value instead of requesting a coupon first.
     */
    public void buyDirect(ProductState source, Product product) {
        BuyManager.getInstance().buy(this, product,
                source, product.getP(),
                productFrom, sourcePosition);
    }

    @Override
    public void onClickFormulaPromoLink(String url) {
        ProductActions.shareLink(this, url);
        BuyManager.getInstance().promo(this,
                product.getMarketId(),
                product.getId(), url, null, sourcePosition);
    }


    @Override
    public void onCollectionCancle(boolean state) {
        setLikeState(false);
        toastWindow.show("取消收藏成功", 1000L);
    }

    /**
     * Uses the SELF state, with no extra value, and the current position label.
     */
    public void buyCoupon(Product product) {
        BuyManager.getInstance().coupon(this, product,
                null, sourcePosition,
                ProductState.SELF, productFrom);
    }

    /**
     * Handles a fresh coupon lookup before buying a listed product. The product is held weakly; if
     * it has been collected, no purchase happens. A returned coupon with a link replaces the
     * product's coupon. After an error, or a coupon without a link, the purchase still goes ahead
     * with the coupon the product already had. productFrom is read again from getIntent().
     */
    private class CouponRebateCallback implements IProductService.OnCouponCallback {
        private WeakReference<Product> productRef;
        private ProductState sourceType;
        private Activity activity;

        public CouponRebateCallback(Activity theActivity, Product theProduct,
                                    ProductState sourceType) {
            productRef = new WeakReference<>(theProduct);
            this.sourceType = sourceType;
            activity = theActivity;
        }

        @Override
        public void onProductCouponRebateGetDone(Product result, Exception error) {
            if (productRef.get() == null) {
                return;
            }
            if (error == null) {
                Coupon aCoupon = result.getCoupon();
                if (aCoupon != null && aCoupon.url != null) {
                    productRef.get().setCoupon(aCoupon);
                }
            }

            int from = ProductURLActivity.this.getIntent().getIntExtra("_product_from",
                    0);
            BuyManager.getInstance().coupon(activity,
                    productRef.get(), null,
                    sourcePosition,
                    sourceType, from);
        }
    }

    /**
     * Buying waits for the coupon lookup; CouponRebateCallback starts the purchase.
     */
    public void requestCouponThenBuy(ProductState source, Product product) {
        product.requestCoupon(sourcePosition,
                new CouponRebateCallback(this, product, source));
    }

    /**
     * Error code -3 opens login with request 1000, and onActivityResult retries the collection
     * when login succeeds; any other code shows a failure toast.
     */
    @Override
    public void onCollectionError(int code, String hash) {
        if (code != -3) {
            toastWindow.show("收藏失败", 1000L);
        } else {
            ARouter.getInstance()
                    .build("/velberio_user/mine/login")
                    .navigation(this, 1000);
        }

    }

    /**
     * Collects every type 9 item, in list order.
     */
    public List<MultiProductDetail> findPromoItems() {
        List<MultiProductDetail> list = new ArrayList<>();
        for (MultiProductDetail item : items) {
            if (item.getItemType() == 9) {
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public void onCollectionCancleError(int code, String hash) {
        if (code != -3) {
            toastWindow.show("取消收藏失败", 1000L);
        } else {
            ARouter.getInstance()
                    .build("/velberio_user/mine/login")
                    .navigation(this, 1000);
        }
    }

    /**
     * Request 1000 comes from a collect attempt. After a successful login, the collection state is
     * checked again with pendingCollect set, and onCollectionStateError finishes the collect.
     * Request 1001 comes from the worth login prompt and refreshes the icon and heights whatever
     * the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    pendingCollect = true;
                    collectManager.checkCollection(productModel.getProduct().getId());
                }
                break;
            case 1001:
                updateWorthIcon(product);
                syncLayoutHeights();
                break;
        }
    }

    /**
     * ClickGuard ignores repeated taps on the same view id.
     */
    @OnClick({R.id.back, R.id.detail_back_icon})
    public void onBack(View view) {
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        finish();
    }

    /**
     * Each back press closes one layer: first the promo dialog, then the worth tip, and only then
     * the activity.
     */
    @Override
    public void onBackPressed() {
        if (promoPlanDialog != null && promoPlanDialog.isAdded()) {
            promoPlanDialog.detachFromWindow();
            return;
        }
        if (WorthTip.INTANCE(this).isShow()) {
            WorthTip.INTANCE(this).cancel();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The purchase starts before the null check. A purchase is tracked only when the product has a
     * positive rebate, as BUY_JD for market 3 or BUY_TB for markets 83 and 123.
     */
    @OnClick({R.id.detail_product_buy_top, R.id.detail_product_buy})
    public void onBuy(View view) {
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        onBuyProductCallback(productModel.getProduct());
        Product product = productModel.getProduct();
        if (product == null) {
            return;
        }
        Rebate rebate = product.getRebate();
        if (rebate != null && rebate.price != null && rebate.price > 0) {
            Market market = product.getMarket();
            if (market != null && market.getId() == 3) {
                BuriedPointProvider.track(getContext(), BuriedPointEvent.BUY_JD, null);
            } else if (market != null && (market.getId() == 83 ||
                    market.getId() == 123)) {
                BuriedPointProvider.track(getContext(), BuriedPointEvent.BUY_TB, null);
            }
        }
    }

    /**
     * Uses the SELF_BACK_APP state and no jump callback.
     */
    @OnClick(R.id.detail_back_app_layout)
    public void onBuyBackApp(View view) {
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        buyWithCallback(productModel.getProduct(), ProductState.SELF_BACK_APP, null);
    }

    /**
     * Request 1001 makes onActivityResult refresh the worth icon after login.
     */
    @OnClick(R.id.login)
    void onClickLogin() {
        ARouter.getInstance().build("/velberio_user/mine/login").navigation(this, 1001);
    }

    @OnClick(R.id.detail_worth_icon)
    void onClickWorthIcon() {
        onIntoWorthInfo();
    }

    /**
     * Toggles collection from the presenter's current state. A logged-out user is sent to login
     * with request 1000, which leads to a retry.
     */
    @OnClick(R.id.detail_url_product_like)
    public void onCollection(View view) {
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        if ((LoginUtil.getInstance().isLogin())) {

            if (!collectManager.isCollected()) {
                collectManager.toCollection(productModel.getProduct());
            } else {
                collectManager.cancelCollection(collectManager.collectionId());
            }

        } else {
            ARouter.getInstance().build("/velberio_user/mine/login").navigation(this, 1000);

        }
    }

    @OnClick(R.id.detail_to_coupon_parent)
    public void onCouponBuy(View view) {
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        buyCoupon(productModel.getProduct());
    }


    /**
     * Order matters: views are bound before resetItems touches the navigator, and items exist
     * before initRecyclerView builds the adapter. The recycler view and presenters are ready
     * before parseIntent, which can render a passed product at once. On Lollipop and later, the
     * three top-level containers get a top margin of 15dp plus the status-bar height.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.detail_url_product_layout);
        ButterKnife.bind(this);

        resetItems();

        toastWindow = new ToastWindow(this, true);
        popupHelper = new PopupWindowHelper(this);
        historyService = ((IHistoryService) ARouter.getInstance().build("/bjg_search/history/service").navigation());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCoordinatorLayout.getLayoutParams();
            params.topMargin = DimenUtils.dp2px(this, 15) + DimenUtils.statusBarHeight(getApplicationContext());
            mCoordinatorLayout.setLayoutParams(params);
            params = (FrameLayout.LayoutParams) mOutLayout.getLayoutParams();
            params.topMargin = DimenUtils.dp2px(this, 15) + DimenUtils.statusBarHeight(getApplicationContext());
            mOutLayout.setLayoutParams(params);
            params = (FrameLayout.LayoutParams) mEmptyLayout.getLayoutParams();
            params.topMargin = DimenUtils.dp2px(this, 15) + DimenUtils.statusBarHeight(getApplicationContext());
            mEmptyLayout.setLayoutParams(params);
        }
        setToolbarScrollable(true);

        initRecyclerView();
        parseIntent(getIntent());
    }

    /**
     * Unregisters from EventBus so no further product messages reach this activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reuses the activity for a new product: clears the list and navigator, then parses the new
     * extras. setIntent is not called, so getIntent() still returns the first intent, which
     * showProductInfo and CouponRebateCallback read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resetItems();
        parseIntent(intent);
    }

    /**
     * An INFO failure replaces the content with the state page at a 263dp background height: code
     * 1002 shows the network-error page and any other code the empty page. A PRICE_TREND failure
     * still counts as loaded, so the navigator and auto-scroll continue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductError(IProductDetail.ProductErrorMessage event) {
        switch (event.getState()) {
            case INFO:


                setRootBackgroundHeight(DimenUtils.dp2px(getContext(), 263));
                mEmptyLayout.setVisibility(View.VISIBLE);
                mOutLayout.setVisibility(View.GONE);
                mCoordinatorLayout.setVisibility(View.GONE);
                if (event.getError().code != 1002) {
                    statePageView.show(StatePageView.State.empty);
                } else {
                    statePageView.show(StatePageView.State.neterr);
                }
                break;
            case PRICE_TREND:
                priceTrendLoaded = true;
                if (needScroll) {
                    scheduleScrollToSame();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Main dispatcher for model results. The casts rely on each state carrying its matching
     * payload: a Product for INFO, COUPON, REBATE, PRICE_TREND, SNAP and PROMO_PLAN, and a product
     * list for SAME, SIMILAR and TAOBAO_SIMILAR. INFO also starts the follow-up loads through
     * recordProduct.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductSuccess(IProductDetail.ProductMessage event) {
        switch (event.getState()) {
            case INIT:
                resetPage();
                break;
            case INFO:
                Product productInfo = (Product) event.getObj();
                showProductInfo(productInfo);
                recordProduct(productInfo);
                break;
            case COUPON:
                showCoupon((Product) event.getObj());
                break;
            case REBATE:
                showRebate((Product) event.getObj());
                break;
            case PRICE_TREND:
                showPriceTrend((Product) event.getObj());
                break;
            case SAME:
                showSameProducts((List<QWProduct>) event.getObj());
                break;
            case SIMILAR:
                showSimilarProducts((List<QWProduct>) event.getObj());
                break;
            case TAOBAO_SIMILAR:
                showTbSimilarProducts((List<QWProduct>) event.getObj());
                break;
            case SNAP:
                updateWorthIcon((Product) event.getObj());
                break;
            case PROMO_PLAN:
                showPromoPlans((Product) event.getObj());
                break;
            case COMPLETE:
                onLoadComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Tracks PROMO_PLAN, creates the plans dialog on first use, then shows this.product's plans.
     */
    public void onPromoPlanClick(View v) {
        if (ClickGuard.isFastClick(v)) {
            return;
        }
        BuriedPointProvider.track(this,
                BuriedPointEvent.PROMO_PLAN,
                BuriedPointProvider.buildParams(productFrom));
        if (promoPlanDialog == null) {
            promoPlanDialog = new PromoPlansView(this);
            promoPlanDialog.setCallBack(this);
        }
        promoPlanDialog.attachToWindow();
        promoPlanDialog.setDatas(product.getPromoPlans());
    }

    /**
     * ClickGuard runs first, then the purchase, then BUY_JD or BUY_TB tracking for markets 3 or 83
     * and 123, whether or not there is a rebate.
     */
    @OnClick(R.id.detail_to_jd_rebate_parent)
    public void onRebateBuy(View view) {
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        buyRebate(productModel.getProduct());
        Market market = productModel.getProduct().getMarket();
        if (market != null && market.getId() == 3) {
            BuriedPointProvider.track(getContext(), BuriedPointEvent.BUY_JD, null);
        } else if (market != null && (market.getId() == 83 ||
                market.getId() == 123)) {
            BuriedPointProvider.track(getContext(), BuriedPointEvent.BUY_TB, null);
        }
    }


    /**
     * Does nothing until the model holds a product; the share screen opens in a new task.
     */
    @OnClick(R.id.detail_url_product_share)
    public void onShare(View view) {
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        if (productModel.getProduct() == null) {
            return;
        }
        // historySelectedIndex comes from onPriceHistorySelectedIndex and defaults to 0.
        ARouter.getInstance().build("/bjg_share/home/ui")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withParcelable("_product", productModel.getProduct())
                .withString("_from_page", "悬浮球")
                .withInt("_product_history_selected_index", historySelectedIndex).navigation();
    }

    /**
     * Unregisters the toast window whenever the activity stops.
     */
    @Override
    protected void onStop() {
        if (toastWindow != null) {
            toastWindow.unRegister();
        }
        super.onStop();
    }

    /**
     * Only retcode 0 with a pending collect starts a collection; other results are ignored.
     */
    @Override
    public void onCollectionStateError(int retcode, String message) {
        if (retcode == 0) {
            if (pendingCollect) {
                pendingCollect = false;
                collectManager.toCollection(productModel.getProduct());
            }
        }
    }

    /**
     * A missing worth service makes this a no-op.
     */
    @Override
    public void onHideWorthTip() {
        IWorthService service = (IWorthService) ARouter.getInstance().build("/velberio_user/worth/service")
                .navigation();
        if (service == null) {
            return;
        }
        service.hideWorthMaskTip();

    }


    /**
     * Repeated taps are guarded by product id. A product with a coupon gets a fresh coupon lookup
     * before buying; one without is bought directly.
     */
    @Override
    public void onProductItemClick(ProductState source, Product product) {
        if (ClickGuard.isFastClick(product.getId())) {
            return;
        }
        if (product.getCoupon() == null) {
            buyDirect(source, product);
        } else {
            requestCouponThenBuy(source, product);
        }
    }

    /**
     * Hides the mask tip before opening the worth info screen; a missing service makes this a
     * no-op.
     */
    @Override
    public void onIntoWorthInfo() {
        IWorthService service = (IWorthService) ARouter.getInstance().build("/velberio_user/worth/service")
                .navigation();

        if (service == null) {
            return;
        }
        service.hideWorthMaskTip();
        service.intoWorthInfo(getContext());
    }

    /**
     * Sets the liked icon, shows a toast and tracks IN_APP_QUERY with a fixed position label.
     */
    @Override
    public void onCollectionSuccess() {
        setLikeState(true);
        toastWindow.show("收藏成功", 1000L);
        HashMap<String, String> params = new HashMap<>(2);
        params.put("position", "历史价格查询应用内");
        BuriedPointProvider.track(this,
                HistoryPriceEvent.IN_APP_QUERY,
                params);
    }

    /**
     * Ignored until the price trend has loaded, because history rows above can move the target
     * index. The app bar collapses with animation, then the tab is selected and the list scrolls
     * to the first row of that section.
     */
    @Override
    public void onClickItemNavigator(NavigatorView.SelectItem item) {
        if (!priceTrendLoaded) {
            return;
        }
        mAppBarLayout.setExpanded(false, true);
        if (item.getOrdinal() == (SectionType.HISTORY.ordinal())) {
            selectNavigatorTab(SectionType.HISTORY.ordinal());
            scrollToItem(findHistorySectionIndex());
        } else if (item.getOrdinal() == (SectionType.SMAE.ordinal())) {
            selectNavigatorTab(SectionType.SMAE.ordinal());
            scrollToItem(findSameSectionIndex());
        } else if (item.getOrdinal() == (SectionType.TB_SIMILAR.ordinal())) {
            selectNavigatorTab(SectionType.TB_SIMILAR.ordinal());
            scrollToItem(findTbSimilarSectionIndex());
        }
    }

    @Override
    public void onSelectOfPromoPlan(PromoPlan plan) {
        ProductActions.showPlan(this, plan);
    }

    @Override
    public void onPromoPlanTabShow(PromoPlan plan) {
        ProductActions.showPlanRule(this, plan);
    }


    /**
     * Glide listener that holds the activity only through a weak reference, so a pending image
     * load does not keep it alive. Both callbacks return false, so Glide still updates the target
     * as usual.
     */
    private static class ImageLoadListener implements RequestListener<Drawable> {
        private WeakReference<ProductURLActivity> activityRef;

        public ImageLoadListener(ProductURLActivity theActivity) {
            activityRef = new WeakReference<>(theActivity);
        }


        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Drawable> target, boolean isFirstResource) {

            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().imageLoaded = false;

            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {

            // Readiness is judged on the model's product, but the history check uses
            // this.product's id.
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().imageLoaded = true;
                if (activityRef.get()
                        .isProductReady(activityRef.get().productModel.getProduct(), true)) {
                    activityRef.get().priceTrendManager.checkCanAddHistory(activityRef.get().product.getId());
                }

            }
            return false;
        }

    }

    /**
     * Merges freshly fetched info into the product passed with the intent and renders it again.
     * Share URL and market are always replaced, the title only fills an empty one, and promo info
     * only when present. A null result or a missing activity product changes nothing.
     */
    private class ProductInfoCallback implements IProductService.OnProductInfoCallback {
        private WeakReference<ProductURLActivity> activityRef;

        public ProductInfoCallback(ProductURLActivity theActivity) {
            activityRef = new WeakReference<>(theActivity);
        }

        @Override
        public void onProductInfoGetDone(Product product, String productUrl, Exception error) {
            if (activityRef == null) {
                return;
            }
            if (activityRef.get() == null) {
                return;
            }
            if (product == null) {
                return;
            }
            if (activityRef.get().product != null) {
                activityRef.get().product.setShareUrl(product.getShareUrl());
                activityRef.get().product.setMarket(product.getMarket());
                if (TextUtils.isEmpty(activityRef.get().product.getTitle())) {
                    activityRef.get().product.setTitle(product.getTitle());
                }
                if (product.getPromoInfo() != null) {
                    activityRef.get().product.setPromoInfo(product.getPromoInfo());
                }
                activityRef.get().showProductInfo(activityRef.get().product);
            }
        }
    }
}
