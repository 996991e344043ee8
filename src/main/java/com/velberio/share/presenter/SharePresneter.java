/*
 * Forwards share and save requests from the attached view to a SharesModel and sends the model's
 * results back to that view. Each request gets its own anonymous listener. Success and error
 * callbacks reach the view only while one is attached, so a result that arrives after the view has
 * detached is dropped. Start and completion callbacks do nothing.
 */
package com.velberio.share.presenter;

import android.view.View;

import com.velberio.share.contract.IShareContract;
import com.velberio.share.model.SharesModel;
import com.velberio.share.widget.ShareModel;
import com.velladex.base.mvp.CommonBasePresenter;

import java.io.File;

public class SharePresneter extends CommonBasePresenter<IShareContract.View> implements IShareContract.Presenter {

    private IShareContract.Model model;

    public SharePresneter (){
        // One model is created per presenter and reused for every share and save request.
        model = new SharesModel();
    }

    @Override
    public void onShared(ShareModel.ShareAction shareAction, View view) {
        model.onShared(shareAction, view, new IShareContract.IShareDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSharedSuccess(ShareModel.ShareAction shareAction, byte[] imgByte, File file) {
                // The model may finish after the activity has gone, so the view is checked before
                // every call back into it.
                if(isViewAttached()){
                    getMvpView().onShareSuccess(shareAction, imgByte, file);
                }
            }

            @Override
            public void onSharedError(int code, String msg) {
                if(isViewAttached()){
                    getMvpView().onShareError(code, msg);
                }
            }

            @Override
            public void onCompeleted() {

            }
        });
    }

    @Override
    public void onSave(View view) {
        model.onSave(view, new IShareContract.ISaveDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSave(File file) {
                if(isViewAttached()){
                    getMvpView().onSaveSuccess(file);
                }
            }

            @Override
            public void onSaveError(int code, String msg) {
                if(isViewAttached()){
                    getMvpView().onSaveError(code, msg);
                }
            }

            @Override
            public void onCompeleted() {

            }
        });
    }
}
