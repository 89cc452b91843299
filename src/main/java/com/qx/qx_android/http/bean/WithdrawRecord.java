/*
 * Read-only record of one withdrawal. It holds the requested amount, the tax withheld and the net
 * amount credited as doubles, the target account, and ready-made strings for the apply time and
 * status. status is the numeric code and statusStr is its display text.
 */
package com.qx.qx_android.http.bean;

/**
 * 提现记录
 */
public class WithdrawRecord {
    //提现金额
    private double money;
    //扣税
    private double taxation;
    //实际到账
    private double actualMoney;
    //提现账户
    private String withdrawsUser;
    private String applyTimeStr;
    private String statusStr;
    private String title;
    //状态：3、4、6（6 为失败）
    private int status;

    public double getMoney() {
        return money;
    }

    public double getTaxation() {
        return taxation;
    }

    public double getActualMoney() {
        return actualMoney;
    }

    public String getWithdrawsUser() {
        return withdrawsUser;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }
}
