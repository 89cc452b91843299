package com.evtedor.campus.component.rxbus.event;

/**
 * Carries a tab position set at construction; the constants name the four positions, 0 through 3,
 * that callers pass in.
 */
public class TabReloadEvent {


    //以下fragment位置与TabSelectedEvent类保持一致
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    public TabReloadEvent(int position) {
        this.position = position;
    }
    public int position;
}
