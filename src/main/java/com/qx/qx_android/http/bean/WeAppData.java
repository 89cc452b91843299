/*
 * Mini-program data attached to a product share: title, original id, app id, cover image and page
 * path. All are fixed by the constructor, and the class has no getters or setters.
 */
package com.qx.qx_android.http.bean;

/**
 * 分享商品时附带的小程序信息
 */
public class WeAppData {
    private String title;
    //小程序原始id
    private String userName;
    private String appID;
    private String imageUrl;
    //小程序页面路径
    private String path;

    public WeAppData(String title, String userName, String appID, String imageUrl, String path) {
        this.title = title;
        this.userName = userName;
        this.appID = appID;
        this.imageUrl = imageUrl;
        this.path = path;
    }
}
