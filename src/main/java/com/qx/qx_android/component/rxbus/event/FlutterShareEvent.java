/*
 * Immutable event with a single flag, set once in the constructor and read through isShow.
 */
package com.qx.qx_android.component.rxbus.event;

/**
 * @desc Flutter 页面的分享弹框显示或隐藏
 */
public class FlutterShareEvent {
    private boolean show;

    public FlutterShareEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
