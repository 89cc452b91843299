/*
 * Drives the page-load side effects for the bridged X5 view. A loading dialog is shown when a page
 * starts, and dismissed when it finishes or when the page signals the bridge. On finish the owning
 * view reports full progress, and a qxb.configSystemInfo event carrying the platform is fired into
 * the page. Request interception checks each requested URL for the queue marker; when the marker
 * is found, the owning view pulls the page's message queue.
 */
package com.qx.qx_android.component.x5web;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qx.qx_android.ui.widget.LoadingDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebViewClient extends WebViewClient {

    /**
     * Owning view; receives the onPageFinish and flushMessageQueue calls.
     */
    private X5BridgeWebView x5webView;
    private LoadingDialog dialog;

    public BridgeWebViewClient(X5BridgeWebView x5webView) {
        this.x5webView = x5webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // http and https links are loaded again in this same view; other schemes are left to the
        // default handling, and the default return value is kept either way.
        if (url != null) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }
        }
        return super.shouldOverrideUrlLoading(view, url);

    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);


    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        showLoadingDialog(view);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dismissLoadingDialog();
        x5webView.onPageFinish();

        // Builds the event argument as JSON, giving a call such as
        // qxbapi.triggerEvent("qxb.configSystemInfo", {...}) with both keys; key order follows the
        // HashMap.
        Map<String, Object> systemInfo = new HashMap<>();

        systemInfo.put("QXBWebViewID", "");
        systemInfo.put("QXBPlatform", "Android");

        String eventName = "qxb.configSystemInfo";

        String waitingJs = String.format("javascript:qxbapi.triggerEvent(\"%s\", %s);", eventName, new Gson().toJson(systemInfo));
        view.evaluateJavascript(waitingJs, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger.d(s);
            }
        });

    }

    private void showLoadingDialog(WebView view) {
        // A dialog is created only when none is held, so repeated page starts show one dialog;
        // dismissLoadingDialog clears the field so the next page start builds a new one.
        if (dialog == null) {
            dialog = new LoadingDialog(view.getContext());
            dialog.setMessage("正在加载...")
                    .show();
        }
    }

    public void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslError, SslError error) {
        super.onReceivedSslError(view, sslError, error);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {

        Logger.d(s);
        // A URL containing this marker is the page's signal that bridge messages are waiting: the
        // view drains them, the dialog is dropped, and returning null leaves the request to the
        // engine's normal loading.
        if (s.contains("qxb_client_msg___QXB_QUEUE_HAS_MESSAGE_V1")) {
            x5webView.flushMessageQueue();
            dismissLoadingDialog();
            return null;
        }
        return super.shouldInterceptRequest(webView, s);

    }

    /**
     * Same marker check as the string overload, repeated so the signal is handled whichever
     * overload the engine invokes.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

        Logger.d(webResourceRequest.getUrl());
        if (webResourceRequest.getUrl().toString().contains("qxb_client_msg___QXB_QUEUE_HAS_MESSAGE_V1")) {
            x5webView.flushMessageQueue();
            dismissLoadingDialog();
            return null;
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {

        Logger.d(webResourceRequest.getUrl());
        if (webResourceRequest.getUrl().toString().contains("qxb_client_msg___QXB_QUEUE_HAS_MESSAGE_V1")) {
            x5webView.flushMessageQueue();
            dismissLoadingDialog();
            return null;
        }
        return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
    }
}
