package com.velberio.update.model;

import android.content.Context;

import com.velberio.update.contract.IUpdateContract;
import com.velberio.update.interfaces.IUpdateDataListener;
import com.velberio.update.manager.UpdateDataListener;
import com.velberio.update.manager.UpdateManager;

/**
 * Model side of the update contract: it wraps one UpdateManager and converts the manager's
 * newer-version callback into the contract's data listener.
 */
public class UpdateModel implements IUpdateContract.Model {

    private UpdateManager manager;

    public UpdateModel(Context context){
        manager = new UpdateManager(context);
    }

    @Override
    public void update(IUpdateDataListener listener) {
        // Each update call replaces the manager's listener, and the listener is read when a
        // response arrives, so answers to earlier calls go to the latest listener.
        manager.setUpdateDataListener(new UpdateDataListener() {
            @Override
            public void showAppNewVersionTip(int code, String name, String log,String url) {
                listener.onUpdateData(code, name, log,url);
            }
        });
        manager.getAppVersion();
    }
}
