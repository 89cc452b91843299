/*
 * Serializable account summary holding four raw double amounts with plain getters and setters. The
 * string getters pass each amount, or a derived total, through FormatUtils.keepTwoBit so views can
 * show formatted text.
 */
package com.evtedor.campus.http.bean;

import com.evtedor.campus.utils.FormatUtils;

import java.io.Serializable;

public class Account implements Serializable {

    private double account;
    private double estimateProfit;
    private double withdrawals;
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
     * Adds the account balance to both withdrawal amounts and leaves estimateProfit out: account
     * 10, withdrawals 5 and withdrawalsPresent 2.5 hand the double 17.5 to keepTwoBit. The sum is
     * plain double addition.
     */
    public String getTotalProfit() {
        return FormatUtils.keepTwoBit(account + withdrawals + withdrawalsPresent);
    }
}
