/*
 * Abstract base for an action whose subclass supplies the execute step.
 */
package com.evtedor.campus.component.state;

public abstract class LoginAction {
    protected abstract void execute();

}
