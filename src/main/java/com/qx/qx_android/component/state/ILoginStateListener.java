/*
 * Listener for login, which receives the User, and for logout.
 */
package com.qx.qx_android.component.state;

import com.qx.qx_android.http.bean.User;

public interface ILoginStateListener {

    void onAppLogin(User user);

    void onAppLogout();
}
