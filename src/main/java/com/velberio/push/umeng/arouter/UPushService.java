/*
 * Implements IPushService on the UMeng PushAgent. initUMengPush creates the agent, registers the
 * device and routes every notification click through onParseMessage; setAlias, removeAlias and
 * getRegisteId do nothing or return empty until then, because they check mPushAgent or the
 * registration id. Once registration succeeds, a logged-in user's id is bound as alias type "uid",
 * and each alias set or delete reports device state back to IUserService. Notification clicks and
 * offline messages both end in parseOnLineMessage, which opens the custom "link" as a view intent
 * when some activity can handle it; for a click without a usable link, the home page opens
 * instead.
 */
package com.velberio.push.umeng.arouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.velberio.arouter.service.IPushService;
import com.velberio.arouter.service.IUserService;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.api.UPushMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.wyjson.router.GoRouter;

import java.lang.ref.WeakReference;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONException;
import org.json.JSONObject;

public class UPushService implements IPushService {
    private static final String TAG = "UPushService";

    /**
     * Null until initUMengPush runs; the alias and registration methods check it.
     */
    private PushAgent mPushAgent;

    @Override
    public void init() {
    }

    /**
     * Registers the vendor push channels with the given context; this is independent of the
     * PushAgent set up in initUMengPush.
     */
    @Override
    public void initDevice(Context context) {
        HuaWeiRegister.register(context);
        MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        VivoRegister.register(context);
    }

    @Override
    public void initUMengPush(Context appContext, final String processName) {
        mPushAgent = PushAgent.getInstance(appContext);
        mPushAgent.setPackageListenerEnable(false);
        //注册推送服务
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                // The user service is looked up when the callback fires and may be absent, hence
                // the null check.
                IUserService iUserService = GoRouter.getInstance().getService(IUserService.class);
                Log.d(TAG, "UMengProvider 注册成功1：deviceToken：-------->  " + s + ",iUserService == null:" + (iUserService == null));
                // Only a logged-in user gets an alias; otherwise registration just logs the device
                // token.
                if (iUserService != null && iUserService.isLogin()) {
                    setAlias(iUserService.getUserId());
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG, "UMengProvider 注册失败1：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
        mPushAgent.setNotificationClickHandler(new UPushMessageHandler() {
            @Override
            public void handleMessage(Context context, UMessage uMessage) {
                Log.d("UmengPushMessage", "UMengProvider handleMessage:");
                onParseMessage(context, uMessage);
            }
        });
    }

    /**
     * Any failure to open a link (no link field, bad JSON, no activity to handle it) falls back to
     * home, and CLEAR_TOP with SINGLE_TOP reuse an existing home activity instead of stacking a
     * new one.
     */
    private void onParseMessage(Context context, UMessage uMessage) {
        boolean parse = parseOnLineMessage(context, uMessage.custom);
        if (!parse) {
            // 如果没有携带跳转链接，那么直接打开主页面
            GoRouter.getInstance().build("/bjg_main/home/new/act").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).go();
        }
    }

    /**
     * Holds the service weakly so a pending SDK callback does not keep it reachable, and stops
     * early once it has been collected.
     */
    private class WeakAliasCallBack implements UTrack.ICallBack {
        private WeakReference<UPushService> weak;

        public WeakAliasCallBack(UPushService weak) {
            this.weak = new WeakReference<>(weak);
        }

        @Override
        public void onMessage(boolean b, String s) {
            if (weak == null || weak.get() == null) {
                return;
            }
            Log.d(TAG, "onMessage: b=" + b + ",s=" + s);
            IUserService iUserService = GoRouter.getInstance().getService(IUserService.class);
            if (iUserService == null) {
                return;
            }
            // Reports 1 when logged in and 2 otherwise, after both alias set and alias delete,
            // whether or not b reports success.
            if (iUserService.isLogin()) {
                iUserService.uploadDeviceState(1);
            } else {
                iUserService.uploadDeviceState(2);
            }
        }
    }

    @Override
    public void setAlias(String alias) {
        // Nothing is sent for an empty alias or before the agent exists.
        if (alias.isEmpty() || mPushAgent == null) {
            return;
        }
        Log.d(TAG, "setAlias: uid:" + alias);
        mPushAgent.setAlias(alias, "uid", new WeakAliasCallBack(this));
    }

    @Override
    public void removeAlias(String alias) {
        // Deleting requires a non-empty registration id as well as an agent.
        if (!isRegisted() || alias.isEmpty()) {
            return;
        }
        if (mPushAgent != null) {
            mPushAgent.deleteAlias(alias, "uid", new WeakAliasCallBack(this));
        }
    }

    @Override
    public String getRegisteId() {
        if (!isRegisted()) {
            return "";
        }
        return mPushAgent.getRegistrationId();
    }

    @Override
    public void onAppStart(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

    @Override
    public boolean parseUnLineMessage(Context context, String msg) {
        if (context == null || msg == null) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            if (!jsonObject.has("body")) {
                Log.d(TAG, "message has no body");
                return false;
            }
            JSONObject body = jsonObject.getJSONObject("body");
            if (!body.has("custom")) {
                Log.d(TAG, "body has no custom");
                return false;
            }
            // getString also turns a nested object into its JSON text, which parseOnLineMessage
            // then parses back.
            String custom = body.getString("custom");
            return parseOnLineMessage(context, custom);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "message map error");
            return false;
        }
    }

    @Override
    public boolean parseOnLineMessage(Context context, Object custom) {
        if (context == null || custom == null) {
            return false;
        }
        try {
            JSONObject jsonObject = null;
            if (custom instanceof JSONObject) {
                jsonObject = (JSONObject) custom;
            } else if (custom instanceof String) {
                String customStr = (String) custom;
                jsonObject = new JSONObject(customStr);
            }
            if (!jsonObject.has("link")) {
                Log.d(TAG, "custom has no link");
                return false;
            }
            String link = jsonObject.getString("link");
            Intent data = new Intent(Intent.ACTION_VIEW);
            data.setData(Uri.parse(link));
            // NEW_TASK is needed because the context may be an application context rather than an
            // activity.
            data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checking resolution first avoids the ActivityNotFoundException that startActivity
            // throws when no app can handle the link.
            if (!isInstall(context, data)) {
                Log.d(TAG, "intent is not resolve");
                return false;
            }

            context.startActivity(data);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "custom map error");
            return false;
        }
        return true;
    }

    /**
     * Any activity matching the intent counts; the method reports only whether the intent
     * resolves, not which app handles it.
     */
    public static boolean isInstall(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, 0);
        return info != null;
    }

    /**
     * Counts as registered only when the agent exists and already has a non-empty registration id.
     */
    public boolean isRegisted() {
        if (mPushAgent == null) {
            return false;
        }
        return !TextUtils.isEmpty(mPushAgent.getRegistrationId());
    }
}
