/*
 * Groups the interfaces of the history feature: presenters, views and models for checking whether
 * a code may be added to history, for a paged product list, and for looking up a market by an id.
 * Models report back through the listener interfaces declared here or through MVPResultListener,
 * and views receive the results that presenters pass on.
 */
package com.velberio.app.user.contract;

import com.velladex.base.bean.ProductBean;
import com.velladex.base.model.Market;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.mvp.MVPView;

import java.util.List;

public interface IHistoryContract {
    public interface Presenter {
        void checkCanAddHistory(String code);
    }

    public interface IHistoryList {
        public void onUserHistoryListSuccess(List<ProductBean> products);
        public void onUserHistoryListError(int code, String error);
        public void onStart();
    }

    public interface IMarketListener {
        void onStart();
        void onFinished();
        void onMarketSuccess(Market market);
        void onMarketError(int code, String message);
    }

    /**
     * Callback that Model.checkCanAddHistory receives; it reports start, completion and a boolean
     * answer.
     */
    public interface ICheckHistory {
        void onStart();
        void onCompelete();
        void onCanAddHistory(boolean canAdd);
    }

    public interface View extends MVPView {
        void canAddHistory(boolean canAdd);
    }

    /**
     * Paging state is exposed through hasMoreItem, currentPage and isEmpty alongside loadData and
     * loadMore.
     */
    public interface Model {
        void loadData(MVPResultListener<List<ProductBean>> listener);

        void loadMore(MVPResultListener<List<ProductBean>> listener);

        boolean hasMoreItem();

        int currentPage();

        boolean isEmpty();

        void historyList(IHistoryList listener);

        void checkCanAddHistory(String code, ICheckHistory listener);
    }

    public interface ListPresenter {

        void loadData();

        void loadMore();

        boolean hasMoreItem();

        int currentPage();

        boolean isEmpty();
    }

    public interface ListView extends MVPView {
        void historyListProduct(List<ProductBean> list);

        void historyListError(int code, String message);
    }

    public interface MarketModel {
        void requestMarketByDPID(String dpid, IHistoryContract.IMarketListener listener);
    }
}
