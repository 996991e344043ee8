package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.king.zxing.ui.CameraActivity;

import java.util.Map;

/**
 * Routes of group bjg_zxing: the capture screen.
 */
public class ARouter$$Group$$bjg_zxing implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bjg_zxing/ui/capture", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class, "/bjg_zxing/ui/capture", "bjg_zxing", null, -1, Integer.MIN_VALUE));
  }
}
