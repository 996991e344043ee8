package com.velladex.base.net.http;

import android.content.Context;
import android.content.pm.PackageManager;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.net.http.helper.NetHelper;
import com.velladex.base.net.http.interceptor.CookieInterceptor;
import com.velladex.base.net.http.interceptor.ParamInterceptor;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.ChannelUtil;
import com.velladex.base.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Helper of the app's own servers: every request carries the common parameters, is signed and
 * has its cookies kept. Subclasses give the base URL.
 */
public abstract class CommonNetHelper extends NetHelper {

    @Override
    public List<Interceptor> addInterceptors() {
        return addInterceptors(true, true);
    }

    @Override
    public HashMap<String, String> commonParams() {
        return getCommonParams();
    }

    /**
     * The common parameters (added to the query unless the request has them), then the signing
     * interceptor, then the cookie interceptor when asked for.
     */
    public static List<Interceptor> addInterceptors(boolean needSign, boolean needCookie) {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(chain -> {
            HttpUrl url = chain.request().url();
            HttpUrl.Builder builder = url.newBuilder();
            for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
                if (url.queryParameter(entry.getKey()) == null && entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return chain.proceed(chain.request().newBuilder().url(builder.build()).build());
        });
        interceptors.add(new ParamInterceptor(needSign));
        if (needCookie) {
            interceptors.add(new CookieInterceptor());
        }
        return interceptors;
    }

    /**
     * Platform, app version, channel and device id.
     */
    public static HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_platform", "android");
        Context context = AppManager.shared().sharedContext();
        if (context != null) {
            try {
                params.put("app_version", context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            params.put("channel", ChannelUtil.getChannel(context));
            if (CommonBaseApplication.instance != null) {
                params.put("device_id", DeviceUtil.getInstance().getDeviceId());
            }
        }
        return params;
    }
}
