/*
 * Gates navigation on login state: one process-wide instance holds the current UserState and hands
 * each navigation or tab switch to it, so the logged-out state sends the user to the login page
 * while the logged-in state opens the target. It listens for LoginEvent on the RxBus. Each event
 * replaces the state, runs the commands queued for the new state, and reports to the callback
 * stored by the last navigation call, replaying a pending web-page navigation after success. init,
 * setState or an event must set the state before any navigation call, since state starts null.
 */
package com.evtedor.campus.component.state;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.command.Command;
import com.evtedor.campus.component.rxbus.event.LoginEvent;

import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.SupportActivty;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.ui.fragment.SupportFragment;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 导航的类 用户未登录，登录操作完执行
 */
public class LoginController {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static LoginController sLoginController;

    private UserState state;

    /**
     * Commands to run once the state becomes logged in; filled only while logged out.
     */
    private Queue<Command> loginedQueue = new LinkedList<>();
    /**
     * Commands to run once the state becomes logged out; filled only while logged in.
     */
    private Queue<Command> logoutQueue = new LinkedList<>();

    /**
     * Set by navigation or switchTab, then consumed and cleared by the next LoginEvent.
     */
    private LoginCallBack callBack;
    private LoginAction mLoginedAction;
    private LoginAction mLogoutAction;

    /**
     * Drops the pending page and callback, so the next LoginEvent reports to no one and replays
     * nothing.
     */
    public void clearLoginAction(){
        navigation = null;
        callBack = null;
    }

    public static LoginController getInstance() {
        if (sLoginController == null) {
            sLoginController = new LoginController();
        }
        return sLoginController;
    }

    /**
     * Web-page request recorded by the title-and-path navigation call, reopened after a successful
     * login.
     */
    private Navigation navigation;

    private LoginController() {
        // The subscription is registered with RxSubscriptions and lives as long as that
        // registration.
        RxSubscriptions.add(RxBus.getDefault().toObservable(LoginEvent.class)
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) throws Exception {
                        // Any event type other than LOGIN_FAIL counts as logged in.
                        state = loginEvent.type == LoginEvent.LOGIN_FAIL?new LogoutState() :
                                new LoginedState();
                        // Queued commands for the new state run before the callback is told the
                        // result.
                        dispatch();
                        if(callBack != null){
                            if(LoginEvent.LOGIN_FAIL == loginEvent.type){// 登录失败
                                callBack.onFail();
                            }else{
                                callBack.onSuccess();
                                if(navigation != null){
                                    // State is now LoginedState, so this opens the web page; the
                                    // record it makes is wiped just below.
                                    navigation(navigation.context,navigation.title,navigation.path,null);
                                }
                            }

                        }
                        // Cleared on success and failure alike, so a pending page is reopened only
                        // if a callback was also registered.
                        navigation = null;
                        callBack = null;
                    }
                }));
    }


    /**
     * TextUtils.isEmpty is true for a null or empty token, and either case starts the app logged
     * out.
     */
    public void init(Context context) {
        if (TextUtils.isEmpty(LoginDataManager.getsInstance(context)
                .getWeixinToken())) {
            state = new LogoutState();
        } else {
            state = new LoginedState();
        }
    }

    /**
     * While logged in the command is neither queued nor run.
     */
    public void enqueueLoginedCommand(Command command) {
        if (state instanceof LogoutState) {// 退出
            loginedQueue.add(command);
        }
    }

    /**
     * While logged out the command is neither queued nor run.
     */
    public void enqueueLogoutCommand(Command command) {
        if (state instanceof LoginedState) {// 登录
            logoutQueue.add(command);
        }
    }

    private void dispatch() {
        // Runs the queue matching the state just set.
        dispatchCommand(state instanceof LoginedState ? loginedQueue : logoutQueue );
    }

    private void dispatchCommand(Queue<Command> commandQueue) {
        // Drains in FIFO order, skipping null entries, so each command runs at most once.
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

    /**
     * Runs the new state's queue at once, without a LoginEvent and without touching the stored
     * callback.
     */
    public void setState(UserState state) {
        this.state = state;
        dispatch();
    }

    public boolean isLogin() {
        return state instanceof LoginedState;
    }

    /**
     * The callback is stored after delegating and waits for the next LoginEvent.
     */
    public void navigation(Context context, Class<? extends BaseActivity> destination,LoginCallBack callBack){
        state.navigation(context,destination);
        this.callBack = callBack;
    }

    /**
     * The request is recorded so a successful login reopens the same page.
     */
    public void navigation(Context context, String title, String path,LoginCallBack callBack) {
        state.navigation(context,title,path);
        Navigation nav = new Navigation();
        nav.context = context;
        nav.title = title;
        nav.path = path;
        navigation = nav;
        this.callBack = callBack;
    }

    /**
     * Stores no callback; only the logged-out state acts on this call.
     */
    public void navigation(Context context, String title) {
        state.navigation(context,title);
    }

    public void switchTab(SupportActivty activty,SupportFragment[] fragments,int index,int currentIndex,LoginCallBack callBack) {
        // Indices 0 and 1 switch with no state check and no TabSelectedEvent.
        if(index == 0 || index == 1){// 主页 和 会车之友选项卡默认允许
            activty.showHideFragment(fragments[index], fragments[currentIndex]);
            return;
        }
        state.switchTab(activty,fragments,index,currentIndex);
        // The callback is kept only when logged out, to await the login result.
        if(state instanceof LogoutState){// 退出
            this.callBack = callBack;
            Logger.e("setCurrentTab退出状态");
        }else{
            Logger.e("setCurrentTab登录状态");
        }
    }
}
