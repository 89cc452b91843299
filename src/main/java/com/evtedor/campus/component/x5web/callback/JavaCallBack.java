/*
 * One-method listener receiving a string response via onJsResponse.
 */
package com.evtedor.campus.component.x5web.callback;

/**
 * 前端调用，并且后端有返回
 */
public interface JavaCallBack {
    void onJsResponse(String data);
}
