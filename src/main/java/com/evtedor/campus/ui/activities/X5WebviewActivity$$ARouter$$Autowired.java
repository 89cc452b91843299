/*
 * Fills X5WebviewActivity's url and title fields from the launching intent when routing injects
 * the activity. It reads the two values as plain string extras, not from a nested bundle.
 */
package com.evtedor.campus.ui.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class X5WebviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    X5WebviewActivity substitute = (X5WebviewActivity)target;
    // A missing extra leaves the field null. onCreate may later overwrite it from the nested
    // bundle.
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
