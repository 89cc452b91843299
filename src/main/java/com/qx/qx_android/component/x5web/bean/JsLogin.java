/*
 * Login result for the page. toJson writes status and the nested userInfo with Gson, which skips
 * null fields, so a null userInfo gives just {"status":0}.
 */
package com.qx.qx_android.component.x5web.bean;

import com.google.gson.Gson;

/**
 * sys.userLogin 的结果：{status, userInfo:{token}}
 */
public class JsLogin {
    public int status;
    public UserInfo userInfo;

    public JsLogin(int status, UserInfo userInfo) {
        this.status = status;
        this.userInfo = userInfo;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static class UserInfo {
        public String token;

        public void setToken(String token) {
            this.token = token;
        }
    }
}
