/*
 * Applies one fixed set of WebSettings to a bridge web view, including JavaScript, DOM storage,
 * file access and zoom, and appends an app marker to its User-Agent.
 */
package com.evtedor.campus.component.x5web.tools;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.evtedor.campus.component.x5web.X5BridgeWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5WebView设置
 */

public class X5WebViewSetttingTool {


    public static void initWebViewSetting(X5BridgeWebView webView) {
        WebSettings webSetting = webView.getSettings();
        // The bridge depends on evaluated scripts, which need JavaScript on.
        webSetting.setJavaScriptEnabled(true);
        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
        // instead of blocking all of them.
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging follows the app's debuggable flag, so non-debuggable builds keep it
            // off.
            boolean debuggable = (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
        // 设置此属性，可任意比例缩放
        webSetting.setBuiltInZoomControls(true);
        // 允许自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        // 多窗口
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(false);

        //解决地理定位
        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationEnabled(true);

        //设置插件
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置渲染优先级
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //关闭多窗口
        webSetting.setSupportMultipleWindows(false);
        // 设置User-Agent
        String ua = webSetting.getUserAgentString();
        // Appends to the default string instead of replacing it, so pages still see the usual
        // browser tokens.
        String newUa = ua + " QXB/1.1.1";
        webSetting.setUserAgentString(newUa);
    }


}
