/*
 * Serializable, read-only record of one Alipay withdrawal account. It has no setters or
 * constructor, so every field comes from deserialization, and a value absent from the source stays
 * null, or 0 for id.
 */
package com.qx.qx_android.http.bean;

import java.io.Serializable;

/**
 * 支付宝提现账户
 */
public class AliAccount implements Serializable {
    //账户id，修改账户时回传
    private long id;
    //支付宝账号
    private String alipayUser;
    //支付宝实名
    private String alipayName;
    //身份证号
    private String idCard;
    private String logo;

    public long getId() {
        return id;
    }

    public String getAlipayUser() {
        return alipayUser;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getLogo() {
        return logo;
    }
}
