/*
 * Builds a product search results screen. bindView looks up the views and wires the comprehensive,
 * sales and price sort labels, the filter drawer, the helper icons and the product list with its
 * loader. setListener then attaches the refresh, sort and filter adapters and calls the
 * initSortLayout and updateSortItems hooks. The three sort labels share one highlight, cleared by
 * resetSelectionColor, and the price label cycles through PRICE_STATUS on each tap. The loading
 * callbacks here (onTabItemClick, onRefresh, loadMore, onItemProductClick) are empty and
 * isHaveMore returns false, so a subclass supplies the actual search.
 */
package com.telriro.search.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.model.Product;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.widget.RecyclerViewLoader;
import com.velladex.base.widget.StatePageView;
import com.telriro.search.R;
import com.telriro.search.adapter.FilterAdapter;
import com.telriro.search.adapter.MarketProductAdapter;
import com.telriro.search.adapter.NewMarketSortAdapter;
import com.telriro.search.adapter.ProductFilterAdapter;
import com.telriro.search.model.sort.SortItem;
import com.telriro.search.ui.SearchByMarketHomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * description:搜索装商品的界面
 */
public class SearchProductFragment extends CommonBaseMVPFragment implements NewMarketSortAdapter.OnTabItemClickListener
        , NewMarketSortAdapter.OnKindClickListener
        , RecyclerViewLoader.OnLoadingListener
        , OnRefreshListener
        , MarketProductAdapter.OnItemClickListener {

    /**
     * Argument key for the search term. bindView copies it into word only when the arguments
     * bundle contains this key; otherwise word stays null.
     */
    public static final String WORD = "_word";

    public ProductFilterAdapter.ViewHolder categoryItemView;

    /**
     * Looked up in the hosting activity rather than in this fragment's view, so the filter drawer
     * and its reset and confirm buttons live outside this fragment's layout.
     */
    public DrawerLayout drawerLayout;
    ConstraintLayout ivSelection;
    ConstraintLayout clOverlayView;
    LinearLayout llPriceUpDown;
    AppCompatImageView ivPriceUp;
    AppCompatImageView ivPriceDown;

    StatePageView statePageView;
    SmartRefreshLayout mRefreshLayout;

    public RecyclerView mRVSort;//排序
    public AppCompatTextView tvSelectDrawer;//筛选器
    public AppCompatImageView ivSelectDrawer;
    RecyclerView mRVFilter;//筛选项
    RecyclerView mRVProduct;
    AppCompatTextView tvComphensive;
    AppCompatTextView tvSales;
    AppCompatTextView tvPrices;

    protected MarketProductAdapter mProductAdapter;
    public NewMarketSortAdapter mSortAdapter;
    protected ProductFilterAdapter mProductFilterAdapter;
    protected RecyclerViewLoader loader;
    protected List<SortItem> sortItems;

    protected List<FilterAdapter> filterAdapters = new ArrayList<>();

    String productEmpty;
    protected String word;

    public LinearLayout specialRoot;
    View transparentCover;
    private ViewGroup container;

    public TextView reset;
    TextView sure;

    /**
     * Returns the view bound in bindView, so it is null until bindView has run.
     */
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.search_market_product_fragment_layout;
    }

    ImageView mScrollTopView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindView(View mainView) {
        super.bindView(mainView);
        container = mainView.findViewById(R.id.container);
        mRVSort = mainView.findViewById(R.id.search_sort_recycler_view);
        mRVFilter = mainView.findViewById(R.id.rv_filter);
        mRVProduct = mainView.findViewById(R.id.search_recycler_view);
        statePageView = mainView.findViewById(R.id.state_page_view);
        mRefreshLayout = mainView.findViewById(R.id.search_smart_refresh_layout);
        mScrollTopView = mainView.findViewById(com.velladex.base.R.id.base_back_top_icon);
        transparentCover = mainView.findViewById(R.id.search_cover);
        specialRoot = mainView.findViewById(R.id.search_special_root);
        tvComphensive = mainView.findViewById(R.id.tv_comprehensive);
        tvSelectDrawer = mainView.findViewById(R.id.tv_select_drawer);
        ivSelectDrawer = mainView.findViewById(R.id.iv_select_drawer);
        tvSales = mainView.findViewById(R.id.tv_sales);
        tvPrices = mainView.findViewById(R.id.tv_prices);
        // requireActivity throws if the fragment is not attached, so this lookup needs an attached
        // host.
        drawerLayout = requireActivity().findViewById(R.id.search_drawer_layout1);
        ivSelection = mainView.findViewById(R.id.iv_selection);
        clOverlayView = mainView.findViewById(R.id.cl_overlay_view);
        llPriceUpDown = mainView.findViewById(R.id.ll_price_up_down);
        ivPriceUp = mainView.findViewById(R.id.iv_price_up);
        ivPriceDown = mainView.findViewById(R.id.iv_price_down);

        productEmpty = getString(R.string.search_result_empty);
        // The adapter receives the cover and special root views, so they must be looked up before
        // this line.
        mSortAdapter = new NewMarketSortAdapter(getActivity(), transparentCover, specialRoot);
        mProductFilterAdapter = new ProductFilterAdapter();
        mainView.findViewById(com.velladex.base.R.id.base_browse_history_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBrowseHistory();
            }
        });
        mainView.findViewById(com.velladex.base.R.id.base_feed_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFeedBack();
            }
        });


        // The comprehensive and sales tabs reset PRICE_STATUS to 0, so the next price tap starts
        // again at ascending.
        tvComphensive.setOnClickListener(v -> {
            resetSelectionColor();
            PRICE_STATUS = 0;
            tvComphensive.setTextColor(getResources().getColor(R.color.search_selection_selected_color));
            onTabItemClick(NewMarketSortAdapter.SearchResultType.SORT_NORMAL);
        });
        tvSales.setOnClickListener(v -> {
            resetSelectionColor();
            PRICE_STATUS = 0;
            tvSales.setTextColor(getResources().getColor(R.color.search_selection_selected_color));
            onTabItemClick(NewMarketSortAdapter.SearchResultType.SORT_SALE_COUNT);
        });
        // The price label and the arrow container share one handler. resetSelectionColor first
        // unselects both arrows, then setPriceIcon lights one arrow and advances the price state.
        tvPrices.setOnClickListener(v -> {
            resetSelectionColor();
            tvPrices.setTextColor(getResources().getColor(R.color.search_selection_selected_color));
            setPriceIcon();
        });
        llPriceUpDown.setOnClickListener(v -> {
            resetSelectionColor();
            tvPrices.setTextColor(getResources().getColor(R.color.search_selection_selected_color));
            setPriceIcon();
        });
        // The lock set below only stops the user from opening the drawer by swiping. openDrawer
        // still opens it from code, so this button is the way in.
        ivSelection.setOnClickListener(v -> {
            drawerLayout.openDrawer(Gravity.RIGHT);
        });


        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //商城首页筛选按钮重置，确认功能
        if (null != drawerLayout) {
            // Both buttons come from the drawer's layout. Only sure gets a listener here; reset is
            // public and left for other code to wire.
            reset = drawerLayout.findViewById(R.id.kind_reset);
            sure = drawerLayout.findViewById(R.id.kind_sure);
        }
        // Confirm passes true to onKindClick, which calls the activity's kindSure, and then closes
        // every open drawer.
        sure.setOnClickListener(v -> {
            onKindClick(true);
            drawerLayout.closeDrawers();
        });


        mRVProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProductAdapter = new MarketProductAdapter(getActivity());
        mProductAdapter.setOnItemClickListener(this);
        mRVProduct.setAdapter(mProductAdapter);
        // The loader registers this fragment as its OnLoadingListener, so it calls the isHaveMore,
        // loadMore and getLoadingType methods below. initShowTop hands it the scroll-to-top icon.
        loader = RecyclerViewLoader.getInstance(mRVProduct);
        loader.setOnLoadingListener(this);
        loader.initShowTop(mScrollTopView);
        // Selects the comprehensive tab at startup and so calls onTabItemClick with SORT_NORMAL.
        // The product adapter already exists here, but word has not yet been read from the
        // arguments, so on the first bind an override still sees it as null.
        tvComphensive.performClick();
        if (getArguments() != null && getArguments().containsKey(WORD)) {
            word = getArguments().getString(WORD);
        }
    }

    /**
     * An empty hook. setListener calls it just before updateSortItems so a subclass can set up the
     * sort RecyclerView.
     */
    protected void initSortLayout() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each call of setListener replaces sortItems with a new, empty list.
        sortItems = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(this);
        mSortAdapter.setOnTabItemClickListener(this);
        mSortAdapter.setOnKindClickListener(this);
        mRVSort.setAdapter(mSortAdapter);
        // The filter adapter reports its clicks to the same onTabItemClick as the sort adapter.
        mProductFilterAdapter.setOnTabItemClickListener(this);
        mRVFilter.setAdapter(mProductFilterAdapter);
        initSortLayout();
        updateSortItems();
    }

    /**
     * 重置排序颜色
     */
    private void resetSelectionColor() {
        // Sets all three labels to the unselected colour and both price arrows to their unselected
        // icons. Every sort handler calls this first, so only the label clicked afterwards ends up
        // highlighted.
        tvComphensive.setTextColor(getResources().getColor(R.color.search_selection_unselected_color));
        tvSales.setTextColor(getResources().getColor(R.color.search_selection_unselected_color));
        tvPrices.setTextColor(getResources().getColor(R.color.search_selection_unselected_color));
        ivPriceUp.setImageResource(R.mipmap.detail_up_unselect_icon1);
        ivPriceDown.setImageResource(R.mipmap.detail_down_unselect_icon1);

    }

    @Override
    public void onReLoadDataFailed() {
        super.onReLoadDataFailed();
    }

    @Override
    public void onReLoadData() {
        super.onReLoadData();
    }

    protected void updateSortItems() {

    }

    /**
     * Price sort state: 0 means price is not the active sort, 1 ascending, 2 descending. Only
     * setPriceIcon advances it, and the other two tabs set it back to 0.
     */
    private int PRICE_STATUS = 0;
    private final int PRICE_STATUS_NORAML = 0;
    private final int PRICE_STATUS_UP = 1;
    private final int PRICE_STATUS_DOWN = 2;

    /**
     * Moves from 0 or 2 to 1 (ascending, up arrow) and from 1 to 2 (descending, down arrow). For
     * example, three price taps give ascending, descending, ascending. A sales tap in between
     * resets the state, so the next price tap is ascending again.
     */
    void setPriceIcon() {
        switch (PRICE_STATUS) {
            case PRICE_STATUS_NORAML:
            case PRICE_STATUS_DOWN:
                ivPriceUp.setImageResource(R.mipmap.detail_up_select_icon);
                PRICE_STATUS = PRICE_STATUS_UP;
                onTabItemClick(NewMarketSortAdapter.SearchResultType.SORT_PRICE_ASC);
                break;
            case PRICE_STATUS_UP:
                ivPriceDown.setImageResource(R.mipmap.detail_down_select_icon);
                PRICE_STATUS = PRICE_STATUS_DOWN;
                onTabItemClick(NewMarketSortAdapter.SearchResultType.SORT_PRICE_DESC);
                break;
        }
    }

    /**
     * Receives SearchResultType values from the three labels, from setPriceIcon and from both
     * adapters. It does nothing here.
     */
    @Override
    public void onTabItemClick(int position) {

    }

    //筛选重置
    @Override
    public void onKindClick(boolean isSure) {

        // Acts only when the host is a SearchByMarketHomeActivity; with any other host the call
        // does nothing. The reset branch also turns the drawer indicator text and icon back to
        // unselected.
        if (getActivity() instanceof SearchByMarketHomeActivity) {
            if (isSure) {
                ((SearchByMarketHomeActivity) getActivity()).kindSure();
            } else {
                ((SearchByMarketHomeActivity) getActivity()).kindReset();
                tvSelectDrawer.setSelected(false);
                ivSelectDrawer.setImageResource(R.mipmap.search_sale_store_no_selected_choose);
                ivSelectDrawer.setSelected(false);
            }

        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    public void onClickBrowseHistory() {
        // Opens a route through GoRouter. The browse-history icon calls this method and the
        // feedback icon calls the next one.
        GoRouter.getInstance().build("/velberio_user/browserhisotry").go();
    }

    public void onClickFeedBack() {
        GoRouter.getInstance().build("/bjg_help/feed/back").go();
    }

    @Override
    public boolean isHaveMore() {
        // Tells the loader that no further pages exist unless a subclass overrides it.
        return false;
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onItemProductClick(Product item) {
    }

    @Override
    public int getLoadingType() {
        return 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that runs without bindView having created the sort
        // adapter.
        if (mSortAdapter != null) {
            mSortAdapter.onDestroy();
        }
    }
}
