/*
 * Persists the WeChat login code and token, three boolean binding flags and the Gson-serialized
 * User in a private SharedPreferences file, behind a lazily created singleton. saveWeixinToken,
 * saveUser and logout also notify in-memory listener lists on the calling thread, so an observer
 * hears of a change only if it was added before that call. The static isLogin flag is set by
 * saveUser and cleared by logout, while the static token field lives only in memory through
 * setToken. getUserId derives an id from the stored WeChat token.
 */
package com.qx.qx_android.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.http.bean.User;

import java.util.ArrayList;

/**
 * 登录模块信息存储类
 */
public class LoginDataManager {
    private SharedPreferences sp;
    /**
     * volatile makes the double-checked locking in getsInstance work: without it, another thread
     * could see a non-null reference to a half-built object.
     */
    private static volatile LoginDataManager sInstance = null;
    private static final String LOGIN_FILE_NAME = "LOGIN_FILE_NAME";
    private static final String WX_CODE = "WX_CODE";
    private static final String WX_TOKEN = "WX_TOKEN";
    private static final String BIND_PHONE = "BIND_PHONE";
    private static final String BIND_AREA = "BIND_AREA";
    private static final String BIND_CODE = "BIND_CODE";
    private static final String USER = "USER";
    /**
     * Static and never written to preferences, so it is shared by every caller and lost when the
     * process ends.
     */
    public static String token;
    public static boolean isLogin;


    public static LoginDataManager getsInstance(Context mContext) {
        if (sInstance == null) {
            synchronized (LoginDataManager.class) {
                if (sInstance == null) {
                    sInstance = new LoginDataManager(mContext.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private LoginDataManager(Context mContext) {
        sp = mContext.getSharedPreferences(LOGIN_FILE_NAME, Context.MODE_PRIVATE);
    }


    /**
     * 微信登录的code
     *
     * @param code
     */
    public void saveWeixinCode(String code) {
        sp.edit().putString(WX_CODE, code).apply();
    }

    /**
     * 存储微信token
     *
     * @param token
     */
    public void saveWeixinToken(String token) {
        sp.edit().putString(WX_TOKEN, token).apply();
        // apply has already updated the in-memory preferences, so a listener that calls
        // getWeixinToken here reads the new value.
        for (int i=0;i<tokenListeners.size();i++){
            onTokenAcceptListener listener = tokenListeners.get(i);
            if (listener!=null){
                listener.onTokenReceive(token);
            }
        }
    }

    /**
     * 获得微信登录token
     *
     * @return
     */
    public String getWeixinToken() {
        return sp.getString(WX_TOKEN, null);
    }

    /**
     * 保存手机号码绑定状态
     *
     * @param isChecked
     */
    public void bindPhone(boolean isChecked) {
        sp.edit().putBoolean(BIND_PHONE, isChecked).apply();
    }

    /**
     * 保存区域绑定状态
     *
     * @param isChecked
     */
    public void bindArea(boolean isChecked) {
        sp.edit().putBoolean(BIND_AREA, isChecked).apply();
    }

    /**
     * 保存
     *
     * @param isChecked
     */
    public void bindCode(boolean isChecked) {
        sp.edit().putBoolean(BIND_CODE, isChecked).apply();
    }

    /**
     * 获取绑定状态
     */
    public boolean getBindCodeStatus() {
        return sp.getBoolean(BIND_CODE,false);
    }

    /**
     * 获取绑定状态
     */
    public boolean getBindAreaStatus() {
        return sp.getBoolean(BIND_AREA,false);
    }

    /**
     * 获取绑定状态
     */
    public boolean getBindPhoneStatus() {
        return sp.getBoolean(BIND_PHONE,false);
    }

    /**
     * 存储用户信息
     *
     * @param user
     */
    public void saveUser(User user) {
        String jsonData = new Gson().toJson(user);
        sp.edit().putString(USER, jsonData).apply();
        // Within this class, isLogin becomes true only here and false only in logout; it is not
        // read back from storage.
        isLogin = true;
        for (int i = 0; i < usrListeners.size(); i++) {
            ILoginStateListener listener = usrListeners.get(i);
            if (listener != null) {
                listener.onAppLogin(user);
            }
        }
    }

    public User getUser(){
        String jsonData = sp.getString(USER,null);
        User user = new Gson().fromJson(jsonData,User.class);
        return user;
    }

    public boolean checkLoginInfoState(){
        // True only when all three flags were saved as true; each flag defaults to false, so a
        // fresh install returns false.
        return (getBindPhoneStatus()&&getBindAreaStatus()&&getBindCodeStatus());
    }

    public void logout(){
        isLogin = false;
        // Putting null removes the key, so getUser then returns null and getUserId returns an
        // empty string; the three binding flags are left as they were.
        sp.edit().putString(USER,null).apply();
        sp.edit().putString(WX_TOKEN,null).apply();
        for (int i = 0 ; i<usrListeners.size();i++){
            ILoginStateListener listener = usrListeners.get(i);
            if (listener!=null){
                listener.onAppLogout();
            }
        }
    }
    /**
     * Listeners are held strongly until they are removed or onTerminate. Adding does not check
     * for duplicates, so a listener added twice is notified twice.
     */
    private ArrayList<ILoginStateListener> usrListeners = new ArrayList<>();
    /**
     * Token listeners are notified only from saveWeixinToken, with the token value just stored.
     */
    private ArrayList<onTokenAcceptListener> tokenListeners = new ArrayList<>();


    public interface onTokenAcceptListener{
        void onTokenReceive(String token);
    }

    public void addTokenObsever(onTokenAcceptListener listener){
        tokenListeners.add(listener);
    }

    public void addLoginObsever(ILoginStateListener listener) {
        usrListeners.add(listener);
    }

    public void removeTokenObsever(onTokenAcceptListener listener) {
        tokenListeners.remove(listener);
    }

    public void removeLoginObsever(ILoginStateListener listener) {
        usrListeners.remove(listener);
    }

    /**
     * Empties both lists; until listeners are added again, saves and logout notify no one.
     */
    public void onTerminate() {
        for (int i = 0; i < usrListeners.size(); i++) {
            ILoginStateListener listener = usrListeners.get(i);
            listener = null;
        }
        usrListeners.clear();
        for (int i=0;i<tokenListeners.size();i++){
            onTokenAcceptListener listener = tokenListeners.get(i);
            listener=null;
        }
        tokenListeners.clear();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // Writes the static field, so the value is seen through every instance and by any code
        // reading LoginDataManager.token directly.
        LoginDataManager.token = token;
    }

    public String getUserId(){
        // Covers both a missing token (null) and an empty one, returning an empty string.
        if (TextUtils.isEmpty(getWeixinToken())){
            return "";
        }
        // Returns the text before the first underscore: "123_abc" gives "123", "abc" gives "abc",
        // and "_abc" gives "". A token of only underscores, such as "_", splits to an empty array
        // because trailing empty strings are dropped, so the else branch returns "".
        String[] userId = getWeixinToken().split("_");
        if (userId.length>0){
            return userId[0];
        }else {
            return "";
        }
    }

}
