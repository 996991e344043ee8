/*
 * Runs one market tab of the search results: the market's sort tabs built from its subitems, a
 * filter bar of kinds, and a product list fed by SearchResultPrductPresenter through the
 * SearchResultView callbacks. getLayoutRes creates the presenter and bindView reads the market,
 * from-type and category arguments. onResume then either starts a load or asks for local kinds.
 * Page results arrive in onMarketProduct or onMarketProductError, and kinds arrive in
 * onKindSuccess, which rebuilds one filter panel per kind only while the fragment is resumed. Sort
 * taps (onTabItemClick) and filter picks (onKindChecked) change presenter state and switch the
 * screen to loading. Subclasses extend each shown page through appendExtraItems and
 * reportExposure.
 */
package com.telriro.search.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velladex.base.R;
import com.velladex.base.common.PidManager;
import com.velladex.base.model.CateGory;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.widget.StatePageView;
import com.telriro.search.adapter.FilterAdapter;
import com.telriro.search.adapter.ProductFilterAdapter;
import com.telriro.search.contract.SearchByMarketContract;
import com.telriro.search.model.sort.CheckSortItem;
import com.telriro.search.model.sort.PriceSortItem;
import com.telriro.search.model.sort.SortItem;
import com.telriro.search.model.sort.SpecialSortItem;
import com.telriro.search.presenter.SearchResultPrductPresenter;
import com.telriro.search.ui.SearchByMarketHomeActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SearchMarketFragment extends SearchProductFragment implements SearchByMarketContract.SearchResultView {
    /**
     * Argument key for the FilterItem market parcelable. It is read in bindView only when a
     * non-null value is present.
     */
    public final static String MARKET = "_market_bean";
    /**
     * Argument key for the int that bindView stores in type, read only when the key exists.
     */
    public final static String FROM_TYPE = "_from_type";
    /**
     * One SortFilterFragment per kind, rebuilt in onKindSuccess. Position i matches filterAdapters
     * position i and the chip index that the filter click listener passes in, so both lists are
     * always cleared and refilled together.
     */
    public List<SortFilterFragment> fragments = new ArrayList<>();

    protected FilterItem market;
    /**
     * Created in getLayoutRes, not in the constructor or onCreate. Only onReLoadData checks it for
     * null; every other method assumes the layout has already been requested.
     */
    protected SearchResultPrductPresenter prductPresenter;
    /**
     * Value of the last plain or sale-count sort tab, used to ignore a repeated tap on the same
     * tab. Every other sort type clears it, so the next tap on those two tabs is applied again.
     */
    private String sortName;
    protected CateGory category;
    /**
     * True between onResume and onPause. onKindSuccess rebuilds the filter panels only while this
     * is true.
     */
    private boolean isFragmentVisable;

    public SearchMarketFragment() {
    }

    /**
     * Defaults to 0 and is set only from the FROM_TYPE argument in bindView.
     */
    protected int type;
    private View overlayView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        // The presenter is created and registered here, before the layout id is returned. Every
        // later callback and load in this class depends on it existing.
        prductPresenter = new SearchResultPrductPresenter();
        addPresenter(prductPresenter);
        return super.getLayoutRes();
    }

    @Override
    public void onReLoadData() {
        super.onReLoadData();
        if (statePageView != null) {
            statePageView.show(StatePageView.State.loading);
        }
        if (prductPresenter != null) {
            // Without a market, the load is started with a null key.
            prductPresenter.load(word, market == null ? null : market.key);
        }
    }

    @Override
    public void onReLoadDataFailed() {
        super.onReLoadDataFailed();
        // The empty page is shown only if the state view has been bound.
        if (statePageView == null) return;
        statePageView.show(StatePageView.State.empty);
        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.base_empty_icon);
        statePageView.getEmptyPage().text1.setText(productEmpty);
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentVisable = true;
        if (word != null && market != null) {
            //1、Tab初始化的时候，第一滑动tab执行load加载。2、Tab发生变化的时候，列表无数据，执行load加载。3、其他情况下，不需要拉取网络数据。
            if (!prductPresenter.hasProducts()) {
                statePageView.show(StatePageView.State.loading);
                // The category is applied to every market except the one whose key is "83".
                if (category != null && !"83".equals(market.key)) {
                    prductPresenter.setCateGory(category);
                }
                prductPresenter.load(word, market.key);
                // Returns so that getLocalKinds is skipped after a network load has been started.
                return;
            }
        }
        // Reached when word or market is missing, or when the presenter already has products. In
        // those cases the filter bar is refreshed from the presenter's local kinds instead of from
        // the network.
        prductPresenter.getLocalKinds();
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentVisable = false;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        // Each argument is read only when present, so a missing one leaves the field null or 0.
        if (getArguments() != null && getArguments().getParcelable(MARKET) != null)
            market = getArguments().getParcelable(MARKET);
        if (getArguments() != null && getArguments().containsKey(FROM_TYPE))
            type = getArguments().getInt(FROM_TYPE);
        if (getArguments() != null && getArguments().containsKey("_category_item"))
            category = getArguments().getParcelable("_category_item");

        TextView title = view.findViewById(com.telriro.search.R.id.title);
        // The title is set only when a market was passed.
        if (market != null) title.setText(market.name);
    }

    @Override
    protected void initSortLayout() {
        super.initSortLayout();
        // With no market, or no subitems on the market, the sort bar is hidden and left
        // unconfigured.
        if (market == null) {
            mRVSort.setVisibility(View.GONE);
            return;
        }
        if (market.subitems == null) {
            mRVSort.setVisibility(View.GONE);
            return;
        }
        // sortItems is cleared before rebuilding; only the coupon, self and price_tag subitem keys
        // add anything below, and other keys are ignored.
        sortItems.clear();
        boolean hasPriceTag = false;
        // Example: subitems coupon, self and price_tag on a market with key "12" add 2, 1 and 3 to
        // collectItems. sortItems ends as the history-price item, then the coupon check, then the
        // self check using the search_sort_self label.
        for (FilterItem child : market.subitems) {
            switch (child.key) {
                case "coupon":
                    mProductFilterAdapter.collectItems.add(2);

                    sortItems.add(new CheckSortItem(SortItem.ITEM_CHECK_COUPON, child.name));
                    break;
                case "self":
                    //tm特殊处理
                    int stringId = (market.key != null && !market.key.equals("83"))
                            ? com.telriro.search.R.string.search_sort_self
                            : com.telriro.search.R.string.search_sort_tm;
                    sortItems.add(new CheckSortItem(SortItem.ITEM_CHECK_SELF, getString(stringId)));
                    if (market.key != null && market.key.equals("83")) {
                        mProductFilterAdapter.collectItems.add(4);
                    } else if (market.key != null && !market.key.equals("83")) {
                        mProductFilterAdapter.collectItems.add(1);
                    }
                    break;
                case "price_tag":
                    mProductFilterAdapter.collectItems.add(3);
                    hasPriceTag = true;
                    break;
            }
        }
        if (hasPriceTag) {
            // The history-price item is inserted at position 0 so it always comes before the check
            // tabs.
            sortItems.add(0, new SpecialSortItem(SortItem.ITEM_HISTORY_PRICES, getString(com.telriro.search.R.string.search_sort_history_price)));
        }
        // An empty subitem list hides the sort bar even though sortItems has already been cleared.
        if (market.subitems == null || market.subitems.size() == 0) {
            mRVSort.setVisibility(View.GONE);
            return;
        }
        // Both the sort row and the filter row scroll horizontally, and both adapters receive the
        // same sortItems list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRVSort.setLayoutManager(layoutManager);
        mSortAdapter.setDatas(sortItems);
        mProductFilterAdapter.setList(sortItems);
        LinearLayoutManager layoutManagerFilter = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRVFilter.setLayoutManager(layoutManagerFilter);
        mRVFilter.setAdapter(mProductFilterAdapter);
    }

    @Override
    public void onMarketProduct(List<QWProduct> products, int page) {
        mRVProduct.setVisibility(View.VISIBLE);
        // Page 1 replaces the adapter contents and later pages append. An empty first page only
        // stops the refresh, leaving the state page and list as they were.
        if (page == 1) {
            if (products.isEmpty()) {
                mRefreshLayout.finishRefresh();
                return;
            }
            mProductAdapter.setProducts(products);
        } else mProductAdapter.addProduts(products);
        appendExtraItems();
        reportExposure();
        // Load-more is turned on only while the presenter reports more pages.
        mProductAdapter.setCanLoadMore(prductPresenter.hasMore());

        statePageView.hide();
        loader.isLoading(false);
        // Example: with a page size of 20, a page of 8 items and 3 items in the adapter, the next
        // page is requested at once. Load-more is then turned off so that scrolling does not fire
        // a second request.
        if (!products.isEmpty() && prductPresenter.getPageSize() > products.size()
                && mProductAdapter.getDataCount() < 5) {//放置一页放不满，连续加载下一页
            loadMore();
            mProductAdapter.setCanLoadMore(false);
        }
        mRefreshLayout.finishRefresh();
    }

    /**
     * Hook run after each page is shown; subclasses report or restyle the shown products.
     */
    protected void reportExposure() {
    }

    /**
     * Hook run after each page is added, for subclasses that add items of their own.
     */
    protected void appendExtraItems() {
    }

    @Override
    public void onMarketProductError(int errorCode, String errorMsg, int page) {
        // The pull-to-refresh spinner is stopped on every error, whatever the page.
        mRefreshLayout.finishRefresh();
        if (page == 1) {
            mRVProduct.setVisibility(View.GONE);
            mProductAdapter.setCanLoadMore(false);
            // On the first page, code 1004 shows the empty page. Any other code shows the network
            // error page, whose retry text reloads with the current word and market.
            if (errorCode != 1004) {
                statePageView.show(StatePageView.State.neterr);
                statePageView.getErrorPage().text2.setOnClickListener(v -> {
                    statePageView.show(StatePageView.State.loading);
                    prductPresenter.load(word, market.key);
                });
            } else {
                statePageView.show(StatePageView.State.empty);
                statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.base_empty_icon);
                statePageView.getEmptyPage().text1.setText(productEmpty);
            }
        } else {
            // A failed later page keeps the list already shown and recomputes load-more. Example:
            // first visible item 12 scrolls to item 11. This assumes the list uses a
            // LinearLayoutManager.
            mRVProduct.setVisibility(View.VISIBLE);
            mProductAdapter.setCanLoadMore(prductPresenter.hasMore());
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRVProduct.getLayoutManager();
            int lastItemIndex = linearLayoutManager.findFirstVisibleItemPosition() - 1;
            mRVProduct.scrollToPosition(lastItemIndex);
            linearLayoutManager.scrollToPositionWithOffset(lastItemIndex, 0);
        }
        // The loader flag is cleared in both branches so that loadMore can fire again.
        loader.isLoading(false);
    }

    @Override
    public void onProductCoupon(QWProduct product) {
        // Only the matching adapter item is refreshed with the coupon data.
        mProductAdapter.updateItem(product);
    }

    @Override
    public void onKindSuccess(List<FilterItem> kinds) {
        // While paused, the panels are not rebuilt, but the drawer state and the host activity are
        // still updated below.
        if (isFragmentVisable) {
            if (overlayView == null) overlayView = new View(getActivity());
            // Kinds count as empty when none of them has subitems. In that case any filter sort
            // tab is removed and the drawer is marked unselected.
            if (isEmpty(kinds)) {
                if (getFilterIndex() != -1) removeFilter();
                ivSelection.setVisibility(View.INVISIBLE);
                onKinds(true);
                if (getActivity() instanceof SearchByMarketHomeActivity) {
                    ((SearchByMarketHomeActivity) getActivity()).onKindSuccess(kinds);
                }
                return;
            }
            // Open panels are detached before their fragments are discarded, so no old panel stays
            // on screen.
            for (SortFilterFragment fragment : fragments) {
                if (fragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().remove(fragment).commit();
                    clOverlayView.setVisibility(View.GONE);
                }
            }
            filterAdapters.clear();
            fragments.clear();
            mProductFilterAdapter.clearConditionList();
            for (FilterItem filterItem : kinds) {
                //创建一个FilterAdapter
                FilterAdapter filterAdapter = new FilterAdapter();
                filterAdapters.add(filterAdapter);
                // The current selection is captured before the chip is replaced and then restored.
                // A rebuild therefore keeps the user's picks, and the same list later fills the
                // new adapter.
                List<FilterItem> oldList = mProductFilterAdapter.getSelectedFilterList();//原有筛选项
                // The chip id is the hash code of the kind's key, so a rebuild with the same key
                // can replace the existing chip rather than add another.
                mProductFilterAdapter.replaceOrAddFilterItem(new SortItem(filterItem.key.hashCode(), filterItem.name, filterItem));
                mProductFilterAdapter.replaceFilters(oldList);//保持原有筛选项

                //创建一个SortFilterFragment
                SortFilterFragment sortFilterFragment = new SortFilterFragment();
                sortFilterFragment.setFilterAdapter(filterAdapter);
                sortFilterFragment.setOverLayView(clOverlayView);
                sortFilterFragment.setParentItem(filterItem);
                // Picking an item closes the chip and updates its selection. When a market is set,
                // it then forwards the full selection to onKindChecked and removes only this
                // panel.
                sortFilterFragment.setOnFIlterItemClickListener((parent, position, child) -> {
                    mProductFilterAdapter.closeFilter(parent);//关闭筛选浮层
                    mProductFilterAdapter.updateFilter(parent, child, parent.isSelectedOfItem(child));//更新筛选项
                    if (market == null) return;
                    filterAdapter.clearCache();
                    filterAdapter.setConfirmPosition();
                    SearchByMarketHomeActivity.MessageEvent event = new SearchByMarketHomeActivity.MessageEvent(market.key, "SearchByMarketHomeActivity", parent, child);
                    event.childList = mProductFilterAdapter.getSelectedFilterList();
                    onKindChecked(event);

                    getChildFragmentManager().beginTransaction().remove(sortFilterFragment).commit();
                    clOverlayView.setVisibility(View.GONE);
                });
                fragments.add(sortFilterFragment);
                filterAdapter.setParent(filterItem);
                filterAdapter.updateItems(oldList);//填充数据  需要放在后边
            }

            mProductFilterAdapter.setOnClickFilterItemClickListener(new ProductFilterAdapter.OnClickFilterItemClickListener() {
                @Override
                public void onClickFilterItemClick(FilterItem item, int position, ProductFilterAdapter.ViewHolder view, int index) {
                    // Index is the chip position, which matches positions in filterAdapters and
                    // fragments as built above.
                    filterAdapters.get(index).clearCache();

                    categoryItemView = view;
                    // Tapping the chip whose panel is open closes it. Otherwise every open panel
                    // is closed first and this one is added into cl_fragment, so at most one panel
                    // is shown at a time.
                    if (fragments.get(index).isAdded()) {
                        clOverlayView.setVisibility(View.GONE);
                        getChildFragmentManager().beginTransaction().remove(fragments.get(index)).commit();
                    } else {
                        for (SortFilterFragment fragment : fragments) {
                            if (fragment.isAdded()) {
                                clOverlayView.setVisibility(View.GONE);
                                getChildFragmentManager().beginTransaction().remove(fragment).commit();
                            }
                        }
                        clOverlayView.setVisibility(View.VISIBLE);
                        getChildFragmentManager().beginTransaction().add(com.telriro.search.R.id.cl_fragment, fragments.get(index)).commit();
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.topToBottom = mRVFilter.getId();
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        // The overlay click listener is attached in a posted task after the panel
                        // is added. Tapping the overlay closes the chip, hides the overlay and
                        // removes every open panel.
                        getContainer().post(() -> clOverlayView.setOnClickListener(v -> {
                            mProductFilterAdapter.closeFilter(item);
                            clOverlayView.setVisibility(View.GONE);
                            filterAdapters.get(index).clearCache();
                            for (SortFilterFragment fragment : fragments) {
                                if (fragment.isAdded()) {
                                    getChildFragmentManager().beginTransaction().remove(fragment).commit();
                                }
                            }
                        }));
                    }
                }
            });
            // Redraws all chips and scrolls the filter row back to the first one after a rebuild.
            mProductFilterAdapter.notifyDataSetChanged();
            mRVFilter.scrollToPosition(0);
        }
        // The drawer is marked unselected unless some kind has selected items, and the kinds are
        // also passed to the host activity when it is SearchByMarketHomeActivity.
        onKinds(!isKindSelected(kinds));
        if (getActivity() instanceof SearchByMarketHomeActivity) {
            ((SearchByMarketHomeActivity) getActivity()).onKindSuccess(kinds);
        }
    }

    private boolean isKindSelected(List<FilterItem> kinds) {
        for (FilterItem item : kinds) {
            // A kind counts as selected only when it has subitems and its selectedItems list is
            // non-empty; selectedItems is assumed to be non-null.
            if (item.subitems != null && !item.subitems.isEmpty() && !item.selectedItems.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回筛选条件的位置，无时 -1
     *
     * @return 位置或 -1
     */
    private int getFilterIndex() {
        if (sortItems != null) {
            for (int i = 0; i < sortItems.size(); i++) {
                SortItem item = sortItems.get(i);
                // Null entries are skipped and the first ITEM_FILTER position is returned.
                if (item != null && item.type == SortItem.ITEM_FILTER)
                    return i;
            }
        }

        return -1;
    }

    private boolean isEmpty(List<FilterItem> kinds) {
        // Null entries are skipped. Example: a list of two kinds with no subitems returns true.
        if (kinds == null) return true;
        if (kinds.size() == 0) return true;
        for (FilterItem item : kinds) {
            if (item != null && item.subitems != null && !item.subitems.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private void removeFilter() {
        // Only the first ITEM_FILTER item is removed, and the sort adapter is then refreshed with
        // the new list.
        Iterator<SortItem> it = sortItems.iterator();
        while (it.hasNext()) {
            SortItem item = it.next();
            if (item.type == SortItem.ITEM_FILTER) {
                it.remove();
                break;
            }
        }
        mSortAdapter.setDatas(sortItems);
    }

    @Override
    public boolean isHaveMore() {
        return prductPresenter.hasMore();
    }

    @Override
    public void loadMore() {
        // The loading flag is set before the request; onMarketProduct or onMarketProductError
        // clears it. market must be non-null here.
        loader.isLoading(true);
        prductPresenter.loadMore(word, market.key);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts the load. The spinner is stopped in onMarketProduct or
        // onMarketProductError.
        prductPresenter.load(word, market.key);
    }

    @Override
    public void onItemProductClick(Product product) {
        if (product != null && !AntiShake.check(product.getId())) {
            if (product instanceof QWProduct) {
                HashMap<String, String> params = new HashMap<>(2);
                params.put("position", market.name);
                BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.SearchModel.Market.INTO_PRODUCT_DETAIL, params);
                int fromType;
                // Market key "83" opens the detail page with the taobao search source; every other
                // key uses FROM_SEARCH.
                if (!TextUtils.isEmpty(market.key) && market.key.equals("83")) {
                    fromType = PidManager.FromType.FROM_SEARCH_MARKET_TAOBAO;
                } else {
                    fromType = PidManager.FromType.FROM_SEARCH;
                }
                GoRouter.getInstance().build("/bjg_detail/product/search")
                        .withParcelable("_product_item", product)
                        .withString("_product_url", product.getUrl())
                        .withInt("_product_from", fromType)
                        .withString("_posi", product.getPosi())
                        .withString("_product_market_name", market.name)
                        .go();
            }

        }
    }

    @Override
    public void onTabItemClick(int position) {
        // Any open filter panel is closed before the sort change is applied.
        for (SortFilterFragment fragment : fragments) {
            if (fragment.isAdded()) {
                clOverlayView.setVisibility(View.GONE);
                getChildFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        SortItem item = mSortAdapter.getItem(position);
        switch (item.type) {
            case SortItem.ITEM_NORMAL:
                // A repeated tap on the active plain sort returns here, before the loading page is
                // shown.
                if (sortName != null && sortName.equals(item.value))
                    return;
                sortName = item.value;
                prductPresenter.checkALL();
                break;
            case SortItem.ITEM_SALE_COUNT:
                if (sortName != null && sortName.equals(item.value))
                    return;
                sortName = item.value;
                prductPresenter.checkSaleCount();
                break;
            case SortItem.ITEM_PRICE:
                sortName = null;
                PriceSortItem priceItem = (PriceSortItem) item;
                // The sort is ascending only when the tapped price tab's state is ASC.
                boolean isAscd = priceItem.getState() == PriceSortItem.State.ASC;
                prductPresenter.setPriceSort(isAscd);
                break;
            case SortItem.ITEM_CHECK_COUPON:
                sortName = null;
                // The coupon and self or tm tabs toggle a flag in the presenter instead of setting
                // a value.
                prductPresenter.togleCoupon();
                break;
            case SortItem.ITEM_CHECK_SELF:
            case SortItem.ITEM_CHECK_TM:
                sortName = null;
                prductPresenter.togleSelf();
                break;
            case SortItem.ITEM_PROMO:
                sortName = null;
                PriceSortItem promoItem = (PriceSortItem) item;
                isAscd = promoItem.getState() == PriceSortItem.State.ASC;
                prductPresenter.setPromoSort(isAscd);
                break;
            case SortItem.ITEM_SPECIAL_FILTER:
            case SortItem.ITEM_HISTORY_PRICES:
                sortName = null;
                // The history-price tab and special filter tabs both send the item's tag as the
                // price tag.
                SpecialSortItem specialItem = (SpecialSortItem) item;
                prductPresenter.setPriceTag(specialItem.getTag());
                break;
        }

        // Every sort change that gets this far shows the loading page and hides the list at the
        // top. onMarketProduct or onMarketProductError later replaces this with the list or an
        // error page.
        statePageView.show(StatePageView.State.loading);
        mRVProduct.setVisibility(View.GONE);
        mRVProduct.scrollToPosition(0);
    }

    public void onKindChecked(SearchByMarketHomeActivity.MessageEvent event) {
        // Events for other market keys are ignored; market must be non-null because its key is
        // read.
        if (event.siteId != null && event.siteId.equals(market.key)) {
            boolean selected = (event.parent != null && !event.parent.selectedItems.isEmpty());
            mProductFilterAdapter.updateFilter(event.parent, event.child, selected);
            mRVProduct.scrollToPosition(0);
            // The presenter receives the full selected list, and the drawer is marked selected
            // when that list is non-empty.
            prductPresenter.setKinds(event.childList);
            onKinds(event.childList.isEmpty());
        }
    }

    protected void onKinds(boolean isEmpty) {
        // isEmpty true clears the selected state on the sort adapter, drawer icon and label, and
        // swaps to the unselected icon.
        mSortAdapter.setFilterState(!isEmpty);
        ivSelectDrawer.setSelected(!isEmpty);
        tvSelectDrawer.setSelected(!isEmpty);
        if (isEmpty)
            ivSelectDrawer.setImageResource(com.telriro.search.R.mipmap.search_sale_store_no_selected_choose);
        else
            ivSelectDrawer.setImageResource(com.telriro.search.R.mipmap.search_sale_store_selected_choose);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
