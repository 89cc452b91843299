// Stand-in for Sofia (not served by any registry): only the members this program calls.
package com.yanzhenjie.sofia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 占住状态栏高度的 View，放在延伸到状态栏下面的内容顶部。
 */
public class StatusView extends View {

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
