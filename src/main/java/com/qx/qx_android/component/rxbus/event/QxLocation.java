package com.qx.qx_android.component.rxbus.event;

/**
 * @description 定位监听
 */
public class QxLocation {
}
