/*
 * A module-level application service that ARouter finds by its route path. initModule wires up the
 * router services and sets the default pull-to-refresh header, while init does nothing.
 */
package com.velladex.coupon;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velberio.arouter.service.IApplicationService;
import com.velberio.arouter.service.RouterServiceHelper;
import com.velladex.base.CommonBaseApplication;
import com.velladex.base.widget.BJGClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

@Route(path = "/bjg_coupon/application/service")
public class CouponApplication extends CommonBaseApplication implements IApplicationService {
  @Override
  public void init(Context context) {

  }

  @Override
  public void initModule(boolean isDebug, Context context) {
    RouterServiceHelper.initService(this, isDebug, context);

    // Sets SmartRefreshLayout's static default, so any refresh layout in the process that is given
    // no header of its own gets a BJGClassicsHeader built from that layout's context.
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
      @NonNull
      @Override
      public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
        return new BJGClassicsHeader(context);
      }
    });
  }
}
