// Stand-in for StatusBarUtil (crossoverone.statuslib, not served by any registry): only the members this program calls.
package crossoverone.statuslib;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 设置状态栏颜色与文字深浅。
 */
public class StatusUtil {

    /**
     * 6.0 起状态栏文字可变深色，用 statusBarColor；5.x 文字只能是白色，改用 topColor（通常是半透明黑）；
     * 4.4 只能开半透明状态栏。
     */
    public static void setUseStatusBarColor(Activity activity, @ColorInt int statusBarColor, @ColorInt int topColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? statusBarColor : topColor);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * @param isTransparent 内容是否延伸到状态栏下面
     * @param isBlack       状态栏文字图标是否为深色（6.0 起）
     */
    public static void setSystemStatus(Activity activity, boolean isTransparent, boolean isBlack) {
        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        visibility = isTransparent ? visibility | layoutFlags : visibility & ~layoutFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility = isBlack ? visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
    }
}
