/*
 * Callback with a single no-argument method for a retry action.
 */
package gartatro.com.base.view.StatusLayout;

public interface OnRetryListener {
    /**
     * 重试
     */
    void onRetry();
}
