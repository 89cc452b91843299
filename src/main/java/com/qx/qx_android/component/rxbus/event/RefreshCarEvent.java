package com.qx.qx_android.component.rxbus.event;

/**
 * @description 通知更新购物车页面
 */
public class RefreshCarEvent {
}
