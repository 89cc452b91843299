/*
 * Decides how a switch between navigation items is carried out. A Builder collects the previous
 * and target positions, a login check result and a NavigateAction, then build() copies them into a
 * task. On go(), the task calls the action's change with both positions, or calls navigate() when
 * the login check found no stored WeChat token. Builder calls have an order: to() must come before
 * check(), since check reads the target position.
 */
package com.qx.qx_android.component.task;

import android.content.Context;
import android.text.TextUtils;

import com.qx.qx_android.component.LoginDataManager;

/**
 * 导航Item的切换任务
 */

public class NavigationTask implements ITask {

    /**
     * Positions of the four navigation items, counted from zero.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;



    private int currentPosition;
    private int prePosition;
    private boolean checkResult;
    private NavigateAction action;


    public NavigationTask(Builder builder) {
        this.currentPosition = builder.currentPostion;
        this.prePosition = builder.prePosition;
        this.checkResult = builder.checkResult;
        this.action = builder.navigateAction;
    }


    /**
     * 执行具体的切换Item操作
     */

    public void go(){

        // checkResult stays false unless check() ran and found an empty token, so a task built
        // without check() always calls change().
        if (!checkResult){
            action.change(prePosition,currentPosition);
        }else {
            action.navigate();
        }
    }

    /**
     * Runs one branch directly, ignoring checkResult, and does nothing when no action was set.
     */
    public void navigation() {
        if (action!=null){
            action.navigate();
        }
    }

    public void change() {
        if (action!=null){
            action.change(prePosition,currentPosition);
        }
    }


    public static class Builder {
        private int currentPostion;
        private int prePosition;
        private boolean checkResult;
        private boolean isWaitForLogin;
        private NavigateAction navigateAction;

        public Builder from(int prePostion) {
            this.prePosition = prePostion;
            return this;
        }

        public Builder to(int currentPostion) {
            this.currentPostion = currentPostion;
            return this;
        }

        /**
         * For a target of SECOND or FOURTH the result is true exactly when the stored WeChat token
         * is null or empty; e.g. to(1) with no token makes go() call navigate().
         */
        public Builder check(Context context) {
            // 切换到第一项和第三项时不用检查登录
            if (currentPostion == FIRST || currentPostion == THIRD) {
                this.checkResult = false;
            } else {

                this.checkResult = TextUtils.isEmpty(LoginDataManager.getsInstance(context).getWeixinToken());
            }
            return this;
        }

        public Builder waitForLogin() {
            this.isWaitForLogin = true;
            return this;
        }

        public Builder action(NavigateAction navigateAction) {
            this.navigateAction = navigateAction;
            return this;
        }

        public NavigationTask build() {
            return new NavigationTask(this);
        }

    }
}
