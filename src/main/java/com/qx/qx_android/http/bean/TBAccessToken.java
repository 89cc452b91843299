/*
 * Read-only result of a Taobao authorization request.
 */
package com.qx.qx_android.http.bean;

/**
 * 淘宝授权：url 为授权页地址
 */
public class TBAccessToken {
    private String url;

    public String getUrl() {
        return url;
    }
}
