/*
 * Builds the reply maps for Flutter: the signed-in user's details, the client id and version, the
 * tab-bar and status-bar heights, and a success status. Callers share one lazily created instance.
 * Each method builds a new map and keeps no state between calls.
 */
package com.qx.qx_android.utils.flutter;

import android.text.TextUtils;
import android.util.Log;

import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.utils.ScreenUtils;
import com.qx.qx_android.utils.VersionUtil;

import gartatro.com.base.utils.Utils;

import java.util.HashMap;

public class FlutterResultUtils {

    /**
     * Marked volatile so that any thread reading this field sees a fully constructed instance
     * under the double-checked locking below.
     */
    private static volatile FlutterResultUtils sInstance;

    public static FlutterResultUtils getsInstance() {
        if (sInstance == null) {
            synchronized (FlutterResultUtils.class) {
                // Checked again inside the lock so that two threads that both passed the outer
                // check do not each create an instance.
                if (sInstance == null) {
                    sInstance = new FlutterResultUtils();
                }
            }
        }
        return sInstance;
    }

    private FlutterResultUtils() {

    }


    /**
     * Returns a map with a status and a user-info map. If the token is empty or there is no user,
     * the result is status 0 with an empty user-info map, and the loop below logs nothing.
     */
    public HashMap<String, Object> getUserInfoResult() {
        HashMap<String, Object> userInfo = new HashMap<>();
        HashMap<String, Object> result = new HashMap<>();
        String token = LoginDataManager.getsInstance(Utils.getContext()).getWeixinToken();
        User user = LoginDataManager.getsInstance(Utils.getContext()).getUser();
        if (TextUtils.isEmpty(token) || user == null) {
            result.put("status", 0);
        } else {
            userInfo.put("token", token);
            // Both "level" and "roleId" carry the same role id value.
            userInfo.put("level", user.getRoleId());
            userInfo.put("avatarUrl", user.getAvatarUrl());
            userInfo.put("hasShop", user.isIfShop());
            userInfo.put("roleId", user.getRoleId());
            userInfo.put("roleName", user.getRoleName());
            userInfo.put("invitation", user.getInvitation());
            userInfo.put("phone", user.getPhone());
            userInfo.put("name", user.getName());
            result.put("status", 1);
        }
        result.put("userInfo", userInfo);
        for (String key : userInfo.keySet()) {
            // the login token is masked so it never reaches the log
            Log.d("redRose", " key = " + key + " value = " + ("token".equals(key) ? "***" : String.valueOf(userInfo.get(key))));
        }
        return result;
    }

    public HashMap<String, Object> getPublicParams(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        return map;
    }

    public HashMap<String, Object> getTabHeight() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("height", 50.0);
        // The status-bar height is parsed from its string form into a double, so an int 24 becomes
        // 24.0, the same type as the fixed tab height of 50.0.
        map.put("statusHeight", Double.parseDouble("" + ScreenUtils.getStatusHeight(Utils.getContext())));
        return map;
    }

    /**
     * Takes no input and always returns status 1.
     */
    public HashMap<String, Object> openWebPage() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", 1);
        return map;
    }
}
