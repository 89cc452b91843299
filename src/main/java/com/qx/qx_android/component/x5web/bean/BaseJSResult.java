package com.qx.qx_android.component.x5web.bean;

import com.google.gson.Gson;

/**
 * 回调给前端的结果，status 1 为成功，0 为失败
 */
public class BaseJSResult {
    public int status;

    public BaseJSResult(int status) {
        this.status = status;
    }

    /**
     * 子类的字段一并输出，例如 ScanResult(1, "abc") 得到 {"result":"abc","status":1}
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
