/*
 * Contract for reacting to app login, given the User, and to logout.
 */
package com.evtedor.campus.component.state;

import com.evtedor.campus.http.bean.User;

public interface ILoginStateListener {

    void onAppLogin(User user);

    void onAppLogout();
}
