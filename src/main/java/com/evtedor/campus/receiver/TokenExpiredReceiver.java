/*
 * Broadcast receiver that publishes, in ACTION, the intent action string paired with it.
 */
package com.evtedor.campus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TokenExpiredReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.evtedor.campus.receiver.BroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
