package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velberio.app.umeng.china.ChinaUMengProvider;

import java.util.Map;

/**
 * Holds the routes of group velberio. ARouter reads this class only when a path under /velberio/ is
 * first requested.
 */
public class ARouter$$Group$$velberio implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key is the lookup path and must match the path argument. PROVIDER entries are
    // created once and then shared.
    atlas.put("/velberio/umeng_china/service", RouteMeta.build(RouteType.PROVIDER, ChinaUMengProvider.class, "/velberio/umeng_china/service", "velberio", null, -1, Integer.MIN_VALUE));
  }
}
