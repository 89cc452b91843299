/*
 * Abstract hooks for the stages of a WeChat login: before, after, failure with a message, and
 * success.
 */
package com.qx.qx_android.component.wx;

/**
 * 微信登录的回调
 */

public abstract class WXLoginCallBack {

    public abstract void prepareWxLogin();

    public abstract void afterWxLogin();
    public abstract void WxLoginFail(String error);
    public abstract void WxLoginSuccess();
}
