/*
 * Hosts an X5 WebView page and gives its script native features through named bridge methods that
 * initData registers with X5WebViewTools. Each handler reads the page's JSON and does the native
 * work: sharing, payment, scanning, picking a contact or an image, copying text, calendar
 * reminders or login. It answers by passing a JSON result to binding.web.dispatchMessage under the
 * id that getInvokeId returns for that method name, usually followed by invokeCompete with the
 * same id. Results that arrive later come back through onActivityResult, the download Handler,
 * RxBus WXEvent posts and the login observers registered in onCreate. The method field links a
 * running payment to the WXEvent that finishes it, and mUploadMessage and uploadMessageAboveL hold
 * a pending file-chooser callback until a picture is picked.
 */
package com.qx.qx_android.ui.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.onlineService.QXOnlineService;
import com.qx.qx_android.component.rxbus.event.RefreshCarEvent;
import com.qx.qx_android.component.rxbus.event.ReloadEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.component.rxbus.event.X5WebCloseEvent;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginFailCallBack;
import com.qx.qx_android.component.validate.Product;
import com.qx.qx_android.component.x5web.BridgeWebViewClient;
import com.qx.qx_android.component.x5web.X5BridgeWebChromeClient;
import com.qx.qx_android.component.x5web.bean.BaseJSResult;
import com.qx.qx_android.component.x5web.bean.JsLogin;
import com.qx.qx_android.component.x5web.bean.JsUserInfo;
import com.qx.qx_android.component.x5web.bean.PayResult;
import com.qx.qx_android.component.x5web.bean.ReadContractResult;
import com.qx.qx_android.component.x5web.bean.ScanResult;
import com.qx.qx_android.component.x5web.bean.UpdateUserInfo;
import com.qx.qx_android.component.x5web.callback.CallBackFunction;
import com.qx.qx_android.component.x5web.callback.JsCallBack;
import com.qx.qx_android.component.x5web.tools.X5WebViewSetttingTool;
import com.qx.qx_android.component.x5web.tools.X5WebViewTools;
import com.qx.qx_android.databinding.ActivityWebBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.PayInfo;
import com.qx.qx_android.http.bean.QXProductItem;
import com.qx.qx_android.http.bean.ShareHelperBean;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.bean.WeAppData;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.service.ShareService;
import com.qx.qx_android.service.SignRemindService;
import com.qx.qx_android.utils.BitmapUtils;
import com.qx.qx_android.utils.DownloadListener;
import com.qx.qx_android.utils.GsonUtil;
import com.qx.qx_android.utils.VersionUtil;
import com.qx.qx_android.utils.wxHelper.WeiXinHelper;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.utils.ContactParseUtil;
import gartatro.com.base.utils.ContactUtil;
import gartatro.com.base.utils.ToastUtils;
import gartatro.com.base.utils.Utils;
import gartatro.com.base.utils.ValidateUtil;
import gartatro.com.base.utils.bean.Contact;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened through the ARouter path /base/webSurf or through newInstance. It listens for token and
 * login changes from LoginDataManager and for title and progress callbacks from the X5 bridge
 * chrome client.
 */
@Route(path = "/base/webSurf")
public class X5WebviewActivity extends QXBaseActivity<ActivityWebBinding> implements ILoginStateListener, LoginDataManager.onTokenAcceptListener, X5BridgeWebChromeClient.onX5ChromeClientListener {

    /**
     * Bound to this activity when it is constructed. Every permission prompt in this class
     * (camera, storage, calendar, contacts) goes through it, and each prompt's outcome decides
     * whether the feature runs or the page gets a failure result.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);

    private Context ctx;


    protected ObjectAnimator animator;


    /**
     * onTokenReceive reads this flag; when it is true and a token arrives, url is reopened through
     * QxRouter and the flag is cleared, so that happens once per wait.
     */
    protected boolean isWaitForLogin = false;

    /**
     * mUploadMessage holds the single-Uri callback from the openFileChooser overloads,
     * uploadMessageAboveL the array callback from onShowFileChooser. onActivityResult answers
     * whichever one is set and nulls it, so each callback gets exactly one value.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Set by ARouter injection and, in onCreate, from the QxbRouterBundle extras. url is the page
     * loaded in initData and loaded again by onAppLogin and onAppLogout; onClickRightText also
     * shares it.
     */
    @Autowired
    String url;

    @Autowired
    String title;

    /**
     * 1 makes the bar area transparent and hides the title bar in initData; 0 lets titles show. It
     * is 0 when the bundle has no fullscreen key.
     */
    @Autowired
    int fullscreen;

    /**
     * Last title reported by either title callback. sys.openWebPage uses it when the page passes
     * no title of its own.
     */
    protected String receivedTitle;

    /**
     * WeChat API handle created and registered in initData; requestWechatPay sends its PayReq
     * through it.
     */
    IWXAPI api;

    /**
     * shareType values that the page sends to shareNormal. Each maps to a ShareHelperBean type one
     * higher: 0 becomes 1, 1 becomes 2, 2 becomes 3.
     */
    private static final int SHARETYPE_IMAGE = 0;
    private static final int SHARETYPE_WEB = 1;
    private static final int SHARETYPE_TEXT = 2;

    /**
     * Bridge method name of the payment in progress, set by requestPayInfo. The WXEvent subscriber
     * in registerRxBusEvent answers the page under this name and then sets it to null; events that
     * arrive while it is null or empty are dropped.
     */
    String method;

    /**
     * Created in initData. getInvokeId on it turns a bridge method name into the id that
     * dispatchMessage, invokeError and invokeCompete take.
     */
    X5WebViewTools webViewTools;

    /**
     * Kept in a field so that the submit button's listener, set inside the dialog's own
     * convertView, can dismiss it.
     */
    private BaseNiceDialog upgradeDialog;

    /**
     * Packs title and url under the QxbRouterBundle keys that onCreate reads. No fullscreen value
     * is added, so a page opened this way starts with fullscreen 0.
     */
    public static void newInstance(Context content, String title, String url) {
        Intent intent = new Intent(content, X5WebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("param_title", title);
        bundle.putString("param_url", url);
        intent.putExtra("QxbRouterBundle", bundle);
        content.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Kept for onClickRightText and onTokenReceive, which need a Context for WeiXinHelper and
        // QxRouter.
        ctx = this;
        Intent intent = this.getIntent();
        if (intent == null) {
            showToast("数据为空，请重新进入");
            finish();
        }

        // The keys match newInstance. A missing key leaves url and title null and fullscreen 0.
        Bundle bundle = intent.getBundleExtra("QxbRouterBundle");
        if (bundle != null) {
            url = bundle.getString("param_url");
            title = bundle.getString("param_title");
            fullscreen = bundle.getInt("fullscreen", 0);
        }
        super.onCreate(savedInstanceState);
        // ARouter 注入按 "url"/"title" 取值，覆盖了上面从 QxbRouterBundle 取到的值，这里再取一次
        if (bundle != null) {
            url = bundle.getString("param_url");
            title = bundle.getString("param_title");
            fullscreen = bundle.getInt("fullscreen", 0);
        }
        // Registers for onTokenReceive and for onAppLogin/onAppLogout. onDestroy removes both, so
        // the manager holds this activity only while it lives.
        LoginDataManager.getsInstance(this).addTokenObsever(this);
        LoginDataManager.getsInstance(this).addLoginObsever(this);
    }


    /**
     * Installed as the page's chrome client in initData. It sends file inputs to the photo picker
     * after camera and storage permission, and on every title it tells the page which platform it
     * runs on.
     */
    public class QXWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true means this code owns the request, so filePathCallback must later get
            // exactly one value: null right away when permission is denied, or the picked image or
            // null from onActivityResult.
            uploadMessageAboveL = filePathCallback;
            rxPermissions.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(b -> {
                        if (b) {
                            // choosePicture opens the picker; the chosen file comes back through
                            // onActivityResult under PhotoPicker.REQUEST_CODE.
                            choosePicture();
                        } else {
                            showToast("请接受权限，否则无法选择图片");
                            filePathCallback.onReceiveValue(null);
                        }
                    });

            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // This version shows the title bar whatever fullscreen is, unlike the activity's own
            // onReceivedTitle listener method.
            receivedTitle = s;
            setHeaderTitle(s);
            showTitleBar();
            // Builds {"QXBWebViewID":"","QXBPlatform":"Android"} and passes it to the page's
            // qxbapi.triggerEvent as the qxb.configSystemInfo event on each title change. Whatever
            // the script returns is only logged.
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("QXBWebViewID", "");
            dataMap.put("QXBPlatform", "Android");
            String callbackJson = new Gson().toJson(dataMap);
            webView.evaluateJavascript(String.format("javascript:qxbapi.triggerEvent(\"qxb.configSystemInfo\", %s);", callbackJson), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Logger.d(s);
                }
            });
        }

        /**
         * These openFileChooser overloads cover WebView versions that call them instead of
         * onShowFileChooser. Each stores its single-Uri callback in mUploadMessage and follows the
         * same permission-then-picker path.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            mUploadMessage = valueCallback;

            Logger.e("choose picture");
            rxPermissions.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(b -> {
                        if (b) {
                            choosePicture();
                        } else {
                            showToast("请接受权限，否则无法选择图片");
                            valueCallback.onReceiveValue(null);
                        }
                    });

        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String s) {
            mUploadMessage = valueCallback;

            rxPermissions.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(b -> {
                        if (b) {
                            choosePicture();
                        } else {
                            showToast("请接受权限，否则无法选择图片");
                            valueCallback.onReceiveValue(null);
                        }
                    });
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            rxPermissions.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(b -> {
                        if (b) {
                            choosePicture();
                        } else {
                            showToast("请接受权限，否则无法选择图片");
                            valueCallback.onReceiveValue(null);
                        }
                    });

        }
    }


    @Override
    public int getLayoutId() {
        // Layout behind the ActivityWebBinding; binding.web is the bridge WebView used throughout.
        return R.layout.activity_web;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // When fullscreen is 1 the bar is hidden here. The title check below shows the bar only
        // when fullscreen is 0, so a passed title cannot bring it back. Example: title "Shop" with
        // fullscreen 0 shows "Shop"; an empty title hides the bar in every case.
        if (fullscreen == 1) {
            this.setImgTransparent(this);
            this.hideTitleBar();
        }

        // Same app id that requestWechatPay puts in PayReq.appId.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Subscribes to ReloadEvent and WXEvent before any page runs, so payment callbacks and
        // reload requests are caught from the start.
        registerRxBusEvent();
        // The listener feeds onProgressChange and onReceivedTitle(String) below.
        // setWebChromeClient then installs QXWebChromeClient, which handles titles as well.
        binding.web.setOnX5ChromeClientListener(this);
        if (TextUtils.isEmpty(title)) {
            this.hideTitleBar();
        } else if (fullscreen == 0) {
            setHeaderTitle(title);
            this.showTitleBar();
        }

        QXWebChromeClient qxWebChromeClient = new QXWebChromeClient();
        binding.web.setWebChromeClient(qxWebChromeClient);
        X5WebViewSetttingTool.initWebViewSetting(binding.web);

        binding.web.loadUrl(url);
        // Each registration below ties a name the page calls to a JsCallBack. A handler acts in
        // JsData when it needs the page's JSON and in notifyNativeMethod when it needs none;
        // CallBack is left empty in every registration.
        webViewTools = new X5WebViewTools(binding.web);

        webViewTools.registerWebViewFunction("sys.checkJSMethod", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                try {
                    // Answers whether a native method exists. With no methodName the result is 1;
                    // otherwise X5WebViewTools.checkMethod decides the code.
                    JSONObject jsonObject = new JSONObject(jsData);
                    String js_method = jsonObject.isNull("methodName") ? null : jsonObject.getString("methodName");
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.checkJSMethod"), new BaseJSResult(js_method == null ? 1 : X5WebViewTools.checkMethod(js_method)).toJson());
                } catch (JSONException e) {
                    // A malformed payload sends no result, but the finally block still completes
                    // the call.
                    e.printStackTrace();
                } finally {
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.checkJSMethod"));
                }

            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //bridge
        webViewTools.registerWebViewFunction("sys.exitWebPage", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // Completes the call first, then posts ReloadEvent, which the subscriber in
                // registerRxBusEvent turns into binding.web.reload(). It then sets result code
                // 2000 for the opener and closes.
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.exitWebPage"));
                RxBus.getDefault().post(new ReloadEvent());
                setResult(2000);
                finish();
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //JS通知原生刷新购物车
        webViewTools.registerWebViewFunction("biz.updateCart", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {

            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {
                // Needs no payload. It posts RefreshCarEvent on RxBus and sends the page no
                // result.
                Log.e("updateCart", "updateCart --notifyNativeMethod");
                //刷新购物车
                RxBus.getDefault().post(new RefreshCarEvent());
            }
        });

        //bridge
        webViewTools.registerWebViewFunction("sys.openWebPage", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                try {
                    // The title falls back to receivedTitle and then to "", and fullscreen falls
                    // back to 0. Example: {"url":"u"} on a page titled "Home" opens "u" titled
                    // "Home" with fullscreen 0.
                    JSONObject jsonObject = new JSONObject(jsData);
                    String js_url = jsonObject.isNull("url") ? null : jsonObject.getString("url");
                    String js_title = jsonObject.isNull("title") ? receivedTitle : jsonObject.getString("title");
                    int js_fullscreen = jsonObject.isNull("fullscreen") ? 0 : jsonObject.getInt("fullscreen");
                    if (!TextUtils.isEmpty(js_url)) {
                        if (js_title == null) {
                            js_title = "";
                        }
                        LoginController.getInstance().navigation(X5WebviewActivity.this, js_title, js_url, true, js_fullscreen, new LoginFailCallBack() {
                            @Override
                            public void onFail() {
                            }
                        });
                        // Success (1) is sent as soon as navigation starts, not when the new page
                        // has loaded.
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.openWebPage"), new BaseJSResult(1).toJson());
                    } else {
                        // A missing or empty url reports an error string instead of a result code;
                        // the finally block still completes the call.
                        binding.web.invokeError(webViewTools.getInvokeId("sys.openWebPage"), "通信消息中缺少参数数据");
                    }
                } catch (JSONException e) {
                    // A parse failure answers 0. In all three cases the finally block below
                    // completes the call.
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.openWebPage"), new BaseJSResult(0).toJson());
                    e.printStackTrace();
                } finally {
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.openWebPage"));
                }
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //跳转提现页面
        webViewTools.registerWebViewFunction("biz.showWithdraw", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // Opens WithdrawActivity and completes the call without sending a result.
                Intent intent = new Intent(X5WebviewActivity.this, WithdrawActivity.class);
                startActivity(intent);
                binding.web.invokeCompete(webViewTools.getInvokeId("biz.showWithdraw"));
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //登录
        webViewTools.registerWebViewFunction("sys.userLogin", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {
                // With a stored token the page gets JsLogin(1) with that token at once. Without
                // one, LoginController opens LoginActivity and the callback answers 1 with the
                // fresh token on success, or 0 with an empty token on failure.
                String weixinToken = LoginDataManager.getsInstance(X5WebviewActivity.this).getWeixinToken();
                JsLogin.UserInfo userInfo = new JsLogin.UserInfo();
                if (TextUtils.isEmpty(weixinToken)) {
                    LoginController.getInstance().navigation(X5WebviewActivity.this, LoginActivity.class, new LoginFailCallBack() {
                        @Override
                        public void onFail() {
                            userInfo.setToken("");
                            JsLogin jsLogin = new JsLogin(0, userInfo);
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), jsLogin.toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
                        }

                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            // The token is read again here because login has just stored a new
                            // one. onTokenReceive also answers under this method's id whenever a
                            // token arrives.
                            String token = LoginDataManager.getsInstance(X5WebviewActivity.this).getWeixinToken();
                            userInfo.setToken(token);
                            JsLogin jsLogin = new JsLogin(1, userInfo);
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), jsLogin.toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
                        }
                    });
                } else {
                    userInfo.setToken(weixinToken);
                    JsLogin jsLogin = new JsLogin(1, userInfo);
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), jsLogin.toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
                }
            }
        });

        //本地缓存信息
        webViewTools.registerWebViewFunction("sys.userInfo", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // Needs both a token and a cached User. level carries the role id and hasShop the
                // shop flag; the other fields are copied as stored.
                String weixinToken = LoginDataManager.getsInstance(X5WebviewActivity.this).getWeixinToken();
                if (!TextUtils.isEmpty(weixinToken) && LoginDataManager.getsInstance(X5WebviewActivity.this).getUser() != null) {
                    JsUserInfo userInfo = new JsUserInfo(1);
                    User user = LoginDataManager.getsInstance(X5WebviewActivity.this).getUser();
                    JsUserInfo.UserInfo userInfoInner = new JsUserInfo.UserInfo();
                    userInfoInner.setToken(weixinToken);
                    userInfoInner.setLevel(user.getRoleId());
                    userInfoInner.setRoleName(user.getRoleName());
                    userInfoInner.setAvatarUrl(user.getAvatarUrl());
                    userInfoInner.setInvitation(user.getInvitation());
                    userInfoInner.setHasShop(user.isIfShop());
                    userInfoInner.setArea(user.getArea());
                    userInfoInner.setName(user.getName());
                    userInfoInner.setPhone(user.getPhone());
                    userInfo.setUserInfo(userInfoInner);
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userInfo"), userInfo.toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.userInfo"));
                } else {
                    // A missing token or missing User answers BaseJSResult(0).
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userInfo"), new BaseJSResult(0).toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.userInfo"));
                }

            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //分享
        webViewTools.registerWebViewFunction("sys.share", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // Storage permission, parsing and the result are all handled in shareNormal.
                shareNormal(jsData);
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //扫一扫
        webViewTools.registerWebViewFunction("sys.scanCode", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {

            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {
                // Asks for camera permission and opens the scanner; the scan comes back through
                // onActivityResult under request code 100.
                toScanCode();
            }
        });

        //升级会员
        webViewTools.registerWebViewFunction("biz.upgradePurchase", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // Product is parsed with Gson straight from the payload. toUpgradeMember creates
                // the order and then pays through WeChat (payWay 2).
                Product product = new Gson().fromJson(jsData, Product.class);
                toUpgradeMember(product);
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //保存图片
        webViewTools.registerWebViewFunction("sys.saveImage", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsData);
                    // A missing imageUrl fails here with result 0 and a toast.
                    if (jsonObject.isNull("imageUrl")) {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new ScanResult(0, "").toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
                        showToast("保存失败，请重试");
                        return;
                    }
                    String imgUrl = jsonObject.getString("imageUrl");
                    List<String> imgUrls = new ArrayList<>();
                    imgUrls.add(imgUrl);
                    // The single url is wrapped in a list for toSaveImage; the Handler answers
                    // sys.saveImage once the download reports back.
                    toSaveImage(imgUrls);
                } catch (JSONException e) {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new ScanResult(0, "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
                    e.printStackTrace();
                    showToast("保存失败，请重试");
                }
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //更新用户信息
        webViewTools.registerWebViewFunction("sys.updateUserInfo", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // requestUser refreshes the cached User from the server and answers this method
                // with UpdateUserInfo.
                requestUser();
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //sys.shareproduct
        webViewTools.registerWebViewFunction("sys.shareProduct", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                shareProduct(jsData);
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //sys.shareProductList
        webViewTools.registerWebViewFunction("sys.shareProductList", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // Sharing a list needs a logged-in state, a token and a cached User. Otherwise
                // LoginActivity opens with CLEAR_TOP and CLEAR_TASK, which clears the whole task
                // including this page, and the call gets no result.
                if (!LoginController.getInstance().isLogin() || TextUtils.isEmpty(LoginDataManager.getsInstance(Utils.getContext()).getWeixinToken()) ||
                        LoginDataManager.getsInstance(Utils.getContext()).getUser() == null) {
                    Intent intent = new Intent(X5WebviewActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    shareProductList(jsData);
                }
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //返回
        webViewTools.registerWebViewFunction("sys.back", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // Closes without sending a result or completing the call.
                finish();
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //支付
        webViewTools.registerWebViewFunction("sys.requestPayment", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                try {
                    // orderCode is required; without it the page gets 0 and a toast.
                    Log.d("payment", jsData);
                    JSONObject jsonObject = new JSONObject(jsData);
                    if (jsonObject.isNull("orderCode")) {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.requestPayment"), new ScanResult(0, "").toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("sys.requestPayment"));
                        showToast("支付失败");
                        return;
                    }
                    // codeType defaults to 1 (orderCode) and payWay to 2 (WeChat), as
                    // requestPayInfo's doc describes. Example: {"orderCode":"A1"} calls
                    // requestPayInfo("A1", "sys.requestPayment", 1, 2).
                    int codeType = jsonObject.isNull("codeType") ? 1 : jsonObject.getInt("codeType");
                    int payWay = jsonObject.isNull("payWay") ? 2 : jsonObject.getInt("payWay");
                    requestPayInfo(jsonObject.optString("orderCode"), "sys.requestPayment", codeType, payWay);
                } catch (JSONException e) {
                    Log.d("payment", e.toString());
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.requestPayment"), new ScanResult(0, "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.requestPayment"));
                    e.printStackTrace();
                    showToast("支付失败");
                }
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //提醒
        webViewTools.registerWebViewFunction("biz.optCalendar", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // handlerJsSignRemind asks for calendar permission and passes the whole payload to
                // SignRemindService.
                handlerJsSignRemind(jsData);
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //biz.reloadWebPage
        webViewTools.registerWebViewFunction("biz.reloadWebPage", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // Reloads the current page without answering or completing the call.
                binding.web.reload();
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        webViewTools.registerWebViewFunction("biz.onlineService", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // Without a token the login screen comes first, and the service starts only after
                // a successful login; a failed login does nothing. The page gets no result on
                // either path.
                if (TextUtils.isEmpty(LoginDataManager.getsInstance(Utils.getContext()).getWeixinToken())) {
                    LoginController.getInstance().navigation(X5WebviewActivity.this, LoginActivity.class, new LoginFailCallBack() {
                        @Override
                        public void onSuccess() {
                            QXOnlineService.startOnlineService(X5WebviewActivity.this);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    QXOnlineService.startOnlineService(X5WebviewActivity.this);
                }
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //biz.clipboard
        webViewTools.registerWebViewFunction("biz.clipboard", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                try {
                    // Non-empty text is copied as plain text labelled biz.clipboard and answered
                    // 1; empty or missing text answers 0.
                    JSONObject jsonObject = new JSONObject(jsData);
                    String js_copy_text = jsonObject.isNull("text") ? null : jsonObject.getString("text");
                    if (!TextUtils.isEmpty(js_copy_text)) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("biz.clipboard", js_copy_text));
                        showToast("复制成功");
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.clipboard"), new BaseJSResult(1).toJson());
                    } else {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.clipboard"), new BaseJSResult(0).toJson());
                    }
                } catch (JSONException e) {
                    // A parse error sends no result, but the finally block still completes the
                    // call.
                    e.printStackTrace();
                } finally {
                    binding.web.invokeCompete(webViewTools.getInvokeId("biz.clipboard"));
                }
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //biz.readContact
        webViewTools.registerWebViewFunction("biz.readContact", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // Asks for READ_CONTACTS and opens the contact picker; the chosen number comes
                // back in onActivityResult under request code 101.
                getContractPhone();
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //biz.sharePoster
        webViewTools.registerWebViewFunction("biz.sharePoster", new JsCallBack() {
            @Override
            public void JsData(@NonNull String jsData) {
                // sharePoster parses the poster fields and opens the share dialog for type 1 only.
                sharePoster(jsData);
            }

            @Override
            public void CallBack(@NonNull CallBackFunction callBackFunction) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });
    }


    /**
     * 处理js日历操作
     *
     * @param jsData
     */
    private void handlerJsSignRemind(String jsData) {
        // Calendar read and write must both be granted. The subscription is kept in
        // RxSubscriptions like the other permission requests.
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // SignRemindService reads jsData itself, and its int return is sent to the
                    // page unchanged as the result code.
                    int result = SignRemindService.getsInstance().handlerJsSignRemind(X5WebviewActivity.this, jsData);
                    binding.web.dispatchMessage(webViewTools.getInvokeId("biz.optCalendar"), new BaseJSResult(result).toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("biz.optCalendar"));
                } else {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("biz.optCalendar"), new BaseJSResult(0).toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("biz.optCalendar"));
                    showToast("请接受日历读写权限，否则无法开启提醒");
                }
            }
        }));
    }


    /**
     * 正常分享
     *
     * @param jsData
     */
    private void shareNormal(String jsData) {
        // Needs storage permission because the share dialog can save images. The finally block
        // completes sys.share on every granted path, including the early return for an unknown
        // type.
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsData);
                                // shareType and data are required; if either is missing, getInt or
                                // getJSONObject throws JSONException and the catch answers 0.
                                Integer paramShareType = jsonObject.getInt("shareType");

                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                if (dataJsonObject != null) {
                                    String title = dataJsonObject.isNull("title") ? "" : dataJsonObject.getString("title");

                                    String desc = dataJsonObject.isNull("desc") ? "" : dataJsonObject.getString("desc");

                                    String link = dataJsonObject.isNull("link") ? "" : dataJsonObject.getString("link");

                                    String imgUrl = dataJsonObject.isNull("imageUrl") ? "" : dataJsonObject.getString("imageUrl");
                                    Log.d("ShareLog", " link = " + link);
                                    // The list always has one entry, even when imageUrl is absent
                                    // and the entry is "". Example: shareType 1 with title "T" and
                                    // link "L" opens the dialog with a ShareHelperBean of type 2.
                                    ArrayList<String> mImages = new ArrayList<>();
                                    mImages.add(imgUrl);
                                    ShareHelperBean shareHelperBean = new ShareHelperBean(paramShareType, title, desc, link, mImages, "", "");
                                    switch (paramShareType) {
                                        case SHARETYPE_IMAGE:
                                            shareHelperBean.setShareType(1);
                                            ShareService.getsInstance().showShareDialog(X5WebviewActivity.this, shareHelperBean);
                                            break;
                                        case SHARETYPE_WEB:
                                            shareHelperBean.setShareType(2);
                                            ShareService.getsInstance().showShareDialog(X5WebviewActivity.this, shareHelperBean);
                                            break;
                                        case SHARETYPE_TEXT:
                                            shareHelperBean.setShareType(3);
                                            ShareService.getsInstance().showShareDialog(X5WebviewActivity.this, shareHelperBean);
                                            break;
                                        // An unknown type answers 0 and returns; the finally block
                                        // still completes the call.
                                        default:
                                            showToast("无效的分享类型");
                                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.share"), new BaseJSResult(0).toJson());
                                            return;
                                    }
                                    // Result 1 means the dialog was shown, not that the user
                                    // finished sharing.
                                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.share"), new BaseJSResult(1).toJson());
                                } else {
                                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.share"), new BaseJSResult(0).toJson());
                                    showToast("分享数据错误");
                                }
                            } catch (JSONException e) {
                                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.share"), new BaseJSResult(0).toJson());
                                showToast("分享异常");
                                e.printStackTrace();
                            } finally {
                                binding.web.invokeCompete(webViewTools.getInvokeId("sys.share"));
                            }

                        } else {
                            // Denied permission answers with a ScanResult of 0 instead of a
                            // BaseJSResult.
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.share"), new ScanResult(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.share"));
                            showToast("请接受读写权限，否侧无法分享或者保存图片");
                        }
                    }
                }));
    }


    /**
     * 商品列表分享
     *
     * @param jsData
     */
    private void shareProductList(String jsData) {
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsData);
                                // multiple defaults to false. products must be an array, or
                                // getJSONArray throws and the catch answers 0.
                                Boolean isMulti = jsonObject.optBoolean("multiple", false);
                                List<QXProductItem> jdProductList = GsonUtil.jsonToList(jsonObject.getJSONArray("products").toString(), QXProductItem.class);
                                // weappData is optional; when absent, weAppData stays null and is
                                // passed to ShareService that way. Each mini-program field falls
                                // back to "".
                                JSONObject dataJsonObject = jsonObject.optJSONObject("weappData");
                                WeAppData weAppData = null;
                                if (dataJsonObject != null) {
                                    String weAppTitle = dataJsonObject.isNull("title") ? "" : dataJsonObject.getString("title");
                                    String weAppUserName = dataJsonObject.isNull("userName") ? "" : dataJsonObject.getString("userName");
                                    String weAppID = dataJsonObject.isNull("appID") ? "" : dataJsonObject.getString("appID");
                                    String weappUrl = dataJsonObject.isNull("imageUrl") ? "" : dataJsonObject.getString("imageUrl");
                                    String link = dataJsonObject.isNull("path") ? "" : dataJsonObject.getString("path");
                                    weAppData = new WeAppData(weAppTitle, weAppUserName, weAppID, weappUrl, link);
                                }
                                // With products, ShareService takes over and this path sends no
                                // result, only the completion in finally. An empty list answers 0.
                                if (jdProductList.size() > 0) {
                                    ShareService.getsInstance().shareProductList(X5WebviewActivity.this, jdProductList, isMulti, weAppData);
                                } else {
                                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProductList"), new BaseJSResult(0).toJson());
                                    showToast("没有可分享的商品");
                                }
                            } catch (Exception e) {
                                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProductList"), new BaseJSResult(0).toJson());
                                showToast("分享异常");
                                e.printStackTrace();
                            } finally {
                                binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProductList"));
                            }

                        } else {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProductList"), new ScanResult(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProductList"));
                            showToast("请接受读写权限，否侧无法分享或者保存图片");
                        }
                    }
                }));
    }


    /**
     * js分享商品
     *
     * @param jsData
     */
    private void shareProduct(String jsData) {
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            try {

                                JSONObject jsonObject = new JSONObject(jsData);
                                // sharePlatform picks the destination (0 to 5) and shareType
                                // matters only for 5. Both default to 6, which no case matches, so
                                // such a call skips the switch and still reaches result 1 below.
                                int paramdestination = jsonObject.optInt("sharePlatform", 6);
                                int paramMinType = jsonObject.optInt("shareType", 6);
                                // data is required; if it is missing the exception is caught below
                                // and the page gets 0 with the exception message.
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                switch (paramdestination) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:

                                        // Destinations 0 to 4 share one builder. imgUrls are
                                        // copied into an array, the first image is the web page
                                        // thumbnail, and link serves as both mini-program path and
                                        // web page url.
                                        List<String> imgList = new ArrayList();
                                        if (dataJsonObject.optJSONArray("imgUrls") != null) {
                                            JSONArray imgUrls = dataJsonObject.getJSONArray("imgUrls");
                                            for (int i = 0; i < imgUrls.length(); i++) {
                                                imgList.add(imgUrls.get(i).toString());
                                            }
                                        }

                                        String[] mImageUrl = new String[imgList.size()];
                                        for (int i = 0; i < imgList.size(); i++) {
                                            mImageUrl[i] = imgList.get(i);
                                        }
                                        WeiXinHelper build = WeiXinHelper.getBuilder(X5WebviewActivity.this)
                                                .setTitle(dataJsonObject.isNull("title") ? "" : dataJsonObject.getString("title"))
                                                .setDescription(dataJsonObject.isNull("desc") ? "" : dataJsonObject.getString("desc"))
                                                .setWebPageThumbPath(mImageUrl.length > 0 ? mImageUrl[0] : "")
                                                .setPictureThumbPaths(mImageUrl)
                                                .setMiniUserName(dataJsonObject.isNull("userName") ? "" : dataJsonObject.getString("userName"))
                                                .setMiniPath(dataJsonObject.isNull("link") ? "" : dataJsonObject.getString("link"))
                                                .setWebPageUrl(dataJsonObject.opt("link") != null ? dataJsonObject.get("link").toString() : "")
                                                .build();
                                        // Example: sharePlatform 1 with two imgUrls shares both
                                        // pictures to the timeline, with the first as thumbnail.
                                        if (paramdestination == 0) {//微信会话
                                            build.sharePictureTo(WeiXinHelper.ShareToType.SESSION);
                                        } else if (paramdestination == 1) {//微信朋友圈
                                            build.sharePictureTo(WeiXinHelper.ShareToType.TIMELINE);
                                        } else if (paramdestination == 2) {//发送到QQ好友
                                            build.sharePictureTo(WeiXinHelper.ShareToType.QQ);
                                        } else if (paramdestination == 3) {//分享到小程序
                                            build.shareMiniProgram();
                                        } else if (paramdestination == 4) {//保存到本地
                                            // Saving goes through toSaveImage, whose outcome the
                                            // Handler reports under sys.saveImage, not under
                                            // sys.shareProduct.
                                            toSaveImage(imgList);
                                        }
                                        break;
                                    case 5: //直接跳去微信小程序
                                        // Opens a mini program only when shareType is 2 and both
                                        // link and userName are present; otherwise nothing is
                                        // opened.
                                        if (paramMinType == 2) {
                                            if (dataJsonObject.opt("link") != null && dataJsonObject.opt("userName") != null) {
                                                //小程序点击跳转指定页面
                                                WeiXinHelper build1 = WeiXinHelper.getBuilder(X5WebviewActivity.this)
                                                        .setMiniUserName(dataJsonObject.get("userName").toString())
                                                        .setMiniPath(dataJsonObject.get("link").toString())
                                                        .build();
                                                build1.openMiniProgram();
                                            }
                                        }
                                        break;
                                }

                                // Result 1 is sent once the chosen action has started, not when it
                                // has finished.
                                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProduct"), new ScanResult(1, "").toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProduct"));
                            } catch (Exception e) {
                                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProduct"), new ScanResult(0, "" + e.getMessage()).toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProduct"));
                                e.printStackTrace();
                            }
                        } else {
                            // Denied storage permission answers 0 and completes the call.
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProduct"), new ScanResult(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProduct"));
                            showToast("请接受读写权限，否侧无法分享或者保存图片");
                        }
                    }
                }));
    }

    /**
     * 海报分享
     *
     * @param jsData
     */
    private void sharePoster(String jsData) {
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsData);
                                // type defaults to 0 and only 1 is accepted below. msg becomes the
                                // share description and logoUrl the single share image.
                                int paramShareType = jsonObject.optInt("type", 0);
                                String paramMsg = jsonObject.optString("msg");
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                if (dataJsonObject != null) {
                                    String title = dataJsonObject.isNull("title") ? "" : dataJsonObject.getString("title");
                                    String link = dataJsonObject.isNull("link") ? "" : dataJsonObject.getString("link");
                                    String minPrice = dataJsonObject.isNull("minPrice") ? "" : dataJsonObject.getString("minPrice");
                                    String minDiscount = dataJsonObject.isNull("minDiscount") ? "" : dataJsonObject.getString("minDiscount");
                                    // Absent times become 0. Together with imageUrlList and the
                                    // price fields they ride on a bean flagged as a poster.
                                    long restTime = dataJsonObject.isNull("restTime") ? 0 : dataJsonObject.getLong("restTime");
                                    long startTime = dataJsonObject.isNull("startTime") ? 0 : dataJsonObject.getLong("startTime");
                                    long endTime = dataJsonObject.isNull("endTime") ? 0 : dataJsonObject.getLong("endTime");
                                    String logoUrl = dataJsonObject.isNull("logoUrl") ? "" : dataJsonObject.getString("logoUrl");
                                    ArrayList<String> mlogoUrls = new ArrayList<>();
                                    mlogoUrls.add(logoUrl);
                                    List<String> mImageUrlList = new ArrayList<>();
                                    // optJSONArray returns null when imageUrlList is absent or not
                                    // an array, which leaves the list empty instead of throwing.
                                    if (dataJsonObject.optJSONArray("imageUrlList") != null) {
                                        JSONArray imageUrlList = dataJsonObject.getJSONArray("imageUrlList");
                                        for (int i = 0; i < imageUrlList.length(); i++) {
                                            mImageUrlList.add(imageUrlList.get(i).toString());
                                        }
                                    }

                                    ShareHelperBean shareHelperBean = new ShareHelperBean(paramShareType, title, paramMsg, link, mlogoUrls, "", "");
                                    shareHelperBean.setSharePoster(true);
                                    shareHelperBean.setLogoUrl(logoUrl);
                                    shareHelperBean.setImageUrlList(mImageUrlList);
                                    shareHelperBean.setMinPrice(minPrice);
                                    shareHelperBean.setMinDiscount(minDiscount);
                                    shareHelperBean.setRestTime(restTime);
                                    shareHelperBean.setStartTime(startTime);
                                    shareHelperBean.setEndTime(endTime);
                                    switch (paramShareType) {
                                        case 1:
                                            ShareService.getsInstance().showShareDialog(X5WebviewActivity.this, shareHelperBean);
                                            break;
                                        // Other types answer 0, complete and return, so the
                                        // completion after the switch runs only once per call.
                                        default:
                                            showToast("无效的分享类型");
                                            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.sharePoster"), new BaseJSResult(0).toJson());
                                            binding.web.invokeCompete(webViewTools.getInvokeId("biz.sharePoster"));
                                            return;
                                    }
                                    // Result 1 means the share dialog was shown.
                                    binding.web.dispatchMessage(webViewTools.getInvokeId("biz.sharePoster"), new BaseJSResult(1).toJson());
                                } else {
                                    binding.web.dispatchMessage(webViewTools.getInvokeId("biz.sharePoster"), new BaseJSResult(0).toJson());
                                    showToast("分享数据错误");
                                }
                                binding.web.invokeCompete(webViewTools.getInvokeId("biz.sharePoster"));
                            } catch (Exception e) {
                                // Any exception, including a missing data object, answers 0 with
                                // the exception message.
                                binding.web.dispatchMessage(webViewTools.getInvokeId("biz.sharePoster"), new ScanResult(0, "" + e.getMessage()).toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId("biz.sharePoster"));
                                e.printStackTrace();
                            }
                        } else {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.sharePoster"), new ScanResult(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("biz.sharePoster"));
                            showToast("请接受读写权限，否侧无法分享或者保存图片");
                        }
                    }
                }));
    }


    /**
     * 更新用户信息.
     */
    private void requestUser() {
        // Posts clientId, the stored token and the app version code as JSON to getUser.
        // bindToLifecycle ties the request to this activity's lifetime.
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(this));
        String strEntity = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        NET.getApi()
                .getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.<BaseModel<User>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {

                    @Override
                    public void onSuccess(BaseModel<User> user) {
                        // The unbound-phone code answers 0 and leaves the cached user as it is.
                        if (user.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                            return;
                        }
                        //localuser
                        User localUser = LoginDataManager.getsInstance(X5WebviewActivity.this).getUser();
                        // The fresh user replaces the cached one only when both exist. Both role
                        // ids are read before saving so they can be compared.
                        if (user.data != null && localUser != null) {
                            int oldRole = localUser.getRoleId();
                            int newRole = user.data.getRoleId();
                            LoginDataManager.getsInstance(X5WebviewActivity.this).saveUser(user.data);
                            // Only a change from role 5 to 7 or from 7 to 4 shows the upgrade
                            // dialog; any other change is just saved. Example: old 7 and new 4
                            // shows the level-3 backgrounds.
                            if ((newRole == 7 && oldRole == 5) || (newRole == 4 && oldRole == 7)) {

                                // Full width (-1), background dimmed to 0.7, and no dismissal on
                                // outside touches; the submit button closes it.
                                upgradeDialog = NiceDialog.init()
                                        .setLayoutId(R.layout.view_upgrade_level_dialog)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                if (newRole == 7 && oldRole == 5) {
                                                    holder.getView(R.id.rl_upgrade_level_dialog).setBackgroundResource(R.drawable.bg_upgrade_level_2_dialog);
                                                    holder.getView(R.id.ll_submit).setBackgroundResource(R.drawable.bg_upgrade_level_2_head);

                                                } else if (newRole == 4 && oldRole == 7) {
                                                    holder.getView(R.id.rl_upgrade_level_dialog).setBackgroundResource(R.drawable.bg_upgrade_level_3_dialog);
                                                    holder.getView(R.id.ll_submit).setBackgroundResource(R.drawable.bg_upgrade_level_3_head);
                                                }
                                                holder.setText(R.id.tv_user_name, user.data.getName());
                                                // The name and avatar shown come from the freshly
                                                // fetched user, not the cached one.
                                                Glide.with(Utils.getContext()).load(user.data.getAvatarUrl()).into((CircleImageView) holder.getView(R.id.iv_cover));
                                                holder.getView(R.id.ll_submit).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        upgradeDialog.dismiss();
                                                    }
                                                });
                                            }
                                        })
                                        .setWidth(-1)
                                        .setDimAmount(0.7f)
                                        .setOutCancel(false)
                                        .setAnimStyle(R.style.EnterExitAnimation);
                                upgradeDialog.show(getSupportFragmentManager());
                            }
                            // A saved user answers 1, whether or not the dialog appeared.
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(1, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));

                            return;
                        }
                        // No fresh data or no cached user answers 0.
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(0, "").toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // A failed request answers 0 as well, so the page always gets a result
                        // from requestUser.
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(0, "").toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                    }
                });
    }


    @Override
    protected void onClickRightText() {
        // Shares this page's url and passed title to a WeChat chat as a web page, with a fixed
        // description and thumbnail; the title reported by the page is not used.
        WeiXinHelper.getBuilder(ctx)
                .setTitle(title)
                .setDescription("来雀享优品一起赚钱吧~ 一般人我不告诉他")
                .setWebPageUrl(url)
                .setWebPageThumbPath("http://img.example/share/da65451de17b4ede812642bb9156d290.png")
                .setPictureThumbPaths(new String[]{"http://img.example/share/da65451de17b4ede812642bb9156d290.png"})
                .build()
                .shareWebPageTo(WeiXinHelper.ShareToType.SESSION);
    }

    @Override
    public void onTokenReceive(String token) {

        // Each token arrival answers the page under the sys.userLogin id with JsLogin(1) and the
        // new token, whether or not the page asked.
        JsLogin.UserInfo userInfo = new JsLogin.UserInfo();
        userInfo.setToken(token);
        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), new JsLogin(1, userInfo).toJson());
        binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));

        //如果在等待登陆，则跳转到请求的web页面
        if (this.isWaitForLogin) {
            // Only a non-empty url is reopened, with this page's title and fullscreen. The flag is
            // cleared either way.
            if (url != null && url.length() > 0) {
                QxRouter.getsInstance(ctx).navigation(url, title, false, fullscreen);
            }
            isWaitForLogin = false;
        }
    }

    //webchromeCallback
    @Override
    public void onProgressChange(int i) {
    }

    //webchromeCallback
    @Override
    public void onReceivedTitle(String s) {
        // Titles are shown only when fullscreen is 0. A title longer than 10 characters is cut to
        // its first 5 plus "...": "ABCDEFGHIJKL" (12) shows as "ABCDE...", while a 10-character
        // title shows whole.
        this.receivedTitle = s;
        if (fullscreen == 0) {
            showTitleBar();
            if (!TextUtils.isEmpty(s) && s.length() > 10) {
                setHeaderTitle(s.substring(0, 5) + "...");
            } else {
                setHeaderTitle(s);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending Handler messages are dropped first, so no download result reaches a page that is
        // being destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Undoes the two registrations from onCreate.
        LoginDataManager.getsInstance(this).removeTokenObsever(this);
        LoginDataManager.getsInstance(this).removeLoginObsever(this);
        // After the base teardown, the web view client's loading dialog is dismissed; the cast
        // requires that client to be a BridgeWebViewClient. Then the share loading is hidden, the
        // web view destroyed, and X5WebCloseEvent tells subscribers the page is gone.
        super.onDestroy();
        ((BridgeWebViewClient) binding.web.getWebViewClient()).dismissLoadingDialog();
        ShareService.getsInstance().hideLoading();
        binding.web.destroy();
        RxBus.getDefault().post(new X5WebCloseEvent());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three sources share this method: 100 comes from toScanCode, 101 from getContractPhone,
        // and any other code is treated as the photo picker opened for a pending file input.
        if (requestCode == 100) {
            // No data or no extras answers 0.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                } else {
                    // 扫描结果交回网页：result_type 1 成功，result_string 为内容
                    boolean success = bundle.getInt(ScanCodeActivity.RESULT_TYPE) == 1;
                    // RESULT_TYPE 1 passes RESULT_STRING to the page; any other value answers 0
                    // with an empty string.
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(success ? 1 : 0, success ? bundle.getString(ScanCodeActivity.RESULT_STRING) : "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                }
            } else {
                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
            }
        } else if (requestCode == 101) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                // The picked contact's URI is queried and its first row read. The cursor is closed
                // after both branches, whatever they did.
                Cursor phone = getContentResolver().query(uri, null, null, null, null);
                if (phone != null && phone.moveToFirst()) {
                    Contact contactPhone = ContactUtil.getContactPhone(this, phone);
                    if (contactPhone != null && contactPhone.getPhoneNums() != null && contactPhone.getPhoneNums().size() > 0) {
                        //只有一个号码时直接使用
                        if (contactPhone.getPhoneNums().size() == 1) {
                            // Each number is normalised by ContactParseUtil and then checked by
                            // ValidateUtil. An invalid number only shows a toast and sends no
                            // result.
                            String contact = ContactParseUtil.parseContact(contactPhone.getPhoneNums().get(0));
                            if (ValidateUtil.isValidatePhone(contact)) {
                                binding.web.dispatchMessage(webViewTools.getInvokeId("biz.readContact"), new ReadContractResult(1, contact).toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId("biz.readContact"));
                            } else {
                                showToast("手机号码格式不正确!");
                            }
                        } else {
                            //多个号码 展示选逻辑
                            ContactUtil.ChangePhoneNum(this, this, contactPhone.getPhoneNums(), new ContactUtil.ChangePhoneNumListener() {
                                @Override
                                public void onChangePhone(String mobile) {
                                    // Runs after the user picks one of several numbers in
                                    // ContactUtil's chooser, with the same parsing and validation
                                    // as the single-number case.
                                    String contact = ContactParseUtil.parseContact(mobile);
                                    if (ValidateUtil.isValidatePhone(contact)) {
                                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.readContact"), new ReadContractResult(1, contact).toJson());
                                        binding.web.invokeCompete(webViewTools.getInvokeId("biz.readContact"));
                                    } else {
                                        showToast("手机号码格式不正确!");
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // No cursor or an empty one answers ReadContractResult(0) with a toast.
                    ToastUtils.showShort("读取联系人失败!");
                    binding.web.dispatchMessage(webViewTools.getInvokeId("biz.readContact"), new ReadContractResult(0, "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("biz.readContact"));
                }
                if (phone != null) {
                    phone.close();
                }
            }
        } else {

            // With no pending file input there is nothing to answer.
            if (mUploadMessage == null && uploadMessageAboveL == null) return;

            if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
                // Only the first selected photo is used; choosePicture limits the count to 1.
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                Uri uri = Uri.parse(photos.get(0).toString());

                // The legacy callback gets a Uri parsed from the file path, the newer one a
                // content Uri built by BitmapUtils. Each is nulled after use.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }

                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{BitmapUtils.getImageContentUri(getApplicationContext(), photos.get(0).toString())});
                    uploadMessageAboveL = null;
                }
            } else {
                // Cancel or any other result sends null, which releases the page's file input so
                // it can be opened again.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }

                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
        }
    }


    /**
     * Used by sys.saveImage and by shareProduct's save destination. Each url is downloaded by
     * BitmapUtils with a DownloadListener bound to the Handler below.
     */
    private void toSaveImage(List<String> imgUrls) {
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            BitmapUtils.download(Utils.getContext(), imgUrls, new DownloadListener(handler));
                        } else {
                            // Denied storage permission answers sys.saveImage with 0 at once.
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new ScanResult(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
                            showToast("请接受权限，否侧无法选择图片");
                        }
                    }


                }));
    }

    /**
     * Created on the thread that constructs the activity, the main thread, so handleMessage may
     * touch binding.web. It shows msg.obj as a toast and sends msg.what to the page as the
     * sys.saveImage result code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showToast(msg.obj + "");
            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new BaseJSResult(msg.what).toJson());
            binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
            super.handleMessage(msg);
        }
    };

    private void toUpgradeMember(Product product) {
        // Upgrading only means creating the order; payment follows in requestCreateOrder.
        requestCreateOrder(product);
    }

    /**
     * Creates an order for product.productID with productType 1; the server returns the order code
     * in data.
     */
    private void requestCreateOrder(Product product) {
        final String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", token);
        map.put("productId", product.productID);
        map.put("productType", 1);
        map.put("version", VersionUtil.getVersionCode(this));
        String strEntity = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        NET.getApi()
                .createOrder(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.<BaseModel<String>>bindToLifecycle())
                .subscribe(new Observer<BaseModel<String>>() {
                    @Override
                    public void onNext(@NonNull BaseModel<String> baseModel) {
                        // An empty order code or a network error answers biz.upgradePurchase with
                        // PayResult(0).
                        if (TextUtils.isEmpty(baseModel.data)) {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(0).toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                            showToast("获取支付信息错误，请重新获取");
                            return;
                        }
                        // Continues with codeType 1 and payWay 2, which requestPayInfo turns into
                        // orderCode2 and payType 7.
                        requestPayInfo(baseModel.data, "biz.upgradePurchase", 1, 2);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(0).toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    /**
     * 获取支付条目
     *
     * @param orderCode
     * @param methodName
     * @param codeType   1-orderCode， 2-tradeCode
     * @param payWay     1-支付宝， 2-微信
     */
    private void requestPayInfo(String orderCode, String methodName, int codeType, int payWay) {
        // Stored first, so a later WXEvent can answer the right bridge method.
        method = methodName;
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        // Without a token the call fails at once and no request is made.
        if (TextUtils.isEmpty(token)) {
            binding.web.dispatchMessage(webViewTools.getInvokeId(methodName), new PayResult(0).toJson());
            binding.web.invokeCompete(webViewTools.getInvokeId(methodName));
            return;
        }

        Map map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("notifyUrl", "");
        map.put("token", token);
        // codeType 2 sends the code as tradeCode, any other value as orderCode2.
        if (codeType == 2) {
            map.put("tradeCode", orderCode);
        } else {
            map.put("orderCode2", orderCode);
        }
        // payWay 2 becomes payType 7, any other value payType 1. Example: codeType 1 and payWay 1
        // give orderCode2 and payType 1, and the payment then goes through Alipay.
        map.put("payType", payWay == 2 ? 7 : 1);
        map.put("version", VersionUtil.getVersionCode(this));

        String strEntity = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        NET.getApi()
                .getPayInfo(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseModel<PayInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<PayInfo> baseModel) {
                        // Code 10000 with no data or no sign posts a WXEvent instead of paying, so
                        // the page is answered by the WXEvent subscriber in registerRxBusEvent
                        // under the stored method name.
                        if (baseModel.code == 10000 && (baseModel.data == null || TextUtils.isEmpty(baseModel.data.getSign()))) {

                            WXEvent wxEvent = new WXEvent(3, 0, "");
                            RxBus.getDefault().post(wxEvent);
                            return;
                        }
                        // Missing data with any other code answers 0 directly with a toast.
                        if (baseModel.data == null) {
                            binding.web.dispatchMessage(webViewTools.getInvokeId(methodName), new PayResult(0).toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId(methodName));
                            showToast("获取支付信息错误，请重新获取");
                            return;
                        }

                        // payWay 1 pays through Alipay; every other value goes to WeChat.
                        if (payWay == 1) {
                            requestAliPay(baseModel.data, methodName);
                        } else {
                            requestWechatPay(baseModel.data, methodName);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network error answers the stored method with 0. The method field stays
                        // set, since only the WXEvent subscriber resets it.
                        binding.web.dispatchMessage(webViewTools.getInvokeId(methodName), new PayResult(0).toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId(methodName));
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("getPayInfo Complete");
                    }
                });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends. Every outcome is moved back with
     * runOnUiThread before it touches binding.web.
     */
    private void requestAliPay(PayInfo payInfo, String methodName) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(X5WebviewActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo.getSign(), true);
                    String sign = result.get("result");

                    String resultStatus = result.get("resultStatus");
                    // resultStatus "9000" counts as success; any other status answers
                    // PayResult(0).
                    if (TextUtils.equals(resultStatus, "9000")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                binding.web.dispatchMessage(webViewTools.getInvokeId(methodName), new PayResult(1).toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId(methodName));
                                showToast("支付成功");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.web.dispatchMessage(webViewTools.getInvokeId(methodName), new PayResult(0).toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId(methodName));
                                showToast("支付失败");
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception from the pay call also answers 0, with its own toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.web.dispatchMessage(webViewTools.getInvokeId(methodName), new PayResult(0).toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId(methodName));
                            showToast("支付异常");
                        }
                    });

                }

            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Builds the PayReq from the server's PayInfo, with the fixed package value and the timestamp
     * turned into a string, and hands it to the WeChat API.
     */
    private void requestWechatPay(PayInfo data, String methodName) {
        Log.d("payment", "requestWechatPay");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.getPartnerId();
        request.prepayId = data.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNonceStr();
        request.timeStamp = data.getTimeStamp() + "";
        request.sign = data.getSign();
        // No result is sent here. The page is answered when a WXEvent reaches registerRxBusEvent's
        // subscriber, which uses the method field set by requestPayInfo.
        api.sendReq(request);
    }

    //sys.scanCode 调用扫一扫
    private void toScanCode() {
        // Only the camera is needed. Denied permission answers sys.scanCode with 0 at once.
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    Intent intent = new Intent(X5WebviewActivity.this, ScanCodeActivity.class);
                    // Request code 100 routes the scan result to the first branch of
                    // onActivityResult.
                    startActivityForResult(intent, 100);
                } else {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                    showToast("请接受相机权限，否则无法使用扫描二维码功能");
                }
            }
        }));
    }

    //获取联系人手机号
    private void getContractPhone() {
        // Denied permission answers biz.readContact with 0. When granted, the system contact
        // picker opens with request code 101.
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 101);
                } else {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("biz.readContact"), new ScanResult(0, "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("biz.readContact"));
                    showToast("请接受通讯录权限，否则无法选择通讯录的号码");
                }
            }
        }));
    }


    /**
     * Both subscriptions are collected in RxSubscriptions and last beyond a single bridge call.
     */
    private void registerRxBusEvent() {
        // 收到刷新事件时重新加载页面
        RxSubscriptions.add(RxBus.getDefault().toObservable(ReloadEvent.class).subscribe(new Consumer<ReloadEvent>() {
            @Override
            public void accept(ReloadEvent reloadEvent) throws Exception {
                // Triggered by sys.exitWebPage, which posts ReloadEvent on RxBus.
                binding.web.reload();
            }
        }));

        RxSubscriptions.add(RxBus.getDefault().toObservable(WXEvent.class).subscribe(new Consumer<WXEvent>() {
            @Override
            public void accept(WXEvent wxEvent) throws Exception {
                // errCode 0 becomes PayResult(1) and anything else 0. Clearing method afterwards
                // keeps one payment from being answered twice.
                if (method != null && !method.isEmpty()) {
                    PayResult payResult = new PayResult(wxEvent.getErrCode() == 0 ? 1 : 0);
                    binding.web.dispatchMessage(webViewTools.getInvokeId(method), payResult.toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId(method));
                    method = null;
                }
            }
        }));
    }


    private void choosePicture() {
        // One photo, camera allowed, no GIFs, no preview. The picker answers in onActivityResult
        // under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    public void onAppLogin(User user) {

        // Loads the url the page was opened with, not the current page, so any navigation inside
        // the page is lost.
        binding.web.loadUrl(url);
    }

    @Override
    public void onAppLogout() {
        // Logout does the same as login: it loads the url the page was opened with.
        binding.web.loadUrl(url);
    }
}
