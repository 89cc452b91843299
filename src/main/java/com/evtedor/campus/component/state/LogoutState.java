/*
 * UserState for a logged-out user: every navigation and tab switch, whatever its target, opens the
 * login page instead.
 */
package com.evtedor.campus.component.state;

import android.content.Context;
import android.content.Intent;

import com.evtedor.campus.ui.activities.LoginActivity;

import gartatro.com.base.ui.SupportActivty;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.ui.fragment.SupportFragment;

public class LogoutState implements UserState {
    @Override
    public void navigation(Context context, Class<? extends BaseActivity> destination) {
        toLoginPage(context);
    }

    @Override
    public void navigation(Context context, String title, String path) {
        toLoginPage(context);
    }

    @Override
    public void navigation(Context context, String title) {
        toLoginPage(context);
    }

    @Override
    public void switchTab(SupportActivty activty, SupportFragment[] fragments, int index, int currentIndex) {
        // The activity serves as the Context; the fragments are not swapped, so the selected tab
        // stays as it was.
        toLoginPage(activty);
    }

    /**
     * setFlags replaces any existing flags with CLEAR_TOP, then addFlags adds CLEAR_TASK, so both
     * end up set.
     */
    private void toLoginPage(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
