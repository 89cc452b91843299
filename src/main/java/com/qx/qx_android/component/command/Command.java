/*
 * Single-method action: implementations put their work in execute, which takes no arguments.
 */
package com.qx.qx_android.component.command;

public interface Command {
    void execute();
}
