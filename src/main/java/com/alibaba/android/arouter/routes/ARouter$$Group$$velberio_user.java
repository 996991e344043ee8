/*
 * Fills ARouter's route map with the sixteen routes of group velberio_user when a /velberio_user/
 * path is first requested. Six are providers, which ARouter instantiates once and reuses. Six are
 * activities, started through an intent built from the RouteMeta. Four are fragments, which
 * ARouter creates and hands back to the caller. Every entry passes null params, so none declares
 * extras for injection.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velberio.app.arouter.AccessibilityServiceIMPL;
import com.velberio.app.arouter.LoginToActivityServiceIMPL;
import com.velberio.app.arouter.MarketService;
import com.velberio.app.arouter.UserService;
import com.velberio.app.collection.FavoritesFragment;
import com.velberio.app.setting.SettingActivity;
import com.velberio.app.setting.SettingTWActivity;
import com.velberio.app.user.UserApplication;
import com.velberio.app.user.ui.LoginActivity;
import com.velberio.app.user.ui.LoginFragment;
import com.velberio.app.user.ui.MineFragment;
import com.velberio.app.user.ui.UserHistoryActivity;
import com.velberio.app.user.ui.tw.HistoryActivity;
import com.velberio.app.webview.UserWebViewActivity;
import com.velberio.app.worth.WorthFragment;
import com.velberio.app.worth.arouter.WorthService;

import java.util.Map;

/**
 * Routes of group velberio_user, mixing providers, activities and fragments. Entry order has no
 * effect because lookup is by key.
 */
public class ARouter$$Group$$velberio_user implements IRouteGroup {
  /**
   * loadInto writes into the caller's map and returns nothing. Calling it twice simply rewrites
   * the same sixteen keys with new RouteMeta objects holding equal values.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/velberio_user/accessibility/service", RouteMeta.build(RouteType.PROVIDER, AccessibilityServiceIMPL.class, "/velberio_user/accessibility/service", "velberio_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/velberio_user/application/service", RouteMeta.build(RouteType.PROVIDER, UserApplication.class, "/velberio_user/application/service", "velberio_user", null, -1, Integer.MIN_VALUE));
    // A key with a trailing /tw segment and the same key without it are distinct routes to
    // different classes, as here and for setting/act. Callers choose the variant by path.
    atlas.put("/velberio_user/browserhisotry", RouteMeta.build(RouteType.ACTIVITY, UserHistoryActivity.class, "/velberio_user/browserhisotry", "velberio_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/velberio_user/browserhisotry/tw", RouteMeta.build(RouteType.ACTIVITY, HistoryActivity.class, "/velberio_user/browserhisotry/tw", "velberio_user", null, -1, Integer.MIN_VALUE));
    // For a FRAGMENT route, ARouter's navigation returns a new instance of the class instead of
    // starting a screen, so the caller must place it in its own container.
    atlas.put("/velberio_user/favorites/fragment", RouteMeta.build(RouteType.FRAGMENT, FavoritesFragment.class, "/velberio_user/favorites/fragment", "velberio_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/velberio_user/login/act/service", RouteMeta.build(RouteType.PROVIDER, LoginToActivityServiceIMPL.class, "/velberio_user/login/act/service", "velberio_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/velberio_user/market/service", RouteMeta.build(RouteType.PROVIDER, MarketService.class, "/velberio_user/market/service", "velberio_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/velberio_user/mine/fragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/velberio_user/mine/fragment", "velberio_user", null, -1, Integer.MIN_VALUE));
    // mine/login and mine/loginfragment share a prefix but are matched as whole keys, so each
    // resolves only to its own route type and class.
    atlas.put("/velberio_user/mine/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/velberio_user/mine/login", "velberio_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/velberio_user/mine/loginfragment", RouteMeta.build(RouteType.FRAGMENT, LoginFragment.class, "/velberio_user/mine/loginfragment", "velberio_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/velberio_user/mine/worth", RouteMeta.build(RouteType.FRAGMENT, WorthFragment.class, "/velberio_user/mine/worth", "velberio_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/velberio_user/setting/act", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/velberio_user/setting/act", "velberio_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/velberio_user/setting/act/tw", RouteMeta.build(RouteType.ACTIVITY, SettingTWActivity.class, "/velberio_user/setting/act/tw", "velberio_user", null, -1, Integer.MIN_VALUE));
    // The user and worth providers live in this group rather than a separate one, so requesting
    // either loads all sixteen entries of velberio_user.
    atlas.put("/velberio_user/user/service", RouteMeta.build(RouteType.PROVIDER, UserService.class, "/velberio_user/user/service", "velberio_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/velberio_user/webview", RouteMeta.build(RouteType.ACTIVITY, UserWebViewActivity.class, "/velberio_user/webview", "velberio_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/velberio_user/worth/service", RouteMeta.build(RouteType.PROVIDER, WorthService.class, "/velberio_user/worth/service", "velberio_user", null, -1, Integer.MIN_VALUE));
  }
}
