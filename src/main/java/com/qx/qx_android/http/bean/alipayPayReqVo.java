/*
 * Holds public fields for a payment request: a notification URL and an integer total amount.
 */
package com.qx.qx_android.http.bean;

import java.io.Serializable;

public class alipayPayReqVo implements Serializable {

    /**
     * 支付结果通知地址
     */
    public String notifyUrl;

    /**
    * 订单总金额
    */
    public int totalAmount;
}
