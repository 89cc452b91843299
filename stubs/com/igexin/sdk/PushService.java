// Stand-in for the GeTui push SDK (not served by any registry): only the members this program calls.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送长连接所在的服务；这里没有连接。
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
