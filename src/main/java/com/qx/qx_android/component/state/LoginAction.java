/*
 * Abstract action whose subclasses supply the protected execute step.
 */
package com.qx.qx_android.component.state;

public abstract class LoginAction {

    protected abstract void execute();
}
