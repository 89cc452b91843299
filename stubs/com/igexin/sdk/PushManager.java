// Stand-in for the GeTui push SDK (not served by any registry): only the members this program calls.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

/**
 * 没有推送服务器：初始化与注册什么也不连接，别名绑定不成功。
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> serviceClass) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }
}
