// Stand-in for Sofia (not served by any registry): only the members this program calls.
package com.yanzhenjie.sofia;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sofia.with(activity) 返回直接作用于该 Activity 窗口的 Bar。
 */
public class Sofia {

    public static Bar with(Activity activity) {
        return new WindowBar(activity.getWindow());
    }

    private static class WindowBar implements Bar {

        private final Window window;

        WindowBar(Window window) {
            this.window = window;
        }

        private void setUiFlags(int flags, boolean on) {
            View decorView = window.getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(on ? visibility | flags : visibility & ~flags);
        }

        @Override
        public Bar statusBarDarkFont() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true);
            }
            return this;
        }

        @Override
        public Bar statusBarLightFont() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false);
            }
            return this;
        }

        @Override
        public Bar invasionStatusBar() {
            setUiFlags(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                // 4.4 只能用半透明状态栏让内容延伸上去
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            return this;
        }

        @Override
        public Bar statusBarBackground(int statusBarColor) {
            // Below 5.0 this stub leaves the status bar color unset, unlike Sofia, which paints
            // the color with its own status view in the layout it wraps around the content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusBarColor);
            }
            return this;
        }

        @Override
        public Bar navigationBarBackground(int navigationBarColor) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setNavigationBarColor(navigationBarColor);
            }
            return this;
        }
    }
}
