/*
 * Registers group bjg_share on the first lookup of a /bjg_share/ path: two providers and three
 * activities, each keyed by its full path and tagged with the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velberio.share.ShareApplication;
import com.velberio.share.arouter.IShareProxyActivity;
import com.velberio.share.ui.ShareAppActivity;
import com.velberio.share.ui.ShareProductProxyActivity;
import com.velberio.share.ui.ShareWindowActivity;

import java.util.Map;

public class ARouter$$Group$$bjg_share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter instantiates the class of a PROVIDER route and keeps it, so each later request for
    // this path returns the same object.
    atlas.put("/bjg_share/act/service", RouteMeta.build(RouteType.PROVIDER, IShareProxyActivity.class, "/bjg_share/act/service", "bjg_share", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_share/application/service", RouteMeta.build(RouteType.PROVIDER, ShareApplication.class, "/bjg_share/application/service", "bjg_share", null, -1, Integer.MIN_VALUE));
    // The activity routes carry null params, so ARouter injects no declared extras into these
    // screens.
    atlas.put("/bjg_share/home/ui", RouteMeta.build(RouteType.ACTIVITY, ShareWindowActivity.class, "/bjg_share/home/ui", "bjg_share", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_share/product/proxy", RouteMeta.build(RouteType.ACTIVITY, ShareProductProxyActivity.class, "/bjg_share/product/proxy", "bjg_share", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_share/share/app", RouteMeta.build(RouteType.ACTIVITY, ShareAppActivity.class, "/bjg_share/share/app", "bjg_share", null, -1, Integer.MIN_VALUE));
  }
}
