/*
 * Validates a user tag code, with go running the follow-up step.
 */
package com.evtedor.campus.component.validate;

public interface ILoginValidate {
    boolean validate(int userTagCode);

    void go();
}
