/*
 * Links the update service contract to an update view and the app store. init builds an
 * UpdateManager from the shared context. appConfig then creates the view, registers this object as
 * both the view's click listener and the manager's data listener, and starts the version request,
 * so init must run first. When the manager reports a newer version, the view is shown unless it is
 * already visible, and a confirming click opens this package's store page.
 */
package com.velberio.update.arouter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velberio.arouter.service.IUpdateService;
import com.velberio.update.manager.UpdateDataListener;
import com.velberio.update.manager.UpdateManager;
import com.velberio.update.weight.VelbeRioAppUpdateView;
import com.velladex.base.util.AppManager;
import com.velladex.base.widget.update.OnUpdateClickListener;

public class UpdateAppServiceIMPL implements IUpdateService, OnUpdateClickListener, UpdateDataListener {

    private static final String TAG = "UpdateAppServiceIMPL";

    private VelbeRioAppUpdateView updateView;
    private UpdateManager manager;
    private Context activity;


    @Override
    public void init() {
        manager = new UpdateManager(AppManager.shared().sharedContext());
    }

    @Override
    public void appConfig(Context activity) {
        this.activity = activity;
        updateView = new VelbeRioAppUpdateView(activity);
        updateView.setOnUpdateClickListener(this);
        manager.setUpdateDataListener(this);
        manager.getAppVersion();
    }



    private void showMarket() {
        try {
            // The market scheme asks an installed store app to open the details page for this
            // package name.
            String url = "market://details?id=" + activity.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateClick(boolean isUpdate) {
        if (isUpdate) {
            showMarket();
        }
    }

    @Override
    public void showAppNewVersionTip(int code, String name, String log, String url) {
        if (!updateView.isShown()){

            // The version code is passed as text along with log and url; the version name is not
            // shown.
            updateView.show(code + "", log,url);
        }

    }
}
