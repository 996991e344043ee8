package com.velladex.base.util;

import android.app.Activity;

/**
 * Opens Taobao/Tmall links with the union pid they are bought under.
 */
public class LinkOpener {

    public static void openTaobaoUrl(Activity activity, String url, String pid) {
        RouteUtils.openUrl(activity, url, null, null, null, null, pid, false);
    }

    /**
     * Opens the Taobao item page of an item id.
     */
    public static void openTaobaoItem(Activity activity, String itemId, String pid) {
        openTaobaoUrl(activity, "https://item.taobao.com/item.htm?id=" + itemId, pid);
    }
}
