/*
 * Shows the price-drop part of a user's collection, using only the adapter's "ing" list, which
 * onCollectProducts fills page by page through the presenter's down-products calls. It shares the
 * parent-scoped CollectViewModel with its siblings; the down-count LiveData updates the adapter
 * badge, and resume, refresh and delete call requestCount. A sticky EventBus message gives a drop
 * count, used to mark the first items as new. A logout message empties the adapter. In edit mode,
 * clicks toggle selection and delete sends comma-joined collection ids; otherwise, clicks open the
 * detail screen for a result so the list is redrawn on return.
 */
package com.velberio.app.collection.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velberio.app.collection.bean.CollectionProduct;
import com.velberio.app.collection.vm.CollectViewModel;
import com.velberio.app.user.db.UserManager;
import com.velladex.base.R;
import com.velladex.base.db.ProductManager;
import com.velladex.base.event.EventCode;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.model.Product;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.widget.StatePageView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PriceDownProductFragment extends ProductFragment {

    /**
     * Request code for the detail screen; onActivityResult matches on it to redraw the list.
     */
    private final int PRODUCT_DETAIL_REQUEST_CODE = 1002;
    private CollectViewModel mCollectViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves the same parent-scoped view model instance as the sibling tabs, so one
        // requestCount call updates every tab's observer.
        mCollectViewModel = ViewModelProviders.of(getParentFragment()).get(CollectViewModel.class);
        mCollectViewModel.getDownCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mAdapter.setCount(integer == null? 0 : integer);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        // Registration happens when the parent asks for the layout, which comes before any sticky
        // event can be delivered; onDestroy undoes it.
        EventBus.getDefault().register(this);
        return super.getLayoutRes();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasLogin()){
            return;
        }
        // Loads only when the adapter is empty; otherwise it keeps the items and just re-enables
        // editing.
        if (mAdapter.getItemCount() <= 0 ) {
            presenter.refreshDownProducts();
        }else {
            statePageView.hide();
            if (onProductManagerListener != null){
                onProductManagerListener.canEdit(pos, true);
            }
        }
        mCollectViewModel.requestCount();
    }

    @Override
    public void onReLoadData() {
        super.onReLoadData();
        if (presenter != null){
            presenter.refreshDownProducts();
        }
    }


    /**
     * Reset to zero on each pull-to-refresh.
     */
    private long count;
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent messageEvent) {
        // Matches on the event field, not doMain, and expects obj to be a String. Only text
        // containing a comma gives a count: "3,10" gives downCount 3, so items at adapter indexes
        // 0, 1 and 2 are flagged new. Text without a comma leaves downCount at 0, and nothing is
        // marked.
        if (messageEvent.event.equals("_collection_price_down_count")) {
            String cnt = (String) messageEvent.obj;
            long downCount = 0;
            if (cnt.contains(",")){
                String[] countStr = cnt.split(",");
                downCount = Long.parseLong(countStr[0]);
            }
            if (mAdapter != null && mAdapter.getItemCount() > 0 && downCount > 0){
                List<CollectionProduct> ingProducts = mAdapter.getIngProducts();
                if (ingProducts != null){
                    for (Product product : ingProducts){
                        if (product instanceof CollectionProduct){
                            int index = mAdapter.getIngIndex((CollectionProduct) product);
                            // Negative indexes are skipped, as are indexes at or past the count.
                            if (index < downCount && index >= 0){
                                ((CollectionProduct) product).setNew(true);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearDatas(MessageEvent event){
        if (event.doMain != null){
            if (event.doMain.equals("Logout")) {
                if (((boolean) event.obj)) {
                    mAdapter.setIngProducts(null);
                    mAdapter.setOutProducts(null);
                }
            }
        }
    }

    @Override
    public void onCollectProducts(boolean refresh, List<CollectionProduct> products, Exception exception) {
        // The state page is hidden before branching, so only the empty-result path below shows it
        // again.
        super.onCollectProducts(refresh, products, exception);
        statePageView.hide();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (exception != null){
            // A non-network error on the first page is shown as an empty price-drop page, with
            // editing and load-more turned off. On a later page, it instead ends paging with a
            // no-more-data finish.
            if (!ExceptionManager.isNetError(exception)) {
                if (refresh){
                    statePageView.show(StatePageView.State.empty);
                    statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.base_empty_icon);
                    statePageView.getEmptyPage().text1.setText("暂无降价商品");
                    if (onProductManagerListener != null){
                        onProductManagerListener.canEdit(pos, false);
                    }
                    mRefreshLayout.setEnableLoadMore(false);
                    return;
                }else {
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    mRefreshLayout.setEnableLoadMore(false);
                    return;
                }
            }else if (ExceptionManager.isReLoginException(exception)){
                // A re-login error posts the re-login signal and leaves the list as it is.
                if (ExceptionManager.isReLoginException(exception)){
                    LiveEventBus.get(EventCode.Companion.getRE_LOGIN_CODE()).post(true);
                    return;
                }
            }
        }else {
            // Success turns paging back on and clears any earlier no-more-data state before
            // replacing (refresh) or appending (load-more) the items.
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.resetNoMoreData();
            if (refresh) {
                mAdapter.setIngProducts(products);
            } else {
                mAdapter.putIngProducts(products);
            }

            for (Product product : products){
                if (product instanceof CollectionProduct){
                    // Coupon details are requested for each loaded item with 0 as the first
                    // argument.
                    presenter.loadCoupomItem(0, (CollectionProduct) product);
                }
            }
        }
    }

    @Override
    public void onCollectionError(int code, String errorInfo) {
        // Code -3 deletes the local user record and broadcasts ReLogin instead of using the
        // parent's handling.
        if (-3 == code) {
            UserManager.getInstance().delete();
            EventBus.getDefault().post(new MessageEvent("CollectionList", "ReLogin", ""));
        }else {
            super.onCollectionError(code, errorInfo);
        }
    }

    public void onDeleteMultiCollection(){
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        // The checked items are read before removal so the listener can be told exactly which ones
        // went.
        List<CollectionProduct> collectionProductList = mAdapter.getCollectionProduct(true);
        mAdapter.remove(collectionProductList);
        mAdapter.notifyDataSetChanged();
        if (onProductManagerListener != null){
            onProductManagerListener.onDeleted(collectionProductList);
        }

        mCollectViewModel.requestCount();

        HashMap<String, String> datas = new HashMap<>(2);
        datas.put("position", "降价收藏夹");
        // The analytics event carries the position label of this tab.
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.CollectionModel.DELETE_ITEM, datas);
    }

    public void onDeleteMultiCollectionError(int code, String errorInfo){
        if (-3 == code) {
            UserManager.getInstance().delete();
            EventBus.getDefault().post(new MessageEvent("CollectionList", "ReLogin", ""));
        }else {
            // A failed delete leaves the adapter unchanged and only shows a toast.
            Toast.makeText(getActivity(), "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Pull-to-refresh reloads the count and the first page.
        mCollectViewModel.requestCount();
        presenter.refreshDownProducts();
        count = 0;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more requests the next page of price-drop items.
        presenter.loadDownProducts();
    }

    @Override
    protected void retry() {
        super.retry();
        presenter.refreshDownProducts();
    }

    @Override
    public void showEdit(boolean isShow) {
        mAdapter.setEdit(isShow);
    }

    @Override
    public void onItemClickListener(Product product, boolean isSelected) {
        Log.d("ABCDDD", "onClick  2");
        super.onItemClickListener(product, isSelected);
        if (mAdapter.isEdit()){
            CollectionProduct collectionProduct = (CollectionProduct) product;
            collectionProduct.setChecked(!isSelected);
            mAdapter.notifyItemChanged(collectionProduct);
        }else {
            // Started for a result with PRODUCT_DETAIL_REQUEST_CODE, and also passes whether
            // ProductManager reports the product as coming from clip history.
            GoRouter.getInstance().build("/bjg_detail/product/all")
                    .withString("_product_url", product.getUrl())
                    .withString("_product_title", product != null ? product.getTitle() : "")
                    .withString("_product_iconurl", product != null ? product.getImageUrl() : "")
                    .withInt("_product_from", 3)
                    .withString("_posi", product.getPosi())
                    .withBoolean("_is_search_history", ProductManager.getInstance().isFromClipHistory(product))
                    .go(getActivity(), PRODUCT_DETAIL_REQUEST_CODE);
            BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.CollectionModel.CLICL_PRICE_DOWN_ITEM, null);
        }
    }


    @Override
    public void delete() {
        // Collects the collection id of every checked item and joins them with a comma separator,
        // for example ids "a" and "b" become "a,b"; with nothing checked, no request is sent.
        List<CollectionProduct> collectionProductList = mAdapter.getCollectionProduct(true);
        List<String> ids = new ArrayList<>();
        for (CollectionProduct product : collectionProductList){
            ids.add(product.getCollectionId());
        }
        if (!ids.isEmpty()){
            String mergeIds = listToString(ids, new Separator(","));
            presenter.deleteMultiCollection(mergeIds);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the EventBus registration made in getLayoutRes before the parent's teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen redraws the list, whatever the result code, so changes
        // made there appear.
        switch (requestCode){
            case PRODUCT_DETAIL_REQUEST_CODE:
                mAdapter.notifyDataSetChanged();
                break;
        }
    }
}
