/*
 * Toggles the light-status-bar bit on an activity's decor view so status bar text switches between
 * dark and light.
 */
package com.qx.qx_android.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏等界面工具
 */
public class Utils {

    /**
     * 状态栏文字颜色：dark 为深色文字（浅色背景），否则为白色文字；6.0 以下不支持
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing just this bit keeps every other system UI flag read from the decor view
            // unchanged.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
