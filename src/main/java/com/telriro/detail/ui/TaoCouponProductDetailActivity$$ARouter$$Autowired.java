/*
 * Reads the "_product" Parcelable extra from the target activity's launching Intent into its
 * product field; the object passed to inject must be a TaoCouponProductDetailActivity, or the cast
 * throws.
 */
package com.telriro.detail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velladex.base.model.TaoCouponProduct;

public class TaoCouponProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaoCouponProductDetailActivity substitute = (TaoCouponProductDetailActivity)target;
    substitute.product = (TaoCouponProduct) substitute.getIntent().getParcelableExtra("_product");
  }
}
