/*
 * Read-only navigation entry: an icon image url and its title.
 */
package com.qx.qx_android.http.bean;

/**
 * 导航入口
 */
public class Navigation {
    private String imgUrl;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
