/*
 * Empty event type; it holds no state and defines no methods.
 */
package com.evtedor.campus.component.rxbus.event;

public class WaitLoginEvent {
}
