package gartatro.com.base.view.StatusLayout;

import android.view.View;

/**
 * Notified as a status view is shown or hidden; status tells which one.
 */
public interface OnShowHideViewListener {

    /**
     * View 显示
     *
     * @param view   View
     * @param status status
     */
    void onShowView(View view, int status);

    /**
     * View 隐藏
     *
     * @param view   View
     * @param status status
     */
    void onHideView(View view, int status);
}
