// Stand-in for Umeng Push (com.umeng.message; the served push 6.0.1 predates this API): local device token, no server.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean packageListenerEnabled = true;
    private UPushMessageHandler notificationClickHandler;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setPackageListenerEnable(boolean enable) {
        packageListenerEnabled = enable;
    }

    /** Registers this device: the token is made once, kept, and reported through the callback on the main thread. */
    public void register(final UPushRegisterCallback callback) {
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(deviceToken);
                }
            }
        });
    }

    /** The device token, "" until register() ran. */
    public String getRegistrationId() {
        return prefs.getString("device_token", "");
    }

    public void setNotificationClickHandler(UPushMessageHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handler a tapped notification's message is given to. */
    public UPushMessageHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /** Binds the alias of the given type to this device; fails while the device is not registered. */
    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean ok = !getRegistrationId().isEmpty();
        if (ok) {
            prefs.edit().putString("alias:" + type, alias).apply();
        }
        report(callback, ok, ok ? "alias set" : "device not registered");
    }

    /** Removes the alias of the given type if it is the bound one. */
    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean ok = !getRegistrationId().isEmpty() && alias.equals(prefs.getString("alias:" + type, null));
        if (ok) {
            prefs.edit().remove("alias:" + type).apply();
        }
        report(callback, ok, ok ? "alias deleted" : "alias not bound");
    }

    private void report(final UTrack.ICallBack callback, final boolean ok, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onMessage(ok, message);
                }
            }
        });
    }

    /** Counts a launch for the push statistics; there is no server here to send them to. */
    public void onAppStart() {
        prefs.edit().putLong("app_start_count", prefs.getLong("app_start_count", 0) + 1).apply();
    }
}
