/*
 * Adds group bjg_search to ARouter's route map on first use of a /bjg_search/ path: two providers
 * and two activities, each keyed by its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telriro.search.SearchApplication;
import com.telriro.search.arouter.HistoryServiceIMPL;
import com.telriro.search.ui.SearchByMarketHomeActivity;
import com.telriro.search.ui.SearchHomeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$bjg_search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bjg_search/application/service", RouteMeta.build(RouteType.PROVIDER, SearchApplication.class, "/bjg_search/application/service", "bjg_search", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_search/history/service", RouteMeta.build(RouteType.PROVIDER, HistoryServiceIMPL.class, "/bjg_search/history/service", "bjg_search", null, -1, Integer.MIN_VALUE));
    // The HashMap declares four injectable extras for the search home screen, each mapped to a
    // type code that ARouter uses to read it. Three of them share one code and _search_title uses
    // another, so a caller must put values of the matching kinds under these exact names.
    atlas.put("/bjg_search/search/home", RouteMeta.build(RouteType.ACTIVITY, SearchHomeActivity.class, "/bjg_search/search/home", "bjg_search", new HashMap<String, Integer>() {{put("_from_category", 0); put("_search_title", 8); put("_from_scan", 0); put("_from_taobao", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_search/search/result", RouteMeta.build(RouteType.ACTIVITY, SearchByMarketHomeActivity.class, "/bjg_search/search/result", "bjg_search", null, -1, Integer.MIN_VALUE));
  }
}
