package com.qx.qx_android.component.x5web.callback;

/**
 * X5WebViewTools calls these three in declaration order for each handler invocation.
 */
public interface JsCallBack {

    /**
     * 通知原生方法被调用
     */
    void notifyNativeMethod();

    /**
     * JavaScript 调用Java的方法
     *
     * @param data 回调数据
     */
    void JsData(String data);


    /**
     * Java 回调JavaScript返回的数据
     *
     * @param callBackFunction 回调方法
     */
    void CallBack(CallBackFunction callBackFunction);
}
