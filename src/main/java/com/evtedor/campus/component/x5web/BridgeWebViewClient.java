/*
 * Page-level callbacks for an X5BridgeWebView. A loading dialog appears when a page starts and
 * goes away when it finishes or when a bridge message signal arrives. On finish it notifies the
 * web view, then runs a script that fires the qxb.configSystemInfo event in the page with platform
 * info. Every resource request is inspected; a URL containing the queue marker makes the web view
 * flush its message queue, and the request itself is not intercepted.
 */
package com.evtedor.campus.component.x5web;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evtedor.campus.ui.widget.LoadingDialog;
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
    private X5BridgeWebView x5webView;
    /**
     * Non-null only while a dialog is in use; it is reset to null on dismiss so the next page
     * start builds a fresh one.
     */
    private LoadingDialog dialog;

    public BridgeWebViewClient(X5BridgeWebView x5webView){
        this.x5webView = x5webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loads the URL into the same view itself before returning the superclass result.
        webView.loadUrl(url);
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Shows nothing if a dialog already exists, so repeated page starts do not stack dialogs.
        showLoadingDialog(webView);
    }

    @Override
    public void onPageFinished(final WebView webView, String url) {
        super.onPageFinished(webView, url);
        dismissLoadingDialog();
        // The dialog is dismissed before the web view is told the page finished.
        x5webView.onPageFinish();

        Map<String, Object> map = new HashMap<>();
        // Gson turns the map into a JSON object that becomes the second argument of
        // qxbapi.triggerEvent; HashMap leaves the key order unspecified.
        map.put("QXBWebViewID", "");
        map.put("QXBPlatform", "Android");
        String format = String.format("javascript:qxbapi.triggerEvent(\"qxb.configSystemInfo\", %s);", new Gson().toJson(map));
        webView.evaluateJavascript(format, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // The script's return value is only logged.
                Logger.d(s);
            }
        });
    }

    private void showLoadingDialog(WebView webView) {
        if (dialog == null) {
            dialog = new LoadingDialog(webView.getContext());
            dialog.setMessage("正在加载...").show();
        }
    }

    private void dismissLoadingDialog() {
        // A dialog that exists but is not showing keeps its reference, so showLoadingDialog will
        // not replace it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.d(url);
        // On a marker match the queue is flushed and null is returned, so the WebView loads the
        // request itself.
        if (url.contains("qxb_client_msg___QXB_QUEUE_HAS_MESSAGE_V1")) {
            x5webView.flushMessageQueue();
            Logger.d("有消息");
            dismissLoadingDialog();
            return null;
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Logger.d(webResourceRequest.getUrl());
        // Same marker handling as the String overload, keyed on the request's URL.
        if (webResourceRequest.getUrl().toString().contains("qxb_client_msg___QXB_QUEUE_HAS_MESSAGE_V1")) {
            x5webView.flushMessageQueue();
            Logger.d("有消息");
            dismissLoadingDialog();
            return null;
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
        Logger.d(webResourceRequest.getUrl());
        // Same marker handling again for the overload that also receives a Bundle.
        if (webResourceRequest.getUrl().toString().contains("qxb_client_msg___QXB_QUEUE_HAS_MESSAGE_V1")) {
            x5webView.flushMessageQueue();
            Logger.d("有消息");
            dismissLoadingDialog();
            return null;
        }
        return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
    }
}
