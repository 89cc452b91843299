package com.qx.qx_android.component.rxbus.event;

/**
 * @description 选择喜好后通知刷新数据
 */
public class InterestSuccessEvent {
}
