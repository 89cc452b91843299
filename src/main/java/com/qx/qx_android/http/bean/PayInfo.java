/*
 * Read-only payment parameters with no setters, so each value comes from deserialization. Which
 * fields a caller reads depends on the payment channel.
 */
package com.qx.qx_android.http.bean;

/**
 * 支付信息：微信支付用各字段，支付宝只用 sign（订单串）
 */
public class PayInfo {
    private String sign;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;

    public String getSign() {
        return sign;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
