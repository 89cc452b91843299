/*
 * Immutable event carrying the page url, set once in the constructor.
 */
package com.qx.qx_android.component.rxbus.event;

/**
 * @desc 打开 Flutter 页面
 */
public class OpenFlutterPageEvent {
    private String url;

    public OpenFlutterPageEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
