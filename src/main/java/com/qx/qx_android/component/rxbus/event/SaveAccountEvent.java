/*
 * Event with public account and userName fields, set after construction.
 */
package com.qx.qx_android.component.rxbus.event;

public class SaveAccountEvent {
    public String account;
    public String userName;

}
