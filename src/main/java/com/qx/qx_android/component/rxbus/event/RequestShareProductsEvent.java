/*
 * Immutable event holding the product data as a raw JSON string, which this class stores without
 * parsing.
 */
package com.qx.qx_android.component.rxbus.event;

/**
 * @desc 请求分享商品，json 为商品数据
 */
public class RequestShareProductsEvent {
    private String json;

    public RequestShareProductsEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
