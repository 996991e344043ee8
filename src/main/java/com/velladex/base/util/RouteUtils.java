/*
 * Opens links and other apps. It checks whether activities or packages can handle an intent,
 * launches deep links and chat links, rewrites links for some installed packages, and opens the
 * in-app WebViewActivity with extras for the url, title or market id. The openUrl and openTBShop
 * routes look up an IUrlRouterManager service through GoRouter, first at the sdk path and then at
 * the deep-link path, and count as handled as soon as a service is found. Outcomes return through
 * WeakOpenResultListener, which on failure opens the url in a browser or the web view while the
 * activity is still reachable.
 */
package com.velladex.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.velberio.arouter.listener.IUrlRouterListener;
import com.velberio.arouter.service.IUrlRouterManager;
import com.velladex.base.ui.WebViewActivity;
import com.wyjson.router.GoRouter;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Pattern;

/**
 * RouteUtils class
 **/
public class RouteUtils {

    /**
     * Fixed package names that the is...Available checks pass to checkAppInstalled.
     */
    private final static String TMALL = "com.tmall.wireless";
    private final static String TAOBAO = "com.taobao.taobao";
    private final static String PINGDUODUO = "com.xunmeng.pinduoduo";
    private final static String SUNING = "com.suning.mobile.ebuy";
    private final static String JINGDONG = "com.jingdong.app.mall";

    /**
     * 打开的本地应用
     *
     * @param deeplink
     */
    public static void openDeeplink(Context context, String deeplink) {
        // Starts the activity only when canOpenUrl finds a handler, so an unresolvable link is
        // dropped silently; ActivityNotFoundException at start time is still caught and logged.
        if (canOpenUrl(context, deeplink)) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(deeplink));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the same browsable VIEW intent as openDeeplink and queries matching activities.
     * MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which is what
     * startActivity can reach for an implicit intent.
     */
    public static boolean canOpenUrl(Context context, String deeplink) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(deeplink));

        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos != null && !infos.isEmpty()) {
            return true;
        }
        return false;
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface PackageName {
    }

    /**
     * Each of these availability checks is a fixed package name passed through checkAppInstalled.
     */
    public static boolean isToBaoAvailable(Context context) {
        return checkAppInstalled(context, TAOBAO);
    }

    public static boolean isTMallAvailable(Context context) {
        return checkAppInstalled(context, TMALL);
    }

    public static boolean isPDDAvailable(Context context) {
        return checkAppInstalled(context, PINGDUODUO);
    }

    public static boolean isSuningAvailable(Context context) {
        return checkAppInstalled(context, SUNING);
    }

    public static boolean isJDAvailable(Context context) {
        return checkAppInstalled(context, JINGDONG);
    }

    private static boolean checkAppInstalled(Context context, @PackageName String packageName) {
        return checkAppInstalled(context, packageName, 0);
    }

    /**
     * Any installed version counts. When getPackageInfo throws NameNotFoundException, packageInfo
     * stays null and the result is false; a null or empty name returns false before any lookup.
     */
    private static boolean checkAppInstalled(Context context, @PackageName String packageName, int versionCode) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Resolves a fixed custom-scheme link; the result is true when at least one activity can
     * handle it.
     */
    public static boolean isQQAvailable(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DQQ_GROUP_KEY"));
        return isIntentAvailable(context, intent);
    }

    /**
     * The number is appended to the query without encoding. Any failure to start, including no
     * handler, returns false instead of throwing.
     */
    public static boolean jumpToQQContract(Context context, String qq) {
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 根据url跳转
     *
     * @param context
     * @param url
     */
    public static void jumpByUrl(Context context, String url) {
        // Unlike openDeeplink, no resolution check runs first; a missing handler is caught and
        // logged.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void jumpToPingDuoDuo(Context context, String url) {
        if (isPDDAvailable(context)) {
            Uri uri = Uri.parse(url);
            // The url's scheme and host are replaced by the app scheme and the package constant. When
            // the app is missing, the untouched url opens in the web view with market id 370.
            url = uri.buildUpon().scheme("pinduoduo").encodedAuthority(PINGDUODUO).build().toString();
            // Only scheme and authority were set on the builder, so path, query and fragment carry
            // over unchanged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This start is not wrapped in a try, so an ActivityNotFoundException from the
            // rewritten link reaches the caller.
            context.startActivity(intent);
        } else {
            //拼多多
            webViewAct(context, url, 370);
        }
    }

    public static void jumpToSuning(Context context, String ticket) {
        Log.d("RouteUtils", "jumpToSuning: isSuningAvailable(context): " + isSuningAvailable(context));
        if (isSuningAvailable(context)) {
            // The %@ marker is the slot for the ticket, and the trailing wap_ parameters stay
            // empty.
            String url = "suning://m.suning.com/index?adTypeCode=1002&adId=%@&wap_source=wap-app&wap_medium=erjiye" +
                    "&wap_content=&wap_compagin=&wap_term=";
            try {
                // Encoding keeps reserved characters in the ticket from splitting the query. If
                // encoding throws, the raw ticket is inserted instead, and a null ticket makes
                // encode throw NullPointerException.
                ticket = URLEncoder.encode(ticket, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = url.replace("%@", ticket);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } else {
            //跳转到苏宁的h5页面
            webViewAct(context, ticket, 25);
        }
    }

    /**
     * 打开的h5页面
     *
     * @param context
     * @param url
     */
    public static void webViewAct(Context context, String url) {
        // Sends an empty title, not null.
        webViewAct(context, url, "");
    }

    /**
     * 打开的h5页面
     *
     * @param context
     * @param url
     */
    public static void webViewAct(Context context, String url, String title) {
        // Defaults needBackFloat to false.
        webViewAct(context, url, title, false);
    }

    /**
     * Every web view route passes its url and flags through these extras. NEW_TASK lets the start
     * also work from a context that is not an activity.
     */
    public static void webViewAct(Context context, String url, String title, boolean needBackFloat) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("_web_url", url);
        intent.putExtra("_title", title);
        intent.putExtra("_need_back_float", needBackFloat);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开的h5页面
     *
     * @param context
     * @param url
     * @param marketId 打开渠道
     */
    public static void webViewAct(Context context, String url, Integer marketId) {
        // Defaults needBackFloat to false for the market id route.
        webViewAct(context, url, marketId, false);
    }

    /**
     * Sends _market_id in place of _title, so this route carries no title extra.
     */
    public static void webViewAct(Context context, String url, Integer marketId, boolean needBackFloat) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("_web_url", url);
        intent.putExtra("_market_id", marketId);
        intent.putExtra("_need_back_float", needBackFloat);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True when one or more activities match; the intent carries only data and no action.
     */
    private static boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    /**
     * 打开url
     *
     * @param activity
     * @param originUrl
     */
    public static void openUrl(Activity activity, String originUrl, String commUrl, String appName) {
        // Falls back to the deep-link service only when no sdk service is registered. Once the sdk
        // service exists, the call counts as handled whatever its later result.
        boolean handled = openBySDK(activity, originUrl, commUrl, null, null, null, null, appName, false);
        if (!handled) {
            //sdk处理失败，使用deeplink处理
            openByDeepLink(activity, originUrl, null, appName);
        }
    }

    /**
     * 打开url
     *
     * @param activity
     * @param originUrl
     */
    public static void openUrl(Activity activity, String originUrl) {
        // Passes no commUrl and no app name, so only the url reaches either service.
        boolean handled = openBySDK(activity, originUrl, null, null, null, null, null, null, false);
        if (!handled) {
            //sdk处理失败，使用deeplink处理
            openByDeepLink(activity, originUrl, null, null);
        }
    }

    /**
     * mobileBrowser only affects the sdk route's listener; the deep-link fallback always sends
     * failures to the web view.
     */
    public static void openUrl(Activity activity, String originUrl, String commUrl, String cid, String siteId,
                               String activityId, String pid, boolean mobileBrowser) {
        boolean handled = openBySDK(activity, originUrl, commUrl, null, cid, siteId, activityId, pid, mobileBrowser);
        if (!handled) {
            //sdk处理失败，使用deeplink处理
            openByDeepLink(activity, originUrl, null, pid);
        }
    }

    /**
     * Does nothing when no sdk service is registered, with no deep-link fallback. Failures go to
     * the web view because the listener is made with mobileBrowser false.
     */
    public static void openTBKit(Activity activity, String deeplink, String originUrl, String pid, int type) {
        IUrlRouterManager manager = GoRouter.getInstance().getService(IUrlRouterManager.class, "/velberio_buy/sdk/service");
        if (manager != null) {
            manager.openTBKit(activity, deeplink, originUrl, pid, type, new WeakOpenResultListener(activity, false));
        }
    }

    /**
     * 打开淘宝店铺
     *
     * @param activity
     * @param deeplink 店铺页链接
     * @param sellerId 卖家id
     * @param appName
     */
    public static void openTBShop(Activity activity, String deeplink, String sellerId, String appName) {
        // A non-empty sellerId makes both services use openShop instead of openUrl.
        boolean handled = openBySDK(activity, deeplink, null, sellerId, null, null, null, appName, false);
        if (!handled) {
            //sdk处理失败，使用deeplink处理
            openByDeepLink(activity, deeplink, sellerId, appName);
        }
    }

    private static boolean openBySDK(Activity activity, String originUrl, String commUrl, String sellerId, String cid, String siteId,
                                     String activityId, String pid, boolean mobileBrowser) {
        IUrlRouterManager deepLinkRouter = GoRouter.getInstance().getService(IUrlRouterManager.class, "/velberio_buy/sdk/service");
        if (deepLinkRouter != null) {
            // A null or empty sellerId selects openUrl with commUrl, cid, siteId, activityId and
            // pid; otherwise openShop gets the url, seller and pid. Each call creates its own
            // listener holding the activity weakly.
            if (TextUtils.isEmpty(sellerId)) {
                deepLinkRouter.openUrl(activity, originUrl, commUrl, cid, siteId, activityId, pid, new WeakOpenResultListener(activity, mobileBrowser));
            } else {
                deepLinkRouter.openShop(activity, originUrl, sellerId, pid, new WeakOpenResultListener(activity, mobileBrowser));
            }
            return true;
        }
        return false;
    }

    private static boolean openByDeepLink(Activity activity, String originUrl, String sellerId, String appName) {
        // The second service path receives only the url, the seller and appName; commUrl, cid,
        // siteId and activityId are not passed on.
        IUrlRouterManager deepLinkRouter = GoRouter.getInstance().getService(IUrlRouterManager.class, "/velberio_buy/deep_link/service");
        if (deepLinkRouter != null) {
            if (TextUtils.isEmpty(sellerId)) {
                deepLinkRouter.openUrl(activity, originUrl, null, null, null, null, appName, new WeakOpenResultListener(activity, false));
            } else {
                deepLinkRouter.openShop(activity, originUrl, sellerId, appName, new WeakOpenResultListener(activity, false));
            }
            return true;
        }
        return false;
    }

    public static void openPromoByUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        //判断是不是京东的
        boolean isMatch = Pattern.matches("http[s]?://.*\\.jd\\.com.*", url);
        Log.d("-------------", "openByUrl: isMatch:" + isMatch);

        // Pattern.matches needs the whole url to fit: http or https, then any text ending in a dot
        // and the domain in the pattern, then anything. A subdomain url matches, but the bare
        // domain without a preceding dot does not. A match opens through openUrl, with the url
        // also as commUrl, only when that package is installed; everything else opens the web view
        // with a fixed title.
        if (isMatch && isJDAvailable(activity)) {
            RouteUtils.openUrl(activity, url, url, null);
        } else {
            RouteUtils.webViewAct(activity, url, "活动促销");
        }
    }

    /**
     * Holds the activity weakly so a pending router callback does not keep it alive; once the
     * activity is collected, the callback does nothing.
     */
    private static class WeakOpenResultListener implements IUrlRouterListener {

        private WeakReference<Activity> weakReference;
        private boolean openWithMobileBrowser;//是否直接使用浏览器打开

        public WeakOpenResultListener(Activity activity, boolean openWithMobileBrowser) {
            weakReference = new WeakReference<>(activity);
            this.openWithMobileBrowser = openWithMobileBrowser;
        }

        @Override
        public void onRouterFinished(boolean success, String url, int errorCode, String errorMessage) {
            // A success needs no action here; only a failure with a live activity and a non-null
            // url leads anywhere.
            if (weakReference == null || weakReference.get() == null || url == null) {
                return;
            }

            if (!success) {
                //跳转失败
                if (openWithMobileBrowser && !TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // resolveActivity gives null when no app handles the VIEW intent, and then
                    // nothing is opened.
                    if (intent.resolveActivity(weakReference.get().getPackageManager()) != null) {//有浏览器
                        weakReference.get().startActivity(intent);
                    }
                } else {
                    RouteUtils.webViewAct(weakReference.get(), url);
                }
            }
        }
    }
}
