/*
 * Serializable withdrawal record holding the requested money, the taxation on it and an info
 * string, with getters that render the amounts as text.
 */
package com.evtedor.campus.http.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Withdraw implements Serializable {

    private double money;
    private double taxation;
    private String userWithdrawsInfo;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getTaxation() {
        return taxation;
    }

    public void setTaxation(double taxation) {
        this.taxation = taxation;
    }

    public String getUserWithdrawsInfo() {
        return userWithdrawsInfo;
    }

    public void setUserWithdrawsInfo(String userWithdrawsInfo) {
        this.userWithdrawsInfo = userWithdrawsInfo;
    }

    public String getMoneyStr() {
        return String.valueOf(getMoney());
    }

    /**
     * Subtracts in BigDecimal built with valueOf, so 0.3 minus 0.1 yields 0.2 rather than the
     * double result 0.19999999999999998, and toPlainString avoids exponent notation.
     */
    public String getActualMoneyStr() {
        return BigDecimal.valueOf(getMoney()).subtract(BigDecimal.valueOf(getTaxation())).toPlainString();
    }
}
