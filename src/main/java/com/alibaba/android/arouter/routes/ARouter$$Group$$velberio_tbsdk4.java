/*
 * Adds the two routes of group velberio_tbsdk4 to ARouter's path-keyed map the first time one of
 * its paths is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velladex.tbsdk4.AliSDKHelper;
import com.velladex.tbsdk4.Tb4Application;

import java.util.Map;

/**
 * Routes of group velberio_tbsdk4. Both entries are providers and are cached after first use.
 */
public class ARouter$$Group$$velberio_tbsdk4 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/velberio_tbsdk4/application/service", RouteMeta.build(RouteType.PROVIDER, Tb4Application.class, "/velberio_tbsdk4/application/service", "velberio_tbsdk4", null, -1, Integer.MIN_VALUE));
    // The path argument repeats the map key exactly, and its first segment equals the group
    // argument. ARouter relies on that match to find this group again.
    atlas.put("/velberio_tbsdk4/service/helper", RouteMeta.build(RouteType.PROVIDER, AliSDKHelper.class, "/velberio_tbsdk4/service/helper", "velberio_tbsdk4", null, -1, Integer.MIN_VALUE));
  }
}
