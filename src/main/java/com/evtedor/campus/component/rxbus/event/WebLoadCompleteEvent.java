/*
 * Empty event type with no fields; its class alone is the signal.
 */
package com.evtedor.campus.component.rxbus.event;

public class WebLoadCompleteEvent {
}
