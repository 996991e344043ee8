/*
 * Adds the eleven routes of group bjg_detail to the map that ARouter passes in: eight activities
 * and three providers, each keyed by its full path. ARouter invokes loadInto once, when a
 * /bjg_detail/ path is first resolved. Later navigation reads the RouteMeta from that map, either
 * to build an intent or to obtain a provider instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telriro.detail.DetailApplication;
import com.telriro.detail.arouter.IUrlActivityProxy;
import com.telriro.detail.arouter.ProductService;
import com.telriro.detail.ui.ImageGetRegionActivity;
import com.telriro.detail.ui.SameImageDetailActivity;
import com.telriro.detail.ui.SearchProductActivity;
import com.telriro.detail.ui.TaoCouponProductDetailActivity;
import com.telriro.detail.ui.UrlProductActivity;
import com.telriro.detail.ui.UrlProductDetailProxyActivity;
import com.telriro.detail.ui.UrlProductTWActivity;
import com.telriro.detail.ui.UrlProductXhs1Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The group name bjg_detail, passed as the fourth build argument, must match the first path
 * segment of each key, because ARouter picks the group class from that segment.
 */
public class ARouter$$Group$$bjg_detail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes the same priority -1 and Integer.MIN_VALUE extra. Only the params
    // argument differs, and null there means the route declares no extras for injection.
    atlas.put("/bjg_detail/application/service", RouteMeta.build(RouteType.PROVIDER, DetailApplication.class, "/bjg_detail/application/service", "bjg_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_detail/product/all", RouteMeta.build(RouteType.ACTIVITY, UrlProductActivity.class, "/bjg_detail/product/all", "bjg_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_detail/product/all/tw", RouteMeta.build(RouteType.ACTIVITY, UrlProductTWActivity.class, "/bjg_detail/product/all/tw", "bjg_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_detail/product/image/region", RouteMeta.build(RouteType.ACTIVITY, ImageGetRegionActivity.class, "/bjg_detail/product/image/region", "bjg_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_detail/product/proxy", RouteMeta.build(RouteType.ACTIVITY, UrlProductDetailProxyActivity.class, "/bjg_detail/product/proxy", "bjg_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_detail/product/search", RouteMeta.build(RouteType.ACTIVITY, SearchProductActivity.class, "/bjg_detail/product/search", "bjg_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_detail/product/xhs", RouteMeta.build(RouteType.ACTIVITY, UrlProductXhs1Activity.class, "/bjg_detail/product/xhs", "bjg_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_detail/same_image/product", RouteMeta.build(RouteType.ACTIVITY, SameImageDetailActivity.class, "/bjg_detail/same_image/product", "bjg_detail", null, -1, Integer.MIN_VALUE));
    // The anonymous HashMap declares one extra, _product, paired with a type code that ARouter's
    // parameter injection uses to choose how to read the value. The key must equal the extra name
    // the caller puts into the route's bundle, or the value is not injected.
    atlas.put("/bjg_detail/tao_coupon/product/url", RouteMeta.build(RouteType.ACTIVITY, TaoCouponProductDetailActivity.class, "/bjg_detail/tao_coupon/product/url", "bjg_detail", new HashMap<String, Integer>() {{put("_product", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_detail/url/product/service", RouteMeta.build(RouteType.PROVIDER, ProductService.class, "/bjg_detail/url/product/service", "bjg_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_detail/url/proxy/service", RouteMeta.build(RouteType.PROVIDER, IUrlActivityProxy.class, "/bjg_detail/url/proxy/service", "bjg_detail", null, -1, Integer.MIN_VALUE));
  }
}
