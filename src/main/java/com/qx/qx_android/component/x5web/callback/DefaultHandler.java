/*
 * Bridge handler that ignores the incoming data and answers any non-null callback with one fixed
 * reply string.
 */
package com.qx.qx_android.component.x5web.callback;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction CallBackFunction) {
        if (CallBackFunction != null) {
            CallBackFunction.onCallBack("DefaultHandler response data");
        }
    }
}
