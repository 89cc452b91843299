/*
 * Result callback that LoginController fires after the next LoginEvent.
 */
package com.qx.qx_android.component.state;

public interface LoginCallBack {


    public void onSuccess();

    public void onFail();
}
