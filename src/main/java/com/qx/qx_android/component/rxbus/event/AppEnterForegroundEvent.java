package com.qx.qx_android.component.rxbus.event;

/**
 * @desc  程序从后台切到前台的事件
 */
public class AppEnterForegroundEvent {
}
