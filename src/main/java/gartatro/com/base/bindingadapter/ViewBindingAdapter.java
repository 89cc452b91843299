/*
 * Binding adapters for plain views: one swaps the background drawable by a boolean state and one
 * toggles visibility.
 */
package gartatro.com.base.bindingadapter;

import android.databinding.BindingAdapter;
import android.support.annotation.DrawableRes;
import android.view.View;

public class ViewBindingAdapter {

    /**
     * 根据状态切换背景：active 为 true 用 activeDrawable，否则用 inactiveDrawable
     */
    @BindingAdapter({"active", "activeDrawable", "inactiveDrawable"})
    public static void active(View view, boolean active, @DrawableRes int activeDrawable, @DrawableRes int inactiveDrawable) {
        // With the default requireAll, this adapter runs only when a layout sets active,
        // activeDrawable and inactiveDrawable together.
        view.setBackgroundResource(active ? activeDrawable : inactiveDrawable);
    }

    /**
     * true 显示，false 隐藏(GONE)
     */
    @BindingAdapter("visable")
    public static void visable(View view, boolean visable) {
        // false uses GONE, so the view also gives up its layout space, unlike INVISIBLE.
        view.setVisibility(visable ? View.VISIBLE : View.GONE);
    }
}
