/*
 * Tracks whether the user is logged in and routes navigation and tab switches through a UserState,
 * either LoginedState or LogoutState. The state is set by init, setState, or a LoginEvent from
 * RxBus. The singleton is created on first use and subscribes in its constructor. Each LoginEvent
 * swaps the state, runs the commands queued for the new state, reports to the pending
 * LoginCallBack, then clears that callback. Commands are queued only while in the opposite state
 * and run once when the state switches. The state must be set before any navigation or switchTab
 * call, because those calls dereference it.
 */
package com.qx.qx_android.component.state;

import android.content.Context;
import android.text.TextUtils;

import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.command.Command;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.rxbus.event.TabEvent;

import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.SupportActivty;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.ui.fragment.SupportFragment;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.Queue;

public class LoginController {

    private UserState state;

    /**
     * Commands that wait for login. They are added only while logged out and drained when the
     * state becomes LoginedState.
     */
    private Queue<Command> loginedQueue = new LinkedList<>();
    private Queue<Command> logoutQueue = new LinkedList<>();

    private LoginController() {

        RxSubscriptions.add(RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent loginEvent) throws Exception {
                // LOGIN_FAIL (0) and LOGOUT map to LogoutState; every other type, such as
                // LOGIN_SUCCESS, maps to LoginedState.
                state = (loginEvent.type == LoginEvent.LOGIN_FAIL || loginEvent.type == LoginEvent.LOGOUT) ? new LogoutState() : new LoginedState();
                dispatch();
                // The callback stored by the last navigation or switchTab call gets this event's
                // result. It is then cleared, so it fires at most once.
                if (callBack != null) {
                    if (state instanceof LogoutState) {
                        callBack.onFail();
                    } else {
                        callBack.onSuccess();
                    }
                }

                navigation = null;
                callBack = null;
            }
        }));
    }

    public void clearLoginAction() {

        navigation = null;
        callBack = null;
    }

    private static LoginController sLoginController;

    public static LoginController getInstance() {
        if (sLoginController == null) {
            sLoginController = new LoginController();
        }
        return sLoginController;
    }

    private LoginAction mLoginedAction;


    private LoginAction mLogoutAction;


    public void init(Context context) {
        if (TextUtils.isEmpty(LoginDataManager.getsInstance(context).getWeixinToken())) {
            state = new LogoutState();
        } else {
            state = new LoginedState();
        }
    }

    public void enqueueLoginedCommand(Command command) {
        // If the user is already logged in, the command is not queued and never runs from here.
        if (state instanceof LogoutState)
            loginedQueue.add(command);
    }

    public void enqueueLogoutCommand(Command command) {
        if (state instanceof LoginedState)
            logoutQueue.add(command);
    }

    private void dispatch() {
        // Only the queue that matches the new state runs. The other queue keeps its commands.
        dispatchCommand(state instanceof LoginedState ? loginedQueue : logoutQueue);
    }

    // Runs every queued command once, then empties the queue
    private void dispatchCommand(Queue<Command> commandQueue) {
        if (commandQueue.size() > 0) {
            while (!commandQueue.isEmpty()) {
                Command command = commandQueue.poll();
                if (command != null) {
                    command.execute();
                }
            }
            commandQueue.clear();
        }
    }

    public void setState(UserState state) {
        this.state = state;
        dispatch();
    }


    public boolean isLogin() {
        return state instanceof LoginedState;
    }


    public void navigation(Context context, Class<? extends BaseActivity> pClass, LoginCallBack pCallBack) {
        state.navigation(context, pClass);
        // The callback is stored after the redirect starts, and it fires on the next LoginEvent.
        callBack = pCallBack;
    }

    private Navigation navigation;
    private LoginCallBack callBack;

    public void navigation(Context context, String title, String path, boolean shouldReloadTab, int position, LoginCallBack pCallBack) {

        // Saved for the next switchTab, which sends it in its TabEvent and then resets it.
        shouldPop = shouldReloadTab;
        state.navigation(context, title, path, shouldReloadTab, position);
        Navigation nav = new Navigation();
        nav.context = context;
        nav.title = title;
        nav.path = path;
        this.navigation = nav;
        callBack = pCallBack;
    }


    public void navigation(Context context, String path) {


        state.navigation(context, path);
    }

    public void switchTab(SupportActivty pActivty, SupportFragment[] fragments, int index, int currentIndex, LoginCallBack pCallBack) {

        // While logged out, index 4 goes to the login page instead of showing the fragment. A null
        // callback leaves any earlier callback in place.
        if (index == 4 && state instanceof LogoutState) {
            state.switchTab(pActivty, fragments, index, currentIndex);
            if (pCallBack != null) {
                callBack = pCallBack;
            }
            return;
        }

        // Indices 0 to 4 show their fragment in either state. For example, index 3 posts TabEvent
        // with "cart" and then hides fragments[currentIndex].
        if (index == 0 || index == 2 || index == 4 || index == 1 || index == 3) {
            RxBus.getDefault().post(new TabEvent(index == 0 ? "self-operated" : index == 1 ? "hot-sale" : index == 2 ? "shopping" : index == 3 ? "cart" : "mine", shouldPop));
            pActivty.showHideFragment(fragments[index], fragments[currentIndex]);
            shouldPop = false;

        } else {
            // Any other index is handed to the state. Only a logged-out state keeps the callback
            // for after login.
            state.switchTab(pActivty, fragments, index, currentIndex);
            if (state instanceof LogoutState) {
                callBack = pCallBack;
            }
        }
    }

    private Boolean shouldPop = false;


}
