/*
 * Registers the routes of group bjg_main: three activities and four providers, keyed by path.
 * ARouter calls loadInto with its route map on the first request for a /bjg_main/ path. After
 * that, the activities are started by intent, and the providers are created once and reused.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velberio.main.MainApplication;
import com.velberio.main.arouter.ClipServiceIMPL;
import com.velberio.main.arouter.IBJGHomeActivityProxy;
import com.velberio.main.arouter.MarketServiceIMPL;
import com.velberio.main.ui.BJGAutoActivity;
import com.velberio.main.ui.BJGHomeActivity;
import com.velberio.main.ui.tw.HomeActivity;

import java.util.Map;

public class ARouter$$Group$$bjg_main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bjg_main/application/service", RouteMeta.build(RouteType.PROVIDER, MainApplication.class, "/bjg_main/application/service", "bjg_main", null, -1, Integer.MIN_VALUE));
    // The segment 10 is literal path text and must appear exactly in the caller's path for the
    // lookup to match.
    atlas.put("/bjg_main/home/10/auto/act", RouteMeta.build(RouteType.ACTIVITY, BJGAutoActivity.class, "/bjg_main/home/10/auto/act", "bjg_main", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_main/home/new/act", RouteMeta.build(RouteType.ACTIVITY, BJGHomeActivity.class, "/bjg_main/home/new/act", "bjg_main", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_main/home/new/tw/act", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/bjg_main/home/new/tw/act", "bjg_main", null, -1, Integer.MIN_VALUE));
    // Keys are matched whole, so home/service, home/new/act and home/new/tw/act are separate
    // routes despite the shared home prefix.
    atlas.put("/bjg_main/home/service", RouteMeta.build(RouteType.PROVIDER, IBJGHomeActivityProxy.class, "/bjg_main/home/service", "bjg_main", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_main/market/service", RouteMeta.build(RouteType.PROVIDER, MarketServiceIMPL.class, "/bjg_main/market/service", "bjg_main", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_main/start/clip/service", RouteMeta.build(RouteType.PROVIDER, ClipServiceIMPL.class, "/bjg_main/start/clip/service", "bjg_main", null, -1, Integer.MIN_VALUE));
  }
}
