/*
 * Shows the full collection list for a logged-in user, kept in the adapter as two lists that two
 * presenter callbacks fill: onCollectProducts fills the "ing" list and onCollectProductsWithOut
 * fills the "out" list. A CollectViewModel shared through the parent fragment supplies the badge
 * count; each resume, refresh, delete or reopened follow calls requestCount, and the LiveData
 * observer set in onCreate pushes the result into the adapter. EventBus messages trigger a refresh
 * after login or collecting, or clear both lists on logout. In edit mode, clicks toggle selection
 * and delete hands the chosen ids to the presenter; otherwise a click opens the product detail
 * route.
 */
package com.velberio.app.collection.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.velberio.app.collection.adapter.FavoritesProductAdapter;
import com.velberio.app.collection.bean.CollectionProduct;
import com.velberio.app.collection.contract.ICollectionListContract;
import com.velberio.app.collection.vm.CollectViewModel;
import com.velberio.app.user.R;
import com.velberio.app.user.db.UserManager;
import com.velladex.base.event.EventCode;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.model.Product;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.widget.BJGToast;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllProductFragment extends ProductFragment implements ICollectionListContract.View, FavoritesProductAdapter.OnCollectionAdapterListener {


    /**
     * Only made visible when a non-network error ends the out list while the adapter is empty, or
     * when a delete leaves no items; each list callback hides it first.
     */
    ViewGroup mEmptyLayout;


    private CollectViewModel mCollectViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the parent fragment, so sibling fragments under the same parent share one
        // CollectViewModel; this fragment must be nested, or getParentFragment returns null.
        mCollectViewModel = new ViewModelProvider(getParentFragment()).get(CollectViewModel.class);
        mCollectViewModel.getDefaultCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A null LiveData value is shown as a count of 0.
                mAdapter.setCount(integer == null ? 0 : integer);
            }
        });
    }

    @Override
    protected void bindView(View rootView) {
        super.bindView(rootView);
        mEmptyLayout = rootView.findViewById(R.id.empty_layout);
        // Registered once the views are bound so sticky events find them; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a login, nothing is loaded and no count is requested.
        if (!hasLogin()){
            return;
        }

        // An empty adapter triggers a full reload; otherwise the existing items stay, and only the
        // state page is hidden and editing re-enabled for this tab position.
        if (mAdapter.getItemCount() <= 0){
            presenter.refreshDefaultProducts();
        }else {
            statePageView.hide();
            if (onProductManagerListener != null){
                onProductManagerListener.canEdit(pos, true);
            }
        }
        // Runs on every logged-in resume; the answer reaches the adapter through the observer
        // registered in onCreate.
        mCollectViewModel.requestCount();
    }

    public void onReLoadData(){
        super.onReLoadData();
        if (presenter != null){
            presenter.refreshDefaultProducts();
        }
    }

    /**
     * Being sticky, an event posted before registration is still delivered once bindView registers
     * this fragment. It acts only when doMain is one of the two keys and obj is non-null, and then
     * removes the sticky event so the next registration does not refresh again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reRefresh(MessageEvent event) {
        if (event.doMain != null) {
            if ((event.doMain.equals("_collected_success") || event.doMain.equals("com.velberio.app.IsLogin"))
                    && (Boolean) event.obj != null) {
                mRefreshLayout.autoRefresh();
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    /**
     * On logout with obj true, both adapter lists are emptied; obj is unboxed, so it must be a
     * non-null Boolean here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearDatas(MessageEvent event){
        if (event.doMain != null){
            if (event.doMain.equals("Logout")) {
                if (((boolean) event.obj)) {
                    new ArrayList<>();
                    mAdapter.setIngProducts(null);
                    mAdapter.setOutProducts(null);
                }
            }
        }
    }

    /**
     * All four refresh-layout states are reset before branching, so a spinner never stays stuck.
     * On a re-login error, a re-login signal is posted and nothing else changes; other errors add
     * nothing beyond the parent's handling.
     */
    @Override
    public void onCollectProducts(boolean refresh, List<CollectionProduct> products, Exception exception) {
        super.onCollectProducts(refresh, products, exception);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        mEmptyLayout.setVisibility(View.GONE);
        if (exception != null){
            if (ExceptionManager.isReLoginException(exception)){
                LiveEventBus.get(EventCode.Companion.getRE_LOGIN_CODE()).post(true);
                return;
            }

        }else {
            mRefreshLayout.setEnableLoadMore(true);
            statePageView.hide();
            if (refresh){
                // A refresh clears the out list before replacing the ing list, so stale out items
                // do not remain until onCollectProductsWithOut refills it.
                mAdapter.setOutProducts(null);
                mAdapter.setIngProducts(products);
            }else {
                mAdapter.putIngProducts(products);
            }

            if (onProductManagerListener != null){
                onProductManagerListener.canEdit(pos, true);
            }

            // Coupon details are requested per item, always with 0 as the first argument, after
            // the list is shown.
            for (Product product : products){
                if (product instanceof CollectionProduct){
                    presenter.loadCoupomItem(0, (CollectionProduct) product);
                }
            }
        }
    }

    /**
     * A non-network error is treated as the end of the out list: load-more is turned off, and the
     * result is a no-more-data footer if items exist, or the empty layout if none do. Network
     * errors leave the current list untouched.
     */
    @Override
    public void onCollectProductsWithOut(boolean refresh, List<CollectionProduct> products, Exception exception) {
        super.onCollectProductsWithOut(refresh, products, exception);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mEmptyLayout.setVisibility(View.GONE);
        if (exception != null){
            if (!ExceptionManager.isNetError(exception)) {
                mRefreshLayout.setEnableLoadMore(false);
                if (mAdapter.getItemCount() > 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    statePageView.hide();
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }else {
            statePageView.hide();
            if (refresh){
                mAdapter.setOutProducts(products);
            }else {
                mAdapter.putOutProducts(products);
            }

            if (onProductManagerListener != null){
                onProductManagerListener.canEdit(pos, true);
            }
            for (Product product : products){
                if (product instanceof CollectionProduct){
                    presenter.loadCoupomItem(0, (CollectionProduct) product);
                }
            }
        }
    }


    @Override
    public void onCollectionError(int code, String errorInfo) {
        // Code -3 deletes the local user record and broadcasts a ReLogin message instead of the
        // parent's error handling.
        if (-3 == code) {
            UserManager.getInstance().delete();
            EventBus.getDefault().post(new MessageEvent("CollectionList", "ReLogin", ""));
        }else {
            super.onCollectionError(code, errorInfo);
        }
    }

    public void onDeleteMultiCollection(){
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        // The checked items are read before remove, because afterwards they are gone from the
        // adapter and could no longer be reported to the listener.
        List<CollectionProduct> collectionProductList = mAdapter.getCollectionProduct(true);
        statePageView.hide();
        mAdapter.remove(collectionProductList);
        if (mAdapter.getItemCount() <= 0){
            mEmptyLayout.setVisibility(View.VISIBLE);
        }else {
            mAdapter.notifyDataSetChanged();
        }
        if (onProductManagerListener != null){
            onProductManagerListener.onDeleted(collectionProductList);
            // Editing stays possible only while items remain.
            onProductManagerListener.canEdit(pos, mAdapter.getItemCount() > 0);
        }

        mCollectViewModel.requestCount();

        HashMap<String, String> datas = new HashMap<>(2);
        datas.put("position", "全部收藏夹");
        // The analytics event carries the position label of this tab.
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.CollectionModel.DELETE_ITEM, datas);
    }

    public void onDeleteMultiCollectionError(int code, String errorInfo){
        if (-3 == code) {
            UserManager.getInstance().delete();
            EventBus.getDefault().post(new MessageEvent("CollectionList", "ReLogin", ""));
        }else {
            Toast.makeText(getActivity(), "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
            // Redraws the list so no optimistic change stays on screen after a failed delete.
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Pull-to-refresh reloads both the badge count and the first page of the list.
        mCollectViewModel.requestCount();
        presenter.refreshDefaultProducts();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more asks for the next page, while refreshDefaultProducts restarts from the first.
        presenter.loadDefaultProducts();
    }

    @Override
    protected void retry() {
        super.retry();
        presenter.refreshDefaultProducts();
    }

    @Override
    public void showEdit(boolean isShow) {
        mAdapter.setEdit(isShow);
    }

    @Override
    public void onItemClickListener(Product product, boolean isSelected) {
        super.onItemClickListener(product, isSelected);
        // In edit mode, a click flips the checked state based on the incoming isSelected and
        // redraws only that item; outside edit mode, it opens the detail route with source code 3.
        if (mAdapter.isEdit()){
            CollectionProduct collectionProduct = (CollectionProduct) product;
            collectionProduct.setChecked(!isSelected);
            mAdapter.notifyItemChanged(collectionProduct);
        }else {
            GoRouter.getInstance().build("/bjg_detail/product/all")
                    .withString("_product_url", product.getUrl())
                    .withString("_product_title", product != null ? product.getTitle() : "")
                    .withString("_product_iconurl", product != null ? product.getImageUrl() : "")
                    .withString("_posi", product.getPosi())
                    .withInt("_product_from", 3)
                    .go();
            BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.CollectionModel.CLICL_ALL_ITEM, null);
        }
    }

    @Override
    public void onItemClickOpenFollow(CollectionProduct product) {
        super.onItemClickOpenFollow(product);
        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.CollectionModel.CollectOpenFollow, null);
        presenter.reOpenFollow(product, product.getCollectionId());
    }

    @Override
    public void onOpenFollowGetDone(Product product, Exception exception) {
        // On success, the item leaves the out list, because its follow is open again, and the
        // count is refreshed.
        super.onOpenFollowGetDone(product, exception);
        if (exception != null) {
            return;
        }
        BJGToast.make(getActivity(), "已成功开启提醒").show();
        mAdapter.removeOutProduct(product);
        mCollectViewModel.requestCount();
    }

    @Override
    public void delete() {
        // With select-all, the presenter gets the ids from getCollectionIds(false) as the rest set
        // and an empty id string; otherwise, it gets the ids from getCollectionIds(true) directly.
        if (isSelectAll){
            presenter.setRestIds(mAdapter.getCollectionIds(false));
            presenter.deleteMultiCollection("");
        }else {
            presenter.deleteMultiCollection(mAdapter.getCollectionIds(true));
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters the EventBus subscription made in bindView before the parent tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
