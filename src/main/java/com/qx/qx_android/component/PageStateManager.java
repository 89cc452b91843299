/*
 * Static helpers that answer whether the user has bound a phone or chosen an area by reading the
 * flags LoginDataManager keeps in preferences. Each lookup passes the stored application context
 * to LoginDataManager.getsInstance, so init must run before any lookup that might be the first to
 * create that singleton.
 */
package com.qx.qx_android.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

/**
 * 页面状态维护类 可以在任何需要判断状态的地方直接调用状态
 */
public class PageStateManager {

    public static void init(Context mContext){
        // Only the application context is stored, which is why holding it in a static field is
        // acceptable here.
        context = mContext.getApplicationContext();
    }

    /**
     * 未登录微信
     */
    private static boolean isWechatLogin;
    /**
     * 是否绑定手机号
     */
    private static boolean isBindPhone;
    /**
     * 是否选择区域
     */
    private static boolean isSelectArea;
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * 获取本地缓存状态
     */
    private static void getUserLoginState(){
        isBindPhone = LoginDataManager.getsInstance(context).getBindPhoneStatus();
        isSelectArea = LoginDataManager.getsInstance(context).getBindAreaStatus();
        // The flag is true when no WeChat token is stored.
        isWechatLogin = TextUtils.isEmpty(LoginDataManager.getsInstance(context).getWeixinToken());
    }

    /**
     * 判断用户是否选取了区域
     *
     * @return
     */
    public static Boolean isBindArea() {
        // The primitive result is boxed, so this never returns null.
        return LoginDataManager.getsInstance(context).getBindAreaStatus();
    }

    /**
     * 判断是否绑定了手机号
     *
     * @return
     */
    public static Boolean isBindPhone() {
        return LoginDataManager.getsInstance(context).getBindPhoneStatus();
    }


    /**
     * Callers subclass this to choose what happens when no WeChat login is present.
     */
    public abstract static class PageStateCallBack{
        /**
         * 跳转到未登录微信的window
         */
        public abstract void onWechatUnlogin();

    }


}
