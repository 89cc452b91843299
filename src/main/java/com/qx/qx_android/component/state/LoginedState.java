/*
 * Logged-in behaviour for each UserState call. An activity class is started directly, a route path
 * goes through QxRouter, and a tab switch shows the chosen fragment. The path-only navigation
 * overload does nothing in this state.
 */
package com.qx.qx_android.component.state;

import android.content.Context;
import android.content.Intent;

import com.qx.qx_android.router.QxRouter;

import gartatro.com.base.ui.SupportActivty;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.ui.fragment.SupportFragment;

public class LoginedState implements UserState {


    @Override
    public void navigation(Context context, Class<? extends BaseActivity> pClass) {
        // No login check is made, so the target activity opens at once.
        Intent intent = new Intent(context, pClass);
        context.startActivity(intent);

    }

    @Override
    public void navigation(Context context, String title, String path, boolean shouldReloadTab, int position) {
        // Title, reload flag and position are passed to the router unchanged.
        QxRouter.getsInstance(context).navigation(path, title, shouldReloadTab, position);

    }

    @Override
    public void navigation(Context context, String path) {

    }


    @Override
    public void switchTab(SupportActivty pActivty, SupportFragment[] fragments, int index, int currentIndex) {
        // Shows fragments[index] and hides fragments[currentIndex]. Both indices must be within
        // the array.
        pActivty.showHideFragment(fragments[index], fragments[currentIndex]);
    }
}
