/*
 * Holds the selected position; FIRST to FOURTH map to 0 through 3, matching TabReloadEvent.
 */
package com.evtedor.campus.component.rxbus.event;

/**
 * 底部tab选中事件
 */
public class TabSelectedEvent {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    //选中的position
    public int position;
}
