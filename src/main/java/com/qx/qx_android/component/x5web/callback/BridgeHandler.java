package com.qx.qx_android.component.x5web.callback;

/**
 * Each implementation decides whether and when to reply through callBackFunction.
 */
public interface BridgeHandler {
    /**
     * 处理相关事件
     *
     * @param data            传入的数据
     * @param callBackFunction 回调函数
     */
    void handler(String data, CallBackFunction callBackFunction);
}
