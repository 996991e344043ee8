package com.velladex.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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
     * Starts the app of a market id ("3", "83" ...). Does nothing for an unknown market or an app
     * that is not installed.
     */
    public static void openApp(Context context, String market) {
        String pkg = null;
        if ("3".equals(market)) {
            pkg = "com.jingdong.app.mall";
        } else if ("25".equals(market)) {
            pkg = "com.suning.mobile.ebuy";
        } else if ("83".equals(market)) {
            pkg = "com.tmall.wireless";
        } else if ("123".equals(market)) {
            pkg = "com.taobao.taobao";
        } else if ("370".equals(market)) {
            pkg = "com.xunmeng.pinduoduo";
        }
        if (pkg == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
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
