package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velberio.push.umeng.arouter.UPushService;

import java.util.Map;

/**
 * Routes of group velberio_push, loaded the first time a path under /velberio_push/ is requested.
 */
public class ARouter$$Group$$velberio_push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null params map means no fields are filled from the request extras.
    atlas.put("/velberio_push/upush/service", RouteMeta.build(RouteType.PROVIDER, UPushService.class, "/velberio_push/upush/service", "velberio_push", null, -1, Integer.MIN_VALUE));
  }
}
