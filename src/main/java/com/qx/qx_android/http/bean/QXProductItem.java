/*
 * Product to be shared, deserialized from JSON, with getters for every field read and only two
 * mutators, setPicture and setEncryptedID. One parsed item can be cloned once per chosen image and
 * given its own picture list, while every other field, including the images list, stays shared
 * between the copies.
 */
package com.qx.qx_android.http.bean;

import java.util.List;

/**
 * 分享的商品：由网页或 Flutter 传来的商品 JSON 经 Gson 生成
 */
public class QXProductItem implements Cloneable {
    //商品名
    private String name;
    private String description;
    //商品链接，为空时用 qrCodeURL 生成二维码
    private String link;
    private String qrCodeURL;
    //海报用的商品图
    private List<String> picture;
    //Flutter 传来的商品图
    private List<String> images;
    //结算价
    private double settlementPrice;
    //吊牌价
    private double akcTagPrice;
    private double tagPrice;
    //品牌 logo
    private String brandLogoUrl;
    //加密后的团长 id
    private String encryptedID;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getQrCodeURL() {
        return qrCodeURL;
    }

    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public List<String> getImages() {
        return images;
    }

    public double getSettlementPrice() {
        return settlementPrice;
    }

    public double getAkcTagPrice() {
        return akcTagPrice;
    }

    public double getTagPrice() {
        return tagPrice;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setEncryptedID(String encryptedID) {
        this.encryptedID = encryptedID;
    }

    /**
     * 浅拷贝：每张选中的图片各复制一个商品，再各自 setPicture
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies field references, so a copy shares images and, until setPicture is
        // called, the same picture list. Giving each copy a new list keeps the copies apart;
        // editing the shared list in place would change all of them.
        return super.clone();
    }
}
