package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velberio.auto.AutoApplication;
import com.velberio.auto.arouter.AutoService;

import java.util.Map;

/**
 * Routes of group velberio_auto. The group name must equal the first path segment, or lookup will
 * not reach this class.
 */
public class ARouter$$Group$$velberio_auto implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both entries are PROVIDER, so each path resolves to one cached instance rather than a new
    // one per call.
    atlas.put("/velberio_auto/accessibility/service", RouteMeta.build(RouteType.PROVIDER, AutoService.class, "/velberio_auto/accessibility/service", "velberio_auto", null, -1, Integer.MIN_VALUE));
    atlas.put("/velberio_auto/application/service", RouteMeta.build(RouteType.PROVIDER, AutoApplication.class, "/velberio_auto/application/service", "velberio_auto", null, -1, Integer.MIN_VALUE));
  }
}
