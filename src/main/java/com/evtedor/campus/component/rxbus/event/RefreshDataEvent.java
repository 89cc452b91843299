package com.evtedor.campus.component.rxbus.event;

/**
 * Empty event type with no data; only the class identifies it.
 */
public class RefreshDataEvent {
}
