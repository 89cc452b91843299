package com.evtedor.campus.component.x5web.bean;

/**
 * 与前端交互支付接口
 */
public class PayResult {

    /**
     * 支付失败
     */

    public static final int PAY_FAIL = 0;

    /**
     * 支付成功
     */

    public static final int PAY_SUCCESS = 1;

    /**
     * 支付结果
     */

    public int status;


}
