/*
 * Presenter that starts the update check through a lazily built UpdateModel and forwards a newer
 * version to the attached view. Of the listener callbacks it passes to the model, only
 * onUpdateData acts.
 */
package com.velberio.update.presenter;

import com.velberio.update.contract.IUpdateContract;
import com.velberio.update.interfaces.IUpdateDataListener;
import com.velberio.update.model.UpdateModel;
import com.velladex.base.mvp.CommonBasePresenter;

public class UpdatePresenter extends CommonBasePresenter<IUpdateContract.View> implements IUpdateContract.Presenter {

    private IUpdateContract.Model model;


    @Override
    public void update() {
        // The model is created once, from the context of whatever view is attached at the first
        // call, and reused afterwards.
        if (model == null){
            model = new UpdateModel(getMvpView().getContext());
        }
        model.update(new IUpdateDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onUpdateData(int code, String name, String log,String url) {
                // A view detached before the answer arrives gets nothing, and the result is
                // dropped.
                if (isViewAttached()){
                    getMvpView().onCanUpdate(code,name,log,url);
                }
            }

            @Override
            public void onUpdateError(int error, String msg) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
