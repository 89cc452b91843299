package com.evtedor.campus.component.rxbus.event;

/**
 * Login event whose type field holds one of the static codes.
 */
public class LoginEvent {
    public static int LOGIN_SUCCESS=1;
    public static int LOGIN_FAIL=0;
    public static int LOGOUT=3;//退出登录
    public int type;
}
