package com.evtedor.campus.component.rxbus.event;

/**
 * Plain holder of two public string fields, both null until assigned.
 */
public class SaveAccountEvent {
    public String userName;
    public String account;
}
