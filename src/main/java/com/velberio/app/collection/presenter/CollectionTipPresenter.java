/*
 * Asks the collection model for a tip count since the last stored check time and passes that count
 * to the attached tip view. The check time lives in shared preferences under one key:
 * getCollectionTip reads it before the request, and the completion callback overwrites it with the
 * current local time, so each completed round moves the starting point forward.
 */
package com.velberio.app.collection.presenter;

import android.text.TextUtils;

import com.velberio.app.collection.contract.ICollectionContract;
import com.velberio.app.collection.interfaces.ICollectionTipDataListener;
import com.velberio.app.collection.model.CollectionModel;
import com.velberio.app.user.util.LoginUtil;
import com.velladex.base.CommonBaseApplication;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.util.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CollectionTipPresenter extends CommonBasePresenter<ICollectionContract.TipView> implements ICollectionContract.TipPresenter {

    private ICollectionContract.TipModel model = new CollectionModel();

    @Override
    public void getCollectionTip() {
        // Logged-out users get no request, and the stored time stays unchanged.
        if(!LoginUtil.getInstance().isLogin()){
            return;
        }
        String updateTime = SharedPreferenceUtil.getInstance(CommonBaseApplication.instance).getString("_collection_tip_update_time");
        // An empty stored value is passed to the model as null rather than as an empty string.
        if(TextUtils.isEmpty(updateTime)){
            updateTime = null;
        }
        model.getCollectionTip(updateTime, new ICollectionTipDataListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onTipCount(long count) {
                // The count can arrive after the view is detached, so it is dropped in that case
                // instead of touching a missing view.
                if(isViewAttached()){
                    getMvpView().onCollectionTip(count);
                }
            }

            @Override
            public void onCompeleted() {
                // The timestamp is written only here, not in onDataError, as local wall-clock time
                // in the form "yyyy-MM-dd HH:mm:ss".
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = format.format(new Date(System.currentTimeMillis()));
                SharedPreferenceUtil.getInstance(CommonBaseApplication.instance).saveString("_collection_tip_update_time", time);
            }

            @Override
            public void onDataError(int code, String message) {

            }
        });
    }
}
