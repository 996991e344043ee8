/*
 * Presents a paged product history list. loadData and loadMore each give the same HistoryModel a
 * new WeakProductsGet listener, and the page, has-more and empty queries ask that model, so all
 * paging state is held there. Results and errors reach the list view only if the listener can
 * still reach the presenter and the presenter has a view attached; otherwise they are dropped.
 */
package com.velberio.app.user.presenter;

import com.velberio.app.user.contract.IHistoryContract;
import com.velberio.app.user.model.HistoryModel;
import com.velladex.base.bean.ProductBean;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPResultListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class HistoryListPresenter extends CommonBasePresenter<IHistoryContract.ListView> implements IHistoryContract.ListPresenter {

    /**
     * Each presenter makes its own model, so currentPage, hasMoreItem and isEmpty reflect only the
     * loads started through this presenter.
     */
    private IHistoryContract.Model model= new HistoryModel();

    @Override
    public void loadData() {
        model.loadData(new WeakProductsGet(this));
    }

    @Override
    public void loadMore() {
        model.loadMore(new WeakProductsGet(this));
    }

    @Override
    public int currentPage() {
        return model.currentPage();
    }

    @Override
    public boolean hasMoreItem() {
        return model.hasMoreItem();
    }

    @Override
    public boolean isEmpty() {
        return model.isEmpty();
    }

    /**
     * Holds the presenter only weakly, so a load that is still running does not keep the presenter
     * reachable through this field. onStart and onEnd do nothing.
     */
    private class WeakProductsGet implements MVPResultListener<List<ProductBean>> {
        private WeakReference<HistoryListPresenter> weakThis;

        public WeakProductsGet(HistoryListPresenter presenter) {
            weakThis=new WeakReference<HistoryListPresenter>(presenter);

        }
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<ProductBean> newProductList) {
            // The reference is checked on every callback because it can be cleared at any time. A
            // list that arrives after the presenter was collected or its view detached is dropped
            // without notice.
            if(weakThis!=null&&weakThis.get()!=null&&weakThis.get().isViewAttached()){
                weakThis.get().getMvpView().historyListProduct(newProductList);
            }
        }

        @Override
        public void onEnd() {

        }

        @Override
        public void onFaile(int code, String msg) {
            // Failures follow the same rule: the code and message reach the view only while it is
            // attached.
            if(weakThis!=null&&weakThis.get()!=null&&weakThis.get().isViewAttached()){
                weakThis.get().getMvpView().historyListError(code,msg);
            }
        }
    }
}
