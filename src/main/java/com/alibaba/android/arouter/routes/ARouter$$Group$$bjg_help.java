/*
 * Loads the bjg_help routes into ARouter's path-keyed map when a /bjg_help/ path is first looked
 * up. Most entries are screens, launched through an intent built from the class in their
 * RouteMeta. The one provider is instantiated by ARouter and then reused. Several destination
 * classes are imported from the detail and main packages, so this group covers screens whose code
 * lives outside the help package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velberio.help.HelpApplication;
import com.telriro.detail.ui.UserHelpCopyTitleActivity;
import com.velberio.help.ui.UserHelpCompareActivity;
import com.velberio.main.ui.FloatBallHelpActivity;
import com.velberio.help.ui.FeedBackActivity;
import com.velberio.help.ui.FeedbackOfTWActivity;
import com.velberio.help.ui.HelpHomeActivity;
import com.velberio.help.ui.UserHelpStepActivity;
import com.velberio.help.ui.UserHelperActivity;

import java.util.Map;

/**
 * Routes of group bjg_help, with one provider and eight activities. Every path starts with
 * /bjg_help/.
 */
public class ARouter$$Group$$bjg_help implements IRouteGroup {
  /**
   * loadInto only adds entries. Map.put replaces any earlier value under the same key, so if a key
   * is repeated, only the last entry survives.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bjg_help/application/service", RouteMeta.build(RouteType.PROVIDER, HelpApplication.class, "/bjg_help/application/service", "bjg_help", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_help/feed/back", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/bjg_help/feed/back", "bjg_help", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_help/feedback/tw", RouteMeta.build(RouteType.ACTIVITY, FeedbackOfTWActivity.class, "/bjg_help/feedback/tw", "bjg_help", null, -1, Integer.MIN_VALUE));
    // This activity class comes from the detail ui package but is routed under bjg_help.
    // Navigating to it therefore loads this group, not bjg_detail.
    atlas.put("/bjg_help/help/copytitle", RouteMeta.build(RouteType.ACTIVITY, UserHelpCopyTitleActivity.class, "/bjg_help/help/copytitle", "bjg_help", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_help/help/floatball", RouteMeta.build(RouteType.ACTIVITY, FloatBallHelpActivity.class, "/bjg_help/help/floatball", "bjg_help", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_help/help/shopcompare", RouteMeta.build(RouteType.ACTIVITY, UserHelpCompareActivity.class, "/bjg_help/help/shopcompare", "bjg_help", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_help/help/step", RouteMeta.build(RouteType.ACTIVITY, UserHelpStepActivity.class, "/bjg_help/help/step", "bjg_help", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_help/home/act", RouteMeta.build(RouteType.ACTIVITY, HelpHomeActivity.class, "/bjg_help/home/act", "bjg_help", null, -1, Integer.MIN_VALUE));
    atlas.put("/bjg_help/user/act", RouteMeta.build(RouteType.ACTIVITY, UserHelperActivity.class, "/bjg_help/user/act", "bjg_help", null, -1, Integer.MIN_VALUE));
  }
}
