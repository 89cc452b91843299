package com.qx.qx_android.component.rxbus.event;

/**
 * @description 通知更新数据
 */
public class RefreshDataEvent {
}
