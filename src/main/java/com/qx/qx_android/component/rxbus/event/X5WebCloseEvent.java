package com.qx.qx_android.component.rxbus.event;

/**
 * @desc  X5 webview 关闭或销毁事件
 */
public class X5WebCloseEvent {
}
