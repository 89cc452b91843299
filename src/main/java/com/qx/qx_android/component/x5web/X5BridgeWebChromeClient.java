/*
 * Chrome client for the bridged X5 view. It forwards load progress and page titles to an optional
 * listener, and fires the qxb.configSystemInfo event into the page each time a title arrives. It
 * handles fullscreen custom views by swapping the web view out of its parent for the supplied
 * view, then back again on hide. The custom view, the replaced web view and the engine's callback
 * are kept between the show and hide calls.
 */
package com.qx.qx_android.component.x5web;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class X5BridgeWebChromeClient extends WebChromeClient {

    /**
     * Listener for load progress and the page title; a null title is passed on as an empty string.
     */
    public interface onX5ChromeClientListener {
        void onProgressChange(int progress);
        void onReceivedTitle(String title);
    }

    private onX5ChromeClientListener onX5ChromeClientListener;
    private X5BridgeWebView x5WebView;
    View myNormalView;
    View myVideoView;
    IX5WebChromeClient.CustomViewCallback callback;

    public X5BridgeWebChromeClient(X5BridgeWebView x5WebView) {
        this.x5WebView = x5WebView;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (onX5ChromeClientListener != null) {
            onX5ChromeClientListener.onProgressChange(i);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        if (onX5ChromeClientListener != null) {
            onX5ChromeClientListener.onReceivedTitle(s == null ? "" : s);
        }

        // Sends the same system-info event as the page-finish handler, so a page can receive it
        // more than once per load.
        Map<String, Object> systemInfo = new HashMap<>();

        systemInfo.put("QXBWebViewID", "");
        systemInfo.put("QXBPlatform", "Android");

        String eventName = "qxb.configSystemInfo";

        String waitingJs = String.format("javascript:qxbapi.triggerEvent(\"%s\", %s);", eventName, new Gson().toJson(systemInfo));
        webView.evaluateJavascript(waitingJs, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger.d(s);
            }
        });

        super.onReceivedTitle(webView, s);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Assumes the web view sits directly in a ViewGroup; the custom view is appended at the
        // end of that parent, not at the web view's index.
        ViewGroup viewGroup = (ViewGroup) x5WebView.getParent();
        viewGroup.removeView(x5WebView);
        viewGroup.addView(view);
        myVideoView = view;
        myNormalView = x5WebView;
        callback = customViewCallback;
    }

    @Override
    public void onHideCustomView() {
        // The engine is told the view is hidden before the layout is restored; the web view is
        // re-added at the end of its former parent, and a second hide without a new show does
        // nothing.
        if (callback != null) {
            callback.onCustomViewHidden();
            callback = null;
        }
        if (myVideoView != null) {
            ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
            viewGroup.removeView(myVideoView);
            viewGroup.addView(myNormalView);
            myVideoView = null;
        }
    }


    @Override
    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        Logger.d(s);
        return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
    }

    public void setOnX5ChromeClientListener(onX5ChromeClientListener onX5ChromeClientListener) {
        this.onX5ChromeClientListener = onX5ChromeClientListener;
    }

    public onX5ChromeClientListener getOnX5ChromeClientListener() {
        return onX5ChromeClientListener;
    }

}
