/*
 * Shows the user's browsing history as a paged list, with a sticky group title, pull-to-refresh,
 * load-more, and an edit mode for selecting and deleting entries. onStart calls loadData, which
 * shows the loading page and asks HistoryListPresenter for the first page. The presenter answers
 * through historyListProduct or historyListError. Paging runs through RecyclerViewLoader
 * (loadMore) and the refresh layout (onRefresh). The adapter holds the product list and each
 * item's checked state, which onEdit, onSelectedAll, onItemProductClick and onDelete change in
 * step with isSelectedAll, and deletions also go through ProductManager.
 */
package com.velberio.app.user.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.app.user.R;
import com.velberio.app.user.adapter.HistoryItemAdapter;
import com.velberio.app.user.contract.IHistoryContract;
import com.velberio.app.user.presenter.HistoryListPresenter;
import com.velladex.base.bean.ProductBean;
import com.velladex.base.db.ProductManager;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.widget.RecyclerViewLoader;
import com.velladex.base.widget.StatePageView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.List;

public class UserHistoryActivity extends UserBaseMVPActivity implements IHistoryContract.ListView, RecyclerViewLoader.OnLoadingListener, HistoryItemAdapter.OnItemProductClickListener, OnRefreshListener {
    AppBarLayout mAppBar;
    RecyclerView mRV;
    ConstraintLayout mBottom;
    TextView mTVSelectedAll;
    TextView mTVEdit;
    View mProductTitle;
    TextView mGroupTitle;
    SmartRefreshLayout smartRefreshLayout;
    StatePageView statePageView;
    private LinearLayoutManager manager;
    /**
     * Height of the sticky title view, re-read on every scroll-state change; it is the distance at
     * which the next group's first row starts pushing the title up.
     */
    private int mSuspensionHeight;
    /**
     * First visible adapter position from the last scroll event; the sticky title text is rebound
     * only when this changes.
     */
    private int mCurrentPosition = 0;
    private HistoryItemAdapter mItemAdapter;
    private HistoryListPresenter presenter;
    private RecyclerViewLoader loader;
    /**
     * Mirrors the select-all toggle; onDelete and unchecking an item while it is on reset it to
     * false.
     */
    private boolean isSelectedAll;

    @Override
    protected int getLayoutRes() {
        return R.layout.user_activity_history;
    }

    @Override
    protected void initView() {
        StatusUtil.setStatusBarDarkMode(this, true);
        mAppBar = findViewById(R.id.appbar);
        mRV = findViewById(R.id.user_recycler_view);
        mBottom = findViewById(R.id.user_history_bottom);
        mTVEdit = findViewById(R.id.user_edit);
        statePageView = findViewById(R.id.state_page_view);
        mTVSelectedAll = findViewById(R.id.user_selected_all);
        mProductTitle = findViewById(R.id.user_history_title);
        mGroupTitle = findViewById(R.id.user_product_group_title);
        smartRefreshLayout = findViewById(R.id.user_smartRefreshLayout);
        presenter = new HistoryListPresenter();
        addPresenter(presenter);
        super.initView();
        // The loader watches mRV and calls back into getLoadingType, isHaveMore and loadMore on
        // this activity.
        loader = RecyclerViewLoader.getInstance(mRV);
        loader.setOnLoadingListener(this);
        loader.initLoader();
        smartRefreshLayout.setOnRefreshListener(this);
        // Pushes the app bar below the status bar by its height; the cast requires the app bar's
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAppBar.getLayoutParams();
        layoutParams.topMargin = LayoutUtils.statusBarHeight(getApplicationContext());
        mAppBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void setListener() {
        super.setListener();
        manager = new LinearLayoutManager(this);
        mRV.setLayoutManager(manager);
        mItemAdapter = new HistoryItemAdapter(this);
        mItemAdapter.setOnItemProductClickListener(this);
        mRV.setAdapter(mItemAdapter);
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The title height is read here rather than in initView, so it holds the laid-out
                // size once the user scrolls.
                mSuspensionHeight = mProductTitle.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checks the row after the current first visible one. If the first fully visible
                // item starts a new group and that row's top has reached the title height, the
                // title slides up by the overlap. For example, with height 120 and top 80,
                // setY(-40).
                View stickyInfoView = manager.findViewByPosition(mCurrentPosition + 1);
                if (stickyInfoView != null) {
                    if (mItemAdapter.getItem(manager.findFirstCompletelyVisibleItemPosition()).isShowTitle()) {
                        if (stickyInfoView.getTop() <= mSuspensionHeight) {
                            mProductTitle.setY(-(mSuspensionHeight - stickyInfoView.getTop()));
                        } else {
                            mProductTitle.setY(0);
                        }
                    }
                }
                // When the first visible position changes, the title snaps back to 0 and its text
                // is rebound to that row's group.
                if (mCurrentPosition != manager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = manager.findFirstVisibleItemPosition();
                    mProductTitle.setY(0);
                    updateSuspensionBar(mCurrentPosition);
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        findViewById(R.id.user_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEdit();
            }
        });
        findViewById(R.id.user_selected_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectedAll();
            }
        });
        findViewById(R.id.user_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelete(v);
            }
        });
    }

    /**
     * 更新title
     */
    private void updateSuspensionBar(int position) {
        // With no products the title is hidden and its text left unchanged.
        if (mItemAdapter.getProducts().isEmpty()) {
            mProductTitle.setVisibility(View.GONE);
            return;
        }
        if (mProductTitle.getVisibility() == View.GONE) {
            if (mItemAdapter.getProducts().size() > 0) {
                mProductTitle.setVisibility(View.VISIBLE);
            }
        }
        // A negative position, such as the -1 LinearLayoutManager reports when no row is visible,
        // leaves the text as it was.
        if (position < 0 || position > mItemAdapter.getProducts().size()) {
            return;
        }
        mGroupTitle.setText(mItemAdapter.getItem(position).getGroupTitle());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so the list is re-fetched from page one
        // after returning from another screen.
        loadData();
    }

    private void loadData() {
        // The edit button and the list stay hidden until historyListProduct shows them again.
        mTVEdit.setVisibility(View.GONE);
        statePageView.show(StatePageView.State.loading);
        mRV.setVisibility(View.GONE);
        presenter.loadData();
    }

    @Override
    public void onReLoadData() {
        super.onReLoadData();
        loadData();
    }

    @Override
    public void onReLoadDataFailed() {
        super.onReLoadDataFailed();
        if (statePageView == null) {
            return;
        }
        // Shows the empty page with the no-browsing-history text.
        statePageView.show(StatePageView.State.empty);
        statePageView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
        statePageView.getEmptyPage().text1.setText("暂无浏览历史");
    }

    /**
     * 返回
     */
    public void onBack() {
        onBackPressed();
    }

    /**
     * 编辑
     */
    public void onEdit() {
        // Toggles edit mode; the bottom action bar and the button label follow the new state, and
        // analytics are sent only on entering edit mode.
        mItemAdapter.setEdit(!mItemAdapter.isEdit());
        mBottom.setVisibility(mItemAdapter.isEdit() ? View.VISIBLE : View.GONE);
        mTVEdit.setText(mItemAdapter.isEdit() ? "完成" : "编辑");
        if (mItemAdapter.isEdit()) {
            BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.UserModel.EDIT_HISTORY, null);
        }
    }

    /**
     * 全选
     */
    public void onSelectedAll() {
        isSelectedAll = !isSelectedAll;
        Drawable selectedPic = getResources().getDrawable(isSelectedAll ? R.mipmap.user_selected : R.mipmap.user_default);
        mTVSelectedAll.setCompoundDrawablesWithIntrinsicBounds(selectedPic, null, null, null);
        mItemAdapter.setSelectedAll(isSelectedAll);
        // A full redraw is needed so every row shows the new checked state.
        mItemAdapter.notifyDataSetChanged();
    }

    /**
     * 删除
     */
    public void onDelete(View view) {
        // A repeated tap on the same view id, as judged by AntiShake, is dropped so one delete
        // runs at a time.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (isSelectedAll) {
            // Select-all clears the whole store and the adapter, and turns off load-more because
            // no rows remain to page after.
            ProductManager.getInstance().deleteAll();
            mItemAdapter.setCanLoadingMore(false);
            mItemAdapter.setProducts(new ArrayList<ProductBean>());
        } else {
            List<ProductBean> list = mItemAdapter.getSelectedList();
            // Otherwise each checked item is deleted from the store and removed from the adapter's
            // list by equality, followed by one full redraw.
            for (ProductBean it : list) {
                ProductManager.getInstance().deleteByItem(it);
                mItemAdapter.getProducts().remove(it);
            }
            mItemAdapter.notifyDataSetChanged();
        }
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.UserModel.DELETE_HISTORY, null);
        // After any delete, edit mode ends and the edit button is hidden if nothing is left.
        mTVEdit.setVisibility(mItemAdapter.getProducts().isEmpty() ? View.GONE : View.VISIBLE);
        mItemAdapter.setEdit(false);
        mTVEdit.setText(mItemAdapter.isEdit() ? "完成" : "编辑");
        //判断是否有浏览历史
        if (mItemAdapter.getProducts().isEmpty()) {
            statePageView.show(StatePageView.State.empty);
            statePageView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
            statePageView.getEmptyPage().text1.setText("暂无浏览历史");
        }else {
            statePageView.hide();
        }
        // The bottom bar, the select-all flag and the select-all icon go back to their idle state.
        mBottom.setVisibility(View.GONE);
        isSelectedAll = false;
        mItemAdapter.setSelectedAll(null);
        Drawable selectedPic = getResources().getDrawable(R.mipmap.user_default);
        mTVSelectedAll.setCompoundDrawablesWithIntrinsicBounds(selectedPic, null, null, null);
    }

    @Override
    public void historyListProduct(List<ProductBean> productBeans) {
        statePageView.hide();
        loader.isLoading(false);
        // Ends a pull-to-refresh, if one is running, with no delay.
        smartRefreshLayout.finishRefresh(0);
        // Page 1 replaces the list and later pages append. For example, two pages of 20 leave 40
        // items.
        if (presenter.currentPage() == 1) {
            mItemAdapter.setProducts(productBeans);
        } else {
            mItemAdapter.addProducts(productBeans);
        }
        mItemAdapter.setCanLoadingMore(presenter.hasMoreItem());
        mTVEdit.setVisibility(mItemAdapter.getProducts().isEmpty() ? View.GONE : View.VISIBLE);
        mRV.setVisibility(View.VISIBLE);
        // Binds the sticky title to the first item's group, or hides it if the list is empty.
        updateSuspensionBar(0);
    }

    @Override
    public void historyListError(int errCode, String errDesc) {
        // Clears the loading flags first, so a later scroll or pull can retry.
        loader.isLoading(false);
        smartRefreshLayout.finishRefresh(0);
        mItemAdapter.setCanLoadingMore(presenter.hasMoreItem());
        // Only a failure on the first page replaces the screen; a failed later page keeps the rows
        // already shown.
        if (presenter.currentPage() <= 1) {
            // These two codes are shown as an empty history rather than as a network error.
            if (errCode == 1001 || errCode == 1004) {
                statePageView.show(StatePageView.State.empty);
                statePageView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
                statePageView.getEmptyPage().text1.setText("暂无浏览历史");
                return;
            }
            statePageView.show(StatePageView.State.neterr);
            statePageView.getErrorPage().text2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry button reloads through the presenter directly, bypassing loadData,
                    // so the edit button and list keep their current visibility until a result
                    // arrives.
                    statePageView.show(StatePageView.State.loading);
                    presenter.loadData();
                }
            });
        }
    }

    @Override
    public void onItemProductClick(ProductBean historyBean) {
        // In edit mode a tap only toggles the item's check and redraws that single row.
        if (mItemAdapter.isEdit()) { // 编辑模式
            historyBean.setChecked(!historyBean.isChecked());
            mItemAdapter.notifyItemChanged(mItemAdapter.getProducts().indexOf(historyBean));
            // The select-all icon follows the tapped item only while select-all is on; unchecking
            // an item ends select-all.
            if (isSelectedAll) {
                if (historyBean.isChecked()) {
                    Drawable selectedPic = getResources().getDrawable(R.mipmap.user_selected);
                    mTVSelectedAll.setCompoundDrawablesWithIntrinsicBounds(selectedPic, null, null, null);
                } else {
                    isSelectedAll = false;
                    mItemAdapter.setSelectedAll(null);
                    Drawable selectedPic = getResources().getDrawable(R.mipmap.user_default);
                    mTVSelectedAll.setCompoundDrawablesWithIntrinsicBounds(selectedPic, null, null, null);
                }
            }
            return;
        }
        int fromType = historyBean.getFromType();
        // Only source types 1 to 4 open the product detail route, passing the URL, title, image
        // and position. Every non-edit tap is still counted in analytics.
        if (fromType == 1 ||
                fromType == 2 ||
                fromType == 3 ||
                fromType == 4) {
            GoRouter.getInstance().build("/bjg_detail/product/all")
                    .withString("_product_url", historyBean.toProduct().getUrl())
                    .withString("_product_title", historyBean.toProduct() != null ? historyBean.toProduct().getTitle() : "")
                    .withString("_product_iconurl", historyBean.toProduct() != null ? historyBean.toProduct().getImageUrl() : "")
                    .withString("_posi", historyBean.toProduct().getPosi())
                    .withBoolean("_product_from_history", true)
                    .go();
        }
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.UserModel.CLICK_HISTORY_ITEM, null);
    }

    @Override
    public int getLoadingType() {
        return 1;
    }

    @Override
    public boolean isHaveMore() {
        // Load-more continues while the presenter reports further pages.
        return presenter.hasMoreItem();
    }

    @Override
    public void loadMore() {
        // Marks the loader busy so it requests no further page until historyListProduct or
        // historyListError clears the flag.
        loader.isLoading(true);
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Unlike loadData, a pull-to-refresh keeps the current list visible and shows no loading
        // page.
        presenter.loadData();
    }
}
