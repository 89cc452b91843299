/*
 * Event that carries a single int position, set when it is built.
 */
package com.qx.qx_android.component.rxbus.event;

public class BackEvent {
    public int position;

    public BackEvent(int position) {
        this.position = position;
    }
}
