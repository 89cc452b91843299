/*
 * Tells a caller whether a login attempt succeeded or failed.
 */
package com.evtedor.campus.component.state;

public interface LoginCallBack {
    void onSuccess();
    void onFail();

}
