/*
 * Base for status layouts: a subclass wraps its layout in a ViewStub through initLayout, receives
 * the inflated view through setView, and fills it through setData.
 */
package gartatro.com.base.view.StatusLayout;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewStub;

public abstract class AbsLayout {
    protected ViewStub mLayoutVs;
    protected View mContentView;

    /**
     * 初始化布局，把布局作用到一个ViewStub上
     *
     * @param layoutId 布局
     */
    protected void initLayout(@LayoutRes int layoutId, Context context) {
        // Until initLayout runs, getLayoutVs returns null.
        mLayoutVs = new ViewStub(context);
        mLayoutVs.setLayoutResource(layoutId);
    }

    /**
     * 获得ViewStub
     *
     * @return ViewStub
     */
    protected ViewStub getLayoutVs() {
        return mLayoutVs;
    }

    /**
     * 赋值元素
     *
     * @param contentView contentView
     */
    protected void setView(View contentView) {
        this.mContentView = contentView;
    }

    /**
     * 设置内容
     *
     * @param objects Object
     */
    protected abstract void setData(Object... objects);
}
