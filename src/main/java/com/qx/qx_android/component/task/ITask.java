/*
 * Contract for a unit of work that is started by calling go().
 */
package com.qx.qx_android.component.task;

public interface ITask {

    void go();
}
