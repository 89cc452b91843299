/*
 * Event object holding one position value set at construction.
 */
package com.evtedor.campus.component.rxbus.event;

public class BackEvent {
    public BackEvent(int position) {
        this.position = position;
    }
    public int position;
}
