/*
 * Logged-out behaviour for each UserState call. Opening an activity class, navigating by path
 * alone, or switching a tab each start LoginActivity instead of the target. Full route navigation
 * still goes through QxRouter, just as it does in the logged-in state.
 */
package com.qx.qx_android.component.state;

import android.content.Context;
import android.content.Intent;

import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.ui.activities.LoginActivity;

import gartatro.com.base.ui.SupportActivty;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.ui.fragment.SupportFragment;

public class LogoutState implements UserState {


    @Override
    public void navigation(Context context, Class<? extends BaseActivity> pClass) {
        // The requested class is ignored, and the user is sent to log in.
        toLoginPage(context);

    }

    @Override
    public void navigation(Context context, String title, String path, boolean shouldReloadTab, int position) {
        // No login redirect happens here, so routed pages open even when logged out.
        QxRouter.getsInstance(context).navigation(path, title, shouldReloadTab, position);
    }

    @Override
    public void navigation(Context context, String path) {

        toLoginPage(context);
    }


    @Override
    public void switchTab(SupportActivty pActivty, SupportFragment[] fragments, int index, int currentIndex) {
        // The activity serves as the context for starting the login page.
        toLoginPage(pActivty);
    }

    private void toLoginPage(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // setFlags replaces any existing flags, then addFlags adds CLEAR_TASK, so the intent
        // carries both flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
