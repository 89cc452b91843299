/*
 * Browser-chrome callbacks for an X5BridgeWebView. Progress and title changes go to an optional
 * listener, and each received title also fires the qxb.configSystemInfo event in the page. For
 * fullscreen video it swaps the web view out of its parent for the supplied view and swaps it back
 * on hide. Both views and the engine's callback are kept between the two calls.
 */
package com.evtedor.campus.component.x5web;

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
    private X5BridgeWebView x5WebView;
    /**
     * Optional; while null, progress and title changes reach no listener.
     */
    private onX5ChromeClientListener onX5ChromeClientListener;

    public X5BridgeWebChromeClient(X5BridgeWebView x5WebView) {
        this.x5WebView = x5WebView;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        if (onX5ChromeClientListener != null) {
            onX5ChromeClientListener.onProgressChange(progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        // The title is logged at error level before the listener is told.
        Logger.e(s);
        if (onX5ChromeClientListener != null) {
            onX5ChromeClientListener.onReceivedTitle(s);
        }

        // Same payload that BridgeWebViewClient sends on page finish, so the page can get this
        // event on both title and finish.
        Map<String, Object> map = new HashMap<>();
        map.put("QXBWebViewID", "");
        map.put("QXBPlatform", "Android");

        String format = String.format("javascript:qxbapi.triggerEvent(\"qxb.configSystemInfo\", %s);", new Gson().toJson(map));
        webView.evaluateJavascript(format, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger.d(s);
            }
        });

        // The superclass runs last, after the script has been sent.
        super.onReceivedTitle(webView, s);
    }

    /**
     * Non-null only while fullscreen video is shown, which onHideCustomView checks before
     * restoring.
     */
    View myVideoView;
    View myNormalView;
    IX5WebChromeClient.CustomViewCallback callback;

    /**
     * 播放网络视频时全屏会被调用的方法
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

        // Needs the web view to sit in a ViewGroup; the video view is added last with default
        // layout params.
        ViewGroup normalView = (ViewGroup) x5WebView.getParent();
        normalView.removeView(x5WebView);
        normalView.addView(view);
        myVideoView = view;
        myNormalView = x5WebView;
        callback = customViewCallback;

    }

    @Override
    public void onHideCustomView() {
        if (callback != null) {
            // Notified first, then cleared so a repeated hide does not notify twice.
            callback.onCustomViewHidden();
            callback = null;
        }

        if (myVideoView != null) {
            ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
            viewGroup.removeView(myVideoView);
            // The web view goes back at the end of the parent's children, not at its former index.
            viewGroup.addView(myNormalView);
            myVideoView = null;
        }
    }

    @Override
    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        // Only logs the message; the prompt result is left to the superclass.
        Logger.d(s);
        return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
    }

    public void setOnX5ChromeClientListener(onX5ChromeClientListener onX5ChromeClientListener) {
        this.onX5ChromeClientListener = onX5ChromeClientListener;
    }

    public onX5ChromeClientListener getOnX5ChromeClientListener() {
        return onX5ChromeClientListener;
    }

    /**
     * Receiver for title and load-progress updates; the lowercase type name is used as is.
     */
    public interface onX5ChromeClientListener {
        void onReceivedTitle(String s);

        void onProgressChange(int newProgress);
    }
}
