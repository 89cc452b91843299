/*
 * Actions a NavigationTask picks between: switch from one position to another, or navigate
 * instead.
 */
package com.qx.qx_android.component.task;

public abstract class NavigateAction {

    public abstract void change(int prePostion, int currentPostion);

    public abstract void navigate();

}
