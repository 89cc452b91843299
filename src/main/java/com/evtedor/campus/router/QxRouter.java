/*
 * Turns a URL string into an ARouter navigation. Web URLs starting with http or https open the
 * shared web view page directly; qxrouter URLs are split into a path and a decoded query map, then
 * sent to the web view when the path names one of the two web view routes, or otherwise to the
 * native page at that path. Every navigation passes its arguments as one Bundle under the key
 * QxbRouterBundle. A single instance, created on the first getsInstance call, keeps the Context it
 * was first given.
 */
package com.evtedor.campus.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Qxb路由工具类
 */
public class QxRouter {
    public static final String PATH_WEBVIEW_ACTIVITY = "/h5/homepage/activity";
    /**
     * webview
     */
    public static final String PATH_WEBVIEW_NORMAL = "qxb/base/webSurf";
    /**
     * Custom scheme prefix; only URLs starting with it are parsed into path and params.
     */
    public static final String SCHEME_QXB = "qxrouter://";
    public static final String PARAM_INJECT_JS = "param_inject_js";
    public static final String PARAM_URL = "param_url";
    private static final String PATH_SLASH = "/";
    private static final String SCHEME_HTTP = "http://";
    private static final String SCHEME_HTTPS = "https://";
    /**
     * Monitor for the double-checked creation of sInstance; volatile on sInstance makes the
     * published instance visible to other threads.
     */
    private static Object sLock = new Object();
    private static volatile QxRouter sInstance;
    private static final String HOST_HRZ = "qxb";
    private Context mContext;

    private QxRouter(Context context) {
        this.mContext = context;
    }

    public static QxRouter getsInstance(Context context) {
        if (sInstance == null || sInstance.mContext == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new QxRouter(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 不带标题跳转
     */
    public void navigation(String url) {
        navigation(url, "");
    }

    /**
     * An empty or null url does nothing, and a null title becomes empty so the bundle never holds
     * a null title. A URL with neither a web scheme nor the custom scheme is ignored.
     */
    public void navigation(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (null == title) {
            title = "";
        }
        if (url.startsWith(SCHEME_HTTP) || url.startsWith(SCHEME_HTTPS)) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_URL, url);
            bundle.putString("param_title", title);
            // Direct web links always get JavaScript injection enabled.
            bundle.putBoolean(PARAM_INJECT_JS, true);
            // Called without the stored Context, unlike the two qxrouter paths.
            ARouter.getInstance()
                    .build(ARouterPaths.WEB_VIEW)
                    .withBundle("QxbRouterBundle", bundle)
                    .navigation();
            return;
        }

        if (url.startsWith(SCHEME_QXB)) {
            getHostFromUrl(url);
            String path = getPathFromUrl(url);
            HashMap<String, String> params = getParamMapFromUrl(url);

            if ((HOST_HRZ + path).equals(PATH_WEBVIEW_NORMAL)
                    || path.equals(PATH_WEBVIEW_ACTIVITY)) {
                navigationToWebView(params, path.equals(PATH_WEBVIEW_ACTIVITY));
            } else {
                navigationToNativeActivity(path, params);
            }
        }
    }

    /**
     * 跳转到原生页面
     */
    private void navigationToNativeActivity(String path, HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        // Every query pair becomes a string extra, so the target page reads all parameters as
        // strings from the QxbRouterBundle bundle.
        for (String key : params.keySet()) {
            bundle.putString(key, params.get(key));
        }
        ARouter
                .getInstance()
                .build(path)
                .withBundle("QxbRouterBundle", bundle)
                .navigation(mContext);
    }

    /**
     * 跳转到web view
     */
    private void navigationToWebView(HashMap<String, String> params, boolean injectJs) {
        // Only these five keys are read; any other query parameter is dropped.
        String url = params.get("url");
        String title = params.get("title");
        String webType = params.get("webType");
        String qrCodePrice = params.get("qrCodePrice");
        String qrCodeContent = params.get("qrCodeContent");
        // Without a url parameter nothing is opened.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        // titleName is always present, empty when no title was given, while the three optional
        // keys are added only when non-empty.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("titleName", title);
        } else {
            bundle.putString("titleName", "");
        }

        if (!TextUtils.isEmpty(webType)) {
            bundle.putString("webType", webType);
        }
        if (!TextUtils.isEmpty(qrCodePrice)) {
            bundle.putString("qrCodePrice", qrCodePrice);
        }
        if (!TextUtils.isEmpty(qrCodeContent)) {
            bundle.putString("qrCodeContent", qrCodeContent);
        }

        bundle.putString(PARAM_URL, url);
        bundle.putBoolean(PARAM_INJECT_JS, injectJs);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not an Activity, such as
        // an application Context.
        ARouter.getInstance().build(ARouterPaths.WEB_VIEW)
                .withBundle("QxbRouterBundle", bundle)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(mContext);
    }

    /**
     * 获取url中的host
     */
    private String getHostFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        int schemeLength = SCHEME_QXB.length();
        String hostAndPath = url.substring(schemeLength);
        String path = PATH_SLASH;
        int slashPosition = hostAndPath.indexOf(path);
        if (slashPosition != -1) {
            // slashPosition is relative to hostAndPath, so adding the scheme length turns it back
            // into an index into url.
            int pathPosition = slashPosition + schemeLength;
            String host = url.substring(schemeLength, pathPosition);
            return host;
        }

        return null;
    }

    /**
     * 获取url中的参数并转成map格式
     */
    private HashMap<String, String> getParamMapFromUrl(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }

        int paramPosition = -1;
        if (url.contains("?")) {
            paramPosition = url.indexOf("?") + 1;
        }
        // A trailing question mark leaves no query text: length 10 with it at index 9 gives
        // paramPosition 10, so an empty map is returned. With no question mark paramPosition stays
        // -1 and parsing below is skipped.
        if (url.length() <= paramPosition) {
            return params;
        }

        if (paramPosition != -1) {
            String paramString = url.substring(paramPosition);

            String[] paramList = paramString.split("&");

            int paramPairLength = paramList.length;
            for (int i = 0; i < paramPairLength; i++) {
                String paramPair = paramList[i];
                // Pairs without an equals sign are skipped, a repeated key keeps its last value,
                // and only the value is URL-decoded, so a=x%26y maps a to x&y.
                int splitPosition = paramPair.indexOf("=");
                if (splitPosition != -1) {
                    String key = paramPair.substring(0, splitPosition);
                    String value = paramPair.substring(splitPosition + 1);
                    try {
                        params.put(key, URLDecoder.decode(value, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return params;
    }

    /**
     * 获取url中path
     * qxrouter://qxb/path?param=1
     */
    private String getPathFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        int pathPosition = url.indexOf(HOST_HRZ) + HOST_HRZ.length();
        String sigin = "?";
        int paramPosition;
        if (url.contains(sigin)) {
            paramPosition = url.indexOf(sigin);
        } else {
            paramPosition = -1;
        }
        if (paramPosition != -1) {
            return url.substring(pathPosition, paramPosition);
        } else {
            return url.substring(pathPosition);
        }
    }
}
