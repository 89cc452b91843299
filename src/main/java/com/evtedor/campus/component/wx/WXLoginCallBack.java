/*
 * Abstract hooks around a WX login: before, after, on success, and on failure with a message.
 */
package com.evtedor.campus.component.wx;

public abstract class WXLoginCallBack {

    public abstract void prepareWxLogin();

    public abstract void afterWxLogin();

    public abstract void WxLoginSuccess();

    public abstract void WxLoginFail(String errorMsg);
}
