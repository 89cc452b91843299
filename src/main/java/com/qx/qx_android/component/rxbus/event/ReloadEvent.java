package com.qx.qx_android.component.rxbus.event;

/***
 * @description 重新加载H5页面的事件
 */
public class ReloadEvent {
}
