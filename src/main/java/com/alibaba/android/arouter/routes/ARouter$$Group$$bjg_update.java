package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velberio.update.arouter.UpdateAppServiceIMPL;
import com.velberio.update.arouter.UpdateServiceIMPL;

import java.util.Map;

/**
 * Routes of group bjg_update: the config update service and the home update-check service.
 */
public class ARouter$$Group$$bjg_update implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bjg_update/config/service", RouteMeta.build(RouteType.PROVIDER, UpdateAppServiceIMPL.class, "/bjg_update/config/service", "bjg_update", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_update/model/service", RouteMeta.build(RouteType.PROVIDER, UpdateServiceIMPL.class, "/bjg_update/model/service", "bjg_update", null, -1, Integer.MIN_VALUE));
  }
}
