/*
 * An accessibility service that hands each accessibility event, with the root node of the active
 * window, to a ProductServiceManager. It skips this whenever the stored preference
 * "_user_checked_close_flow" is true. The manager exists only between onServiceConnected and
 * onUnbind, so events outside that window are dropped by the null checks. Connecting and unbinding
 * also write the AutoServiceStatus config as "true" or "false".
 */
package com.velberio.auto.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.velberio.auto.manager.ProductServiceManager;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.util.SharedPreferenceUtil;

public class AutoService extends AccessibilityService {

    private static final String TAG = "AutoService";
    /**
     * Null before the first connect and again after unbind, which is why every callback checks it
     * before use.
     */
    private ProductServiceManager productServiceManager;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.d(TAG, "onAccessibilityEvent: before-------------");
        // The flag is read again on every event, so setting it stops forwarding at once without
        // rebinding the service; a missing key counts as false.
        boolean closeFlow = SharedPreferenceUtil.getInstance(this).getBoolean("_user_checked_close_flow", false);
        if (closeFlow) {
            return;
        }
        Log.d(TAG, "onAccessibilityEvent: after-------------");
        if (productServiceManager != null) {
            try {
                // getRootInActiveWindow can return null, for example when no window is active, and
                // the manager receives that value as it is.
                productServiceManager.onAccessibilityEvent(event, getRootInActiveWindow());
            }catch (IllegalStateException e){
                e.printStackTrace();
                Log.e(TAG, "onAccessibilityEvent: ",e );
            }catch (NullPointerException e){
                e.printStackTrace();
                Log.e(TAG, "onAccessibilityEvent: ",e );
            }catch (Exception e){
                e.printStackTrace();
                Log.e(TAG, "onAccessibilityEvent: ",e );
            }

        }
    }

    @Override
    public void onInterrupt() {
        // The same preference gate as for events applies here, so when the flag is set the manager
        // is not told of the interruption.
        boolean closeFlow = SharedPreferenceUtil.getInstance(this).getBoolean("_user_checked_close_flow", false);
        if (closeFlow) {
            return;
        }
        if (productServiceManager != null) {
            productServiceManager.onInterrupt();
        }
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Records the connected state as the text "true"; onUnbind writes "false" under the same
        // key.
        ConfigManager.shared().updateConfig(ConfigManager.Config.AutoServiceStatus, String.valueOf(true));
        // A manager left over from an earlier connect is reused rather than replaced.
        if (productServiceManager == null) {
            productServiceManager = new ProductServiceManager(this);
        }
        productServiceManager.onServiceConnected();
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        ConfigManager.shared().updateConfig(ConfigManager.Config.AutoServiceStatus, String.valueOf(false));
        if (productServiceManager != null) {
            productServiceManager.onServiceUnbind();
            // Dropping the reference makes later events no-ops until the next connect creates a
            // fresh manager.
            productServiceManager = null;
        }
        return super.onUnbind(intent);
    }

    /**
     * The intent, flags and startId are ignored, and no work is started here.
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }
}
