/*
 * Converts dp to pixels by truncating applyDimension's float: density 1.5 and 3 dp give 4, one
 * less than DensityUtils.
 */
package gartatro.com.base.utils;

import android.content.Context;
import android.util.TypedValue;

public class UiUtil {
    /**
     * dp 转 px
     */
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
