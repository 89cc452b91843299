/*
 * Empty event class whose type is its only information.
 */
package com.evtedor.campus.component.rxbus.event;

public class CheckStoreEvent {
}
