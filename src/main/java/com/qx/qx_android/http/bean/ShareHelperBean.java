/*
 * Everything the share dialog needs for one share. The constructor fixes the base fields: type,
 * title, text, link, selectable images, and the mini-program id and path. The poster flag, poster
 * images, price and discount strings, logo, times and mini-program data are filled in afterwards
 * through setters. shareType is the only base field that also has a setter, so a caller can switch
 * the share kind after building the object. sharePoster starts false and the time fields start at
 * 0 until they are set.
 */
package com.qx.qx_android.http.bean;

import java.util.List;

/**
 * 分享弹框所需的数据
 */
public class ShareHelperBean {
    //分享类型：1 图片，2 链接，3 文字，其他为小程序
    private int shareType;
    private String title;
    private String desc;
    private String link;
    //弹框里可选的图片
    private List<String> imgUrls;
    //小程序原始id
    private String userName;
    //小程序页面路径
    private String path;
    //是否为海报分享
    private boolean sharePoster;
    //海报图片
    private List<String> imageUrlList;
    /**
     * Price and discount are kept as strings, so no number formatting happens in this class.
     */
    private String minPrice;
    private String minDiscount;
    private String logoUrl;
    private long restTime;
    private long startTime;
    //结束时间（秒）
    private long endTime;
    private WeAppData weAppData;

    /**
     * Leaves sharePoster false, the three time fields 0 and the other optional references null, so
     * set them afterwards if the share needs them.
     */
    public ShareHelperBean(int shareType, String title, String desc, String link, List<String> imgUrls, String userName, String path) {
        this.shareType = shareType;
        this.title = title;
        this.desc = desc;
        this.link = link;
        this.imgUrls = imgUrls;
        this.userName = userName;
        this.path = path;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSharePoster() {
        return sharePoster;
    }

    public void setSharePoster(boolean sharePoster) {
        this.sharePoster = sharePoster;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMinDiscount() {
        return minDiscount;
    }

    public void setMinDiscount(String minDiscount) {
        this.minDiscount = minDiscount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setRestTime(long restTime) {
        this.restTime = restTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setWeAppData(WeAppData weAppData) {
        this.weAppData = weAppData;
    }
}
