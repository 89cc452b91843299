/*
 * Decides how a tab change is handled. A Builder collects the previous and target positions, an
 * optional login check and a NavigateAction, and build copies them into the task. go calls change
 * with the previous and current positions when the check passed or was skipped, and navigate when
 * a login is needed but no token is stored. navigation and change call one outcome directly and do
 * nothing without an action.
 */
package com.evtedor.campus.component.task;

import android.content.Context;
import android.text.TextUtils;

import com.evtedor.campus.component.LoginDataManager;

public class NavigationTask implements ITask {
    public static final int FIRST = 0;// 主页
    public static final int SECOND = 1;// 会车之友
    public static final int THIRD = 2;// 开发者
    public static final int FOURTH = 3;// 发现

    /**
     * True only when the target needs login and no token is stored; defaults to false, so a task
     * built without check always changes.
     */
    private boolean checkResult;
    private int currentPosition;// 当前选中项
    private int prePosition;// 前一选中项

    private NavigateAction action;

    public NavigationTask(Builder builder){
        this.currentPosition = builder.currentPostion;
        this.prePosition = builder.prePosition;
        this.checkResult = builder.checkResult;
        this.action = builder.navigateAction;
    }

    @Override
    public void go() {
        // Example: to(FOURTH) with no stored token makes check set checkResult true, so go calls
        // navigate instead of change.
        if(!checkResult){// 已登录或无需登录
            action.change(prePosition, currentPosition);
        }else{// 未登录
           action.navigate();
        }
    }

    public void navigation(){
        if(action != null){
            action.navigate();
        }
    }

    public void change(){
        if(action != null){
            action.change(prePosition, currentPosition);
        }
    }

    public static class Builder{
        private int prePosition;// 前一选中项
        private int currentPostion;// 当前选中项
        private boolean checkResult;// 验证结果
        private boolean isWaitForLogin;// 用户是否状态为登陆中

        private NavigateAction navigateAction;

        public Builder(){
        }

        public Builder from(int prePosition){
            this.prePosition = prePosition;
            return this;
        }

        public Builder to(int position){
            this.currentPostion = position;
            return this;
        }

        /**
         * Call after to(): the test reads currentPostion, so FIRST and THIRD never need a token.
         */
        public Builder check(Context context){
            // FIRST and THIRD are open to everyone; SECOND and FOURTH need a token.
            if(currentPostion == FIRST || currentPostion == THIRD){// 无需登录即可访问
                checkResult = false;
            }else {
                // A null or empty token gives true, meaning a login is required.
                checkResult = TextUtils.isEmpty(LoginDataManager.getsInstance(context).getWeixinToken());
            }
            return this;
        }

        public Builder waitForLogin(){
            isWaitForLogin = true;
            return this;
        }

        public Builder action(NavigateAction action){
            this.navigateAction = action;
            return this;
        }

        public NavigationTask build(){
            return new NavigationTask(this);
        }
    }
}
