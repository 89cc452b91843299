/*
 * Event that carries the data for a Taobao password dialog shown from Flutter. Its two
 * constructors fill separate field groups: one sets the goods details and the other sets the
 * password and its outcome. Fields that a constructor leaves out stay null, except pwdSuccess,
 * which stays true.
 */
package com.qx.qx_android.component.rxbus.event;

/**
 * @desc Flutter 显示淘宝口令弹窗
 */
public class FlutterShowTbPwdDialogEvent {
    private String goodsID;
    private String couponID;
    private String userType;
    private String pictURL;
    private String title;
    private String tbPWD;
    /**
     * Starts as true, so events built from goods details report success unless setPwdSuccess
     * changes it.
     */
    private boolean pwdSuccess = true;

    /**
     * Goods-detail form: tbPWD stays null and pwdSuccess stays true.
     */
    public FlutterShowTbPwdDialogEvent(String goodsID, String couponID, String userType, String pictURL, String title) {
        this.goodsID = goodsID;
        this.couponID = couponID;
        this.userType = userType;
        this.pictURL = pictURL;
        this.title = title;
    }

    /**
     * Password form: all five goods fields stay null.
     */
    public FlutterShowTbPwdDialogEvent(String tbPWD, boolean pwdSuccess) {
        this.tbPWD = tbPWD;
        this.pwdSuccess = pwdSuccess;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getCouponID() {
        return couponID;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPictURL() {
        return pictURL;
    }

    public void setPictURL(String pictURL) {
        this.pictURL = pictURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPwdSuccess() {
        return pwdSuccess;
    }

    public void setPwdSuccess(boolean pwdSuccess) {
        this.pwdSuccess = pwdSuccess;
    }

    public String getTbPWD() {
        return tbPWD;
    }

    public void setTbPWD(String tbPWD) {
        this.tbPWD = tbPWD;
    }
}
