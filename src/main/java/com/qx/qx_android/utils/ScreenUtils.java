/*
 * Small screen helpers: read the system status bar height and toggle the soft keyboard.
 */
package com.qx.qx_android.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕相关
 */
public class ScreenUtils {

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusHeight(Context context) {
        // Looks the dimension up by name in the android package, because it is not in the public R
        // class.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 切换软键盘：显示时收起，收起时显示
     */
    public static void softKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With this hide flag, the toggle does not hide a keyboard that was forced open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
