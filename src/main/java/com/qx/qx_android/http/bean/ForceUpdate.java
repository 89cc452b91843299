/*
 * Content of the forced-update dialog, fixed at construction. title is stored but has no getter,
 * so callers read only the version, the text and the download url.
 */
package com.qx.qx_android.http.bean;

/**
 * 强制更新弹框的内容
 */
public class ForceUpdate {
    private String content;
    private String newVersion;
    private String title;
    //新版 apk 下载地址
    private String url;

    public ForceUpdate(String content, String newVersion, String title, String url) {
        this.content = content;
        this.newVersion = newVersion;
        this.title = title;
        this.url = url;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
