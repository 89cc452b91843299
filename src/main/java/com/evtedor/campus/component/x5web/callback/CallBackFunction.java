/*
 * Carries a single string reply back from a bridge handler.
 */
package com.evtedor.campus.component.x5web.callback;

public interface CallBackFunction {
     void onCallBack(String data);
}
