/*
 * Answers any call with a fixed placeholder string, and skips the reply when no callback is given.
 */
package com.evtedor.campus.component.x5web.callback;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack( "DefaultHandler response data");
        }
    }
}
