/*
 * Keeps a single shared core service whose "open" state lives in a "Home" preference store.
 * Starting sets the "HomeOpen" flag to true and enqueues a one-time WorkManager job for
 * BJGProductPriceWorker. Stopping sets the flag to false and destroys the CoreFloatManager
 * instance for the given context. needOpen reads that flag back. init must run before any other
 * method because it creates preferenceUtil, and getInstance always calls it first.
 */
package com.velladex.core.arouter;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velberio.arouter.service.ICoreService;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.core.ball.CoreFloatManager;
import com.velladex.core.services.BJGProductPriceWorker;
import com.velladex.core.util.NotificationUtil;

public class CoreServiceIMPL implements ICoreService {

    private static final String TAG = CoreServiceIMPL.class.getSimpleName();

    private static volatile CoreServiceIMPL instance;

    private SharedPreferenceUtil preferenceUtil;

    private String HOME_OPEN = "HomeOpen";

    /**
     * Double-checked locking: init runs on the local object before it is assigned to the volatile
     * field, so no thread can see an instance whose preferenceUtil is still null. The context
     * argument is ignored, and the preferences are built from the app's shared context instead.
     */
    public static CoreServiceIMPL getInstance(Context context) {
        if (instance == null) {
            synchronized (CoreServiceIMPL.class) {
                if (instance == null) {
                    CoreServiceIMPL created = new CoreServiceIMPL();
                    created.init();
                    instance = created;
                }
            }
        }
        return instance;
    }

    @Override
    public void startService(Context context) {
        if (context == null) {
            // A null context falls back to the shared app context. The empty array is only a
            // placeholder, since the overload never reads questId.
            startService(AppManager.shared().sharedContext(), new int[0]);
            return;
        }
        startService(context, new int[0]);
    }

    @Override
    public void startService(Context context, int[] questId) {
        // The flag is written before the null-context fallback and the enqueue, so needOpen
        // reports true from this point on.
        preferenceUtil.saveBoolean(HOME_OPEN, true);
        if (context == null) {
            context = AppManager.shared().sharedContext();
        }
        // Each call builds a new request with a fresh id, so repeated calls enqueue separate
        // one-time jobs instead of replacing an earlier one.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(BJGProductPriceWorker.class).build();
        WorkManager.getInstance(context).getWorkInfoById(request.getId());
        WorkManager.getInstance(context).enqueue(request);
    }

    @Override
    public void setPendingIntent(Intent intent) {
        NotificationUtil.getInstance(AppManager.shared().sharedContext()).setIntent(intent);
    }

    @Override
    public boolean isServiceRunning() {
        return CoreFloatManager.Companion.getInstance(AppManager.shared().sharedContext()).isRuning();
    }

    @Override
    public void stopService(Context context) {
        // The connection is passed as null, and the overload never reads it.
        stopService(context, null);
    }

    @Override
    public void stopService(Context context, ServiceConnection serviceConnection) {
        preferenceUtil.saveBoolean(HOME_OPEN, false);
        // Unlike startService, this has no null-context fallback; the context goes straight to
        // CoreFloatManager.
        CoreFloatManager.Companion.getInstance(context).destory();
    }

    @Override
    public boolean needOpen() {
        // Returns false when neither start nor stop has ever written the flag.
        return preferenceUtil.getBoolean(HOME_OPEN, false);
    }

    @Override
    public void init() {
        preferenceUtil = SharedPreferenceUtil.getInstance(AppManager.shared().sharedContext(), "Home");
    }

    @Override
    public void getCoreAliveTimes(MVPResultListener<long[]> listener) {
    }

    @Override
    public void resetAliveTimes() {
    }
}
