// Stand-in for Sofia (not served by any registry): only the members this program calls.
package com.yanzhenjie.sofia;

import android.support.annotation.ColorInt;

/**
 * 一个窗口的状态栏 / 导航栏设置，每个方法都返回自身以便连写。
 */
public interface Bar {

    /** 状态栏文字图标为深色（6.0 起） */
    Bar statusBarDarkFont();

    /** 状态栏文字图标为浅色 */
    Bar statusBarLightFont();

    /** 内容延伸到状态栏下面 */
    Bar invasionStatusBar();

    Bar statusBarBackground(@ColorInt int statusBarColor);

    Bar navigationBarBackground(@ColorInt int navigationBarColor);
}
