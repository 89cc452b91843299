/*
 * Event that names the tab that was clicked and whether the page should pop.
 */
package com.qx.qx_android.component.rxbus.event;

/**
 * 通知首页哪一个tab被点击
 */
public class TabEvent {
    String tab;
    /**
     * LoginController.switchTab passes the shouldReloadTab value saved by the last route
     * navigation, then resets it to false.
     */
    boolean shouldPop;

    public TabEvent(String tab, boolean shouldPop) {
        this.tab = tab;
        this.shouldPop = shouldPop;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public boolean isShouldPop() {
        return shouldPop;
    }

    public void setShouldPop(boolean shouldPop) {
        this.shouldPop = shouldPop;
    }
}
