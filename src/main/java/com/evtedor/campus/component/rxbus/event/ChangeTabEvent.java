/*
 * Marker event with no fields; its type alone carries meaning.
 */
package com.evtedor.campus.component.rxbus.event;

public class ChangeTabEvent {
}
