package com.velladex.base.util;

import android.app.Activity;

/**
 * Opens a product or coupon link in its site's app (or the browser), through RouteUtils. Site ids:
 * 3 JD, 25 Suning, 370 Pinduoduo.
 */
public class ProductJumpHelper {

    public static void openUrl(Activity activity, String url) {
        RouteUtils.openUrl(activity, url);
    }

    public static void openSite(Activity activity, String url, int siteId) {
        RouteUtils.openUrl(activity, url, null, null, String.valueOf(siteId), null, null, false);
    }

    public static void openSite3(Activity activity, String url) {
        openSite(activity, url, 3);
    }

    public static void openSite25(Activity activity, String url) {
        openSite(activity, url, 25);
    }

    public static void openSite370(Activity activity, String url) {
        openSite(activity, url, 370);
    }
}
