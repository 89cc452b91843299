/*
 * Shows short or long toasts on the application context held by Utils, so Utils.init must run
 * before any call.
 */
package gartatro.com.base.utils;

import android.widget.Toast;

/**
 * 用 Application 的 Context 弹 Toast，不依赖页面的 Context
 */
public class ToastUtils {

    public static void showShort(String text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
