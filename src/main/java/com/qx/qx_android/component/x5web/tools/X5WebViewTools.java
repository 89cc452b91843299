/*
 * Wraps an X5BridgeWebView so native handlers can be registered under names the page calls, invoke
 * ids can be looked up, and a progress listener can be attached. A static list of method names
 * lets callers check whether a name is one the client supports. Each registered name is backed by
 * a BridgeHandler that forwards into a JsCallBack.
 */
package com.qx.qx_android.component.x5web.tools;

import com.qx.qx_android.component.x5web.X5BridgeWebChromeClient;
import com.qx.qx_android.component.x5web.X5BridgeWebView;
import com.qx.qx_android.component.x5web.callback.BridgeHandler;
import com.qx.qx_android.component.x5web.callback.CallBackFunction;
import com.qx.qx_android.component.x5web.callback.JsCallBack;

import java.util.Arrays;

public class X5WebViewTools {
    private X5BridgeWebView mWebView;

    //客户端注册的方法，用于判断是否是我们能识别的方法
    private static String jsMethods[] = {
            "sys.userLogin",
            "sys.userInfo",
            "sys.share",
            "sys.openWebPage",
            "sys.exitWebPage",
            "sys.saveImage",
            "sys.tokenExpired",
            "sys.checkJSMethod",
            "biz.upgradePurchase",
            "biz.showWithdraw",
            "sys.updateUserInfo",
            "biz.updateCart",
            "biz.clipboard",
            "sys.shareProduct",
            "sys.shareProductList",
            "sys.requestPayment",
            "biz.optCalendar",
            "biz.reloadWebPage",
            "biz.onlineService",
            "biz.readContact",
            "biz.sharePoster",
            "sys.scanCode",
            "sys.back"

    };

    /**
     * Returns 0 when the name is in jsMethods and 1 otherwise, so "sys.share" gives 0 and
     * "sys.foo" gives 1; matching is exact and case-sensitive.
     */
    public static int checkMethod(String methodName) {
        return Arrays.asList(jsMethods).contains(methodName) ? 0 : 1;
    }

    public X5WebViewTools(X5BridgeWebView bridgeWebView) {
        this.mWebView = bridgeWebView;
    }

    public void registerWebViewFunction(String functionName, JsCallBack jsCallBack) {
        mWebView.registerHandler(functionName, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // For each call from the page, the three JsCallBack methods run in this fixed
                // order: notify, then pass the raw data, then hand over the callback used to
                // reply.
                jsCallBack.notifyNativeMethod();
                jsCallBack.JsData(data);
                jsCallBack.CallBack(callBackFunction);
            }
        });
    }


    public String getInvokeId(String func) {
        String ret = mWebView.getInvokeId(func);
        // A null id from the web view is reported as "-1".
        return ret == null ? "-1" : ret;
    }

    public void setOnProgressChangeListener(X5BridgeWebChromeClient.onX5ChromeClientListener listener) {
        mWebView.setOnX5ChromeClientListener(listener);
    }


}
