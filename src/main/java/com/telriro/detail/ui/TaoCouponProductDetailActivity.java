/*
 * Shows a coupon product's detail page as a RecyclerView of seven sections, each an inner list
 * stored at its ProductSection ordinal. onCreate binds the views and creates three presenters.
 * initScrollListener then builds the first sections from the launch product and starts the detail,
 * coupon and collection requests. Presenter callbacks such as onProductShop, onProductHistoryPrice
 * and onProductDesc replace sections in place, refresh the adapter and hide the loading page.
 * Collect taps go through login when needed, and pendingCollect carries the tap across the login
 * result. Buy, share and link actions read the product held by the detail presenter, and scrolling
 * fades the title bar in.
 */
package com.telriro.detail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velberio.app.collection.contract.ICollectionContract;
import com.velberio.app.collection.presenter.CollectionPresenter;
import com.velberio.app.user.util.LoginUtil;
import com.velladex.base.db.ProductManager;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.Currency;
import com.velladex.base.model.ImagePage;
import com.velladex.base.model.Market;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.Product;
import com.velladex.base.model.ProductLinkProvider;
import com.velladex.base.model.Shop;
import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.util.AppLaunchUtils;
import com.velladex.base.util.BuriedPointKeys;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.BuriedPointValues;
import com.velladex.base.util.ClickGuard;
import com.velladex.base.util.DimenUtils;
import com.velladex.base.util.PriceUtils;
import com.velladex.base.util.StatusBarUtils;
import com.velladex.base.widget.BackToTopHelper;
import com.velladex.base.widget.StatePageView;
import com.velladex.base.widget.ToastWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.telriro.detail.R;
import com.telriro.detail.adapter.ProductAdapter;
import com.telriro.detail.adapter.ProductItemActions;
import com.telriro.detail.adapter.TaoCouponProductAdapter;
import com.telriro.detail.contract.ITaoCouponProductContract;
import com.telriro.detail.interfaces.IProductDetailManager;
import com.telriro.detail.presenter.TaoCouponPresenter;
import com.telriro.detail.provider.BuyManager;
import com.telriro.detail.widget.GWDLinearLayoutManager;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * 淘宝优惠券商品详情页
 */
@Route(path = "/bjg_detail/tao_coupon/product/url")
@Deprecated
public class TaoCouponProductDetailActivity extends ProductDetailBaseActivity implements DetailView, ICollectionContract.View, ITaoCouponProductContract.View, ProductAdapter.Callback, ProductLinkProvider.OnProductLinkListener, ScrollControl {

    @BindView(R.id.detail_bottom_layout)
    View mBottomLayout;
    @BindView(R.id.detail_product_recycler_view)
    RecyclerView mRVProductDetail;
    @BindView(R.id.detail_product_collection_image)
    ImageView collectionIcon;

    @BindView(R.id.return_to_top)
    ImageView ivToTop;
    @BindView(R.id.detail_appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.detail_appbar_background)
    View mViewAppBarBackground;
    @BindView(R.id.back)
    ImageView mIVBack;
    @BindView(R.id.detail_title)
    TextView mTVTitle;
    @BindView(R.id.tabbar_share)
    ImageView mIVShare;
    @BindView(R.id.state_page_view)
    StatePageView statePageView;

    /**
     * Filled from the "_product" extra by the matching ARouter injector; populateAdapter,
     * refreshProductState and onPageVisible read this launch copy, while buy, share and link
     * actions read the presenter's product instead.
     */
    @Autowired(name = "_product")
    TaoCouponProduct product;
    @BindView(R.id.detail_buy)
    TextView buyText;
    @BindView(R.id.detail_product_collection)
    View collectionLayout;
    private TaoCouponProductAdapter adapter;
    /**
     * One inner list per ProductSection value, at that value's ordinal; sections are replaced by
     * remove-then-add at the same index, so the list keeps seven entries in enum order.
     */
    private List<List<Object>> sections;
    protected BackToTopHelper backToTopHelper;
    private ToastWindow toastWindow;
    /**
     * setScrollLocked turns vertical scrolling on this manager off and on.
     */
    public GWDLinearLayoutManager layoutManager;
    private CollectionPresenter collectionPresenter;
    /**
     * Set after a successful login result and cleared by the next onCollectionState or a
     * successful onLoginCallback, so a collect tap interrupted by login is replayed at most once.
     */
    private boolean pendingCollect;
    @BindView(R.id.detail_product_share)
    View share;
    private TaoCouponPresenter productPresenter;
    private String fromPage;
    // 价格历史选中的下标
    private int historyIndex;
    protected ProductLinkProvider productLinkProvider;
    private CouponPresenter couponPresenter;

    /**
     * Acts only when the loaded product has at least one image URL; otherwise this callback leaves
     * the page as it is.
     */
    @Override
    public void onProductShop(TaoCouponProduct product) {
        if (product.getImageUrls() != null && product.getImageUrls().size() > 0) {
            updateBottomBar();
            showShopAndImages(product);
            statePageView.hide();
        }
    }

    // 显示商家和与产品相关的图片
    private void showShopAndImages(TaoCouponProduct product) {
        // With no shop the method returns before either update, so the image section is not
        // replaced either.
        Shop shop = product.getShop();
        if(shop == null) {
            return;
        }
        List<String> imageUrls = product.getImageUrls();

        if (imageUrls != null && !imageUrls.isEmpty()) {
            List<Object> imageSection = new ArrayList<>(1);
            // The full image list replaces the single main image that populateAdapter put in this
            // section.
            imageSection.add(new ProductAdapter.Images(imageUrls, 0, null, product.getImageUrl()));
            // Removing and then inserting at the same ordinal keeps seven sections; an add without
            // the remove would shift every later section by one.
            sections.remove(ProductSection.Images.ordinal());
            sections.add(ProductSection.Images.ordinal(), imageSection);
            adapter.notifyDataSetChanged();
        }

        List<Object> shopSection = new ArrayList<>(1);
        shopSection.add(shop);
        sections.remove(ProductSection.Shop.ordinal());
        sections.add(ProductSection.Shop.ordinal(), shopSection);
        adapter.notifyDataSetChanged();
        statePageView.hide();
    }

    /**
     * 根据第一个可见条目估算列表已滚动的距离
     */
    private int getScrollOffset() {
        // Every row above is taken to be as tall as the first visible child: with first visible
        // position 2, child height 300 and decorated bottom 120, the offset is 3 * 300 - 120 =
        // 780.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRVProductDetail.getLayoutManager();
        View v = mRVProductDetail.getChildAt(0);
        return (linearLayoutManager.findFirstVisibleItemPosition() + 1) * v.getHeight() - linearLayoutManager.getDecoratedBottom(v);
    }

    /**
     * Initial adapter
     */
    private void populateAdapter() {
        // Seeds all seven sections before any network data: main image, product info and coupon
        // from the launch product, then four empty lists for price history, promo history, shop
        // and desc.
        sections = new ArrayList<>(ProductSection.values().length);

        List<Object> imageSection = new ArrayList<>(1);
        List<String> images = new ArrayList<>(1);
        images.add(product.getImageUrl());
        imageSection.add(new ProductAdapter.Images(images, 0, null, product.getImageUrl()));
        sections.add(imageSection);

        List<Object> infoSection = new ArrayList<>(1);
        infoSection.add(new ProductAdapter.Info(product));
        sections.add(infoSection);
        // The coupon section below still comes from the launch product's own coupon, not from this
        // request.
        couponPresenter.loadCoupon(product.getId());

        List<Object> couponSection = new ArrayList<>(1);
        Coupon couponObj = product.getCoupon();
        // A coupon counts only with a non-empty url; then it fills the section and the buy text
        // changes, otherwise the section stays empty but keeps its slot.
        if(couponObj != null && !TextUtils.isEmpty(couponObj.url)) {
                couponSection.add(couponObj);
                buyText.setText("领券并购买");
        }
        sections.add(couponSection);

        // placeholders for later use
        sections.add(new ArrayList<>());
        sections.add(new ArrayList<>());
        sections.add(new ArrayList<>());
        sections.add(new ArrayList<>());
        adapter = new TaoCouponProductAdapter(this);
        adapter.setDataSource(sections);
        adapter.setCallback(this);
        mRVProductDetail.setAdapter(adapter);
        adapter.setProduct(product);
        adapter.notifyDataSetChanged();
        // Runs last so callbacks from the detail and collection requests find the sections and
        // adapter already built.
        refreshProductState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code of every login navigation on this page. After a successful
        // login, re-query the status and let onCollectionState finish the collect.
        if(requestCode == 1000 && resultCode == RESULT_OK) {
            pendingCollect = true;
            collectionPresenter.checkCollection(productPresenter.getProduct().getId());
        }
    }

    @Override
    public void onPriceHistorySelectedIndex(int index) {
        // Latest price-history selection; both share paths pass it to the share page.
        this.historyIndex = index;
    }

    @OnClick(R.id.detail_buy)
    public void buy(View view) {
        // Repeated fast taps are dropped by ClickGuard, keyed by the view id.
        if(ClickGuard.isFastClick(view.getId())) {
            return;
        }
        // When the presenter holds no product the tap does nothing.
        TaoCouponProduct product = this.productPresenter.getProduct();
        if(product == null) {
            return;
        }
        HashMap<String, String> values = new HashMap<>();
        values.put("position", this.fromPage);
        // Logs the buy event tagged with the page the user came from before handing off to
        // BuyManager.
        BuriedPointProvider.onEvent(this, BuriedPointKeys.BUY, values);
        // Buys as the SELF product state with an empty jump callback, so the outcome of the link
        // lookup gets no handling on this page.
        BuyManager.getInstance()
                .buy(this, product, IProductDetailManager.ProductState.SELF,
                        null, 6,
                        null, false, new BuyManager.OnJumpCallback() {
                    @Override
                    public void onJumpGetDone(String requestId, String link, Exception e) {

                    }
                });
    }

    @Override
    public void onProductHistoryPrice(TaoCouponProduct product) {
        showPriceHistory(product);
    }

    /**
     * 是否需要展示Desc取决于商品是否存在详情内容
     */
    @Override
    public void onProductDesc(TaoCouponProduct product) {
        if (product.getDescPages() == null) {
        } else {
            List<ImagePage> desc = product.getDescPages();
            if (desc == null || desc.isEmpty()) {
                return;
            }

            // A header item comes first and then every page, so three desc pages give a four-item
            // section; a null or empty list leaves the placeholder.
            List<Object> sectionDesc = new ArrayList<>(1 + desc.size());
            sectionDesc.add(new TaoCouponProductAdapter.DescHeader());
            sectionDesc.addAll(desc);
            sections.remove(ProductSection.Desc.ordinal());
            sections.add(ProductSection.Desc.ordinal(), sectionDesc);
            adapter.notifyDataSetChanged();
            statePageView.hide();
        }
    }

    @Override
    public void onCollectionState(boolean isCollected, String message) {
        collectionIcon.setImageResource(
                isCollected ? R.mipmap.base_like_selected : R.mipmap.base_like_default);
        // If the product is not already collected, replay the tap so the collect runs through
        // onCollection. The flag is cleared after any status result.
        if(pendingCollect && !isCollected) {
            pendingCollect = false;
            collectionLayout.performClick();
        }
        pendingCollect = false;
    }

    @Override
    public void setScrollLocked(boolean locked) {
        // Locking disables vertical scrolling on the custom layout manager; unlocking restores it.
        layoutManager.setVerticalScrollable(!locked);
    }

    @Override
    public void onCollectionError(int resultCode, String errorMessage) {
        // Code -3 clears the user session and opens login with request code 1000, whose result
        // onActivityResult watches; any other code shows the failure toast.
        if(resultCode != -3) {
            this.toastWindow.show("收藏失败", 1000);
        } else {
            UserSession.getInstance().clear();
            ARouter.getInstance()
                    .build("/velberio_user/mine/login")
                    .navigation(this, 1000);
        }
    }

    @Override
    public void onCollectionCancleError(int code, String msg) {
        // Code -3 opens login with request code 1000; other codes show the cancel-failure toast.
        if(code != -3) {
            this.toastWindow.show("取消收藏失败", 1000);
        } else {
            ARouter.getInstance()
                    .build("/velberio_user/mine/login")
                    .navigation(this, 1000);
        }
    }

    @Override
    public void onCollectionSuccess() {
        collectionIcon.setImageResource(R.mipmap.base_like_selected);
        this.toastWindow.show("收藏成功", 1000);
        // Logs a COLLECT event with a fixed position value rather than fromPage.
        HashMap<String, String> values = new HashMap<>(2);
        values.put("position", "淘神券");
        BuriedPointProvider.onEvent(this, BuriedPointValues.COLLECT, values);
    }

    @Override
    public void onCollectionCancle(boolean isSuccess) {
        collectionIcon.setImageResource(R.mipmap.base_like_default);
        this.toastWindow.show("取消收藏成功", 1000);
    }

    @Override
    public void onShareSuccess(String title) {
        // Opens the share page with the selected price-history index, then logs a SHARE event
        // tagged with fromPage.
        openShareActivity(productPresenter.getProduct(), historyIndex, fromPage);
        HashMap<String, String> values = new HashMap<>();
        values.put("position", this.fromPage);
        BuriedPointProvider.onEvent(this, BuriedPointKeys.SHARE, values);
    }

    private void showPriceHistory(@Nullable Product product) {
        // Only a non-empty price history fills the section; a null or empty one leaves the
        // placeholder and the bottom bar unchanged.
        if(product.getPriceHistorys() != null) {
            if(product.getPriceHistorys().size() > 0) {
                updateBottomBar();
                List<Object> sectionHistory = new ArrayList<>(1);
                PriceTrend priceTrend = product.getPriceTrend();
                // A missing trend falls back to NOCHANGE, so the adapter item always has one.
                if(priceTrend == null) {
                    priceTrend = PriceTrend.NOCHANGE;
                }
                // The default selected point comes from the product, and the price formatter is
                // picked by the product's market id.
                int defaultPriceHistory = product.getIndexOfPriceHistoryShowDefault();
                ProductAdapter.PriceHistorys priceHistoryItem = new ProductAdapter.PriceHistorys(priceTrend, product.getPriceHistorys(), defaultPriceHistory,
                        PriceUtils.forMarket(this, product.getMarketId()));
                priceHistoryItem.promos = product.getPromoPriceHistories();
                priceHistoryItem.promoHistories = product.getPromoHistories();
                Currency currency = product.getCurrency();
                // The currency symbol is set only when the product has a currency.
                if (currency != null) {
                    priceHistoryItem.currencySymbol = currency.symbol;
                }
                sectionHistory.add(priceHistoryItem);
                sections.remove(ProductSection.PriceHistories.ordinal());
                sections.add(ProductSection.PriceHistories.ordinal(), sectionHistory);
                adapter.notifyDataSetChanged();
                statePageView.hide();
            }
        }
    }

    @OnClick({R.id.back})
    public void onBack() {
        finish();
    }

    @OnClick({R.id.tabbar_share, R.id.detail_product_share})
    public void shareBottom() {
        // Both share buttons open the share page directly, without the SHARE event that
        // onShareSuccess logs.
        openShareActivity(productPresenter.getProduct(), historyIndex, fromPage);
    }

    /**
     * open Share Page Activity
     * @param product
     * @param selectedIndex
     * @param fromPage
     */
    protected void openShareActivity(@NonNull Product product, int selectedIndex, String fromPage) {
        // With no product nothing opens.
        if(product == null) {
            return;
        }
        // The share route receives the product, source page and selected history index under these
        // three keys.
        ARouter.getInstance()
                .build("/bjg_share/home/ui")
                .withParcelable("_product", product)
                .withString("_from_page", fromPage)
                .withInt("_product_history_selected_index", selectedIndex)
                .navigation(this);
    }

    @Override
    public void onTagClick(String value) {
        ProductItemActions.onTagClick(this, value);
    }

    @Override
    public void onRetry() {
        ProductItemActions.onRetry(this);
    }

    @OnClick({R.id.detail_product_collection})
    public void onCollection(View v) {
        if(ClickGuard.isFastClick(v.getId())) {
            return;
        }
        // Logged in, a tap toggles the state, and a collected product with no collection id does
        // nothing. Logged out, login opens with request code 1000, and onActivityResult then
        // rechecks and replays the tap.
        if(LoginUtil.getInstance().isLogin()) {
            // 此处仅切换状态
            if(!collectionPresenter.isCollected()) {
                collectionPresenter.toCollection(productPresenter.getProduct());
            } else if (this.collectionPresenter.collectionId() != null) {
                collectionPresenter.cancelCollection(collectionPresenter.collectionId());
            }
        } else {
            ARouter.getInstance()
                    .build("/velberio_user/mine/login")
                    .navigation(this, 1000);
        }
    }

    @Override
    public void onPageVisible(boolean isShowOnScreen) {
        if(isShowOnScreen) {
            // Each time the page becomes visible, the launch product goes to
            // ProductManager.insertOrReplace with the value 2.
            ProductManager.getInstance().insertOrReplace(product, 2);
        }
    }

    /**
     * 刷新产品状态
     */
    private void refreshProductState() {
        // The coupon detail is always refetched; collection state is checked only when a user is
        // logged in.
        productPresenter.getTaoCouponDetail(product);
        if(LoginUtil.getInstance().isLogin()) {
            collectionPresenter.checkCollection(product.getId());
        }
    }

    @Override
    public void onRefresh() {
        // Runs the interface's default refresh first, then repeats the detail and collection
        // requests.
        DetailView.super.onRefresh();
        refreshProductState();
    }

    @Override
    public void onReload() {
        DetailView.super.onReload();
    }

    @Override
    public void onLoginCallback(int resultCode, String token) {
        // Only result code 0 replays a pending collect tap; on other codes pendingCollect stays
        // set.
        if(resultCode == 0) {
            if(pendingCollect) {
                pendingCollect = false;
                collectionLayout.performClick();
            }
        }
    }

    @Override
    public void onError(int reason, String errorMessage) {
        // Errors only hide the state page, so sections already shown stay; product and
        // collection-state errors are routed here.
        statePageView.hide();
    }

    @Override
    public void onproductError(int code, String msg) {
        onError(code, msg);
    }

    @Override
    public void onCollectionStateError(int code, String msg) {
        onError(code, msg);
    }

    @Override
    public void onItemClick(Object item) {
        ProductItemActions.onItemClick(this, item);
    }

    @Override
    public void onProductLink(String link) {
        // Market and coupon come from the presenter's product, and taoCouponPid is the pid for the
        // market-specific launch.
        openMarketLink(productPresenter.getProduct().getMarket(), productPresenter.getProduct().getCoupon(), link, taoCouponPid);
    }

    /**
     * Pid for the launchers of market ids 83 and 123, read from the launch extras in onCreate.
     */
    protected String taoCouponPid;

    private void openMarketLink(Market market, Coupon coupon, String link, String queryNavCode) {
        // For market ids 83 and 123 the link argument is ignored: the coupon url opens when a
        // coupon exists, otherwise the product url, each with the pid.
        if(market != null && (market.getId() == 83
                  || market.getId() == 123)) {
            if(coupon != null) {
                AppLaunchUtils.openLinkWithPid(TaoCouponProductDetailActivity.this, coupon.url,coupon.url, queryNavCode);
            } else {
                String productLink = productPresenter.getProduct().getUrl();
                AppLaunchUtils.openLinkWithPid(TaoCouponProductDetailActivity.this, productLink, productLink, queryNavCode);
            }
            return;
        }

        // Other markets use the passed link: id 3 opens it with a null pid, 25 and 370 have their
        // own launchers, any other market id goes to the generic market launcher, and no market
        // opens a plain link.
        if(market != null && market.getId() == 3) {
            AppLaunchUtils.openLinkWithPid(this, link, link, null);
        } else if (market != null && market.getId() == 25) {
            AppLaunchUtils.openMarket25Link(this, link);
        } else if (market != null && market.getId() == 370) {
            AppLaunchUtils.openMarket370Link(this, link);
        } else if(market != null) {
            AppLaunchUtils.openMarketLink(this, link, market.getId());
        } else {
            AppLaunchUtils.openLink(this, link);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity_tao_coupon_product_layout);
        // Views must be bound before anything below touches them, including statePageView and the
        // layout manager setup.
        ButterKnife.bind(this);
        couponPresenter = new CouponPresenter();
        addPresenter(couponPresenter);
        fromPage = getIntent().getStringExtra("_from_page");
        productLinkProvider = new ProductLinkProvider();
        productLinkProvider.setOnProductLinkListener(this);
        // The loading state stays until a data callback or onError hides it.
        statePageView.show(StatePageView.State.loading);
        layoutManager = new GWDLinearLayoutManager(this);
        mRVProductDetail.setLayoutManager(layoutManager);

        backToTopHelper = BackToTopHelper.attach(mRVProductDetail);
        backToTopHelper.setButton(ivToTop);

        // taoCouponPid comes from the _tao_coupon_pid extra; with no extras, no such key, or a
        // null value under the key it falls back to the same default string.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("_tao_coupon_pid")) {
                taoCouponPid = getIntent().getExtras().getString("_tao_coupon_pid", "YOUR_TAOKE_PID");
            } else {
                taoCouponPid = "YOUR_TAOKE_PID";
            }
        } else {
            taoCouponPid = "YOUR_TAOKE_PID";
        }

        ConstraintLayout.LayoutParams appBarParams = (ConstraintLayout.LayoutParams) mAppBar.getLayoutParams();
        // The app bar is pushed down by the status bar height so it sits below the status bar.
        appBarParams.topMargin = DimenUtils.getStatusBarHeight(this.getApplicationContext());

        collectionPresenter = new CollectionPresenter();
        addPresenter(this.collectionPresenter);
        productPresenter = new TaoCouponPresenter();
        addPresenter(this.productPresenter);

        // Must run after all three presenters exist, because through populateAdapter it builds the
        // adapter and starts their requests.
        initScrollListener();
        toastWindow = new ToastWindow(this, true);
    }

    private void updateTitleAlpha(float alphaNum) {
        // Only values above 1 are clamped; negative values pass through to setAlpha. Exactly 0
        // restores the light status bar and back icon, and exactly 1 switches to a dark status bar
        // and hides the top share icon; exactly 0 shows it again.
        if (alphaNum > 1) {
            alphaNum = 1;
        }
        mTVTitle.setAlpha(alphaNum);
        if (alphaNum == 0) {
            mIVBack.setImageResource(R.mipmap.detail_back);
            mIVShare.setVisibility(View.VISIBLE);
            StatusBarUtils.setDarkMode(this, false);
            // Back at the top, the bottom bar's visibility is recomputed from the presenter's
            // product.
            updateBottomBar();
        } else if (alphaNum == 1) {
            StatusBarUtils.setDarkMode(this, true);
            mIVBack.setImageResource(R.mipmap.base_back_icon);
            mIVShare.setVisibility(View.GONE);
        }
        mViewAppBarBackground.setAlpha(alphaNum);
    }

    private void updateBottomBar() {
        Product product = productPresenter.getProduct();
        // Share and collect appear only when title, image url, price and a non-empty price history
        // are all present; any missing piece hides both.
        boolean isProductInfoLoaded = product != null
                && !TextUtils.isEmpty(product.getTitle())
                && !TextUtils.isEmpty(product.getImageUrl())
                && product.getPrice() != null
                && product.getPriceHistorys() != null
                && !product.getPriceHistorys().isEmpty();
        share.setVisibility(isProductInfoLoaded
                ? View.VISIBLE : View.GONE);
        collectionLayout.setVisibility(isProductInfoLoaded
                ? View.VISIBLE : View.GONE);
    }

    /**
     * 列表滚动展示Title的动画设计
     */
    private void initScrollListener() {
        // Starts fully transparent, so the top share icon, back icon and light status bar are set
        // before any scroll.
        updateTitleAlpha(0);
        mRVProductDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no first child there is nothing to measure, so the title keeps its alpha.
                View topView = recyclerView.getChildAt(0);
                if (topView != null) {
                    int topViewHeight = topView.getHeight();
                    int scrollOffset = getScrollOffset();//列表滑动距离
                    // Alpha reaches 1 after scrolling half the first child's height: with height
                    // 400, offset 100 gives 0.5, 200 gives 1, and 300 gives 1.5, which
                    // updateTitleAlpha clamps to 1.
                    float alphaprecent = scrollOffset / (topViewHeight / 2f);//计算改变透明度的百分比例
                    updateTitleAlpha(alphaprecent);
                }
            }
        });
        // The adapter is built only after the listener is attached; this call is what fills the
        // list during onCreate.
        populateAdapter();
    }

    @Override
    protected void onStop() {
        // Unregisters the toast window before the base class stops.
        if(this.toastWindow != null) {
            this.toastWindow.unRegister();
        }
        super.onStop();
    }

    /**
     * 详情展示
     */
    private enum ProductSection {
        /**
         * 图片模块
         */
        Images,
        /**
         * 商品信息模块
         */
        Info,
        /**
         * 优惠券
         */
        Coupon,
        /**
         * 历史价格模块
         */
        PriceHistories,
        /**
         * 历史营销价格模块
         */
        PromoHistories,
        /**
         * 商家模块
         */
        Shop,
        /**
         * 详情模块
         */
        Desc
    }

}
