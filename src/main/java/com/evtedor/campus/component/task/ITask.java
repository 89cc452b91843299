/*
 * Single-method task contract; calling go runs the task.
 */
package com.evtedor.campus.component.task;

public interface ITask {

    void go();
}
