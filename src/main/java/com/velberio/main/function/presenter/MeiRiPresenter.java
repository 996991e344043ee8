/*
 * Links the MeiRi model to the view. requestMeiRi starts a model request and passes the outcome to
 * onMeiRiGetDone: a list with a null exception on success, or a null list with the exception on
 * failure.
 */
package com.velberio.main.function.presenter;

import com.velberio.main.function.bean.MeiRi;
import com.velberio.main.function.contract.FunctionContract;
import com.velberio.main.function.model.MeiRiModel;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPResultListener;

import java.util.List;

public class MeiRiPresenter extends CommonBasePresenter<FunctionContract.MeiRiView> implements FunctionContract.MeiRiPresenter {

    private FunctionContract.MeiRiModel mMeiRiModel;

    public MeiRiPresenter() {
        // Each presenter owns its own model, so the one-live-request rule applies per presenter.
        this.mMeiRiModel = new MeiRiModel();
    }

    @Override
    public void requestMeiRi() {
        mMeiRiModel.requestMeiRi(new MVPResultListener<List<MeiRi>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MeiRi> meiRis) {
                // Results that arrive while no view is attached are discarded.
                if (isViewAttached()) {
                    getMvpView().onMeiRiGetDone(meiRis, null);
                }
            }

            @Override
            public void onFaile(Exception e) {
                if (isViewAttached()) {
                    getMvpView().onMeiRiGetDone(null, e);
                }
            }
        });
    }

}
