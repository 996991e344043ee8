/*
 * Registers one route group, filed under key bjg_zxing rather than the class's zxinglite suffix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$zxinglite implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // An existing bjg_zxing entry is overwritten.
    routes.put("bjg_zxing", ARouter$$Group$$bjg_zxing.class);
  }
}
