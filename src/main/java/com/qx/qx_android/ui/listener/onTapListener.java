/*
 * Callback interface for a tap event that carries no arguments.
 */
package com.qx.qx_android.ui.listener;

public interface onTapListener {
    void onTap();
}
