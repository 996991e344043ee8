/*
 * Shows a coupon product detail screen from the route parameter. onCreate takes the product from
 * the injected page data and builds a fixed list of seven sections for the adapter. It then asks
 * the product to load its price history, promo history, shop and description. Replies arrive
 * through onProductMessage, which swaps the matching section at its enum ordinal and refreshes the
 * adapter. Scrolling fades the app bar in from transparent and switches the status bar font, back
 * icon and top share icon at the two ends. Collection state comes from a CollectionPresenter, and
 * buy, coupon and share taps go to parent methods or the share route, logging events with the
 * origin page.
 */
package com.telriro.detail.ui;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velberio.app.collection.contract.ICollectionContract;
import com.velberio.app.collection.presenter.CollectionPresenter;
import com.velladex.base.db.ProductManager;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.ImagePage;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.Product;
import com.velladex.base.model.Shop;
import com.velladex.base.model.TaoProduct;
import com.velladex.base.router.param.TaoCouponParam;
import com.velladex.base.util.BtnClickUtil;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.DisplayUtil;
import com.velladex.base.widget.ScrollTopHelper;
import com.velladex.base.widget.StatePageView;
import com.telriro.detail.R;
import com.telriro.detail.adapter.ProductAdapter;
import com.telriro.detail.adapter.TaoCouponProductAdapter;
import com.telriro.detail.widget.GWDLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 淘券详情
 */
@Deprecated
public class TaoCouponProductActivity extends ProductActivityOld implements ICollectionContract.View,
        ProductAdapter.Callback {
    @BindView(R.id.detail_buy)
    TextView buyText;
    @BindView(R.id.back)
    ImageView mIVBack;
    @BindView(R.id.detail_product_collection_image)
    ImageView collectionIcon;
    @BindView(R.id.detail_product_collection)
    View collectionLayout;
    @BindView(R.id.detail_product_share)
    View share;
    @BindView(R.id.detail_product_recycler_view)
    RecyclerView mRVProductDetail;
    @BindView(R.id.state_page_view)
    StatePageView statePageView;
    @BindView(R.id.detail_appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.detail_appbar_background)
    View mViewAppBarBackground;
    @BindView(R.id.detail_title)
    TextView mTVTitle;
    @BindView(R.id.tabbar_share)
    ImageView mIVShare;
    /**
     * Filled from the "TaoCoupon" string extra by the generated injector. onCreate reads it right
     * after super.onCreate, so injection must have happened by then; otherwise the screen stays in
     * its loading state.
     */
    @Autowired(name = "TaoCoupon")
    TaoCouponParam.PageData taoCouponData;
    public GWDLinearLayoutManager layoutManager;
    protected ScrollTopHelper toTopHelper;
    @BindView(R.id.return_to_top)
    ImageView ivToTop;

    /**
     * Ordinals index into sections, so reordering these constants moves every slot that
     * bindProductData builds and that the refresh methods replace.
     */
    private enum Section {
        Images, Info, Coupon, PriceHistories, PromoHistories, Shop, Desc
    }

    private TaoProduct taoProduct;
    private TaoCouponProductAdapter adapter;
    /**
     * One item list per Section, seven in total, in enum order. It is handed to the adapter once;
     * the refresh methods replace entries at fixed indexes and then notify the adapter.
     */
    private List<List<Object>> sections;
    /**
     * Last price history index reported by the adapter callback, passed on to the share page; it
     * starts at 0.
     */
    private int selectedHistoryIndex;
    /**
     * Origin page from the route params, logged as "position" with events and passed to share; it
     * stays null when absent.
     */
    private String fromPage;
    private CollectionPresenter favoritePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutManager = new GWDLinearLayoutManager(this);
        mRVProductDetail.setLayoutManager(layoutManager);

        favoritePresenter = new CollectionPresenter();
        addPresenter(favoritePresenter);

        if (taoCouponData != null) {
            if (taoCouponData.product != null) {
                // bindProductData dereferences taoProduct, which setProduct assigns only when the
                // product is a TaoProduct.
                setProduct(taoCouponData.product);
                bindProductData();
            }
            if (taoCouponData.fromPage != null) {
                fromPage = taoCouponData.fromPage;
            }
            // pendingUrl and pendingTitle are inherited fields; each falls back to the same fixed
            // string below when the params leave it null.
            if (taoCouponData.pid != null) {
                pendingUrl = taoCouponData.pid;
            }
            if (taoCouponData.couponPid != null) {
                pendingTitle = taoCouponData.couponPid;
            }
        }

        if (pendingUrl == null) {
            pendingUrl = "YOUR_TAOBAO_PID";
        }

        if (pendingTitle == null) {
            pendingTitle = "YOUR_TAOBAO_PID";
        }

        // From API 21 the app bar's top margin is set to the status bar height so it sits below
        // the status bar. The cast assumes the app bar's parent is a ConstraintLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mAppBar.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.getStatusBarHeight(getApplicationContext());
        }

        //初始化appbar透明度
        setAppBarAlpha(0f);
        // Alpha is scroll distance divided by half the first visible child's height. For example,
        // a distance of 800 with a 400 px child gives 800 / 200 = 4, which setAppBarAlpha clamps
        // to 1.
        mRVProductDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips the update when no child is laid out, since getScrollDistance reads child
                // 0 without checking it.
                if (recyclerView.getChildAt(0) != null) {
                    float totalHeight = recyclerView.getChildAt(0).getHeight();
                    setAppBarAlpha(getScrollDistance() / ( totalHeight / 2 ));
                }
            }
        });
        // The loading state stays until bindProductData or a section refresh hides it.
        statePageView.show(StatePageView.State.loading);
        toTopHelper = ScrollTopHelper.attach(mRVProductDetail);
        toTopHelper.bindTopButton(ivToTop);
    }

    /**
     * Estimates pixels scrolled as if every item had the first visible child's height. With first
     * visible position 2, height 300 and decorated bottom 100, it returns 3 * 300 - 100 = 800.
     */
    private int getScrollDistance() {
        LinearLayoutManager layoutManager= (LinearLayoutManager) mRVProductDetail.getLayoutManager();
        View firstVisibleChild = mRVProductDetail.getChildAt(0);
        int itemHeight = firstVisibleChild.getHeight();

        return (layoutManager.findFirstVisibleItemPosition() + 1) * itemHeight - layoutManager.getDecoratedBottom(firstVisibleChild);
    }

    /**
     * Values above 1 are clamped. Icon and status bar changes happen only at exactly 0 or 1, so
     * values in between change just the title and background alpha and keep the previous icons.
     */
    private void setAppBarAlpha(float alpha){
        if(alpha > 1){
            alpha = 1f;
        }
        mTVTitle.setAlpha(alpha);

        if (alpha == 0) {
            ImmersionBar.with(this).statusBarDarkFont(false).init();
            mIVBack.setImageResource(R.mipmap.detail_back);
            mIVShare.setVisibility(View.VISIBLE);
            updateActionVisibility();
        }else if(alpha == 1){
            ImmersionBar.with(this).statusBarDarkFont(true).init();
            mIVBack.setImageResource(R.mipmap.base_back_icon);
            mIVShare.setVisibility(View.GONE);
        }
        mViewAppBarBackground.setAlpha(alpha);
    }

    /**
     * The share and collection buttons show together only when the product has a non-empty title
     * and image URL, a price and at least one price history entry; otherwise both are GONE.
     */
    private void updateActionVisibility() {
        boolean shareVisible = taoProduct != null && !TextUtils.isEmpty(taoProduct.getTitle())
                && !TextUtils.isEmpty(taoProduct.getImageUrl())
                && taoProduct.getPrice() != null
                && taoProduct.getPriceHistorys() != null && !taoProduct.getPriceHistorys().isEmpty();
        share.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
        collectionLayout.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_activity_tao_coupon_product_layout;
    }

    /**
     * Requires taoProduct to be non-null. Adds exactly one list per Section, in enum order, so the
     * later ordinal-based replacements hit the right slot.
     */
    private void bindProductData() {
        sections = new ArrayList<>(Section.values().length);

        //images
        {
            List<Object> sectionItems = new ArrayList<>(1);
            List<String> images = new ArrayList<>(1);
            images.add(taoProduct.getImageUrl());
            // Starts with the single main image; refreshShopSection replaces this slot with the
            // full image list once shop data arrives.
            sectionItems.add(new ProductAdapter.Images(images, 0, null, taoProduct.getImageUrl()));
            sections.add(sectionItems);
        }
        //info
        {
            List<Object> sectionItems = new ArrayList<>(1);
            sectionItems.add(new ProductAdapter.Info(taoProduct));
            sections.add(sectionItems);
            // Asks the presenter for the current collection state, which comes back through
            // onCollectionState.
            favoritePresenter.checkCollection(taoProduct.getId());
        }
        //coupon
        {
            List<Object> sectionItems = new ArrayList<>(1);
            Coupon coupon = taoProduct.getCoupon();
            // The coupon slot stays empty, and the buy label keeps its layout text, unless the
            // coupon has a URL.
            if (coupon != null && !TextUtils.isEmpty(coupon.url)) {
                sectionItems.add(coupon);
                buyText.setText("领券并购买");
            }
            sections.add(sectionItems);
        }
        //history
        sections.add(new ArrayList<>());
        //promo
        sections.add(new ArrayList<>());
        //shop
        sections.add(new ArrayList<>());
        //desc
        sections.add(new ArrayList<>());

        // The four empty lists added above keep the slot count at seven, so the ordinal-based
        // replacements line up. The adapter is set before any request starts, so refreshes
        // triggered by product messages have an adapter to notify.
        adapter = new TaoCouponProductAdapter(this);
        adapter.setDataSource(sections);
        adapter.setCallback(this);
        mRVProductDetail.setAdapter(adapter);
        adapter.setProduct(taoProduct);
        adapter.notifyDataSetChanged();

        // The loading view is hidden right after the requests start, leaving the partial sections
        // visible.
        requestProductData();
        statePageView.hide();
    }

    private void requestProductData() {
        taoProduct.requestPriceHistory(null, "default");
        taoProduct.requestPromoHistory(null);
        taoProduct.requestShop();
        taoProduct.requestDesc();
    }

    @Override
    public void onCollectionSuccess() {
        super.onCollectionSuccess();
        collectionIcon.setImageResource(R.mipmap.base_like_selected);
    }

    @Override
    public void onCollectionState(boolean result, String message) {
        super.onCollectionState(result, message);
        collectionIcon.setImageResource(result ? R.mipmap.base_like_selected : R.mipmap.base_like_default);
        // After a login return (the inherited loginResultOk), a not-collected result clicks the
        // collection button to collect again, then clears the flag.
        if (loginResultOk && !result) {
            collectionLayout.performClick();
            loginResultOk = false;
        }
    }

    @Override
    public void onCollectionError(int code, String message) {
        super.onCollectionError(code, message);
        // Error code 0 after a login return also retries; here the flag is cleared before the
        // click.
        if (code == 0 && loginResultOk) {
            loginResultOk = false;
            collectionLayout.performClick();
        }
    }

    @Override
    public void onCollectionCancle(boolean collected) {
        super.onCollectionCancle(collected);
        collectionIcon.setImageResource(R.mipmap.base_like_default);
    }

    /**
     * Only a true like stores the product through ProductManager; false does nothing.
     */
    public void onLikeClicked(boolean like) {
        if (like) {
            ProductManager.getInstance().insertOrReplace(taoProduct, Integer.valueOf(2));
        }
    }

    @Override
    public void onProductMessage(Product.Message message) {
        super.onProductMessage(message);
        // Messages whose source is not a TaoProduct are ignored; other message names fall through
        // with no change.
        if (!(message.source instanceof TaoProduct)) {
            return;
        }
        if (message.getName().equals("msg_price_history_did_changed")) {
            refreshPriceHistorySection();
        } else if (message.getName().equals("msg_shop_data_did_changed")) {
            refreshShopSection();
        } else if (message.getName().equals("msg_desc_data_did_changed")) {
            refreshDescSection();
        }
    }

    /**
     * Leaves the Desc slot unchanged when there are no pages; otherwise fills it with a header
     * item followed by every page.
     */
    private void refreshDescSection() {
        List<ImagePage> descPages = taoProduct.getDescPages();
        if (descPages == null || descPages.isEmpty()) {
            return;
        }
        List<Object> sectionItems = new ArrayList<>(descPages.size() + 1);
        sectionItems.add(new TaoCouponProductAdapter.DescHeader());
        sectionItems.addAll(descPages);
        sections.remove(Section.Desc.ordinal());
        sections.add(Section.Desc.ordinal(), sectionItems);
        adapter.notifyDataSetChanged();
        statePageView.hide();
    }

    /**
     * Does nothing without shop data. When the product also has an image list, the Images slot is
     * swapped for it first, then the Shop slot gets the shop as its only item.
     */
    private void refreshShopSection() {
        Shop shop = taoProduct.getShop();
        if (shop == null) {
            return;
        }
        List<String> images = taoProduct.getImageUrls();
        if (images != null && !images.isEmpty()) {
            List<Object> imgSection = new ArrayList<>(1);
            imgSection.add(new ProductAdapter.Images(images, 0, null, taoProduct.getImageUrl()));
            sections.remove(Section.Images.ordinal());
            sections.add(Section.Images.ordinal(), imgSection);
            adapter.notifyDataSetChanged();
        }

        List<Object> sectionItems = new ArrayList<>(1);
        sectionItems.add(shop);
        sections.remove(Section.Shop.ordinal());
        sections.add(Section.Shop.ordinal(), sectionItems);
        adapter.notifyDataSetChanged();
        statePageView.hide();
    }

    /**
     * Refreshes the share and collection buttons first because they depend on price history. It
     * then rebuilds the PriceHistories slot with a NOCHANGE trend fallback, the default selected
     * index, the lowest and highest prices, and the period name when a period exists.
     */
    private void refreshPriceHistorySection() {
        updateActionVisibility();

        List<Object> sectionItems = new ArrayList<>(1);
        PriceTrend priceChange = taoProduct.getPriceTrend();
        if (priceChange == null) {
            priceChange = PriceTrend.NOCHANGE;
        }
        int index = taoProduct.getIndexOfPriceHistoryShowDefault();
        ProductAdapter.PriceHistorys historyVO = new ProductAdapter.PriceHistorys(priceChange, taoProduct.getPriceHistorys(), index, null);
        historyVO.lowestPrice = taoProduct.getLowestPrice();
        historyVO.highestPrice = taoProduct.getHighestPrice();
        PriceHistory historyPeriod = taoProduct.getPricePeriod();
        if (historyPeriod != null) {
            historyVO.periodLabel = historyPeriod.periodName;
        }
        sectionItems.add(historyVO);
        sections.remove(Section.PriceHistories.ordinal());
        sections.add(Section.PriceHistories.ordinal(), sectionItems);
        adapter.notifyDataSetChanged();
        statePageView.hide();
    }

    @Override
    public void setProduct(Product product) {
        super.setProduct(product);
        // A product of any other type leaves taoProduct unchanged.
        if (product instanceof TaoProduct) {
            this.taoProduct = (TaoProduct) product;
        }
    }

    @OnClick(R.id.detail_buy)
    public void buy(View view) {
        // Ignores rapid repeat taps on the same view ID. With a coupon URL the tap opens the
        // product link, otherwise it shares; both paths log the BUY event with fromPage.
        if (BtnClickUtil.isFastClick(view.getId())) {
            return;
        }

        Coupon coupon = taoProduct.getCoupon();
        if (coupon != null && !TextUtils.isEmpty(coupon.url)) {
            openProductUrl();
        } else {
            shareProduct();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("position", fromPage);
        BuriedPointProvider.onEvent(this, BuriedPointProvider.Events.TaoCoupon.BUY, map);
    }

    @OnClick(R.id.detail_product_collection)
    public void onCollection(View view) {
        // Uses the same fast-click guard as buy before toggling the collection through the parent.
        if (BtnClickUtil.isFastClick(view.getId())) {
            return;
        }
        toggleCollect();
    }

    /**
     * Opens the share route with the product, origin page and last selected history index, and
     * does nothing before a product is set.
     */
    @OnClick({R.id.tabbar_share, R.id.detail_product_share})
    public void shareBottom(View view) {
        if (taoProduct == null) {
            return;
        }
        ARouter.getInstance().build("/bjg_share/home/ui")
                .withParcelable("_product", taoProduct)
                .withString("_from_page", fromPage)
                .withInt("_product_history_selected_index", selectedHistoryIndex)
                .navigation(this);
    }

    @Override
    public void onCouponClick(String uri) {
        // Opens the same product link that buy opens when a coupon is present, and logs
        // RECEIVE_COUPON with fromPage.
        openProductUrl();
        HashMap<String, String> map = new HashMap<>();
        map.put("position", fromPage);
        BuriedPointProvider.onEvent(this, BuriedPointProvider.Events.TaoCoupon.RECEIVE_COUPON, map);
    }

    /**
     * Turns vertical scrolling of the list on or off through the custom layout manager.
     */
    public void setScrollEnabled(boolean enabled) {
        layoutManager.setVerticalScrollable(enabled);
    }

    @Override
    public void onPriceHistorySelectedIndex(int selectedIndex) {
        selectedHistoryIndex = selectedIndex;
    }

    @OnClick(R.id.back)
    public void onBack(){
        onBackPressed();
    }
}
