/*
 * Hosts a web page in an X5 WebView and exposes native features to it through named bridge
 * functions registered on X5WebViewTools in initData: page navigation, login token, WeChat
 * sharing, QR scanning, membership purchase and image saving. Each reply to the page goes out as
 * dispatchMessage under the function's invoke id, followed by invokeCompete. Some replies arrive
 * later from elsewhere: scan results come through onActivityResult with request code 100, and
 * payment results come as a WXEvent on RxBus after the createOrder, getPayInfo and WeChat PayReq
 * chain. File-input callbacks from the page are kept in fields until the photo picker returns with
 * request code 233. Login and token listeners reload the page or push the token to it.
 */
package com.evtedor.campus.ui.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evtedor.campus.R;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.rxbus.event.ReloadEvent;
import com.evtedor.campus.component.rxbus.event.WXEvent;
import com.evtedor.campus.component.state.ILoginStateListener;
import com.evtedor.campus.component.state.LoginController;
import com.evtedor.campus.component.state.LoginFailCallBack;
import com.evtedor.campus.component.validate.Product;
import com.evtedor.campus.component.x5web.X5BridgeWebChromeClient;
import com.evtedor.campus.component.x5web.bean.JsLogin;
import com.evtedor.campus.component.x5web.bean.PayResult;
import com.evtedor.campus.component.x5web.callback.CallBackFunction;
import com.evtedor.campus.component.x5web.callback.JsCallBack;
import com.evtedor.campus.component.x5web.tools.X5WebViewSetttingTool;
import com.evtedor.campus.component.x5web.tools.X5WebViewTools;
import com.evtedor.campus.databinding.ActivityWebBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.PayInfo;
import com.evtedor.campus.http.bean.ScanResult;
import com.evtedor.campus.http.bean.User;
import com.evtedor.campus.router.QxRouter;
import com.evtedor.campus.utils.BitmapUtils;
import com.evtedor.campus.utils.DownloadListener;
import com.evtedor.campus.utils.wxHelper.WeiXinHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.activity.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three listener interfaces. Login state changes reload url, token arrivals are pushed
 * to the page, and chrome-client title events set the header.
 */
@Route(path = "/base/webSurf")
public class X5WebviewActivity extends BaseActivity<ActivityWebBinding> implements ILoginStateListener,
        LoginDataManager.onTokenAcceptListener, X5BridgeWebChromeClient.onX5ChromeClientListener{

    /**
     * Loaded into the web view at the end of initData and again on each login or logout. The
     * generated injector fills it from the extra "url", and onCreate may then replace it from the
     * nested bundle.
     */
    @Autowired
    String url;
    /**
     * When empty at initData the title bar is hidden. Otherwise it becomes the header, and
     * QXWebChromeClient later reuses it for each page title event.
     */
    @Autowired
    String title;
    /**
     * Set to this activity in onCreate. The share builder and the QxRouter call in onTokenReceive
     * take it as their context.
     */
    private Context ctx;

    /**
     * Nests title and url in a Bundle under param_title and param_url, stored as the extra
     * QxbRouterBundle that onCreate unpacks. These keys differ from the "url" and "title" extras
     * the generated injector reads.
     */
    public static void newInstance(Context context,String title,String url) {
        Intent intent = new Intent(context, X5WebviewActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("param_title",title);
        bundle.putString("param_url",url);
        intent.putExtra("QxbRouterBundle",bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ctx=this;
        Intent intent=getIntent();

        if (intent == null) {

            showToast("数据为空，请重新进入");
            this.finish();
        }
        // Values from the nested bundle override any injected ones. Without that bundle, url and
        // title keep whatever the injector set.
        Bundle bundle=intent.getBundleExtra("QxbRouterBundle");
        if (bundle != null) {
            url = bundle.getString("param_url");
            title = bundle.getString("param_title");
        }

        super.onCreate(savedInstanceState);
        // Registers for onTokenReceive calls. onDestroy removes the same registration, so the add
        // and remove must stay paired.
        LoginDataManager.getsInstance(this).addTokenObsever(this);

    }

    /**
     * These three values are matched against the shareType field of a sys.share payload. Any other
     * number shows the invalid-type toast.
     */
    private static final int SHARETYPE_IMAGE = 0;
    private static final int SHARETYPE_WEB = 1;
    private static final int SHARETYPE_TEXT = 2;
    /**
     * Used both to register with the WeChat API and as the appId of every payment request, so both
     * uses share one value.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Created and registered in initData. requestWechatPay sends through it, so a payment can only
     * start after initData has run.
     */
    IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Built during field initialisation with this activity. The save-image, scan and all three
     * file-chooser paths share it for their permission requests.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);

    protected ObjectAnimator animator;
    /**
     * Read and cleared only in onTokenReceive. While true, the next token also navigates to url
     * through QxRouter, once.
     */
    protected boolean isWaitForLogin = false;
    /**
     * Holds the function registrations and the invoke ids used to answer the page. Replies in
     * onTokenReceive, onActivityResult and the WXEvent handler read it, so they depend on initData
     * having created it.
     */
    X5WebViewTools webViewTools;

    @Override
    public void initData(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.registerApp(WX_APP_ID);

        // Subscribes to ReloadEvent and WXEvent. The WXEvent handler only touches webViewTools
        // when an event arrives, so registering before the bridge exists does not matter.
        registerRxBusEvent();
        binding.web.setOnX5ChromeClientListener(this);

        if (TextUtils.isEmpty(title)) {
            hideTitleBar();
        } else {
            setHeaderTitle(title);
            showTitleBar();
        }

        // The custom client answers the page's file-input requests, sets the header on title
        // events and announces the platform to the page.
        QXWebChromeClient webChromeClient =new QXWebChromeClient();

        binding.web.setWebChromeClient(webChromeClient);

        // Web view settings are applied before X5WebViewTools wraps the view and before any URL is
        // loaded.
        X5WebViewSetttingTool.initWebViewSetting(binding.web);

        webViewTools=new X5WebViewTools(binding.web);


        // Posting ReloadEvent makes every ReloadEvent subscriber reload, including other instances
        // of this activity subscribed in registerRxBusEvent. This page then finishes.
        webViewTools.registerWebViewFunction("sys.exitWebPage", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {
                RxBus.getDefault().post(new ReloadEvent());
                finish();
            }

            @Override
            public void JsData(String jsData) {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        webViewTools.registerWebViewFunction("sys.openWebPage", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void JsData(String jsData) {

                try {
                    JSONObject object=new JSONObject(jsData);
                    // These locals shadow the activity's url and title fields, which stay
                    // unchanged.
                    String url=null;
                    String title=null;

                    if (object.isNull("url")) {
                        url=null;
                    }else{
                        url=object.getString("url");
                    }
                    // With no title, the last title the page reported is used, and then an empty
                    // string if that is null too. Example: {"url":"a.html"} while receivedTitle is
                    // null opens a.html with title "".
                    if (object.isNull("title")) {
                        title=X5WebviewActivity.this.receivedTitle;
                    }else{
                        title=object.getString("title");
                    }

                    // A missing or empty url does nothing. Malformed JSON only prints the stack
                    // trace.
                    if (!TextUtils.isEmpty(url)) {

                        title=title==null?"":title;
                        // LoginController decides whether a login is needed first. Its failure
                        // callback does nothing, so this page stays open.
                        LoginController.getInstance().navigation(X5WebviewActivity.this, title, url, new LoginFailCallBack() {
                            @Override
                            public void onFail() {

                            }
                        });

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        webViewTools.registerWebViewFunction("biz.showWithdraw", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void JsData(String jsData) {

                // The payload is ignored. The withdraw screen opens on every call.
                Intent intent=new Intent(X5WebviewActivity.this, WithdrawActivity.class);
                startActivity(intent);

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });


        webViewTools.registerWebViewFunction("sys.userLogin", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {
                // With no stored WeChat token, the login screen opens, and a failed login closes
                // this page. Otherwise the token is wrapped in a JsLogin with status 1 and
                // answered at once, in the same shape onTokenReceive sends.
                if (TextUtils.isEmpty(LoginDataManager.getsInstance(X5WebviewActivity.this).getWeixinToken())) {
                    LoginController.getInstance().navigation(X5WebviewActivity.this, LoginActivity.class, new LoginFailCallBack() {
                        @Override
                        public void onFail() {
                            X5WebviewActivity.this.finish();
                        }
                    });
                } else {
                    String token = LoginDataManager.getsInstance(X5WebviewActivity.this).getWeixinToken();
                    JsLogin login = new JsLogin();
                    JsLogin.UserInfo userinfo = new JsLogin.UserInfo();
                    userinfo.setToken(token);
                    login.setUserInfo(userinfo);
                    login.setStatus(1);
                    String data = new Gson().toJson(login);
                    // Dispatching the data and then marking the call complete, both under the
                    // function's invoke id, is the reply pattern every bridge answer in this class
                    // follows.
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), data);
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));

                }

            }

            @Override
            public void JsData(String jsData) {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        webViewTools.registerWebViewFunction("sys.share", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void JsData(String jsData) {

                try {
                    JSONObject object=new JSONObject(jsData);
                    // getInt and getJSONObject throw JSONException when sharePlatform, shareType
                    // or data is missing. The catch then shows the share-error toast and nothing
                    // is shared.
                    Integer type=object.getInt("sharePlatform");
                    Integer sharetype=object.getInt("shareType");
                    JSONObject obj=object.getJSONObject("data");
                    WeiXinHelper helper=null;

                    if (obj != null) {
                        String title;
                        String desc;
                        String link;
                        String imageURL;

                        // Each absent field becomes an empty string, so the builder receives a
                        // value for every field.
                        if (obj.isNull("title")) {
                            title="";
                        } else {
                            title=obj.getString("title");
                        }

                        if (obj.isNull("desc")) {
                            desc="";
                        } else {
                            desc=obj.getString("desc");
                        }

                        if (obj.isNull("link")) {
                            link="";
                        } else {
                            link=obj.getString("link");
                        }

                        if (obj.isNull("imageUrl")) {
                            imageURL="";
                        } else {
                            imageURL=obj.getString("imageUrl");
                        }

                        // The single imageUrl value serves as both the web-page thumbnail and the
                        // only picture path, so one builder works for whichever share type
                        // follows.
                        helper = WeiXinHelper.getBuilder(ctx)
                            .setTitle(title)
                            .setDescription(desc)
                            .setWebPageUrl(link)
                            .setWebPageThumbPath(imageURL)
                            .setPictureThumbPaths(new String[]{imageURL})
                            .build();

                        // Every branch shares to the WeChat session target. Example: shareType 1
                        // shares a web page with title, description and link, while shareType 3
                        // only shows the invalid-type toast.
                        switch (sharetype) {
                            case X5WebviewActivity.SHARETYPE_TEXT:
                                helper.shareTextTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            case X5WebviewActivity.SHARETYPE_IMAGE:
                                helper.sharePictureTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            case X5WebviewActivity.SHARETYPE_WEB:
                                helper.shareWebPageTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            default:
                                showToast("无效的分享类型");

                        }

                    } else {
                        showToast("分享数据错误");
                    }

                } catch (JSONException e) {
                    showToast("分享异常");
                    e.printStackTrace();
                }

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        webViewTools.registerWebViewFunction("sys.scanCode", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {
                // Only starts the scanner. The page is answered later from onActivityResult under
                // the sys.scanCode invoke id.
                toScanCode();

            }

            @Override
            public void JsData(String jsData) {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        webViewTools.registerWebViewFunction("biz.upgradePurchase", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void JsData(String jsData) {

                Gson gson=new Gson();
                // Gson maps the payload onto Product. The answer to the page comes later, from the
                // WXEvent subscription, once WeChat reports the payment outcome.
                Product product=gson.fromJson(jsData,Product.class);
                toUpgradeMember(product);

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        webViewTools.registerWebViewFunction("sys.saveImage", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {

            }

            @Override
            public void JsData(String jsData) {

                try {
                    JSONObject object=new JSONObject(jsData);

                    // A missing imageUrl and a JSON parse error show the same retry toast.
                    if (object.isNull("imageUrl")) {
                        showToast("保存失败，请重试");
                        return;
                    }
                    String url=object.getString("imageUrl");
                    toSaveImage(url);

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("保存失败，请重试");
                }

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        binding.web.loadUrl(url);
    }

    /**
     * Downloads only when the storage permissions are granted. RxPermissions emits a single true
     * only if every requested permission is granted. DownloadListener gets the activity's handler,
     * so whatever it posts as msg.obj appears as a toast.
     */
    private void toSaveImage(final String imgUrl) {
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            BitmapUtils.download(getApplicationContext(),imgUrl,new DownloadListener(handler));
                        } else {
                            showToast("请接受权限，否侧无法选择图片");
                        }
                    }
                }));

    }

    /**
     * Shows msg.obj as text; concatenating with "" turns a null obj into the text "null".
     * onDestroy removes its pending messages.
     */
    Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showToast(""+msg.obj);
            super.handleMessage(msg);
        }
    };

    private void toUpgradeMember(Product product) {

        requestCreateOrder(product);

    }

    /**
     * First payment step: posts clientId, token, productId, productType 1 and the app version code
     * as JSON to createOrder. A non-empty data string is treated as the order code and passed to
     * requestPayInfo. An empty one shows the retry toast.
     */
    private void requestCreateOrder(Product product) {

        String token=LoginDataManager.getsInstance(this).getWeixinToken();
        HashMap<String,Object> map=new HashMap<>();
        map.put("clientId","qx_campus_android");
        map.put("token",token);
        map.put("productId",product.productID);
        map.put("productType",1);
        map.put("version", ParamsManager.getVersionCode(this));

        String json=new Gson().toJson(map);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Responses go through the shared scheduler transformer and are bound to this activity's
        // lifecycle before any callback runs.
        NET.getApi().createOrder(body)
                .compose(ApiManager.<BaseModel<String>>getObservableScheduler())
                .compose(this.<BaseModel<String>>bindToLifecycle())
                .subscribe(new Observer<BaseModel<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<String> baseModel) {

                        Logger.d("Order");

                        String orderItemID=baseModel.data;


                        if (TextUtils.isEmpty(orderItemID)) {
                            showToast("获取支付信息错误，请重新获取");
                        } else {
                            requestPayInfo(orderItemID);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Logger.d("createOrder Complete");
                    }
                });

    }

    /**
     * Second payment step: returns silently when no token is stored. Otherwise it asks getPayInfo
     * for payType 2 on the order code and passes non-null data to requestWechatPay.
     */
    private void requestPayInfo(String orderCode) {

        String token=LoginDataManager.getsInstance(this).getWeixinToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        HashMap<String, Object> map=new HashMap<>();
        map.put("clientId","qx_campus_android");
        map.put("notifyUrl","");
        map.put("token",token);
        map.put("orderCode",orderCode);
        map.put("payType", 2);
        map.put("version", ParamsManager.getVersionCode(this));

        String gson=new Gson().toJson(map);

        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        NET.getApi().getPayInfo(body)
                .compose(ApiManager.<BaseModel<PayInfo>>getObservableScheduler())
                .compose(this.<BaseModel<PayInfo>>bindToLifecycle())
                .subscribe(new Observer<BaseModel<PayInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<PayInfo> payInfoBaseModel) {

                        Logger.d("PayInfo");
                        if (payInfoBaseModel.data == null) {
                            showToast("获取支付信息错误，请重新获取");
                            return;
                        }

                        requestWechatPay(payInfoBaseModel.data);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Logger.d("getPayInfo Complete");
                    }
                });

    }

    /**
     * Builds a WeChat PayReq from the server's signed fields. packageValue is the fixed
     * "Sign=WXPay" that WeChat app payment uses, and timeStamp is made a string by concatenation.
     * The outcome does not return here; it is handled by the WXEvent subscription.
     */
    private void requestWechatPay(PayInfo info) {

        final PayReq request = new PayReq();
        request.appId = WX_APP_ID;
        request.partnerId = info.getPartnerId();
        request.prepayId= info.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr= info.getNonceStr();
        request.timeStamp= info.getTimeStamp()+"";
        request.sign= info.getSign();
        api.sendReq(request);

    }

    private void toScanCode() {

        RxSubscriptions.add(rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent=new Intent(X5WebviewActivity.this, ScanCodeActivity.class);
                            // Request code 100 is the value onActivityResult checks to route the
                            // scan result back to the page.
                            startActivityForResult(intent,100);
                        } else {
                            showToast("请接受相机权限，否则无法使用扫描二维码功能");
                        }
                    }
                }));

    }

    /**
     * Kept so onDestroy can dispose both bus subscriptions directly.
     */
    private Disposable reloadDisposable;
    private Disposable wxDisposable;

    private void registerRxBusEvent() {

        RxSubscriptions.add(
                reloadDisposable = RxBus.getDefault().toObservable(ReloadEvent.class)
                .subscribe(new Consumer<ReloadEvent>() {
                    @Override
                    public void accept(ReloadEvent reloadEvent) {

                        binding.web.reload();

                    }
                })
        );

        RxSubscriptions.add(
                wxDisposable = RxBus.getDefault().toObservable(WXEvent.class)
                .subscribe(new Consumer<WXEvent>() {
                    @Override
                    public void accept(WXEvent wxEvent) {
                        PayResult result=new PayResult();
                        // errCode 0 maps to status 1 and any other code to status 0. For example,
                        // a payment that fails with a non-zero code reports status 0.
                        if (wxEvent.getErrCode() == 0) {
                            result.status = 1;
                        } else {
                            result.status=0;
                        }

                        String data = new Gson().toJson(result);
                        // Each WXEvent answers the biz.upgradePurchase invoke id, whichever
                        // purchase call is pending.
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), data);
                        binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                    }
                })
        );

    }

    /**
     * Picks one photo, with camera and GIFs allowed and no preview. Request code 233 is what
     * onActivityResult checks before resolving the stored upload callbacks.
     */
    private void choosePicture() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, 233);
    }

    @Override
    public void onAppLogin(User user) {
        // Reloading the original url lets the page pick up the new login state. Logout below does
        // the same.
        binding.web.loadUrl(url);
    }

    @Override
    public void onAppLogout() {
        binding.web.loadUrl(url);
    }

    /**
     * Pushes the token to the page as a JsLogin with status 1 under the sys.userLogin invoke id,
     * the same reply sys.userLogin gives when a token already exists.
     */
    @Override
    public void onTokenReceive(String token) {

        JsLogin login = new JsLogin();
        JsLogin.UserInfo userinfo = new JsLogin.UserInfo();
        userinfo.setToken(token);
        login.setUserInfo(userinfo);
        login.setStatus(1);
        String data = new Gson().toJson(login);
        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), data);
        binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));

        if (isWaitForLogin) {
            // A null or empty url skips navigation, but the flag is still cleared.
            if (url != null && url.length()>0) {
                QxRouter.getsInstance(ctx).navigation(this.url, this.title);
            }
            isWaitForLogin = false;
        }
    }


    @Override
    public void onProgressChange(int progress) {

    }

    /**
     * Last title the page reported. sys.openWebPage falls back to it when its payload has no
     * title.
     */
    protected String receivedTitle;
    @Override
    public void onReceivedTitle(String title) {
        receivedTitle=title;
        showTitleBar();
        // Titles longer than 10 characters are cut to their first 5 plus "...". Example: a
        // 12-character title shows 5 characters and the ellipsis, while a 10-character title shows
        // whole.
        if (!TextUtils.isEmpty(title) && title.length()>10) {
            setHeaderTitle(title.substring(0, 5)+"...");
        }else {
            setHeaderTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears handler messages, disposes both bus subscriptions and removes the token observer
        // before super.onDestroy. The web view is destroyed last.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (reloadDisposable != null) {
            reloadDisposable.dispose();
        }
        if (wxDisposable != null) {
            wxDisposable.dispose();
        }
        LoginDataManager.getsInstance(this).removeTokenObsever(this);
        super.onDestroy();
        binding.web.destroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // result of the QR code scanner
        if (requestCode == 100) {
            if (data != null) {

                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 sends the decoded text with status 1. result_type 2 shows a toast
                // and sends an empty result with status 0. Any other value sends no reply.
                if (bundle.getInt("result_type") == 1) {

                    String result = bundle.getString("result_string");
                    ScanResult scanResult=new ScanResult();
                    scanResult.result = result;
                    scanResult.status = 1;
                    String gson=new Gson().toJson(scanResult);
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"),gson);
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));

                } else if (bundle.getInt("result_type") == 2) {

                    Toast.makeText(X5WebviewActivity.this, "解析二维码失败,请重新再试", Toast.LENGTH_LONG).show();
                    ScanResult scanResult=new ScanResult();
                    scanResult.result = "";
                    scanResult.status = 0;
                    String gson=new Gson().toJson(scanResult);
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"),gson);
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));

                }
            }
            // Returning here keeps scan results out of the upload handling below.
            return;
        }

        // With no pending file-input callback there is nothing left to answer.
        if (mUploadMessage == null && uploadMessageAboveL == null) return;

        // Only a successful 233 result delivers a file. The single-Uri callback gets the parsed
        // path and the array callback gets a content Uri looked up from that path. Each callback
        // is set to null once answered.
        if (resultCode == RESULT_OK && requestCode == 233) {

            ArrayList<String> pickPath = data.getStringArrayListExtra("SELECTED_PHOTOS");

            Uri path=Uri.parse(pickPath.get(0));

            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(path);
                mUploadMessage = null;
            }

            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{BitmapUtils.getImageContentUri(getApplicationContext(),pickPath.get(0))});
                uploadMessageAboveL = null;
            }

        } else {
            // Cancellation or any other request code answers each pending callback with null, so
            // the page's file input gets a response.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
            }
        }
    }

    /**
     * Pending file-input callbacks from the page. This single-Uri form is set by openFileChooser
     * and the array form below by onShowFileChooser. onActivityResult resolves both.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;


    public class QXWebChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams
                fileChooserParams) {
            // Stored before the permission request so onActivityResult can answer it later. A
            // refusal answers it with null right away. Returning true means the app, not the web
            // view, will answer the callback.
            uploadMessageAboveL = filePathCallback;

            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        choosePicture();
                    } else {
                        showToast("请接受权限，否则无法选择图片");
                        filePathCallback.onReceiveValue(null);
                    }
                }
            });

            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // Records the page's title for sys.openWebPage but sets the header from the activity's
            // title field. It uses the same cut to 5 characters plus "..." above 10 characters,
            // then shows the title bar.
            super.onReceivedTitle(webView, title);
            receivedTitle=title;
            if (!TextUtils.isEmpty(X5WebviewActivity.this.title) && X5WebviewActivity.this.title.length()>10) {
                setHeaderTitle(X5WebviewActivity.this.title.substring(0, 5)+"...");
            }else {
                setHeaderTitle(X5WebviewActivity.this.title);
            }
            showTitleBar();

            // tell the page which platform it is running on
            HashMap<String,Object> map=new HashMap<>();
            map.put("QXBWebViewID","");
            map.put("QXBPlatform","Android");

            // Gson serialises the map into the script text, so qxbapi.triggerEvent receives an
            // object with an empty QXBWebViewID and QXBPlatform "Android". The callback only logs
            // what the script returns.
            webView.evaluateJavascript(
                    String.format(
                            "javascript:qxbapi.triggerEvent(\"qxb.configSystemInfo\", %s);", new Gson().toJson(map)),
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Logger.d(value);
                        }
                    }
            );

        }

        /**
         * Follows the same permission and picker flow as onShowFileChooser, but for the single-Uri
         * callback, which onActivityResult answers with a parsed path.
         */
        public void openFileChooser(final ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        choosePicture();
                    } else {
                        showToast("请接受权限，否则无法选择图片");
                        uploadMsg.onReceiveValue(null);
                    }
                }
            });
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Forwards with an empty accept type. The accept type is not used in the picker flow
            // either way.
            this.openFileChooser(uploadMsg, "");
        }

        @Override
        public void openFileChooser(final ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
            mUploadMessage = uploadMsg;
            Logger.e("choose picture");
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        choosePicture();
                    } else {
                        showToast("请接受权限，否则无法选择图片");
                        uploadMsg.onReceiveValue(null);
                    }
                }
            });
        }
    }
}
