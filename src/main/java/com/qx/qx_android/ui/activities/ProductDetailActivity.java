/*
 * Hosts the Flutter "/productDetail" page inside a native activity and answers its requests over a
 * method channel and an event channel. initData reads goodsID, couponID and userType from the
 * launching intent, creates the FlutterView and makes this activity the handler for both channels.
 * Flutter later asks for those ids through "biz.productDetail". onMethodCall sends each method
 * name to one of several actions: login checks, sharing and saving to the album, toasts and a
 * loading dialog, the Baichuan Taobao page, or the Taobao authorization dialog, whose confirm
 * button fetches an authorization URL from the server. onListen pushes login and logout changes to
 * Flutter as events until onCancel or onDestroy unregisters the listener.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.google.gson.Gson;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.databinding.ActivityProductDetailBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.TBAccessToken;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.ui.widget.LoadingDialog;
import com.qx.qx_android.utils.BitmapUtils;
import com.qx.qx_android.utils.DownloadListener;
import com.qx.qx_android.utils.ScreenUtils;
import com.qx.qx_android.utils.VersionUtil;
import com.qx.qx_android.utils.flutter.FlutterChannelConstans;
import com.qx.qx_android.utils.flutter.FlutterResultUtils;
import com.qx.qx_android.utils.wxHelper.WeiXinHelper;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.sofia.Sofia;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.utils.ToastUtils;
import gartatro.com.base.utils.Utils;

import io.flutter.facade.Flutter;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 商品详情页，flutter实现
 */

public class ProductDetailActivity extends QXBaseActivity<ActivityProductDetailBinding> implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

    /**
     * The view that runs the Flutter page; both channels are bound to it, so it must exist before
     * they are created.
     */
    private FlutterView flutterView;
    private MethodChannel methodChannel;
    private EventChannel eventChannel;
    /**
     * Created in onListen; onCancel removes this same instance from LoginDataManager.
     */
    private ILoginStateListener loginStateListener;
    /**
     * Created lazily on the first loading request and set back to null after dismissal, so the
     * next request builds a new dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set from the launching intent; null when the extra is absent, and handed to Flutter
     * unchanged by biz.productDetail.
     */
    private String goodsID;
    private String couponID;
    private String userType;
    /**
     * Created on the first share request and reused for later ones.
     */
    RxPermissions rxPermissions;
    // 淘宝授权弹窗
    private BaseNiceDialog authDialog;

    /**
     * Shows each message's obj as a short toast; toSaveImage passes this handler to
     * DownloadListener, so download feedback arrives here. Built without an explicit Looper, it
     * uses the looper of the thread that constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtils.showShort(msg.obj + "");
            super.handleMessage(msg);
        }
    };


    /**
     * Returns "" instead of null so QXBaseActivity can call equals on the result without a null
     * check.
     */
    public String getGoodsID() {
        return goodsID == null ? "" : goodsID;
    }
    /**
     * 初始化数据
     *
     * @param savedInstanceState {@link #onCreate(Bundle)}.savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //设置状态栏文本为深色，导航栏白色，全面屏适配
        Sofia.with(this)
                .statusBarDarkFont()
                .invasionStatusBar()
                .navigationBarBackground(ContextCompat.getColor(this, R.color.white))
                .statusBarBackground(0);
        // Read before the Flutter view is created so the ids are already set when Flutter asks for
        // them via biz.productDetail.
        Intent intent = getIntent();
        if (intent != null) {
            goodsID = intent.getStringExtra("goodsID");
            couponID = intent.getStringExtra("couponID");
            userType = intent.getStringExtra("userType");
        }
        FrameLayout flutterContainer = findViewById(R.id.fl_content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);//MATCH_PARENT
        // Opens the "/productDetail" route bound to this activity's lifecycle; both channels below
        // use this view, so their names must match those used on the Flutter side.
        flutterView = Flutter.createView(this, getLifecycle(), "/productDetail");
        methodChannel = new MethodChannel(flutterView, FlutterChannelConstans.METHOD_CHANNEL);
        methodChannel.setMethodCallHandler(this);
        eventChannel = new EventChannel(flutterView, FlutterChannelConstans.EVENT_CHANNEL);
        eventChannel.setStreamHandler(this);
        flutterContainer.addView(flutterView, layoutParams);
    }


    /**
     * Replies with the current user info in both branches; when not logged in it also opens
     * LoginActivity. Logged in needs all three: LoginController reports login, a non-empty WeChat
     * token is stored, and a User is stored. For example, a stored token with no User counts as
     * logged out.
     */
    private void sysUserLogin(MethodChannel.Result result) {
        boolean isLogin = LoginController.getInstance().isLogin() && !TextUtils.isEmpty(LoginDataManager.getsInstance(Utils.getContext()).getWeixinToken()) && LoginDataManager.getsInstance(Utils.getContext()).getUser() != null;
        if (!isLogin) {
            result.success(FlutterResultUtils.getsInstance().getUserInfoResult());//返回给Flutter数据
            // 跳转到登录页面
            Intent introIntent = new Intent(this, LoginActivity.class);
            // setFlags replaces any flags on the new intent, then addFlags adds CLEAR_TASK
            // alongside CLEAR_TOP.
            introIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            introIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(introIntent);
        } else {
            result.success(FlutterResultUtils.getsInstance().getUserInfoResult());
        }
    }

    /**
     * 返回用户信息
     *
     * @param result
     */
    private void sysUserInfo(MethodChannel.Result result) {
        result.success(FlutterResultUtils.getsInstance().getUserInfoResult());
    }

    /**
     * 获取一些公共参数给Flutter
     *
     * @param result
     */
    private void getPublicParams(MethodChannel.Result result) {
        // A fixed client id plus the version code from VersionUtil; getTBCode sends the same pair
        // to the server.
        Map<String, Object> responseMap = new HashMap<>();
        responseMap.put("clientId", "qx_campus_android");
        responseMap.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        result.success(responseMap);
    }


    private void openTaobao(String url, String tbkPwd) {
        // An empty or null url only shows a toast; otherwise AlibcTrade.show opens the page with
        // OpenType.Native.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("链接失效，无法打开淘宝客户端");
        } else {
            AlibcTrade.show(ProductDetailActivity.this, new AlibcPage(url), new AlibcShowParams(OpenType.Native, false), null, null, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(TradeResult tradeResult) {
                    //交易成功回调
                }

                @Override
                public void onFailure(int code, String msg) {
                    //交易失败回调
                }
            });
        }
    }

    /**
     * methodChannel的回调方法
     *
     * @param call
     * @param result
     */
    @Override
    public void onMethodCall(final MethodCall call, final MethodChannel.Result result) {
        // Dispatches on the method name. Names matched by empty branches (sys.updateCDSource,
        // sys.setTabBarHidden) are ignored rather than reported; names matched by no branch get
        // notImplemented.
        if (call.method.equals("sys.userInfo")) {
            sysUserInfo(result);
        } else if (call.method.equals("sys.tabBarHeight")) {
            // Tab bar height is fixed at 50 and the status bar height comes from ScreenUtils. Both
            // are sent as doubles, the int passing through a string, so for example 24 becomes
            // 24.0.
            Map<String, Double> dataMap = new HashMap<>();
            dataMap.put("height", Double.parseDouble("50"));
            dataMap.put("statusHeight", Double.parseDouble(ScreenUtils.getStatusHeight(Utils.getContext()) + ""));
            result.success(dataMap);
        } else if (call.method.equals("sys.publicParams")) {
            getPublicParams(result);
        } else if (call.method.equals("sys.updateCDSource")) {
            // 升级的逻辑，activity中不处理
        } else if (call.method.equals("sys.shareProduct")) {
            shareProduct(result, call);
        } else if (call.method.equals("sys.finishNativePage")) {
            finish();
        } else if (call.method.equals("biz.productDetail")) {
            // Returns the three intent extras; any missing one is sent as null.
            Map<String, String> responseMap = new HashMap<>();
            responseMap.put("goodsID", goodsID);
            responseMap.put("couponID", couponID);
            responseMap.put("userType", userType);
            result.success(responseMap);
        } else if (call.method.equals("sys.userLogin")) {
            sysUserLogin(result);
        }else if(call.method.equals("sys.showToast")){
            // 控制loading
            if(call.hasArgument("loading")){
                // The loading argument toggles the dialog: true shows it, creating it if needed;
                // false dismisses and clears it only when it is showing. Without a loading
                // argument the msg argument is shown as a toast.
                boolean isShow = (boolean) call.argument("loading");
                if(isShow){
                    if(loadingDialog == null){
                        loadingDialog = new LoadingDialog(this);
                    }
                    loadingDialog.show();
                }else {
                    if(loadingDialog != null && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }
            }else {
                ToastUtils.showShort(call.argument("msg"));
            }
        }else if(call.method.equals("sys.setTabBarHidden")){
            // 详情页没有tabBar，不处理
        }else if(call.method.equals("sys.openTaobao")){
            //通过百川SDK打开淘宝
            openTaobao(call.argument("url"), call.argument("tbkPwd"));
        }else if(call.method.equals("biz.tbAuth")){
            // 仅弹出淘宝授权弹窗
            showTbLoginDialog();
        }else{
            result.notImplemented();
        }
    }

    /**
     * Asks for storage read and write permission, then acts on sharePlatform: 0 WeChat chat, 1
     * timeline, 2 QQ, 3 mini-program share, 4 save images to the album, 5 open a mini-program for
     * purchase. For platforms 0 to 4 the data map must carry imgUrls, title, desc and userName;
     * link is optional. The status 0 reply is sent after the switch, also for unrecognised
     * platform values.
     */
    private void shareProduct(MethodChannel.Result result, MethodCall call) {
        //动态申请读写权限
        if (rxPermissions == null){
            rxPermissions = new RxPermissions(this);
        }
        // The subscription is added to RxSubscriptions; RxPermissions' request emits true only
        // when every requested permission is granted.
        RxSubscriptions.add(rxPermissions
                .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //已授予权限
                            try {
                                // Arguments are cast directly; a missing or mistyped one throws
                                // into the catch below, before the reply is sent.
                                int sharePlatform = (int) call.argument("sharePlatform");
                                int shareType = (int) call.argument("shareType");
                                HashMap hashMap = (HashMap) call.argument("data");
                                switch (sharePlatform) {
                                    case 0: // 分享到微信
                                    case 1: // 分享到朋友圈
                                    case 2: // 分享到QQ
                                    case 3: //分享到微信小程序
                                    case 4: // 保存到相册
                                        // Element 0 becomes the web page thumbnail, or "" when
                                        // there are no images. For ["a","b"] the thumbnail is "a"
                                        // and both are picture paths.
                                        List<String> imgUrls = (List<String>) hashMap.get("imgUrls");
                                        // The list is copied into an array, which is the form the
                                        // builder receives the picture paths in.
                                        String[] imgUrlArray = new String[imgUrls.size()];
                                        for (int i = 0; i < imgUrls.size(); i++) {
                                            imgUrlArray[i] = imgUrls.get(i);
                                        }
                                        WeiXinHelper builder = WeiXinHelper.getBuilder(ProductDetailActivity.this)
                                                .setTitle(hashMap.get("title").toString()) // Title
                                                .setDescription(hashMap.get("desc").toString()) // Description
                                                .setWebPageThumbPath(imgUrlArray.length > 0 ? imgUrlArray[0] : "")
                                                .setPictureThumbPaths(imgUrlArray)
                                                .setMiniUserName(hashMap.get("userName").toString()) // 微信原始ID小程序ID
                                                .setMiniPath(hashMap.get("link") != null ? hashMap.get("link").toString() : "") // 小程序路径
                                                .setWebPageUrl(hashMap.get("link") != null ? hashMap.get("link").toString() : "") // 网页链接
                                                .build();

                                        // One helper is built for platforms 0 to 4 and only the
                                        // final call differs; platform 4 ignores the helper and
                                        // downloads the images instead.
                                        if (sharePlatform == 0) {
                                            builder.sharePictureTo(WeiXinHelper.ShareToType.SESSION);
                                        } else if (sharePlatform == 1) {
                                            builder.sharePictureTo(WeiXinHelper.ShareToType.TIMELINE);
                                        } else if (sharePlatform == 2) {
                                            builder.sharePictureTo(WeiXinHelper.ShareToType.QQ);
                                        } else if (sharePlatform == 3) {
                                            builder.shareMiniProgram();
                                        } else if (sharePlatform == 4) {
                                            toSaveImage(imgUrls);
                                        }
                                        break;
                                    case 5: // 小程序购买
                                        // Only shareType 2 opens the mini-program, and only when
                                        // both link and userName are present; otherwise nothing is
                                        // opened but the reply is still sent.
                                        if (shareType == 2) {
                                            if (hashMap.get("link") != null && hashMap.get("userName") != null) {
                                                WeiXinHelper builder1 = WeiXinHelper.getBuilder(ProductDetailActivity.this)
                                                        .setMiniUserName(hashMap.get("userName").toString()) // 微信原始ID小程序ID
                                                        .setMiniPath(hashMap.get("link").toString())// 小程序路径
                                                        .build();
                                                builder1.openMiniProgram();
                                            }
                                        }
                                        break;
                                }
                                Map<String, Integer> dataMap = new HashMap<>();
                                dataMap.put("status", 0);
                                result.success(dataMap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            // Permission refused: only a toast is shown.
                            ToastUtils.showShort("请接受读写权限，否侧无法分享或者保存图片");
                        }
                    }
                }));
    }


    /**
     * 显示淘宝授权弹窗
     */
    private void showTbLoginDialog() {
        // Stored in authDialog so the button handlers can dismiss it; touches outside don't close
        // it. Confirm requests the authorization URL before dismissing, while cancel only
        // dismisses.
        authDialog = NiceDialog.init()
                .setLayoutId(R.layout.view_tbauth_dialog)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.getView(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                authDialog.dismiss();
                            }
                        });
                        holder.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getTBCode();
                                authDialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(280)  //设置dialog宽度
                .setDimAmount(0.7f)     //设置黑暗度
                .setOutCancel(false)     //设置外部是否可点击
                .setAnimStyle(R.style.EnterExitAnimation)   //设置dialog动画
                .show(getSupportFragmentManager());                //显示dialog
    }

    /**
     * 获取淘宝授权码
     */
    private void getTBCode() {
        // Sends the stored WeChat token, client id and version as a JSON body. On success with a
        // non-null URL the authorization page opens in X5WebviewActivity; a failure or a missing
        // URL does nothing.
        String weixinToken = LoginDataManager.getsInstance(ProductDetailActivity.this).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", weixinToken);
        map.put("version", VersionUtil.getVersionCode(ProductDetailActivity.this));
        String contentJSON = new Gson().toJson(map);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), contentJSON);
        NET.getApi().getTBCode(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<TBAccessToken>>() {
                    @Override
                    public void onSuccess(BaseModel<TBAccessToken> model) {
                        if (model.data != null && model.data.getUrl() != null) {
                            X5WebviewActivity.newInstance(ProductDetailActivity.this, "淘宝授权", model.data.getUrl());
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }


    /**
     * 保存图片
     */

    private void toSaveImage(List<String> imgUrls) {
        // Downloads every URL in the list via BitmapUtils; progress and results reach the user as
        // toasts through handler.
        BitmapUtils.download(Utils.getContext(), imgUrls, new DownloadListener(handler));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * eventChannel的注册监听
     *
     * @param o
     * @param eventSink
     */
    @Override
    public void onListen(Object o, final EventChannel.EventSink eventSink) {
        // Each call builds a new listener that forwards login and logout to Flutter as a map
        // holding only the event name under kEventNameKey.
        loginStateListener = new ILoginStateListener() {
            @Override
            public void onAppLogin(User user) {
                Map<String, String> map = new HashMap<>();
                map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXUserLoginEvent);
                eventSink.success(map);
            }

            @Override
            public void onAppLogout() {
                Map<String, String> map = new HashMap<>();
                map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXUserLogoutEvent);
                eventSink.success(map);
            }
        };
        LoginDataManager.getsInstance(Utils.getContext()).addLoginObsever(loginStateListener);
    }

    @Override
    public void onCancel(Object o) {
        // Removes the listener registered in onListen; onDestroy also calls this, so
        // LoginDataManager does not keep this activity's listener after destruction.
        LoginDataManager.getsInstance(Utils.getContext()).removeLoginObsever(loginStateListener);
    }

    @Override
    protected void onDestroy() {
        onCancel(null);
        super.onDestroy();
    }
}
