/*
 * Fills ARouter's route map with the four provider routes of group bjg_core, each keyed by its
 * path. ARouter calls loadInto lazily, on the first lookup of a /bjg_core/ path, and afterwards
 * resolves these providers from the map entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velladex.core.CoreApplication;
import com.velladex.core.arouter.CoreServiceIMPL;
import com.velladex.core.arouter.FloatBallNetServiceIMPL;
import com.velladex.core.arouter.FloatBallServiceIMPL;

import java.util.Map;

public class ARouter$$Group$$bjg_core implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A provider entry names an implementation class, which ARouter creates once and keeps for
    // later requests of the same route.
    atlas.put("/bjg_core/application/service", RouteMeta.build(RouteType.PROVIDER, CoreApplication.class, "/bjg_core/application/service", "bjg_core", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_core/float_ball/Netservice", RouteMeta.build(RouteType.PROVIDER, FloatBallNetServiceIMPL.class, "/bjg_core/float_ball/netservice", "bjg_core", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_core/float_ball/service", RouteMeta.build(RouteType.PROVIDER, FloatBallServiceIMPL.class, "/bjg_core/float_ball/service", "bjg_core", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_core/start/service", RouteMeta.build(RouteType.PROVIDER, CoreServiceIMPL.class, "/bjg_core/start/service", "bjg_core", null, -1, Integer.MIN_VALUE));
  }
}
