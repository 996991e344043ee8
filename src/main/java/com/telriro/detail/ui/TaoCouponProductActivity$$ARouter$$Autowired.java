/*
 * Fills TaoCouponProductActivity's taoCouponData from the intent's "TaoCoupon" string extra, using
 * ARouter's SerializationService to turn the string into a TaoCouponParam.PageData. If no service
 * is registered, it logs an error and leaves the field as it was.
 */
package com.telriro.detail.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velladex.base.router.param.TaoCouponParam;

public class TaoCouponProductActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call and stored in the field for the rest of
    // the call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaoCouponProductActivity substitute = (TaoCouponProductActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic PageData type at runtime so that the
      // service knows what to build. How a missing extra (null string) is handled depends on the
      // service.
      substitute.taoCouponData = (TaoCouponParam.PageData) serializationService.parseObject(substitute.getIntent().getStringExtra("TaoCoupon"), new TypeWrapper<TaoCouponParam.PageData>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'pageData' in class 'TaoCouponProductActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
