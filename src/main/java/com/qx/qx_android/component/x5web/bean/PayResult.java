/*
 * Carries a payment result type to BaseJSResult; PAY_FAIL is 0 and PAY_SUCCESS is 1.
 */
package com.qx.qx_android.component.x5web.bean;

/**
 * 支付
 */
public class PayResult extends BaseJSResult {

    public static final int PAY_FAIL = 0;
    public static final int PAY_SUCCESS = 1;

    public PayResult(int type) {
        super(type);
    }
}
