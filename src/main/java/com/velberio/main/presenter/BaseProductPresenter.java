/*
 * Connects a product-list view to one of the paging models, chosen once in the constructor from a
 * type code. Load, load-more, hasMore, posi and model-type calls are forwarded to that model. Each
 * load passes a fresh listener that relays results to the view only while the view is attached.
 */
package com.velberio.main.presenter;

import com.velberio.main.contract.IBaseContract;
import com.velberio.main.model.sub.BaseProductModel;
import com.velberio.main.model.sub.LatestModel;
import com.velberio.main.model.sub.SearchHistoryModel;
import com.velberio.main.model.sub.SortModel;
import com.velladex.base.model.QWProduct;
import com.velladex.base.mvp.CommonBasePresenter;

import java.util.List;

public class BaseProductPresenter extends CommonBasePresenter<IBaseContract.BaseProductFragmentView<QWProduct>>
        implements IBaseContract.BaseProductFragmentPresenter {

    private BaseProductModel model;

    public BaseProductPresenter(int type) {
        model = getModel(type);
    }

    @Override
    public void loadData() {
        model.loadData(new BaseProductDataListener());
    }

    @Override
    public void loadMore() {
        model.loadMoreData(new BaseProductDataListener());
    }

    @Override
    public boolean hasMore() {
        return model.hasMore();
    }

    /**
     * Matches each model's TYPE constant: 2 gives LatestModel, 1 SearchHistoryModel and 0
     * SortModel; any other value, such as -1, falls back to BaseProductModel, whose requestProduct
     * has an empty body.
     */
    private BaseProductModel getModel(int type) {
        if (type == LatestModel.TYPE) {
            return new LatestModel();
        }
        if (type == SearchHistoryModel.TYPE) {
            return new SearchHistoryModel();
        }
        if (type == SortModel.TYPE) {
            return new SortModel();
        }
        return new BaseProductModel();
    }

    @Override
    public String getNetPosi() {
        return model.getNetPosi();
    }

    @Override
    public int getModelType() {
        return model.getModelType();
    }

    private class BaseProductDataListener implements IBaseContract.DatasListener<QWProduct> {
        @Override
        public void onDatasSuccess(List<QWProduct> products, int page) {
            if (isViewAttached()) {
                getMvpView().onDataSuccess(products, page);
            }
        }

        @Override
        public void onDatasFailed(int code, String msg, int page) {
            if (isViewAttached()) {
                // The view takes the message before the code, so the arguments are swapped here.
                getMvpView().onDataFailed(msg, code, page);
            }
        }
    }
}
