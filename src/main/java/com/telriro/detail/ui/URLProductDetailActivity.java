/*
 * Shows the detail page for the product URL returned by getProductUrl(), as one RecyclerView list
 * built from seven section lists kept in Section order. initView builds the section lists and the
 * adapter, then subscribes to the view model's LiveData, then asks the view model to load the URL.
 * Each observer replaces its own section by removing and re-inserting it at the section's ordinal,
 * then notifies the adapter. The same-product section can be narrowed by two header toggles that
 * exclude each other. Most user actions also send analytics events whose position value depends on
 * the "_product_from" intent extra.
 */
package com.telriro.detail.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.velladex.base.arouter.IHistoryService;
import com.velladex.base.model.Currency;
import com.velladex.base.model.MarketItem;
import com.velladex.base.model.PriceDetail;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.ProductDetail;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.DensityUtil;
import com.velladex.base.viewmodel.CommonBaseViewModel;
import com.velladex.base.widget.StatePageView;
import com.telriro.detail.R;
import com.telriro.detail.adapter.ProductAdapter;
import com.telriro.detail.adapter.QWProductAdapter;
import com.telriro.detail.adapter.UrlProductAdapter;
import com.telriro.detail.viewmodel.URLProductDetailViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Opened by ARouter through this path. It receives product, filter, switch and tab callbacks from
 * QWProductAdapter and buy clicks from UrlProductAdapter, and both are wired in initAdapter.
 */
@Route(path = "/bjg_detail/product/all")
public class URLProductDetailActivity extends ProductDetailActivity implements QWProductAdapter.ActionListener,UrlProductAdapter.OnBuyClickListener {

    @BindView(R.id.state_page_view)
    StatePageView statePageView;
    @BindView(R.id.detail_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.return_to_top)
    ImageView mIVToTop;
    @BindView(R.id.detail_share)
    TextView mTVShare;

    /**
     * Holds the most recent scroll request from scheduleScroll, so that a newer request can cancel
     * it before it fires.
     */
    private Disposable pendingRefresh;

    public enum Section {
        Info,
        Recommend,
        Coupon,
        PriceHistories,
        PromoHistories,
        Sames,
        Similars;
    }

    /**
     * One inner list per Section constant, indexed by ordinal. The outer list always keeps seven
     * entries, because sections are swapped with remove and add at the same index and never
     * appended.
     */
    private List<List<Object>> sections;
    private UrlProductAdapter urlAdapter;

    private IHistoryService historyService;
    private URLProductDetailViewModel viewModel;

    /**
     * Filters for the same-product section. The click handlers keep at most one of them true at a
     * time.
     */
    private boolean sameFilterOn, similarFilterOn;

    private ProductDetail productDetail;
    /**
     * The last tab index reported by onTabSelected, passed to openShareHome when sharing.
     */
    private int selectedTab;

    /**
     * Makes the DETAIL_SHOW event fire at most once per activity instance, even when the detail
     * LiveData emits again.
     */
    private boolean exposureTracked;


    /**
     * Binds the detail currently held by the view model as the SELF source. This may be null if no
     * detail has arrived yet.
     */
    @Override
    public void onSelfProductClick() {
        ProductDetail detail = viewModel.getUrlInfo().getValue();
        bindProduct(ProductSource.SELF, detail);

        HashMap<String, String> map = new HashMap<>();
        // An absent extra reads as 0 and gets the "应用内" label, and any other value gets "悬浮球". The
        // same rule is used by every event in this class.
        if (getIntent().getIntExtra("_product_from", 0) == 0) {
            map.put("position", "应用内");
        } else {
            map.put("position", "悬浮球");
        }
        BuriedPointProvider.onEvent(this, BuriedPointProvider.EventGroup.BuriedPointType.SELF_PRODUCT_CLICK, map);
    }

    // The info row's buy button buys the product itself, as a click on it does.
    @Override
    public void onBuyClick() {
        onSelfProductClick();
    }

    /**
     * The shared link argument is not used. It re-runs onProductLoaded with the detail currently
     * in the view model.
     */
    @Override
    public void onLinkShared(String link) {
        onProductLoaded(viewModel.getUrlInfo().getValue());

        HashMap<String, String> map = new HashMap<>();
        if (getIntent().getIntExtra("_product_from", 0) == 0) {
            map.put("position", "应用内");
        } else {
            map.put("position", "悬浮球");
        }
        BuriedPointProvider.onEvent(this, BuriedPointProvider.EventGroup.BuriedPointType.LINK_SHARED, map);
    }

    @Override
    public void onTabSelected(int position) {
        selectedTab = position;
    }

    /**
     * Only MarketItem clicks are handled. The Taobao-similar flag is checked first, so an item
     * flagged both Taobao-similar and same is bound as TBSIMILAR.
     */
    @Override
    public void onProductClick(ProductDetail product) {
        if (product instanceof MarketItem) {
            HashMap<String, String> map = new HashMap<>();
            if (getIntent().getIntExtra("_product_from", 0) == 0) {
                map.put("position", "应用内");
            } else {
                map.put("position", "悬浮球");
            }
            MarketItem item = (MarketItem) product;
            if (item.isTaobaoSimilar()) {
                map.put("ProductFrom", "淘宝天猫相似款");
                bindProduct(ProductSource.TBSIMILAR, product);
            } else {
                if (item.isSame()) {
                    map.put("ProductFrom", "同款");
                    bindProduct(ProductSource.SAME, product);
                } else {
                    map.put("ProductFrom", "相似款");
                    bindProduct(ProductSource.SIMILAR, product);
                }

            }
            BuriedPointProvider.onEvent(this, BuriedPointProvider.EventGroup.BuriedPointType.SAME_PRODUCT_CLICK, map);
        }

    }


    /**
     * Clears the other filter and then toggles this one. For example, with the similar filter on,
     * one click leaves similar off and same on, and a second click turns same off too, which shows
     * all items.
     */
    @Override
    public void onLeftClick() {
        if (similarFilterOn) {
            similarFilterOn = false;
        }
        sameFilterOn = !sameFilterOn;
        refreshSameSection();

        HashMap<String, String> map = new HashMap<>();
        if (getIntent().getIntExtra("_product_from", 0) == 0) {
            map.put("position", "应用内");
        } else {
            map.put("position", "悬浮球");
        }
        BuriedPointProvider.onEvent(this, BuriedPointProvider.EventGroup.BuriedPointType.LEFT_FILTER_CLICK, map);

    }

    /**
     * Mirrors onLeftClick: clears the same filter and toggles the shop filter, then rebuilds the
     * section.
     */
    @Override
    public void onRightClick() {
        if (sameFilterOn) {
            sameFilterOn = false;
        }
        similarFilterOn = !similarFilterOn;
        refreshSameSection();

        HashMap<String, String> map = new HashMap<>();
        if (getIntent().getIntExtra("_product_from", 0) == 0) {
            map.put("position", "应用内");
        } else {
            map.put("position", "悬浮球");
        }
        BuriedPointProvider.onEvent(this, BuriedPointProvider.EventGroup.BuriedPointType.RIGHT_FILTER_CLICK, map);
    }

    @Override
    public void onSwitchChanged(boolean open) {
        // List scrolling is locked while the switch is open and unlocked when it closes.
        layoutManager.setVerticalScrollable(!open);
    }

    /**
     * Sets up the chrome only. The list and the data request come later, in initView.
     */
    @Override
    protected void initData() {
        super.initData();
        preferParsedPid = true;

        scrollHelper.bindToTop(mIVToTop);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Pads the app bar by the status-bar height so its content sits below the status bar that
        // ImmersionBar styles.
        mAppBarLayout.setPadding(0, DensityUtil.getStatusBarHeight(getApplicationContext()), 0, 0);
        historyService = (IHistoryService) ARouter.getInstance().build("/bjg_search/history/service").navigation();

        // A value of 1 means the page was opened from the floating ball, which is logged as a
        // separate open event.
        if (getIntent().getIntExtra("_product_from", 0) == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("position", "悬浮球");
            BuriedPointProvider.onEvent(this, BuriedPointProvider.EventGroup.BuriedPointType.FLOAT_BALL_OPEN, map);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_activity_product_all_layout;
    }

    /**
     * Order matters here. The sections and the adapter must exist before the observers are
     * attached, because LiveData can deliver a stored value right away, and the observers write
     * into both.
     */
    @Override
    protected void initView() {
        super.initView();

        initAdapter();
        bindViewModel();

        requestDetail();
    }

    /**
     * The loading command is posted after the state observer is attached, so the page shows its
     * loading state before the request starts.
     */
    private void bindViewModel() {
        viewModel = ViewModelProviders.of(this).get(URLProductDetailViewModel.class);

        viewModel.getUrlInfo().observe(this, detailObserver());
        viewModel.getDefaultListData().observe(this, itemsObserver());
        viewModel.getSecondListData().observe(this, mallSamesObserver());
        viewModel.getThirdListData().observe(this, similarsObserver());
        viewModel.getPageState().observe(this, createStateObserver());
        viewModel.getPageState().setValue(new CommonBaseViewModel.Command(CommonBaseViewModel.ISLOADING));
    }

    /**
     * The share button is shown only when the detail has a title, an image URL, a price and at
     * least one price-history entry. Otherwise, including when the detail is null, it is hidden.
     */
    private void updateShareVisibility() {
        ProductDetail item = viewModel.getUrlInfo().getValue();

        boolean valid = true;

        if (item == null) {
            valid = false;
        } else if (TextUtils.isEmpty(item.getTitle())) {
            valid = false;
        } else if (TextUtils.isEmpty(item.getImageUrl())) {
            valid = false;
        } else if (item.getPrice()==null) {
            valid = false;
        }else if (item.getPriceHistories()==null||item.getPriceHistories().isEmpty()) {
            valid = false;
        }

        mTVShare.setVisibility(valid ? View.VISIBLE : View.GONE);
    }

    /**
     * Expects a non-null list. It keeps the full list plus two filtered copies, so that toggling a
     * filter needs no new request.
     */
    private void setItems(List<MarketItem> items) {
        allSameItems = items;
        sameShopItems = new ArrayList<>();
        priceMatchItems = new ArrayList<>();

        for (MarketItem item : items) {
            // Items whose market id is 83 or 123 go to the shop list used by the right-hand
            // filter. Items with no market are skipped here.
            if (item.getMarket() != null&&(item.getMarket().getId()== 83||item.getMarket().getId()==123)) {
                sameShopItems.add(item);
            }
            if (item.isPriceMatch()) {
                priceMatchItems.add(item);
            }
        }
        // The section is rebuilt with the current filter flags, then a scroll to the first header
        // section is queued.
        refreshSameSection();
        scheduleScroll();
    }

    private List<MarketItem> allSameItems, priceMatchItems, sameShopItems;

    /**
     * The price-match list wins when sameFilterOn is set, then the shop list when similarFilterOn
     * is set, and otherwise the full list is used. For example, with 5 items of which 2 are
     * price-match and the left filter on, the header shows count 2 followed by those 2 items.
     */
    protected void refreshSameSection() {

        List<MarketItem> items;
        if (sameFilterOn) {
            items = priceMatchItems;
        } else {
            if (similarFilterOn) {
                items = sameShopItems;
            } else {
                items = allSameItems;
            }

        }

        // When the chosen list is null or empty, the Sames slot keeps whatever it held before, so
        // the previous content stays visible.
        if (items != null && !items.isEmpty()) {
            List<Object> section = new ArrayList<>(items.size() + 1);
            QWProductAdapter.HeaderItem header = new QWProductAdapter.HeaderItem("同款比价", items.size(), true);
            // Each toggle is shown only when its own list has items, whatever the filter currently
            // selects.
            header.leftVisible = !(priceMatchItems == null || priceMatchItems.isEmpty());
            header.leftSelected = sameFilterOn;
            header.rightVisible = !(sameShopItems == null || sameShopItems.isEmpty());
            header.rightSelected = similarFilterOn;
            section.add(header);
            section.addAll(items);

            // The Sames slot is shared with showMallSames, so whichever of the two runs last
            // decides what the slot shows.
            sections.remove(Section.Sames.ordinal());
            sections.add(Section.Sames.ordinal(), section);
            urlAdapter.notifyDataSetChanged();
        }

    }

    private Observer<List<MarketItem>> itemsObserver() {
        return new Observer<List<MarketItem>>() {
            @Override
            public void onChanged(List<MarketItem> items) {
                setItems(items);
            }
        };
    }

    private Observer<List<MarketItem>> mallSamesObserver() {
        return new Observer<List<MarketItem>>() {
            @Override
            public void onChanged(List<MarketItem> items) {
                showMallSames(items);
            }
        };
    }

    /**
     * Always replaces the Sames slot, even for an empty list, which leaves a header with count 0
     * and no items.
     */
    private void showMallSames(List<MarketItem> items) {
        List<Object> section = new ArrayList<>(items.size() + 1);
        section.add(new QWProductAdapter.HeaderItem("商城相似款", items.size(), false));
        section.addAll(items);

        sections.remove(Section.Sames.ordinal());
        sections.add(Section.Sames.ordinal(), section);
        urlAdapter.notifyDataSetChanged();

        scheduleScroll();
    }

    /**
     * Fills the Similars slot the same way, with a header and then the items, and does not
     * schedule a scroll.
     */
    private void showTaobaoSimilars(List<MarketItem> items) {
        List<Object> section = new ArrayList<>(items.size() + 1);
        section.add(new QWProductAdapter.HeaderItem("淘宝天猫相似款", items.size(), false));
        section.addAll(items);

        sections.remove(Section.Similars.ordinal());
        sections.add(Section.Similars.ordinal(), section);
        urlAdapter.notifyDataSetChanged();
    }

    private Observer<List<MarketItem>> similarsObserver() {
        return new Observer<List<MarketItem>>() {
            @Override
            public void onChanged(List<MarketItem> items) {
                showTaobaoSimilars(items);
            }
        };
    }


    /**
     * Calls dispose() on the earlier pending scroll before replacing it, so only the newest request is
     * kept in pendingRefresh.
     */
    private void scheduleScroll() {
        if (pendingRefresh != null)
            pendingRefresh.dispose();
        // A zero-delay timer on the computation scheduler, observed on the main thread, runs
        // scrollToSection on a later main-thread pass. This happens after the current caller has
        // returned and the adapter has been notified.
        pendingRefresh = Observable.timer(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        scrollToSection();
                    }
                });

    }

    /**
     * Does nothing unless needScroll is set. The index from findSectionIndex is used as an adapter
     * position, and the offset of 0 places that row at the top of the list.
     */
    private void scrollToSection() {

        if (needScroll) {
            int index = findSectionIndex();
            mRVProductDetail.scrollToPosition(index);
            LinearLayoutManager manager = (LinearLayoutManager) mRVProductDetail.getLayoutManager();
            manager.scrollToPositionWithOffset(index, 0);
        }

    }

    // Position of the first non-empty section that contains a header item
    private int findSectionIndex() {
        // Empty sections are dropped before counting, so the result is an index among non-empty
        // sections, and it is 0 when none is found. For example, if only Info, PriceHistories and
        // a Sames list with a header are non-empty, it returns 2.
        int result = 0;
        if (needScroll) {
            List<List<Object>> data = new ArrayList<>();
            for (List<Object> object : sections) {
                if (object.size() > 0) {
                    data.add(object);
                }
            }

            for (List<Object> list : data) {
                if (list.size() > 0) {
                    boolean header = false;
                    for (Object item : list) {
                        if (item instanceof QWProductAdapter.HeaderItem) {
                            header = true;
                            break;
                        }
                    }
                    if (header) {
                        result = data.indexOf(list);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * With a null URL no request is made, and the page stays in its loading state.
     */
    private void requestDetail() {
        if (getProductUrl() != null) {
            viewModel.loadUrl(getProductUrl(),getIntent().getIntExtra("_product_from",0));
        }
    }

    /**
     * Every detail emission rebuilds the Info, Coupon and PriceHistories slots and notifies the
     * adapter once for all three. The state view is hidden even when the detail is null.
     */
    private Observer<ProductDetail> detailObserver() {
        return new Observer<ProductDetail>() {
            @Override
            public void onChanged(ProductDetail detail) {
                productDetail = detail;

                if (detail != null) {
                    // The exposure event is sent only for in-app opens that have no fromPage.
                    if (TextUtils.isEmpty(getFromPage()) && getIntent().getIntExtra("_product_from", 0) == 0) {
                        if (!exposureTracked) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("position", "应用内");
                            BuriedPointProvider.onEvent(URLProductDetailActivity.this, BuriedPointProvider.EventGroup.BuriedPointType.DETAIL_SHOW, map);
                            exposureTracked = true;
                        }

                    }
                }

                // Runs before the sections are rebuilt, and only reads the view model's value.
                updateShareVisibility();
                showInfo(detail);
                showCoupon(detail);
                showPriceHistory(detail);

                countSameItems(detail);

                urlAdapter.notifyDataSetChanged();
                statePageView.hide();
            }
        };
    }

    protected int pairCount = 0;

    private void countSameItems(ProductDetail detail) {
        pairCount = 0;
        if (detail != null && detail.getPromos() != null && !detail.getPromos().isEmpty()) {
            Pair<? extends List<?>, Boolean> sameProducts = detail.getPromoGroup(pairCount);
            if (sameProducts != null) {
                List<?> presentItems = sameProducts.first;
                Boolean loading = sameProducts.second;
                if (presentItems != null && !presentItems.isEmpty()) {
                    pairCount++;

                    List<Object> items = new ArrayList<>(1 + presentItems.size() + 1);

                }

            }
        }
    }

    /**
     * On a null detail the old Info slot is left in place. History is saved on each non-null
     * emission unless the URL equals the default query string resource.
     */
    private void showInfo(ProductDetail detail) {
        if (detail != null) {
            List<Object> section = new ArrayList<>(1);
            section.add(new ProductAdapter.Info(detail));

            sections.remove(Section.Info.ordinal());
            sections.add(Section.Info.ordinal(), section);

            if (getProductUrl() != null && !getProductUrl().equals(getString(R.string.url_query_default))) {
                historyService.saveHistory(this, getProductUrl(), detail.getTitle(), detail.getMarketName());
            }
        }
    }

    /**
     * Without a coupon the Coupon slot is not cleared, so a coupon from an earlier emission would
     * stay.
     */
    private void showCoupon(ProductDetail detail) {
        if (detail == null)
            return;

        if (detail.getCoupon() != null) {
            List<Object> section = new ArrayList<>(1);
            section.add(detail.getCoupon());

            sections.remove(Section.Coupon.ordinal());
            sections.add(Section.Coupon.ordinal(), section);
        }
    }


    private void showPriceHistory(ProductDetail detail) {
        if (detail != null && detail.getPriceHistories()!=null&&!detail.getPriceHistories().isEmpty()) {
            List<Object> section = new ArrayList<>(1);
            PriceTrend trend = detail.getPriceTrend();
            // A missing trend falls back to NOCHANGE, so the price-history row always has a trend
            // to show.
            if (trend == null)
                trend = PriceTrend.NOCHANGE;
            int selectedIndex = detail.getSelectedIndex();

            ProductAdapter.PriceHistorys item = new ProductAdapter.PriceHistorys(trend
                    , PriceDetail.toPriceHistories(detail.getPriceHistories()), selectedIndex, null);
            item.priceInfo = detail.getPriceInfo();
            item.promos = PriceDetail.toPriceHistories(detail.getPromos());

            Currency currency = detail.getCurrency();
            if (currency != null) {
                item.currencySymbol = currency.symbol;
            }

            section.add(item);

            sections.remove(Section.PriceHistories.ordinal());
            sections.add(Section.PriceHistories.ordinal(), section);

        }
    }

    /**
     * Adds one empty list per Section constant, seven in all. Any change to the enum must be
     * matched here, or the ordinal-based replacements would hit the wrong slot.
     */
    private void initAdapter() {
        sections = new ArrayList<>(Section.values().length);
        sections.add(new ArrayList<>(1));
        sections.add(new ArrayList<>(1));
        sections.add(new ArrayList<>());
        sections.add(new ArrayList<>());
        sections.add(new ArrayList<>());
        sections.add(new ArrayList<>());
        sections.add(new ArrayList<>());

        urlAdapter = new UrlProductAdapter(this);
        urlAdapter.setProductListener(this);
        urlAdapter.setBuyClickListener(this);
        urlAdapter.setDataSource(sections);
        mRVProductDetail.setAdapter(urlAdapter);
    }

    /**
     * Hides the share button as well, since there is no product to share.
     */
    @Override
    protected void showEmptyState() {
        super.showEmptyState();
        mTVShare.setVisibility(View.GONE);
    }

    @Override
    protected void showErrorState() {
        super.showErrorState();
        mTVShare.setVisibility(View.GONE);
    }

    /**
     * Resets both filters, so the reloaded same-product list opens unfiltered.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        viewModel.getPageState().setValue(new CommonBaseViewModel.Command(CommonBaseViewModel.ISLOADING));
        sameFilterOn = false;
        similarFilterOn = false;
        requestDetail();
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.return_to_top)
    public void onToTop() {
        scrollHelper.scrollToTop(mRVProductDetail);
    }

    @OnClick(R.id.detail_share)
    public void onShare() {
        // Shares the last detail seen by the observer. A default page label is used when no
        // fromPage was given.
        openShareHome(productDetail, selectedTab, !TextUtils.isEmpty(getFromPage()) ? getFromPage() : "应用内历史价格查询");
    }

}
