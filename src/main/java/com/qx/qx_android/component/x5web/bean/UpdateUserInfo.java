/*
 * Holds a status code and message and turns both into JSON with Gson, e.g.
 * {"status":1,"msg":"ok"}.
 */
package com.qx.qx_android.component.x5web.bean;

import com.google.gson.Gson;

public class UpdateUserInfo {
    public int status;
    public String msg;

    public UpdateUserInfo(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
