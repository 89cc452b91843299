package com.evtedor.campus.component.rxbus.event;

/**
 * Holds three int state fields, all starting at 0, the same value as UNLOGIN.
 */
public class LoginStateEvent {
    public int wechatLoginState = 0;
    public int bindPhoneState = 0;
    public int bindArea = 0;
    public static final int UNLOGIN = 0;
    public static final int LOGIN = 1;
}
