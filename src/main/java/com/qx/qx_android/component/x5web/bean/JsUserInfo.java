/*
 * User info result for the page. It is built with a status, optionally given a UserInfo through
 * setUserInfo, then turned into JSON by toJson with Gson. Without setUserInfo the output holds
 * only the status, because Gson leaves out null fields. The nested fields are public and also have
 * setters; either way Gson reads the fields directly.
 */
package com.qx.qx_android.component.x5web.bean;

import com.google.gson.Gson;

/**
 * sys.userInfo 的结果
 */
public class JsUserInfo {
    public int status;
    public UserInfo userInfo;

    public JsUserInfo(int status) {
        this.status = status;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static class UserInfo {
        public String token;
        //身份等级
        public int level;
        public String roleName;
        public String avatarUrl;
        public String invitation;
        /**
         * Primitive fields such as level and hasShop always appear in the JSON, as 0 or false when
         * never set, while unset strings are left out.
         */
        public boolean hasShop;
        public String area;
        public String name;
        public String phone;

        public void setToken(String token) {
            this.token = token;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setInvitation(String invitation) {
            this.invitation = invitation;
        }

        public void setHasShop(boolean hasShop) {
            this.hasShop = hasShop;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
