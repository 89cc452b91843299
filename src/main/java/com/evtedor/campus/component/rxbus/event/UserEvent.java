/*
 * Wraps a User object in one public field, null until set.
 */
package com.evtedor.campus.component.rxbus.event;

import com.qx.qx_android.http.bean.User;

public class UserEvent {
    public User user;
}
