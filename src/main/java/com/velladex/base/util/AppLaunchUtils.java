package com.velladex.base.util;

import android.app.Activity;
import android.content.Context;

/**
 * Shopping apps: whether they are installed, starting them, and opening links in them through
 * RouteUtils. Market ids: 3 JD, 25 Suning, 83 Tmall, 123 Taobao, 370 Pinduoduo.
 */
public class AppLaunchUtils {

    public static boolean isJdInstalled(Context context) {
        return RouteUtils.isJDAvailable(context);
    }

    public static boolean isTaobaoInstalled(Context context) {
        return RouteUtils.isToBaoAvailable(context);
    }

    /**
     * Opens a promo link: RouteUtils hands it to the shopping app it belongs to when that app can
     * take it, else to the web view.
     */
    public static void openApp(Activity activity, String link) {
        RouteUtils.openUrl(activity, link);
    }

    public static void openLink(Activity activity, String link) {
        RouteUtils.openUrl(activity, link);
    }

    public static void openLinkWithPid(Activity activity, String url, String commUrl, String pid) {
        RouteUtils.openUrl(activity, url, commUrl, null, null, null, pid, false);
    }

    public static void openMarketLink(Activity activity, String link, int marketId) {
        RouteUtils.openUrl(activity, link, null, null, String.valueOf(marketId), null, null, false);
    }

    public static void openMarket25Link(Activity activity, String link) {
        openMarketLink(activity, link, 25);
    }

    public static void openMarket370Link(Activity activity, String link) {
        openMarketLink(activity, link, 370);
    }
}
