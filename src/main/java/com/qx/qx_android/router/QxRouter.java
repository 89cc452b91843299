package com.qx.qx_android.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.onlineService.QXOnlineService;
import com.qx.qx_android.component.rxbus.event.OpenFlutterPageEvent;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginFailCallBack;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.ProfileActivity;
import com.qx.qx_android.ui.activities.SettingActivity;
import com.qx.qx_android.ui.activities.WithdrawActivity;

import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class QxRouter {

    /**
     * Read outside the lock in getsInstance, so it is volatile to publish the fully built instance
     * across threads.
     */
    private static volatile QxRouter sInstance;
    private static Object sLock = new Object();
    /**
     * Replaced on every getsInstance call; every launch that passes a context uses whichever
     * caller fetched the instance last.
     */
    private Context mContext;
    /**
     * Public so other classes can build or rewrite router URLs with the same prefix.
     */
    public static final String SCHEME_QXB = "qxrouter://";

    /**
     * getPathFromUrl cuts the path right after the first occurrence of this text anywhere in the
     * URL.
     */
    private static final String HOST_HRZ = "qxb";
    private static final String HOST_FLUTTER = "qxbflutter";
    private static final String PATH_SLASH = "/";
    /**
     * Both web paths are matched against the parsed qxrouter path and open the same web view
     * route; only the activity path turns JS injection on.
     */
    public static final String PATH_WEBVIEW_ACTIVITY = "/h5/homepage/activity";
    public static final String PATH_WEBVIEW_NORMAL = "/base/webSurf";
    private static final String SCHEME_HTTP = "http://";
    private static final String SCHEME_HTTPS = "https://";

    /**
     * Bundle keys for the web URL and the JS flag. navigationToWebView writes the same strings as
     * literals, so renaming a key here alone would make the two web paths use different keys.
     */
    public static final String PARAM_URL = "param_url";
    public static final String PARAM_INJECT_JS = "param_inject_js";

    private QxRouter(Context context) {
        mContext = context;
    }

    /**
     * The outer test also takes the locked path when the held context is null, but the inner test
     * creates an instance only if none exists yet, so at most one is ever built.
     */
    public static QxRouter getsInstance(Context context) {
        if (sInstance == null || sInstance.mContext == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new QxRouter(context);
                }
            }
        }
        // 每次都用调用方的 context 跳转，不留住第一个(可能已销毁的) Activity 或 Service
        sInstance.mContext = context;
        return sInstance;
    }

    /**
     * Shorthand with an empty title, shouldPop false and fullscreen 0.
     */
    public void navigation(String url) {
        navigation(url, "", false, 0);
    }

    public void navigation(String url, String title, boolean shouldPop, int fullscreen) {
        // A null or empty URL launches nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A null title is stored as "" so the web bundle always has a title string.
        if (title == null) {
            title = "";
        }
        if (url.startsWith(SCHEME_HTTP) || url.startsWith(SCHEME_HTTPS)) {
            //http or https, package in bundle
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_URL, url);
            bundle.putString("param_title", title);
            // Direct web URLs always ask for JS injection, while qxrouter web routes set it only
            // for the activity path.
            bundle.putBoolean(PARAM_INJECT_JS, true);
            bundle.putInt("fullscreen", fullscreen);
            // Launched without passing mContext, unlike the qxrouter branches below.
            ARouter.getInstance().build(PATH_WEBVIEW_NORMAL)
                    .withBundle("QxbRouterBundle", bundle)
                    .navigation();
            return;
        }

        // Any other scheme is ignored without a launch or a log.
        if (!url.startsWith(SCHEME_QXB)) {
            return;
        }
        getHostFromUrl(url);
        String path = getPathFromUrl(url);
        HashMap<String, String> paramsMap = getParamMapFromUrl(url);
        Log.e("flutter", path);
        Log.e("flutter", paramsMap.toString());
        // The order of these tests matters: a Flutter URL reaches its branch only because its
        // parsed path matches none of the fixed paths checked first.
        if (path.equals(PATH_WEBVIEW_NORMAL) || path.equals(PATH_WEBVIEW_ACTIVITY)) {
            navigationToWebView(paramsMap, path.equals(PATH_WEBVIEW_ACTIVITY));
            return;
        } else if (path.equals("/base/switchTab")) {
            //底部tab切换
            Bundle bundle = new Bundle();
            // Every query value is passed as a string; the caller's shouldPop is added as the only
            // boolean.
            for (String key : paramsMap.keySet()) {
                bundle.putString(key, paramsMap.get(key));
            }
            bundle.putBoolean("shouldPop", shouldPop);
            ARouter.getInstance().build(path)
                    .withBundle("QxbRouterBundle", bundle)
                    .navigation(mContext);
        } else if (path.equals("/base/native")) {
            //原生跳转开关

            String page = paramsMap.get("page");
            if (TextUtils.isEmpty(page)) {
                return;
            }
            switch (page) {
                case "userDetail":
                    // The profile opens only when all three hold: logged in, a non-empty
                    // getWeixinToken value, and a stored user. If any one fails, the login screen
                    // opens instead.
                    if (LoginController.getInstance().isLogin() && !TextUtils.isEmpty(LoginDataManager.getsInstance(Utils.getContext()).getWeixinToken())
                            && LoginDataManager.getsInstance(Utils.getContext()).getUser() != null) {
                        Intent intent = new Intent(Utils.getContext(), ProfileActivity.class);
                        intent.putExtra("PROFILE", LoginDataManager.getsInstance(Utils.getContext()).getUser());
                        mContext.startActivity(intent);

                    } else {
                        // setFlags replaces any flags and addFlags then adds a second one, so both
                        // CLEAR_TOP and CLEAR_TASK are set.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                        return;
                    }

                    break;
                case "appSetting":

                    Intent intent = new Intent(Utils.getContext(), SettingActivity.class);
                    mContext.startActivity(intent);
                    break;
                case "withdraw":
                    // Declared final because the anonymous callback below captures it to start the
                    // page after login.
                    final Intent finalIntent = new Intent(Utils.getContext(), WithdrawActivity.class);

                    // Only the token is checked here, not isLogin. With no token, LoginController
                    // shows the login screen, and onSuccess then opens withdraw. onFail drops the
                    // request.
                    if (TextUtils.isEmpty(LoginDataManager.getsInstance(Utils.getContext()).getWeixinToken())) {
                        LoginController.getInstance().navigation(mContext,
                                LoginActivity.class,
                                new LoginFailCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        mContext.startActivity(finalIntent);
                                    }

                                    @Override
                                    public void onFail() {
                                    }
                                });
                    } else {
                        mContext.startActivity(finalIntent);
                    }
                    break;
                case "onlineService":
                    // Same login gate as withdraw: after a successful login the online service
                    // starts; a failed login does nothing.
                    if (TextUtils.isEmpty(LoginDataManager.getsInstance(Utils.getContext()).getWeixinToken())) {
                        LoginController.getInstance().navigation(mContext,
                                LoginActivity.class,
                                new LoginFailCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        QXOnlineService.startOnlineService(mContext);
                                    }

                                    @Override
                                    public void onFail() {
                                    }
                                });
                    } else {
                        QXOnlineService.startOnlineService(mContext);
                    }
                    break;
                case "codeScan":
                    // Like the direct web branch, this route is launched without mContext.
                    ARouter.getInstance().build(ARouterPaths.SCAN_CODE)
                            .navigation();
                    break;
            }

        } else if (url.startsWith(SCHEME_QXB + HOST_FLUTTER)) {
            //开启flutter页面：先切换到tab主页，再通知打开flutter页面
            ARouter.getInstance().build(ARouterPaths.ROUTE_TAB_SWITCH).navigation(mContext);
            RxBus.getDefault().post(new OpenFlutterPageEvent(url));

        } else {
            //flutter跳Native几个独立具体Activity页面
            navigationToNativeActivity(path, paramsMap);
        }
    }

    /**
     * Any path not handled above is used directly as an ARouter route, with every query parameter
     * copied as a string into "QxbRouterBundle".
     */
    private void navigationToNativeActivity(String path, HashMap<String, String> paramsMap) {
        Bundle bundle = new Bundle();
        for (String key : paramsMap.keySet()) {
            bundle.putString(key, paramsMap.get(key));
        }
        ARouter.getInstance().build(path)
                .withBundle("QxbRouterBundle", bundle)
                .navigation(mContext);
    }

    /**
     * Builds the web view bundle from fixed query keys. A missing or empty url aborts. The title
     * defaults to "". webType and the two QR fields are added only when non-empty. The launch adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private void navigationToWebView(HashMap<String, String> paramsMap, boolean injectJs) {
        String url = paramsMap.get("url");
        String title = paramsMap.get("title");
        String webType = paramsMap.get("webType");
        String qrCodePrice = paramsMap.get("qrCodePrice");
        String qrCodeContent = paramsMap.get("qrCodeContent");
        String fullScreen = paramsMap.get("fullscreen");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("param_title", title);
        } else {
            bundle.putString("param_title", "");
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
        // fullscreen=1 is stored as the int 1. A non-numeric value such as fullscreen=yes makes
        // the parse throw; the error is logged and the key is left out.
        try {
            if (!TextUtils.isEmpty(fullScreen)) {
                bundle.putInt("fullscreen", Integer.parseInt(fullScreen));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putString("param_url", url);
        // The flag comes from the caller: true only for PATH_WEBVIEW_ACTIVITY.
        bundle.putBoolean("param_inject_js", injectJs);
        ARouter.getInstance().build(ARouterPaths.WEB_VIEW)
                .withBundle("QxbRouterBundle", bundle)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(mContext);
    }

    @Nullable
    private String getHostFromUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int offset = SCHEME_QXB.length();
        int slash = url.substring(offset).indexOf(PATH_SLASH);
        if (slash != -1) {
            return url.substring(offset, slash + offset);
        }
        return null;
    }

    /**
     * An empty URL, no "?" or nothing after "?" yields an empty map. Otherwise the query is split
     * on "&" and each item at its first "=". For "?a=x%20y&b&c=k=v" the result is {a="x y",
     * c="k=v"}, since "b" has no "=" and is skipped.
     */
    public HashMap<String, String> getParamMapFromUrl(@Nullable String url) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int offset = -1;
        if (url.contains("?")) {
            offset = url.indexOf("?") + 1;
        }
        // A trailing "?" makes the offset equal to the length and returns the empty map. With no
        // "?" the offset is -1, so this test fails and the next one skips parsing.
        if (url.length() <= offset) {
            return params;
        }
        if (offset != -1) {
            String[] array = url.substring(offset).split("&");
            for (int i = 0; i < array.length; i++) {
                String item = array[i];
                int itemOffset = item.indexOf("=");
                if (itemOffset != -1) {
                    String key = item.substring(0, itemOffset);
                    String value = item.substring(itemOffset + 1);
                    try {
                        // Only values are decoded as UTF-8; keys are kept raw. A malformed escape
                        // throws IllegalArgumentException and drops just that pair. A repeated key
                        // keeps its last value.
                        value = URLDecoder.decode(value, "utf-8");
                        params.put(key, value);
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return params;
    }

    @Nullable
    private String getPathFromUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int offset = url.indexOf(HOST_HRZ) + HOST_HRZ.length();
        int end = -1;
        if (url.contains("?")) {
            end = url.indexOf("?");
        }
        if (end != -1) {
            return url.substring(offset, end);
        }
        return url.substring(offset);
    }

    private String getTabPathFromUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int offset = -1;
        if (url.contains("?path=")) {
            offset = url.indexOf("?path=");
        }
        if (offset != -1) {
            offset = offset + 6;
            return url.substring(offset);
        }
        return "home";
    }
}
