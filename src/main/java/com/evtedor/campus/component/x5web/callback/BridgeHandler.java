/*
 * Receives a page call's parameters and a callback for answering it.
 */
package com.evtedor.campus.component.x5web.callback;

public interface BridgeHandler {
    void handler(String methodParam, CallBackFunction function);
}
