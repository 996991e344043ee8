/*
 * Adapts the presenter-based update check to a plain callback. init creates the presenter. Each
 * getUpdateData call builds a fresh view that forwards name, log and url to the caller's listener,
 * attaches it and starts the check.
 */
package com.velberio.update.arouter;

import android.content.Context;

import com.velberio.arouter.service.IUpdateModelService;
import com.velberio.update.contract.IUpdateContract;
import com.velberio.update.presenter.UpdatePresenter;
import com.velladex.base.util.AppManager;

public class UpdateServiceIMPL implements IUpdateModelService {

    private UpdatePresenter presenter;
    // The presenter holds its view weakly; this keeps the listener's view alive until the answer arrives.
    private IUpdateContract.View view;

    @Override
    public void init() {
        presenter = new UpdatePresenter();
    }

    @Override
    public void getUpdateData(OnUpdateListener onUpdateListener) {
        // Each call replaces the held view, so only the most recent listener stays referenced.
        view = new IUpdateContract.View() {
            @Override
            public void onCanUpdate(int code, String name, String log,String url) {
                if (onUpdateListener != null){
                    onUpdateListener.onUpdataSuccess(name,log,url);
                }
            }

            @Override
            public Context getContext() {
                return AppManager.shared().sharedContext();
            }
        };
        // Attaching must come before update, because on its first call update builds the model
        // from the attached view's context.
        presenter.attachView(view);
        presenter.update();
    }

}
