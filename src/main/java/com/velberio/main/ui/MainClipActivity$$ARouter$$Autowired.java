/*
 * Fills MainClipActivity.clipText from the intent's "_clip_text" string extra when inject is
 * called with that activity. An absent extra gives null, which the activity treats as nothing to
 * show.
 */
package com.velberio.main.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainClipActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainClipActivity substitute = (MainClipActivity)target;
    substitute.clipText = substitute.getIntent().getStringExtra("_clip_text");
  }
}
