/*
 * The two outcomes a NavigationTask chooses between: navigate, or change between two positions.
 */
package com.evtedor.campus.component.task;

public abstract class NavigateAction {

    public abstract void navigate();

    public abstract void change(int prePos,int currentPos);
}
