/*
 * LoginCallBack that logs a debug message on success and does nothing on failure.
 */
package com.qx.qx_android.component.state;

import com.orhanobut.logger.Logger;

public class LoginFailCallBack implements LoginCallBack {

    @Override
    public void onSuccess() {
        Logger.d("登录成功");
    }

    @Override
    public void onFail() {

    }
}
