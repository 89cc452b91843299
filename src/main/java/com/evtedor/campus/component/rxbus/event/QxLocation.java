package com.evtedor.campus.component.rxbus.event;

/**
 * Empty class; it carries no data, only its type.
 */
public class QxLocation {
}
