/*
 * UserState for a logged-in user: each navigation request opens its target directly, with no login
 * check.
 */
package com.evtedor.campus.component.state;

import android.content.Context;
import android.content.Intent;

import com.evtedor.campus.component.rxbus.event.TabSelectedEvent;
import com.evtedor.campus.ui.activities.X5WebviewActivity;

import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.ui.SupportActivty;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.ui.fragment.SupportFragment;

public class LoginedState implements UserState {
    @Override
    public void navigation(Context context, Class<? extends BaseActivity> destination) {
        // Starts the given activity with a plain Intent and no extra flags.
        context.startActivity(new Intent(context,destination));
    }

    @Override
    public void navigation(Context context, String title, String path) {
        // Opens the page in X5WebviewActivity with the given title and path.
        X5WebviewActivity.newInstance(context, title, path);
    }

    /**
     * Does nothing, so LoginController's title-only navigation has an effect only when the user is
     * logged out.
     */
    @Override
    public void navigation(Context context, String title) {

    }

    @Override
    public void switchTab(SupportActivty activty,SupportFragment[] fragments,int index,int currentIndex) {
        // Announces index as the selected position, then swaps the two fragments the same way as
        // the no-check path.
        TabSelectedEvent event = new TabSelectedEvent();
        event.position = index;
        RxBus.getDefault().post(event);
        activty.showHideFragment(fragments[index], fragments[currentIndex]);
    }
}
