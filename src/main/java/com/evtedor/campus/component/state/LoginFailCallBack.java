/*
 * LoginCallBack that logs a debug line on success and does nothing on failure.
 */
package com.evtedor.campus.component.state;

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
