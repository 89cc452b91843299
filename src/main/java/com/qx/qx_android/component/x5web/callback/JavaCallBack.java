package com.qx.qx_android.component.x5web.callback;

/**
 * Receives the JavaScript reply as a raw string; parsing is left to implementers.
 */
public interface JavaCallBack {

    /**
     * JavaScript 响应回调
     *
     * @param data 回调数据
     */
    void onJsResponse(String data);

}
