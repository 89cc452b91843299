/*
 * Read-only user name and password used to log in to online customer service.
 */
package com.qx.qx_android.http.bean;

/**
 * 在线客服账号
 */
public class OnlineServiceAccountBean {
    private String userName;
    private String password;

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
