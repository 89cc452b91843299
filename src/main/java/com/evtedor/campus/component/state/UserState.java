/*
 * Strategy for login-dependent navigation: LoginController holds one implementation and forwards
 * each call to it, so logged-in and logged-out behaviour differ only by which class is set.
 */
package com.evtedor.campus.component.state;

import android.content.Context;

import gartatro.com.base.ui.SupportActivty;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.ui.fragment.SupportFragment;

public interface UserState {

    void navigation(Context context, Class<? extends BaseActivity> destination);

    void navigation(Context context, String title,String path);

    void navigation(Context context, String title);

    void switchTab(SupportActivty activty,SupportFragment[] fragments,int index,int currentIndex);

}
