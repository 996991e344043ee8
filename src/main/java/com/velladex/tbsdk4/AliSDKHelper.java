/*
 * Opens Taobao links through the Alibaba trade SDK for the router service. showTaobaoUrl first
 * asks for a Baichuan login when configuration demands one, and calls itself again after a
 * successful login. It then uses getOpenType to match the URL against regex rules from
 * ConfigManager. A "web" result goes back to the router listener. Any other result builds taoke
 * and show parameters and calls AlibcTrade.openByUrl. Login results are also written to
 * ConfigManager as the Taobao OAuth flag.
 */
package com.velladex.tbsdk4;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.velberio.arouter.listener.IUrlRouterListener;
import com.velberio.arouter.service.IAliSDKService;
import com.velladex.base.common.ConfigManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AliSDKHelper implements IAliSDKService {

    private static final String TAG = "AliSDKHelper";
    // 重新登陆回调
    interface IAliLoginResult {
        /**
         * On success the code is 0 and message is the SDK's success string; on failure both come
         * straight from the SDK's failure callback.
         */
        void loginResult(boolean isSuccess,int code, String message);
    }
    /**
     * Passed to the SDK as the back URL on every open except the one right after the decor-view
     * tag below was set to true.
     */
    private static final String BACK_URL = "alisdk://";
    @Override
    public void showTaobaoShops(Activity activity, String sellerId, String title, String pid, IUrlRouterListener listener) {
    }

    @Override
    public void showTaobaoShopCarKit(Activity activity, String pid,IUrlRouterListener listener) {
    }

    @Override
    public void showTaobaoUrl(Activity activity, String url,String pid, IUrlRouterListener listener) {
        // 跳轉SDK
        if (ConfigManager.shared().needTaoBaoAuth() && !AlibcLogin.getInstance().isLogin()) {
            // The URL is not opened now; the callback reopens it, so the same auth check runs
            // again after login.
            showTaobaoLoginOAuth(new IAliLoginResult() {
                @Override
                public void loginResult(boolean isSuccess, int code, String message) {
                    if (isSuccess) {
                        // 登录成功后重新打开链接
                        showTaobaoUrl(activity, url, pid, listener);
                    } else {
                        // A failed login only logs here, and the listener is never called.
                        Log.e(TAG, "loginResult: 百川登录失败 code：" + code + "，message：" + message, null);
                    }
                }
            });
            return;
        }
        String openType = getOpenType(url);

        // A "web" rule opens nothing through the SDK and reports false with code -1, leaving the
        // fallback to the listener.
        if ("web".equals(openType)) {
            // 尝试跳转h5
            if (listener != null) listener.onRouterFinished(false, url, -1, "");
            return;
        }

        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        if (pid != null) {
            taokeParams.pid = pid;
            String[] split = pid.split("_");
            // The adzone id is the fourth underscore-separated part of the pid, for example
            // "mm_1_2_3" gives adzoneid "3"; shorter pids keep the empty default.
            if (split.length >= 4) {
                taokeParams.adzoneid = split[3];
            }
        }
        // 设置打点的appkey
        Map<String, String> extraParam = new HashMap<>();
        extraParam.put("taokeAppkey", "YOUR_TAOKE_APP_KEY");
        taokeParams.extraParams = extraParam;

        AlibcShowParams showParams = new AlibcShowParams();
        if ("native".equals(ConfigManager.shared().configString(ConfigManager.Config.BaichuanSDKOpenType))) {
            showParams.setOpenType(OpenType.Native);
        }
        // A true tag value skips the back URL for this one call and is reset to false, so the next
        // call sets it again.
        if (activity.getWindow().getDecorView().getTag(1466679660) != null && (boolean) activity.getWindow().getDecorView().getTag(1466679660)) {
            activity.getWindow().getDecorView().setTag(1466679660, false);
        } else {
            showParams.setBackUrl(BACK_URL);
        }
        // The per-URL rule runs after the global config and so overrides it; "sdk-h5" and
        // "sdk-auto" both map to Auto, and any other value keeps the earlier choice.
        if ("sdk-h5".equals(openType)) {
            showParams.setOpenType(OpenType.Auto);
        } else if ("sdk-native".equals(openType)) {
            showParams.setOpenType(OpenType.Native);
        } else if ("sdk-auto".equals(openType)) {
            showParams.setOpenType(OpenType.Auto);
        }
        AlibcTrade.openByUrl(activity, "", url, null, new WebViewClient(), new WebChromeClient(), showParams
                , taokeParams, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult result) {
                AlibcLogger.i(TAG, "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d(TAG, "onFailure:code:" + code + ",msg:" + msg);
            }
        });
    }

    /**
     * 按配置 TaobaoUrlRules 中的正则键匹配 url，返回对应的打开方式
     */
    public static String getOpenType(String url) {
        // Returns "" when the URL is null, the rules are empty, the JSON does not parse or no key
        // matches.
        if (url == null) return "";
        String rules = ConfigManager.shared().configString(ConfigManager.Config.TaobaoUrlRules);
        if (rules.isEmpty()) return "";
        try {
            JSONObject jsonObject = new JSONObject(rules);
            for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                String key = it.next();
                boolean result = Pattern.compile(key).matcher(url).find();
                if (result) {
                    return jsonObject.optString(key, "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void showTaobaoDetailKit(Activity activity, String itemId, String pid, IUrlRouterListener listener) {
    }

    private static void showTaobaoLoginOAuth(final IAliLoginResult result) {
        try {
            AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int code, String s, String s1) {
                    // On success the OAuth flag is set before the callback runs, so a retried
                    // showTaobaoUrl already sees it.
                    ConfigManager.shared().setTaobaoOAuth(true);
                    if (result != null) {
                        result.loginResult(true, 0, s);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (result != null) {
                        result.loginResult(false, code, msg);
                    }
                    // On failure the callback runs first and the flag is cleared afterwards.
                    ConfigManager.shared().setTaobaoOAuth(false);
                }

            });
        } catch (Exception e) {
            // If showLogin throws, the result callback is never invoked.
            e.printStackTrace();
        }
    }

    private static String getMatcher(String regex, String source) {
        String result = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(source);
        // Every match is scanned and only group 1 of the last one is kept, so the result is ""
        // when nothing matches.
        while (matcher.find()) {
            result = matcher.group(1);
        }
        return result;
    }
    private static Map<String,String> getChannel(String url) {
        // For a non-empty URL all three keys are always present, with "" for any channel that is
        // missing. For example, "a?fromChannel=abc&x=1" gives fromChannel "abc".
        if (url == null || url.equals("")) return new HashMap<>();
        Map<String,String> channel = new HashMap<>();
        channel.put("fromChannel",getMatcher("fromChannel=(\\w*)&?",url));
        channel.put("umpChannel",getMatcher("umpChannel=(\\w*)&?",url));
        channel.put("u_channel",getMatcher("u_channel=(\\w*)&?",url));
        return channel;
    }

    @Override
    public void init() {

    }
}
