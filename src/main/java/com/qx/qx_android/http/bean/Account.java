/*
 * Holds account balance figures read from the backend and exposes them both as raw doubles and as
 * display strings formatted through FormatUtils.keepTwoBit.
 */
package com.qx.qx_android.http.bean;

import com.qx.qx_android.utils.FormatUtils;

import java.io.Serializable;

public class Account implements Serializable {
    //账户余额
    private double account;
    //预估收益
    private double estimateProfit;
    //提现金额
    private double withdrawals;
    //提现中金额
    private double withdrawalsPresent;

    public double getAccount() {
        return account;
    }

    public void setAccount(double account) {
        this.account = account;
    }

    public double getEstimateProfit() {
        return estimateProfit;
    }

    public void setEstimateProfit(double estimateProfit) {
        this.estimateProfit = estimateProfit;
    }

    public double getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(double withdrawals) {
        this.withdrawals = withdrawals;
    }

    public double getWithdrawalsPresent() {
        return withdrawalsPresent;
    }

    public void setWithdrawalsPresent(double withdrawalsPresent) {
        this.withdrawalsPresent = withdrawalsPresent;
    }

    /**
     * Each Str getter formats its matching field through keepTwoBit, so display rounding is
     * decided in one place.
     */
    public String getAccountStr() {
        return FormatUtils.keepTwoBit(getAccount());
    }

    public String getEstimateProfitStr() {
        return FormatUtils.keepTwoBit(getEstimateProfit());
    }

    public String getWithdrawalsStr() {
        return FormatUtils.keepTwoBit(getWithdrawals());
    }

    public String getWithdrawPresentStr() {
        return FormatUtils.keepTwoBit(getWithdrawalsPresent());
    }

    /**
     * Sums balance, withdrawn and in-progress withdrawal amounts but leaves out estimateProfit;
     * for 10 + 5 + 2.5 the 17.5 is handed to keepTwoBit. The sum is plain double addition, so
     * binary rounding error can appear before formatting.
     */
    public String getTotalProfit() {

        return FormatUtils.keepTwoBit(account + withdrawals + withdrawalsPresent);
    }
}
