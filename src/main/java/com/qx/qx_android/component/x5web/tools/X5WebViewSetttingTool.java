/*
 * Applies one fixed set of X5 WebSettings to a bridge web view: JavaScript, DOM storage, file
 * access, zoom, geolocation and wide viewport on, app cache off, and an app tag added to the user
 * agent. It reads the application context through Utils, so that context must be ready before
 * initWebViewSetting runs.
 */
package com.qx.qx_android.component.x5web.tools;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.qx.qx_android.component.x5web.X5BridgeWebView;
import com.qx.qx_android.utils.VersionUtil;
import com.tencent.smtt.sdk.WebSettings;

import gartatro.com.base.utils.Utils;

public class X5WebViewSetttingTool {
    public static void initWebViewSetting(X5BridgeWebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Remote debugging is turned on only on API 19 or later and only when the app is marked
        // debuggable.
        if (Build.VERSION.SDK_INT >= 19
                && (Utils.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            X5BridgeWebView.setWebContentsDebuggingEnabled(true);
        }

        //设置是否显示缩放控件
        settings.setBuiltInZoomControls(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);//是否允许JavaScript open窗口
        settings.setDomStorageEnabled(true);//是否开启DOM Storage

        //支持文件读取
        settings.setAllowFileAccess(true);

        /*viewport的布局以及缩放配置*/
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(false);
        settings.setGeolocationEnabled(true);// 启用地理定位

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // 提高渲染等级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // This runs after the earlier setSupportMultipleWindows(true), so multiple-window support
        // ends up off.
        settings.setSupportMultipleWindows(false);

        //追加QX标示到UserAgent
        String userAgent = settings.getUserAgentString();
        // Keeps the stock user agent and appends a tag; with version code 42 the suffix reads "
        // QX/42(qx_campus_android)".
        settings.setUserAgentString(userAgent + " " + "QX/" + VersionUtil.getVersionCode(Utils.getContext()) + "(qx_campus_android)");
    }
}
