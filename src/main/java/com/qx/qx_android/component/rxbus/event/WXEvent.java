/*
 * Immutable WeChat callback result. All three values are fixed in the constructor and only read
 * through getters, so a handler checks type first and then errCode.
 */
package com.qx.qx_android.component.rxbus.event;

/**
 * @desc 微信回调结果：type 1 为登录授权，3 为支付
 */
public class WXEvent {
    private int type;
    //微信返回的 errCode，0 为成功
    private int errCode;
    //登录授权得到的 code
    private String code;

    public WXEvent(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
