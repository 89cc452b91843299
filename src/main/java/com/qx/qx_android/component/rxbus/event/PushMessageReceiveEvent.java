/*
 * Push-message event that carries only the received title string.
 */
package com.qx.qx_android.component.rxbus.event;

/**
 * @description 消息推送，收到消息后的广播
 */
public class PushMessageReceiveEvent {
    public String title;
    public PushMessageReceiveEvent(String title) {
        this.title = title;
    }
}
