package com.qx.qx_android.component.rxbus.event;

/**
 * @description 通知主页切换Tab
 */
public class ChangeTabEvent {
}
