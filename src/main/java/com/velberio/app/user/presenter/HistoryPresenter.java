/*
 * Asks the history model whether a product may be added to history and passes the yes-or-no answer
 * to the attached view. onStart and onCompelete do nothing.
 */
package com.velberio.app.user.presenter;

import com.velberio.app.user.contract.IHistoryContract;
import com.velberio.app.user.model.HistoryModel;
import com.velladex.base.mvp.CommonBasePresenter;

public class HistoryPresenter extends CommonBasePresenter<IHistoryContract.View> implements IHistoryContract.Presenter{

    private IHistoryContract.Model model= new HistoryModel();

    @Override
    public void checkCanAddHistory(String productId) {
        model.checkCanAddHistory(productId,new IHistoryContract.ICheckHistory() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCanAddHistory(boolean canAdd) {
                // If the view detached before the model answered, the answer is discarded and the
                // view is never told.
                if(isViewAttached()){
                    getMvpView().canAddHistory(canAdd);
                }
            }

            @Override
            public void onCompelete() {

            }
        });
    }
}
