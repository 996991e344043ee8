/*
 * Supplies the two provider routes of group velberio_buy to ARouter's route map. ARouter calls
 * loadInto once, when a /velberio_buy/ path is first requested, and then serves both routes by
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velladex.buy.BuyApplication;
import com.velladex.buy.BuyUrlRouterManager;

import java.util.Map;

/**
 * Routes of group velberio_buy. Every path here starts with /velberio_buy/ to match the group
 * argument.
 */
public class ARouter$$Group$$velberio_buy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/velberio_buy/application/service", RouteMeta.build(RouteType.PROVIDER, BuyApplication.class, "/velberio_buy/application/service", "velberio_buy", null, -1, Integer.MIN_VALUE));
    // As a provider route, this entry gives callers one shared instance created by ARouter.
    atlas.put("/velberio_buy/sdk/service", RouteMeta.build(RouteType.PROVIDER, BuyUrlRouterManager.class, "/velberio_buy/sdk/service", "velberio_buy", null, -1, Integer.MIN_VALUE));
  }
}
