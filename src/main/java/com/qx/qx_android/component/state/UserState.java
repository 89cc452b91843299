/*
 * Navigation and tab-switch operations whose behaviour depends on login status. LoginedState goes
 * to each target directly. LogoutState redirects most of these calls to the login page, except the
 * full route overload.
 */
package com.qx.qx_android.component.state;

import android.content.Context;

import gartatro.com.base.ui.SupportActivty;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.ui.fragment.SupportFragment;

public interface UserState {


    void navigation(Context context, Class<? extends BaseActivity> pClass);

    void navigation(Context context, String title, String path, boolean shouldReloadTab,int position);

    void navigation(Context context, String path);


    void switchTab(SupportActivty pActivty, SupportFragment[] fragments, int index, int currentIndex);
}
