/*
 * Adds phone to the status from BaseJSResult, whose toJson writes both: ReadContractResult(1,
 * "123") gives {"phone":"123","status":1}.
 */
package com.qx.qx_android.component.x5web.bean;

/**
 * biz.readContact 的结果：选中的手机号
 */
public class ReadContractResult extends BaseJSResult {
    public String phone;

    public ReadContractResult(int status, String phone) {
        super(status);
        this.phone = phone;
    }
}
