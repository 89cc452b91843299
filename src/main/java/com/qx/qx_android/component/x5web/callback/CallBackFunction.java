package com.qx.qx_android.component.x5web.callback;

/**
 * 回调接口
 */
public interface CallBackFunction {

    /**
     * 回调
     *
     * @param data 回调数据
     */
    void onCallBack(String data);

}
