/*
 * Asks a CateGoryModel, created in the constructor, for categories and relays the outcome to the
 * attached view: on success it unwraps cateGoryList from the returned CateGoryData, and on failure
 * it passes the error code and message through.
 */
package com.velberio.main.presenter;

import com.velberio.main.contract.IBaseContract;
import com.velberio.main.contract.ICateGoryContract;
import com.velberio.main.model.CateGoryModel;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.provider.CateGoryProvider;

public class CateGoryPresenter extends CommonBasePresenter<ICateGoryContract.CateGoryView>
        implements ICateGoryContract.CateGoryBasePresenter {

    private ICateGoryContract.CateGoryBaseModel model;

    public CateGoryPresenter() {
        model = new CateGoryModel();
    }

    @Override
    public void getAllCateGory() {
        model.getAllCateGory(new CateGoryCallBack());
    }

    private class CateGoryCallBack implements IBaseContract.DataListener<CateGoryProvider.CateGoryData> {
        @Override
        public void onDataSuccess(CateGoryProvider.CateGoryData dataBean) {
            // A reply that arrives after the view has detached is dropped.
            if (isViewAttached()) {
                getMvpView().onAllCateGorySuccess(dataBean.cateGoryList);
            }
        }

        @Override
        public void onDataFailed(int errCode, String errMsg) {
            if (isViewAttached()) {
                getMvpView().onFailed(errCode, errMsg);
            }
        }
    }
}
