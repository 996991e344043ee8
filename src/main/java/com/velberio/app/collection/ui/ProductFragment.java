/*
 * Shows the user's collected products in a scrolling list inside a pull-to-refresh layout, with a
 * state page that switches between loading, empty and network-error views. bindView finds the
 * views, creates and registers the presenter once, shows the loading state and attaches a new
 * adapter. setListener then binds the scroll loader, layout manager, refresh listener and the
 * browse-history and feedback buttons, so it needs the views bound first. Presenter results arrive
 * through the contract callbacks, which update the state page and tell the
 * OnProductManagerListener whether the page at pos can be edited. Deletion helpers match items
 * against the presenter's cached products by collection id.
 */
package com.velberio.app.collection.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.app.collection.adapter.CollectProductAdapter;
import com.velberio.app.collection.adapter.FavoritesProductAdapter;
import com.velberio.app.collection.bean.CollectionProduct;
import com.velberio.app.collection.contract.ICollectionListContract;
import com.velberio.app.collection.presenter.CollectionListPresenter;
import com.velberio.app.collection.widget.LinearSpacingItemDecoration;
import com.velberio.app.user.R;
import com.velberio.arouter.service.IUserService;
import com.velladex.base.model.Product;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.net.http.response.NetException;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.RecyclerViewLoader;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as the presenter's view, the adapter's callback and the refresh layout's
 * listener, so every one of those events lands on this fragment.
 */
public class ProductFragment extends CommonBaseMVPFragment implements ICollectionListContract.View, FavoritesProductAdapter.OnCollectionAdapterListener, OnRefreshLoadMoreListener, CollectProductAdapter.Callback {
    /**
     * Replaced with a new adapter on each bindView, while the presenter below is created only
     * once.
     */
    protected CollectProductAdapter mAdapter;
    protected CollectionListPresenter presenter;
    RecyclerView mRVProduct;
    SmartRefreshLayout mRefreshLayout;
    StatePageView statePageView;
    ImageView mScrollTopView;
    /**
     * Empty-state text, read in bindView and reused by both paths that show the empty page.
     */
    String empty;
    /**
     * Kept across view rebinds, so the same decoration instance is reused instead of being built
     * again.
     */
    private LinearSpacingItemDecoration linearSpacingItemDecoration;
    private RecyclerViewLoader loader;
    public interface OnProductManagerListener {
        /**
         * Gets pos back so a host holding several of these fragments can tell which one reported.
         */
        void canEdit(int position, boolean isCanEdit);
        void onDeleted(List<CollectionProduct> product);
    }
    protected boolean isSelectAll = false;
    protected OnProductManagerListener onProductManagerListener;
    /**
     * Index from the "Pos" argument; it stays 0 when no arguments were set, and is passed back
     * through canEdit.
     */
    protected int pos;

    @Override
    protected int getLayoutRes() {
        return R.layout.user_favorites_product_fragment;
    }

    @Override
    protected void bindView(View mView) {
        super.bindView(mView);

        mRVProduct = mView.findViewById(R.id.user_recycler_view);
        mRefreshLayout = mView.findViewById(R.id.user_smartRefreshLayout);
        statePageView = mView.findViewById(R.id.state_page_view);
        mScrollTopView = mView.findViewById(com.velladex.base.R.id.base_back_top_icon);
        empty = getString(R.string.user_empty_collections);
        if (getArguments() != null)
            pos = getArguments().getInt("Pos");

        // Guards against registering a second presenter when the view is bound again.
        if (presenter == null) {
            presenter = new CollectionListPresenter();
            addPresenter(presenter);
        }

        // Loading stays visible until a result or error callback hides or replaces it.
        statePageView.show(StatePageView.State.loading);

        // No horizontal spacing and 10dp of vertical spacing converted to pixels; false means the
        // first item also gets top spacing.
        if (linearSpacingItemDecoration == null)
            linearSpacingItemDecoration = new LinearSpacingItemDecoration(0, LayoutUtils.dpToPx(getActivity(), 10f), false);
        mRVProduct.addItemDecoration(linearSpacingItemDecoration);
        mAdapter = new CollectProductAdapter();
        mAdapter.setCallback(this);
        mRVProduct.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Binds the loader to this list, then lets it drive the scroll-to-top icon.
        loader = RecyclerViewLoader.getInstance(mRVProduct);
        loader.initLoader();
        loader.initShowTop(mScrollTopView);

        // The adapter was set in bindView, but the list cannot lay out items until this layout
        // manager is attached.
        mRVProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        rootView.findViewById(com.velladex.base.R.id.base_browse_history_icon).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onClickBrowseHistory();
            }
        });
        rootView.findViewById(com.velladex.base.R.id.base_feed_back_icon).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onClickFeedBack();
            }
        });
    }

    protected boolean hasLogin() {
        // With no user service registered, the user counts as logged out.
        IUserService service = GoRouter.getInstance().getService(IUserService.class);
        if (service == null)
            return false;
        return service.isLogin();
    }

    public void onClickBrowseHistory() {
        GoRouter.getInstance().build("/velberio_user/browserhisotry")
                .go();
    }

    public void onClickFeedBack() {
        GoRouter.getInstance().build("/bjg_help/feed/back")
                .go();
    }

    @Override
    public void onDeleteMultiCollection() {

    }
    @Override
    public void onDeleteMultiCollectionError(int code, String msg) {

    }
    protected void retry() {}
    @Override
    public void onReLoadData() {
        super.onReLoadData();
        // A reload shows the loading page again until a result comes back.
        if (statePageView != null)
            statePageView.show(StatePageView.State.loading);
    }

    @Override
    public void onReLoadDataFailed() {
        // A failed reload ends on the same empty page that onCollectionError shows when the list
        // has no items.
        super.onReLoadDataFailed();
        if (statePageView == null)
            return;
        statePageView.show(StatePageView.State.empty);
        statePageView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
        statePageView.getEmptyPage().text1.setText(empty);
    }

    public void setOnProductManagerListener(OnProductManagerListener onProductManagerListener) {
        this.onProductManagerListener = onProductManagerListener;
    }

    public void showEdit(boolean isEdit) {}

    @Override
    @Deprecated
    public void onCollectionProducts(boolean success, List<CollectionProduct> list) {
        // Runs whether or not success is true: it clears the loading flag, ends the refresh as
        // successful and hides the state page, ignoring list.
        loader.isLoading(false);
        mRefreshLayout.finishRefresh(true);
        statePageView.hide();
    }

    @Override
    public void onCollectProducts(boolean refresh, List<CollectionProduct> collectionProductList, Exception exception) {}

    @Override
    public void onOpenFollowGetDone(Product product, Exception e){

    }

    @Override
    public void onCollectionError(int code, String error) {
        // Network errors keep a non-empty list and show only a toast, while an empty list gets the
        // error page with a retry action. Any other code hides the state page if items exist, or
        // shows the empty page otherwise, and reports through canEdit whether there is anything to
        // edit.
        loader.isLoading(false);
        // 1002: network error
        if (code == NetException.NETWORK_ERROR) {
            if (mAdapter.getItemCount() > 0) {
                Toast.makeText(getActivity(), "请稍后重试", Toast.LENGTH_SHORT).show();
            } else {
                statePageView.show(StatePageView.State.neterr);
                statePageView.getErrorPage().text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loading is shown before retry runs, so the user sees the request
                        // restart.
                        statePageView.show(StatePageView.State.loading);
                        retry();
                    }
                });
                if (onProductManagerListener != null)
                    onProductManagerListener.canEdit(pos, false);
            }
           // Returning here keeps network errors out of the empty-state branch below.
           return;
        }
        if (mAdapter.getItemCount() > 0) {
            statePageView.hide();
            if (onProductManagerListener != null)
                onProductManagerListener.canEdit(pos, true);
        }else {
            statePageView.show(StatePageView.State.empty);
            statePageView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
            statePageView.getEmptyPage().text1.setText(empty);
            if (onProductManagerListener != null)
                onProductManagerListener.canEdit(pos, false);
        }
    }


    @Override
    public void onCouponItem(int position, CollectionProduct product) {
        mAdapter.notifyItemChanged(product);
    }

    public void selectAll(boolean isClickSelectAll) {
        // Stored so the fragment remembers the last choice, then pushed to the adapter to update
        // every row.
        isSelectAll = isClickSelectAll;
        mAdapter.setIsAll(isSelectAll);
    }

    @Override
    public void onItemClickListener(Product p, boolean isSelect) {

    }

    @Override
    public void onItemClickOpenFollow(CollectionProduct product) {

    }

    @Override
    public void onCollectProductsWithOut(boolean refresh, List<CollectionProduct> collectionProductList, Exception exception){}

    @Override
    public void onItemClickListener(int position, boolean isSelect) {

    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    public void delete() {
    }

    /**
     * Removes from the adapter only the given items that also appear in the presenter's cached
     * products. It does nothing if that cache is missing or empty, if there is no adapter, or if
     * list is empty.
     */
    public void onDeleteCache(List<CollectionProduct> list) {
        if (presenter == null
                || presenter.getProducts() == null
                || presenter.getProducts().isEmpty())
            return;

        if (mAdapter == null || list.isEmpty())
            return;

        List<CollectionProduct> removeProducts = getRemoveList(presenter.getProducts(), list);
        if (removeProducts.isEmpty())
            return;

        mAdapter.remove(removeProducts);
    }

    /**
     * Compares every source item with every target item, and items with a null collection id never
     * match. Duplicates in dest add the source item again: a source A with id "1" against two
     * targets with id "1" gives [A, A].
     */
    private List<CollectionProduct> getRemoveList(List<CollectionProduct> src, List<CollectionProduct> dest) {
        List<CollectionProduct> list = new ArrayList<>();
        for (CollectionProduct f : src) {
            for (CollectionProduct r : dest) {
                if (f.getCollectionId() != null && f.getCollectionId().equals(r.getCollectionId())) {
                    list.add(f);
                }
            }
        }
        return list;
    }


    /**
     * Always returns a new list, empty when there is no adapter or no items. Adapter products that
     * are not CollectionProduct are skipped.
     */
    public List<CollectionProduct> getCollectionProducts() {
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            return new ArrayList<>();
        }
        List<CollectionProduct> collectionProductList = new ArrayList<>();
        for (Product p : mAdapter.getProducts()){
            if (p instanceof CollectionProduct) {
                collectionProductList.add((CollectionProduct) p);
            }
        }
        return collectionProductList;
    }

    /**
     * The first get returns an empty string and every later call returns the separator, so the
     * first joined item gets no prefix. It keeps that state, so each join needs a new instance.
     */
    public static class Separator {
        private String separator;
        private String next = "";
        public Separator(String sep) {
            this.separator = sep;
        }
        public String get() {
            String cur = next;
            next = separator;
            return cur;
        }
    }

    /**
     * Null and empty entries are skipped without using up the separator, so ["a", "", "b"] with
     * "," gives "a,b". Passing the same Separator to a second call would prefix that call's first
     * item, giving ",c".
     */
    public String listToString(List<String> list, Separator symbol) {
        if ((list == null) || list.isEmpty())
            return "";

        StringBuilder stringBuilder = new StringBuilder();
        for (String l : list) {
            if (l == null || "".equals(l))
                continue;
            stringBuilder.append(symbol.get()).append(l);
        }
        return stringBuilder.toString();
    }



}
