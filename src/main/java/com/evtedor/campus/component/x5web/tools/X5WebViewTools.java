/*
 * Thin wrapper over one X5BridgeWebView that adapts JsCallBack listeners into bridge handlers and
 * forwards invoke-id and progress-listener calls.
 */
package com.evtedor.campus.component.x5web.tools;

import com.evtedor.campus.component.x5web.X5BridgeWebChromeClient;
import com.evtedor.campus.component.x5web.X5BridgeWebView;
import com.evtedor.campus.component.x5web.callback.BridgeHandler;
import com.evtedor.campus.component.x5web.callback.CallBackFunction;
import com.evtedor.campus.component.x5web.callback.JsCallBack;

/**
 * 自定义X5WebView相关工具类
 */

public class X5WebViewTools {

    private X5BridgeWebView mWebView;



    public X5WebViewTools(X5BridgeWebView mWebView) {
        this.mWebView = mWebView;
    }

    /**
     * 注册WebView 方法
     * @param methodName  方法名
     * @param jsCallBack  回调
     */
    public void registerWebViewFunction(String methodName, final JsCallBack jsCallBack) {
        // For each page call the listener hears notifyNativeMethod, then the raw params via
        // JsData, then the reply callback, so it can answer after seeing the data.
        mWebView.registerHandler(methodName, new BridgeHandler() {

            @Override
            public void handler(String methodParam, CallBackFunction function) {
                jsCallBack.notifyNativeMethod();
                jsCallBack.JsData(methodParam);
                jsCallBack.CallBack(function);

            }

        });
    }

    /**
     * Returns the id of the latest call drained for that method, or null if none has arrived.
     */
    public String getInvokeId(String method){
        return mWebView.getInvokeId(method);
    }


    public void setOnProgressChangeListener(X5BridgeWebChromeClient.onX5ChromeClientListener listener) {
        mWebView.setOnX5ChromeClientListener(listener);
    }
}
