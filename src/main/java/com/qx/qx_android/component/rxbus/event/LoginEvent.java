/*
 * Login event: the public type field is compared against the static codes.
 */
package com.qx.qx_android.component.rxbus.event;

/***
 * @description 用户登录事件
 */
public class LoginEvent {
    public static int LOGIN_FAIL = 0;
    public static int LOGIN_SUCCESS = LOGIN_FAIL+1;
    /**
     * This works out to 3, and LOGIN_SUCCESS works out to 1.
     */
    public static int LOGOUT = LOGIN_FAIL+3;
    public int type;
}
