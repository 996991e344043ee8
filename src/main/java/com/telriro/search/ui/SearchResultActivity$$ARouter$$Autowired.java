/*
 * Fills SearchResultActivity.searchKey from the "_search_key" string extra of the intent that
 * started it. The field is null if that extra is missing.
 */
package com.telriro.search.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultActivity substitute = (SearchResultActivity)target;
    substitute.searchKey = substitute.getIntent().getStringExtra("_search_key");
  }
}
