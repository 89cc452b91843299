package com.evtedor.campus.component.rxbus.event;

/**
 * Empty event type; it carries nothing beyond its class identity.
 */
public class ReloadEvent {
}
