/*
 * Routes product, shop and mini-program links to external apps. openUrl and openShop fail early
 * when no UrlJumpTypeRules config exists. Otherwise openBySDK walks the JumpTypeManager rules in
 * order. A rule whose regex matches may hand the url to KeplerSDKHelper, rewrite it into an intent
 * or scheme link, or pass it to the IAliSDKService from GoRouter. If the rule does not finish the
 * job, the loop moves on. After the loop it tries the raw url or shorturl as a non-http link, then
 * a WeChat mini program, and finally reports failure. Starting an intent URI or a mini program
 * does not notify the listener.
 */
package com.velladex.buy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.velberio.arouter.listener.IUrlRouterListener;
import com.velberio.arouter.service.IAliSDKHelper;
import com.velberio.arouter.service.IAliSDKService;
import com.velberio.arouter.service.IUrlRouterManager;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.manager.ActivityManager;
import com.velladex.base.regex.JumpTypeManager;
import com.velladex.base.regex.JumpTypeRegex;
import com.velladex.base.util.RegxUtil;
import com.velladex.base.util.RouteUtils;
import com.velladex.base.util.WeChatManager;
import com.velladex.base.widget.WXXCXDialog;
import com.velladex.buy.jd.KeplerSDKHelper;
import com.wyjson.router.GoRouter;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuyUrlRouterManager implements IUrlRouterManager, IAliSDKHelper {

    private static final String TAG = "BuyUrlRouterManager";
    /**
     * Created once per manager and reused; a prompt still showing is cancelled before the next one
     * is shown.
     */
    private WXXCXDialog wxxcxDialog;

    @Override
    public void openUrl(final Activity activity, final String url, final String shorturl,
                        final String wxmini_origin_id, final String wxmini_path,
                        final String wxmini_type, final String utm, final IUrlRouterListener listener) {
        // With no jump rules configured there is nothing to match, so the call fails at once with
        // code -1.
        if (TextUtils.isEmpty(ConfigManager.shared().configString(ConfigManager.Config.UrlJumpTypeRules))) {
            if (listener != null) {
                listener.onRouterFinished(false, url, -1, "");
            }
            return;
        }

        // No shop id is passed here, so a matching Taobao rule goes through showTaobaoUrl rather
        // than showTaobaoShops.
        openBySDK(activity, url, shorturl, null, wxmini_origin_id, wxmini_path, wxmini_type, utm, listener);
    }

    @Override
    public void openShop(Activity activity, String url, String shop_id, String utm, IUrlRouterListener listener) {

        if (TextUtils.isEmpty(ConfigManager.shared().configString(ConfigManager.Config.UrlJumpTypeRules))) {
            if (listener != null) {
                listener.onRouterFinished(false, url, -1, "");
            }
            return;
        }

        // Mini-program fields are null, so the mini-program step in openBySDK is skipped for
        // shops.
        openBySDK(activity, url, null, shop_id, null, null, null, utm, listener);
    }

    @Override
    public void openTBKit(Activity activity, final String itemId, String url, String kitparam,
                          int type, final IUrlRouterListener listener) {
        // If RouteUtils.isToBaoAvailable rejects the activity, the listener gets a failure with a
        // message, and neither kit is tried.
        if (!RouteUtils.isToBaoAvailable(activity)) {
            if (listener != null) {
                listener.onRouterFinished(false, url, -1, "未安装淘宝");
            }
            return;
        }

        // Type 1 goes to showTaobaoDetailKit and type 2 to showTaobaoShopCarKit. Any other type
        // does nothing and never calls the listener.
        if (type == 1) {
            showTaobaoDetailKit(activity, itemId, kitparam, listener);
        } else if (type == 2) {
            showTaobaoShopCarKit(activity, kitparam, listener);
        }
    }


    private void openBySDK(final Activity activity, final String url, String shorturl, String shop_id,
                           String wxmini_origin_id, final String wxmini_path, final String wxmini_type,
                           String utm, IUrlRouterListener listener) {

        // A null or empty rule list fails immediately with code -1.
        List<JumpTypeRegex> openRules = JumpTypeManager.shared().toRegexs();

        if (openRules == null || openRules.isEmpty()) {
            if (listener != null) {
                listener.onRouterFinished(false, url, -1, "");
            }
            return;
        }

        String openurl;
        for (JumpTypeRegex openRule : openRules) {
            String regex = openRule.regex;
            if (TextUtils.isEmpty(regex)) {
                continue;
            }
            // Each regex is compiled on every call. Because find is used, a match anywhere in the
            // url counts.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(url);
            if (!matcher.find()) {
                continue;
            }
            if (openRule.openWithJDSdk()) {
                String jdUrl = String.format(openRule.value, url);
                KeplerSDKHelper.showUrl(activity, jdUrl, listener);
                return;
            }

            if (openRule.openWithSchemeEncode()) {
                String value = openRule.value;
                String safeUrl = url;
                try {
                    // The whole url is percent-encoded so it can sit in the template as one value;
                    // for example, a b&c becomes a+b%26c. If encoding throws, the raw url is used.
                    safeUrl = URLEncoder.encode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                openurl = String.format(value, safeUrl);
                Log.d(TAG, "openBySDK: openUrl=" + openurl);

                // An intent: URI is started only if some activity resolves it. If none does,
                // control falls through to this rule's decode and Taobao checks, and then to the
                // next rule.
                if (RegxUtil.isIntentScheme(openurl)) {
                    try {
                        Intent intent = Intent.parseUri(openurl, Intent.URI_INTENT_SCHEME);
                        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
                        if (componentName != null) {
                            activity.startActivity(intent);
                            return;
                        }
                    } catch (URISyntaxException e) {
                        // A malformed intent URI ends routing with failure only when a listener
                        // exists; without one, the checks continue.
                        if (listener != null) {
                            listener.onRouterFinished(false, url, -1, "");
                            return;
                        }
                    }
                } else {
                    // Any other scheme opens through openBrowser, but only when
                    // ActivityManager.canOpen accepts it. A successful open reports code 0.
                    if (ActivityManager.canOpen(activity, openurl)) {
                        openBrowser(activity, openurl);
                        if (listener != null) {
                            listener.onRouterFinished(true, url, 0, "");
                        }
                        return;
                    }
                }
            }

            if (openRule.openWithSchemeDecode()) {
                String value = openRule.value;
                //将后面不是两位十六进制数的%替换为%25，利于后续decode过程
                String decodeUrl = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                try {
                    // URLDecoder rejects a bare % with IllegalArgumentException, which is why the
                    // escaping above comes first. For example, 100%off%20x becomes 100%25off%20x
                    // and decodes to 100%off x.
                    decodeUrl = URLDecoder.decode(decodeUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    decodeUrl = url;
                }
                // Each action regex adds the text of its first match in the decoded url, in list
                // order, as one format argument. Actions that do not match add nothing.
                List<String> actions = openRule.actions;
                List<Object> argvs = new ArrayList<>();
                if (actions != null && !actions.isEmpty()) {
                    for (String item : actions) {
                        Pattern docompile = Pattern.compile(item);
                        Matcher domatcher = docompile.matcher(decodeUrl);
                        if (!domatcher.find()) {
                            continue;
                        }
                        argvs.add(decodeUrl.substring(domatcher.start(), domatcher.end()));
                    }
                }

                if (argvs.isEmpty()) {
                    argvs.add(decodeUrl);
                }
                // toArray spreads the list as varargs, so the value needs one specifier per
                // argument. Extra arguments are ignored, and too few throw
                // MissingFormatArgumentException.
                openurl = String.format(value, argvs.toArray());
                Log.d(TAG, "openBySDK: openurl=" + openurl);
                if (RegxUtil.isIntentScheme(openurl)) {
                    try {
                        Intent intent = Intent.parseUri(openurl, Intent.URI_INTENT_SCHEME);
                        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
                        if (componentName != null) {
                            activity.startActivity(intent);
                            return;
                        }
                    } catch (URISyntaxException e) {
                        if (listener != null) {
                            listener.onRouterFinished(false, url, -1, "");
                            return;
                        }
                    }
                } else {
                    if (ActivityManager.canOpen(activity, openurl)) {
                        openBrowser(activity, openurl);
                        if (listener != null) {
                            listener.onRouterFinished(true, url, 0, "");
                        }
                        return;
                    }
                }
            }

            // A matching Taobao rule always ends routing here: with a shop id it calls
            // showTaobaoShops, otherwise showTaobaoUrl.
            if (openRule.openWithTaoBaoSdk()) {
                if (!TextUtils.isEmpty(shop_id)) {
                    showTaobaoShops(activity, url, shop_id, utm, listener);
                    return;
                } else {
                    showTaobaoUrl(activity, url, utm, listener);
                    return;
                }
            }

        }

        // After the rules, a non-http url is opened directly if it can be; failing that, a
        // non-http shorturl is tried. For an http url, only a non-empty non-http shorturl is
        // tried. Success here reports code -1, not the 0 used after rule matches.
        if (!RegxUtil.isHttpUrl(url)) {
            if (ActivityManager.canOpen(activity, url)) {
                openBrowser(activity, url);
                if (listener != null) {
                    listener.onRouterFinished(true, url, -1, "");
                }
                return;
            } else if (!RegxUtil.isHttpUrl(shorturl) && ActivityManager.canOpen(activity, shorturl)) {
                openBrowser(activity, shorturl);
                if (listener != null) {
                    listener.onRouterFinished(true, url, -1, "");
                }
                return;
            }
        } else if (!RegxUtil.isHttpUrl(shorturl)) {
            if (!TextUtils.isEmpty(shorturl) && ActivityManager.canOpen(activity, shorturl)) {
                openBrowser(activity, shorturl);
                if (listener != null) {
                    listener.onRouterFinished(true, url, -1, "");
                }
                return;
            }
        }

        // The mini-program step needs both an origin id and a path. With a type, the user is asked
        // first, and accepting opens the mini program. Without a type, it opens directly, and
        // routing falls through to failure if openXCX returns false.
        if (!TextUtils.isEmpty(wxmini_origin_id) && !TextUtils.isEmpty(wxmini_path)) {
            if (!TextUtils.isEmpty(wxmini_type)) {
                if (wxxcxDialog == null) {
                    wxxcxDialog = new WXXCXDialog(activity);
                }
                if (wxxcxDialog.isShow()) {
                    wxxcxDialog.cancel();
                }
                wxxcxDialog.setCallback(new WXXCXDialog.Callback() {
                    @Override
                    public void onClickSubmit(boolean ok) {
                        if (ok) {
                            WeChatManager.openXCX(activity, wxmini_origin_id, wxmini_path);
                        } else {
                            if (listener != null) {
                                listener.onRouterFinished(false, url, -1, "");
                            }
                        }
                    }
                }).show(String.format("即将打开%s小程序", wxmini_type));
                return;
            } else {
                if (WeChatManager.openXCX(activity, wxmini_origin_id, wxmini_path)) {
                    return;
                }
            }
        }

        // Reached only when no earlier step returned; reports failure with code -1.
        if (listener != null) {
            listener.onRouterFinished(false, url, -1, "");
        }
    }

    /**
     * Only activities that declare the BROWSABLE category can match. An ActivityNotFoundException
     * is caught and printed, not thrown back to the caller.
     */
    private void openBrowser(Activity activity, String url) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void showTaobaoDetailKit(Activity activity, String num_iid, String kitparam, IUrlRouterListener listener) {
        // Each Taobao entry point looks up IAliSDKService on every call. If none is registered, it
        // does nothing and the listener is never called.
        IAliSDKService sdkService = GoRouter.getInstance().getService(IAliSDKService.class);
        if (sdkService != null) {
            sdkService.showTaobaoDetailKit(activity, num_iid, kitparam, listener);
        }
    }

    @Override
    public void showTaobaoShopCarKit(Activity activity, String kitparam, IUrlRouterListener listener) {
        IAliSDKService sdkService = GoRouter.getInstance().getService(IAliSDKService.class);
        if (sdkService != null) {
            sdkService.showTaobaoShopCarKit(activity, kitparam, listener);
        }
    }

    @Override
    public void showTaobaoUrl(Activity activity, String url, String utm, IUrlRouterListener listener) {
        IAliSDKService sdkService = GoRouter.getInstance().getService(IAliSDKService.class);
        if (sdkService != null) {
            sdkService.showTaobaoUrl(activity, url, utm, listener);
        }

    }

    @Override
    public void showTaobaoShops(Activity activity, String url, String shop_id, String utm, IUrlRouterListener listener) {
        IAliSDKService sdkService = GoRouter.getInstance().getService(IAliSDKService.class);
        if (sdkService != null) {
            sdkService.showTaobaoShops(activity, url, shop_id, utm, listener);
        }
    }
}
