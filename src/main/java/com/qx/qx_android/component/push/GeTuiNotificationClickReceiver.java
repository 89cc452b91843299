/*
 * Handles the broadcast sent when a push notification is tapped, routing to the switch-tab page
 * with the notification's url and title whenever a url is present.
 */
package com.qx.qx_android.component.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class GeTuiNotificationClickReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {


        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // The content extra is read, but only url and title go into the bundle passed under
        // QxbRouterBundle.
        if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            ARouter.getInstance().build("/base/switchTab").withBundle("QxbRouterBundle", bundle).navigation(context);
        }
    }
}
