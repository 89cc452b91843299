/*
 * Decides when to prompt the user to turn on app notifications and shows that prompt. The time of
 * the last prompt is kept in the private push SharedPreferences file. The dialog appears only when
 * notifications are disabled and more than three days have passed since then, and confirming opens
 * this app's system settings page.
 */
package com.qx.qx_android.component.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.qx.qx_android.utils.AppUtils;

import gartatro.com.base.ui.dialog.CommonTipDialog;

public class NotificationUtils {

    /**
     * Three days in milliseconds is 259,200,000, which fits in int arithmetic before widening to
     * long.
     */
    private static final long NOTIFICATION_OVER_TIME = 3 * 24 * 60 * 60 * 1000;
    public static String SHARED_PRE_NOTIFICATION_TIMER = "SHARED_PRE_NOTIFICATION_TIMER";


    public static long getNotificationPopTimer(Context context) {
        SharedPreferences push = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        // 0 when nothing was stored, so the first check always finds the interval elapsed.
        long time = push.getLong(SHARED_PRE_NOTIFICATION_TIMER, 0);
        return time;
    }

    public static void setNotificationPopTimer(Context context, long time) {
        SharedPreferences push = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = push.edit();
        edit.putLong(SHARED_PRE_NOTIFICATION_TIMER, time);
        // commit writes synchronously, so the new time is stored before ifShouldPopNotification
        // returns.
        edit.commit();
    }

    public static boolean ifShouldPopNotification(Context context) {
        long notificationPopTimer = getNotificationPopTimer(context);
        long currentTimeMillis = System.currentTimeMillis();
        // Records the current time whenever it answers true, so true is returned at most once per
        // three days.
        if (currentTimeMillis - notificationPopTimer > NOTIFICATION_OVER_TIME) {
            setNotificationPopTimer(context, currentTimeMillis);
            return true;
        } else {
            return false;
        }
    }

    /**
     * notification dialog
     */
    public static void showNotificationTipDialog(final Context context) {
        // Short-circuit order means the timer is only checked and reset while notifications are
        // disabled.
        if (!AppUtils.isNotificationEnabled(context) && NotificationUtils.ifShouldPopNotification(context)) {
            new CommonTipDialog(context).init(true, false).setDialogTitle("开启消息通知").setContent("第一时间获取最新活动消息\n前往系统设置中开启消息通知").setConfirm("前往开启").setCancel("以后再说").setOnClickListener(new CommonTipDialog.OnConfirmListener() {
                @Override
                public void clickConfirm() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI points the settings screen at this app's own details page.
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                }

                @Override
                public void clickCancel() {

                }
            });
        }
    }

}
