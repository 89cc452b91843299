package com.qx.qx_android.component.rxbus.event;

/**
 * 通知刷新pre或上线h5的事件
 */
public class RefreshWebHostEvent {
}
