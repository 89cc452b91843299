/*
 * Error payload for the page. toJson writes the public code and message fields with Gson, e.g.
 * {"code":1,"message":"x"}, and leaves out a null message.
 */
package com.qx.qx_android.component.x5web.bean;

import com.google.gson.Gson;

/**
 * JS 通信出错时回调给前端的错误信息
 */
public class JSError {
    public int code;
    public String message;

    public JSError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
