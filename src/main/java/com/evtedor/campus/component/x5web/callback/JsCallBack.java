/*
 * Page-call listener; X5WebViewTools invokes its three methods in declaration order.
 */
package com.evtedor.campus.component.x5web.callback;

public interface JsCallBack {
    void notifyNativeMethod();
    void JsData(String data);
    void CallBack(CallBackFunction function);
}
