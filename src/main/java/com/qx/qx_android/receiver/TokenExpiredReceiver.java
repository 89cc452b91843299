/*
 * Declares a broadcast receiver and its action string; onReceive does nothing with the context or
 * intent it gets.
 */
package com.qx.qx_android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TokenExpiredReceiver extends BroadcastReceiver {
    /**
     * Public so senders and filters can use the same action string.
     */
    public static final String ACTION = "com.qx.qx_android.receiver.BroadcastReceiver";

    public TokenExpiredReceiver() {
    }


    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
