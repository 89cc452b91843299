/*
 * Copies the launching intent's "path" string extra into MainActivity.path when ARouter calls
 * inject; the target passed in must be a MainActivity, or the cast throws ClassCastException.
 */
package com.qx.qx_android.ui.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity) target;
    substitute.path = substitute.getIntent().getStringExtra("path");
  }
}
