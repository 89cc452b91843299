/*
 * Event that carries a tab position. FIRST to FOURTH name positions 0 to 3, but the constructor
 * accepts any int.
 */
package com.qx.qx_android.component.rxbus.event;

/**
 * @description 重新加载TabPage
 */
public class TabReloadEvent {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public int position;
    public TabReloadEvent(int position) {
        this.position = position;
    }
}
