/*
 * Keeps the signed-in account's phone, display name and Gson-serialized AliAccount in a private
 * SharedPreferences file, behind a lazily created singleton built from the application context.
 * Writes go through apply, so they reach memory at once and disk later, and reads return null for
 * any key never written.
 */
package com.qx.qx_android.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.qx.qx_android.http.bean.AliAccount;

/**
 * 用户登录信息存储类
 */
public class AccountManager {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private static AccountManager mInstance;
    private static final String ACCOUNT_FILE_NAME = "ACCOUNT_FILE_NAME";
    private static final String ACCOUNT="ACCOUNT";
    private static final String ACCOUNT_NAME="ACCOUNT_NAME";
    private static final String ALI_ACCOUNT="ALI_ACCOUNT";

    public static AccountManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AccountManager(context.getApplicationContext());
        }
        return mInstance;
    }

    private AccountManager(Context mContext) {
        sp = mContext.getSharedPreferences(ACCOUNT_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 存储用户账号
     *
     * @param phone
     */
    public void saveAccount(String phone) {
        sp.edit().putString(ACCOUNT, phone).apply();
    }

    public String getAccount() {
        // Reads through the static instance, which is this same object once getInstance has
        // created it.
        return mInstance.sp.getString(ACCOUNT, null);
    }

    public void saveAccountName(String account) {
        sp.edit().putString(ACCOUNT_NAME, account).apply();
    }

    public String getAccountName() {
        return sp.getString(ACCOUNT_NAME,null);
    }

    public void saveAliAccount(AliAccount aliAccount){
        String jsonData = new Gson().toJson(aliAccount);
        sp.edit().putString(ALI_ACCOUNT,jsonData).apply();
    }

    public AliAccount getAliAccount(){
        String jsonData = sp.getString(ALI_ACCOUNT,null);
        // If nothing was saved, jsonData is null and Gson returns null for it, so callers must
        // handle a null account.
        AliAccount aliAccount = new Gson().fromJson(jsonData,AliAccount.class);
        return aliAccount;
    }
}
