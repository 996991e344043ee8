/*
 * Registers one activity route for group bjg_base. ARouter calls loadInto with its shared route
 * map the first time a /bjg_base/ path is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velladex.base.ui.TestConfigActivity;

import java.util.Map;

public class ARouter$$Group$$bjg_base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bjg_base/ui/testconfig", RouteMeta.build(RouteType.ACTIVITY, TestConfigActivity.class, "/bjg_base/ui/testconfig", "bjg_base", null, -1, Integer.MIN_VALUE));
  }
}
