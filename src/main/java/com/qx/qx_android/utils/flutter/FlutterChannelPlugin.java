/*
 * Bridges a Flutter view and the native Android app in both directions. onMethodCall receives
 * named requests from Dart and sends each one to a helper. The helpers open native screens, share
 * through WeiXinHelper or ShareService, start a WeChat payment or record statistics, and usually
 * answer through the MethodChannel.Result with a map holding a status key. onListen goes the other
 * way: it turns RxBus events and login-state changes into maps with an event-name key and an
 * optional parameter map, and pushes them through the EventSink. Several values persist between
 * calls: the tab-bar counter, the loading dialog, the open dialogs, the WeChat API object and the
 * pending payment subscription. Permission prompts and network requests finish later, so those
 * answers come from callbacks after onMethodCall has returned.
 */
package com.qx.qx_android.utils.flutter;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.google.gson.Gson;
import com.qx.qx_android.App;
import com.qx.qx_android.BaseNet;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.onlineService.QXOnlineService;
import com.qx.qx_android.component.rxbus.event.AppEnterForegroundEvent;
import com.qx.qx_android.component.rxbus.event.FlutterShareEvent;
import com.qx.qx_android.component.rxbus.event.FlutterShowTbPwdDialogEvent;
import com.qx.qx_android.component.rxbus.event.FlutterTbPWDFailEvent;
import com.qx.qx_android.component.rxbus.event.InterestSuccessEvent;
import com.qx.qx_android.component.rxbus.event.LoginRefreshFlutterEvent;
import com.qx.qx_android.component.rxbus.event.OpenFlutterPageEvent;
import com.qx.qx_android.component.rxbus.event.RefreshDataEvent;
import com.qx.qx_android.component.rxbus.event.RefreshWebHostEvent;
import com.qx.qx_android.component.rxbus.event.RequestShareProductsEvent;
import com.qx.qx_android.component.rxbus.event.TabEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginFailCallBack;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.PayInfo;
import com.qx.qx_android.http.bean.QXProductItem;
import com.qx.qx_android.http.bean.ShareHelperBean;
import com.qx.qx_android.http.bean.TBAccessToken;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.service.ShareService;
import com.qx.qx_android.service.StatisticService;
import com.qx.qx_android.ui.activities.InterestActivity;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.ui.activities.ProfileActivity;
import com.qx.qx_android.ui.activities.SettingActivity;
import com.qx.qx_android.ui.activities.WithdrawActivity;
import com.qx.qx_android.ui.activities.X5WebviewActivity;
import com.qx.qx_android.ui.widget.LoadingDialog;
import com.qx.qx_android.utils.BitmapUtils;
import com.qx.qx_android.utils.DownloadListener;
import com.qx.qx_android.utils.GsonUtil;
import com.qx.qx_android.utils.ScreenUtils;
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

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.fragment.BaseFragment;
import gartatro.com.base.utils.ToastUtils;
import gartatro.com.base.utils.Utils;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the method-call handler and the event-stream handler for one host fragment, so
 * the per-screen state below is shared by calls from Dart and by events sent to Dart.
 */
public class FlutterChannelPlugin implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
    /**
     * Host fragment. Its activity starts every native screen and its fragment manager shows the
     * dialogs. getTBCode also casts the activity to MainActivity to bind a request to its
     * lifecycle.
     */
    private BaseFragment fragment;
    /**
     * Created on the first payment in requestWechatPay and reused by later payments.
     */
    private IWXAPI api;
    /**
     * Subscription waiting for the WeChat pay result. initWechatPayListener sets it, and
     * removeWechatPayListener clears it once the first WXEvent has been answered.
     */
    private Disposable payDisposable;

    /**
     * Values of the shareType argument that shareNormal accepts. Each is turned into a
     * ShareHelperBean type one higher: 0 becomes 1, 1 becomes 2 and 2 becomes 3.
     */
    private static final int SHARETYPE_IMAGE = 0;
    private static final int SHARETYPE_WEB = 1;
    private static final int SHARETYPE_TEXT = 2;
    //Flutter导航栏hidden计数
    private int sharePanelIndex = 1;

    /**
     * Built once from the host fragment. shareProduct, shareGoodsList and shareNormal each ask it
     * for storage read and write access before doing any work.
     */
    final RxPermissions rxPermissions;
    /**
     * The group-invite dialog most recently shown by showGroupInviteWindow. Its button handlers
     * dismiss the dialog through this field, not through the dialog argument they receive.
     */
    private BaseNiceDialog groupInviteDialog;

    /**
     * Keeps the fragment and creates the permission helper from it, so every later share request
     * reuses the same RxPermissions instance.
     */
    public FlutterChannelPlugin(BaseFragment fragment) {
        this.fragment = fragment;
        rxPermissions = new RxPermissions(fragment);
    }

    /**
     * Runs when Dart starts listening on the event channel. On the first call, while
     * loginStateListener is still null, it registers a login observer and one RxBus subscription
     * per event type. Each forwards a map with the event name under kEventNameKey and, for some
     * events, a parameter map under kEventParamKey. Later calls skip that block and only emit the
     * app-enter event at the end, so the subscriptions are registered only once per plugin.
     */
    @Override
    public void onListen(Object arguments, EventChannel.EventSink eventSink) {
        // The listener field doubles as the already-registered flag for every subscription in this
        // block, since it is assigned before any of them are added.
        if (loginStateListener == null) {
            loginStateListener = new ILoginStateListener() {
                @Override
                public void onAppLogin(User user) {
                    // Only the event name is sent. User details remain available to Dart through
                    // the sys.userInfo method.
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXUserLoginEvent);
                    eventSink.success(map);
                }

                @Override
                public void onAppLogout() {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXUserLogoutEvent);
                    eventSink.success(map);
                }
            };
            // A LoginRefreshFlutterEvent reaches Dart exactly like a real login: same event name,
            // no parameters.
            RxSubscriptions.add(RxBus.getDefault().toObservable(LoginRefreshFlutterEvent.class).subscribe(new Consumer<LoginRefreshFlutterEvent>() {
                @Override
                public void accept(LoginRefreshFlutterEvent loginRefreshFlutterEvent) throws Exception {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXUserLoginEvent);
                    eventSink.success(map);
                }
            }));
            // The login observer goes to LoginDataManager. The RxBus subscriptions go into the
            // shared RxSubscriptions registry rather than into a field of this class.
            LoginDataManager.getsInstance(Utils.getContext()).addLoginObsever(loginStateListener);

            // biz.shopInterestSuccess in onMethodCall posts this event, so that call from Dart
            // comes back to Dart as a should-refresh event.
            RxSubscriptions.add(RxBus.getDefault().toObservable(RefreshDataEvent.class)
                    .subscribe(new Consumer<RefreshDataEvent>() {
                        @Override
                        public void accept(RefreshDataEvent refreshDataEvent) throws Exception {
                            final HashMap<String, Object> map = new HashMap<>();
                            map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXShouldRefreshEvent);
                            eventSink.success(map);
                        }
                    }));

            // Reported to Dart as the shop-interest event with no parameters.
            RxSubscriptions.add(RxBus.getDefault().toObservable(InterestSuccessEvent.class)
                    .subscribe(new Consumer<InterestSuccessEvent>() {
                        @Override
                        public void accept(InterestSuccessEvent interestSuccessEvent) throws Exception {
                            final HashMap<String, Object> map = new HashMap<>();
                            map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXShopInterestEvent);
                            eventSink.success(map);
                        }
                    }));

            // A tab change carries both values from the event. For example, tab 2 with pop true
            // becomes the params map {tab: 2, pop: true} under kEventParamKey.
            RxSubscriptions.add(RxBus.getDefault().toObservable(TabEvent.class).subscribe(new Consumer<TabEvent>() {
                @Override
                public void accept(TabEvent tab) throws Exception {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXChangePageEvent);
                    final HashMap<String, Object> params = new HashMap<>();
                    params.put("tab", tab.getTab());
                    params.put("pop", tab.isShouldPop());
                    map.put(FlutterChannelConstans.kEventParamKey, params);
                    eventSink.success(map);
                }
            }));

            //监听App从后台进入前台
            RxSubscriptions.add(RxBus.getDefault().toObservable(AppEnterForegroundEvent.class).subscribe(new Consumer<AppEnterForegroundEvent>() {
                // Returning from the background sends the same event name that onListen itself
                // emits at its end.
                @Override
                public void accept(AppEnterForegroundEvent event) throws Exception {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXAppEnterKeyEvent);
                    eventSink.success(map);
                }
            }));

            //监听淘宝口令搜索失败
            RxSubscriptions.add(RxBus.getDefault().toObservable(FlutterTbPWDFailEvent.class).subscribe(new Consumer<FlutterTbPWDFailEvent>() {
                // The failed Taobao token is handed back under the taoToken key, with no other
                // parameters.
                @Override
                public void accept(FlutterTbPWDFailEvent event) throws Exception {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXTaoTokenSearch);
                    final HashMap<String, Object> params = new HashMap<>();
                    params.put("taoToken", event.getTbPWD());
                    map.put(FlutterChannelConstans.kEventParamKey, params);
                    eventSink.success(map);

                }
            }));

            //监听商品分享请求
            RxSubscriptions.add(RxBus.getDefault().toObservable(RequestShareProductsEvent.class).subscribe(new Consumer<RequestShareProductsEvent>() {
                // GsonUtil parses the event's JSON text into a map, and that map is passed on
                // unchanged as the event parameters.
                @Override
                public void accept(RequestShareProductsEvent event) throws Exception {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXShareProducts);
                    Map params = GsonUtil.GsonToMaps(event.getJson());
                    map.put(FlutterChannelConstans.kEventParamKey, params);
                    eventSink.success(map);
                }
            }));

            //修改web的Host域名
            RxSubscriptions.add(RxBus.getDefault().toObservable(RefreshWebHostEvent.class).subscribe(new Consumer<RefreshWebHostEvent>() {
                // Sends the current BaseNet.BASE_HOST under the domain key. This is the same value
                // the sys.getWebDomain method returns on request.
                @Override
                public void accept(RefreshWebHostEvent event) throws Exception {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put(FlutterChannelConstans.kEventNameKey, "com.qx.flutter.updateDomain");
                    final HashMap<String, Object> params = new HashMap<>();
                    params.put("domain", BaseNet.BASE_HOST);
                    map.put(FlutterChannelConstans.kEventParamKey, params);
                    eventSink.success(map);
                }
            }));

            //打开Flutter页面
            RxSubscriptions.add(RxBus.getDefault().toObservable(OpenFlutterPageEvent.class).subscribe(new Consumer<OpenFlutterPageEvent>() {
                // Only the event's url is forwarded, under the url key of the parameter map.
                @Override
                public void accept(OpenFlutterPageEvent event) throws Exception {
                    final HashMap<String, Object> map = new HashMap<>();
                    final HashMap<String, Object> params = new HashMap<>();
                    params.put("url", event.getUrl());
                    map.put(FlutterChannelConstans.kEventNameKey, "com.qx.flutter.openFlutterPage");
                    map.put(FlutterChannelConstans.kEventParamKey, params);
                    eventSink.success(map);
                }
            }));
        }
        // Emitted on every onListen, first or repeated, so Dart receives an app-enter event as
        // soon as it subscribes.
        final HashMap<String, Object> map = new HashMap<>();
        map.put(FlutterChannelConstans.kEventNameKey, FlutterChannelConstans.QXAppEnterKeyEvent);
        eventSink.success(map);
    }

    @Override
    public void onCancel(Object arguments) {
    }

    /**
     * Handler passed to DownloadListener in toSaveImage; it uses the looper of the thread that
     * constructs the plugin. Each message's obj is shown as a short toast, and the empty-string
     * concatenation makes a null obj appear as the text null.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            ToastUtils.showShort("" + msg.obj);
            super.handleMessage(msg);
        }
    };

    /**
     * Chooses a branch by comparing the exact method name string. Some branches answer at once.
     * Others pass the Result to a helper that answers later from a permission, network or WeChat
     * callback. A name matching no branch falls through to notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("sys.userLogin")) {
            sysUserLogin(result);
        } else if (call.method.equals("sys.userInfo")) {
            sysUserInfo(result);
        } else if (call.method.equals("sys.shareProduct")) {
            shareProduct(result, call);
        } else if (call.method.equals("sys.tabBarHeight")) {
            getTabHeight(result);
        } else if (call.method.equals("sys.publicParams")) {
            getPublicParams(result);
        } else if (call.method.equals("sys.openWebPage")) {
            // Title and url are read as strings. An empty or missing url ends the call here:
            // nothing opens and no answer is sent.
            String title = call.argument("title");
            String url = call.argument("url");
            if (!TextUtils.isEmpty(url)) {
                openWebPage(result, title, url);
            }
        } else if (call.method.equals("biz.shopInterest")) {
            // type is unboxed from an Integer, so a missing argument throws. 0 selects the first
            // title with extra type 0; any other number, for example 5, selects the second title
            // with extra type 1.
            int type = call.argument("type");
            Intent intent = new Intent(fragment.getActivity(), InterestActivity.class);
            if (type == 0) {
                intent.putExtra("title", "小店入驻");
                intent.putExtra("type", 0);
            } else {
                intent.putExtra("title", "微店入驻");
                intent.putExtra("type", 1);
            }
            fragment.getActivity().startActivity(intent);
            // The activity start is only requested before success is returned, so the answer does
            // not wait for the form.
            result.success("success");
        } else if (call.method.equals("biz.launchMiniProgram")) {
            // A null or blank shopID falls back to 1, so the mini-program path always carries a
            // shopId value.
            String shopID = call.argument("shopID");
            if (shopID == null || shopID.trim().equals("")) {
                shopID = "1";
            }
            toWeiXinApp(shopID);
            // Success is returned as soon as the launch is requested, without waiting for WeChat.
            result.success("success");
        } else if (call.method.equals("biz.shopInterestSuccess")) {
            // This post triggers the RefreshDataEvent subscription in onListen, which tells Dart
            // to refresh.
            RxBus.getDefault().post(new RefreshDataEvent());
            result.success("success");
        } else if (call.method.equals("sys.setTabBarHidden")) {
            // sharePanelIndex starts at 1, goes down for hidden and up for shown. Only landing on
            // exactly 0 or exactly 1 posts a FlutterShareEvent. Example: one hide from 1 gives 0
            // and posts true. A following show gives 1 and posts false. A second hide from 0 gives
            // -1 and posts nothing, and two shows are then needed to post again.
            boolean hidden = call.argument("hidden");
            if (!hidden) {
                sharePanelIndex++;
            } else {
                sharePanelIndex--;
            }
            if (sharePanelIndex == 0) {
                RxBus.getDefault().post(new FlutterShareEvent(true));
            } else if (sharePanelIndex == 1) {
                RxBus.getDefault().post(new FlutterShareEvent(false));
            }

        } else if (call.method.equals("sys.openTaobao")) {
            String url = call.argument("url");
            String tbkPwd = call.argument("tbkPwd");
            // Opens the product through the Alibaba trade SDK. openTaobao handles an empty url
            // itself.
            openTaobao(url, tbkPwd);
        } else if (call.method.equals("sys.updateCDSource")) {
            // 无需处理
        } else if (call.method.equals("sys.optKeyboard")) {
            // Below API level 28 the call returns at once without touching the keyboard.
            if (Build.VERSION.SDK_INT < 28) {
                return;
            }
            boolean show = call.argument("show");
            if (!show) {
                ScreenUtils.softKeyboard(Utils.getContext());
            } else {
                ScreenUtils.softKeyboard(Utils.getContext());
            }
        } else if (call.method.equals("sys.showToast")) {
            // With a loading argument the call only shows or hides the shared loading dialog.
            // Without one, any open dialog is dismissed first and the msg argument is then shown
            // as a toast.
            if (call.hasArgument("loading")) {
                boolean loading = call.argument("loading");
                if (loading) {
                    // The dialog is built once against the activity currently on top and reused
                    // until a hide clears the field.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(App.getInstance().getTopActivity());
                    }
                    loadingDialog.show();
                } else {
                    // Dismissing also nulls the field, so the next show builds a fresh dialog for
                    // whichever activity is then on top.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                ToastUtils.showShort(call.argument("msg"));
            }
        } else if (call.method.equals("biz.showProductPopup")) {
            // Goods, coupon and user type are joined with an empty string, so numbers become text
            // and a missing value becomes the text null. Picture URL and title are passed as they
            // arrive.
            RxBus.getDefault().post(new FlutterShowTbPwdDialogEvent(call.argument("goodsID") + "", call.argument("couponID") + "", call.argument("userType") + "", call.argument("pictURL"), call.argument("title")));
        } else if (call.method.equals("biz.tbAuth")) {
            // Only shows the confirmation dialog. The authorization request starts when the user
            // presses submit.
            showTbLoginDialog();
        } else if (call.method.equals("sys.openNativePage")) {
            // Without a page argument nothing happens. A page name matching no case is ignored.
            if (call.hasArgument("page")) {
                switch ((String) call.argument("page")) {
                    case "userDetail": {
                        Intent intent = new Intent(Utils.getContext(), ProfileActivity.class);
                        // The stored user object travels to the profile screen as the PROFILE
                        // extra.
                        intent.putExtra("PROFILE", LoginDataManager.getsInstance(Utils.getContext()).getUser());
                        fragment.getActivity().startActivity(intent);
                    }
                    break;
                    case "withdraw": {
                        Intent intent = new Intent(Utils.getContext(), WithdrawActivity.class);
                        // An empty WeChat token means the user must log in first. The withdraw
                        // screen then opens only from onSuccess, and a failed login opens nothing.
                        if (TextUtils.isEmpty(LoginDataManager.getsInstance(Utils.getContext()).getWeixinToken())) {
                            LoginController.getInstance().navigation(fragment.getContext(), LoginActivity.class, new LoginFailCallBack() {
                                @Override
                                public void onSuccess() {
                                    fragment.getActivity().startActivity(intent);
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        } else {
                            fragment.getActivity().startActivity(intent);
                        }
                    }
                    break;
                    case "appSetting": {
                        Intent intent = new Intent(Utils.getContext(), SettingActivity.class);
                        fragment.getActivity().startActivity(intent);
                    }
                    break;
                    case "codeScan":
                        // Same ARouter path that toScanCode uses for sys.startCameraScan.
                        ARouter.getInstance().build("/base/scan_code").navigation();
                        break;
                }
            }
        } else if (call.method.equals("biz.showTBSearchPopup")) {
            String taoToken = call.argument("taoToken");
            // Only a non-empty token is posted, as a dialog event with its flag set to false.
            if (!TextUtils.isEmpty(taoToken)) {
                RxBus.getDefault().post(new FlutterShowTbPwdDialogEvent(taoToken, false));
            }
        } else if (call.method.equals("sys.shareProductList")) {
            shareGoodsList(result, call);
        } else if (call.method.equals("sys.share")) {
            shareNormal(result, call);
        } else if (call.method.equals("sys.requestPayment")) {
            // A missing or empty orderCode answers status 0 immediately. Otherwise requestPayInfo
            // answers later, after the network and WeChat steps.
            Object orderCode = call.argument("orderCode");
            if (!TextUtils.isEmpty((CharSequence) orderCode)) {
                requestPayInfo(call.argument("orderCode").toString(), result);
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("status", 0);
                result.success(params);
            }
        } else if (call.method.equals("sys.getWebDomain")) {
            // Returns the same host that the RefreshWebHostEvent subscription pushes from
            // onListen.
            HashMap<String, Object> params = new HashMap<>();
            params.put("domain", BaseNet.BASE_HOST);
            result.success(params);
        } else if (call.method.equals("sys.sendStatisticalData")) {
            // Forwards the event to the statistics service; see sendStatisticalData for the
            // arguments it requires.
            sendStatisticalData(result, call);
        } else if (call.method.equals("sys.startCameraScan")) {
            toScanCode();
        } else if (call.method.equals("biz.groupBuyPopup")) {
            showGroupInviteWindow(result, call);
        } else if (call.method.equals("biz.onlineService")) {
            QXOnlineService.startOnlineService(fragment.getContext());
        } else if (call.method.equals("sys.handleRouterURL")) {
            String url = call.argument("url");
            // The url goes to QxRouter without any check, unlike sys.openWebPage, which skips
            // empty urls.
            QxRouter.getsInstance(fragment.getActivity()).navigation(url);
        } else {
            // Tells the Dart side that no handler exists for this method name.
            result.notImplemented();
        }
    }

    /**
     * Navigates to the scan screen by its ARouter path. Nothing is sent back to Dart from here.
     */
    private void toScanCode() {
        ARouter.getInstance().build("/base/scan_code").navigation();
    }

    /**
     * Reads the event id, the data map, the timing flag and the duration, then hands them to
     * StatisticService with the host activity. isTime and duration are unboxed from wrapper types,
     * so both arguments must be present or the read throws.
     */
    private void sendStatisticalData(Result result, MethodCall call) {
        String eventID = call.argument("eventID");
        HashMap<String, String> data = call.argument("data");
        boolean isTime = call.argument("isTime");
        int duration = call.argument("duration");

        StatisticService.getsInstance().sendStatisticData(fragment.getActivity(), eventID, data, duration, isTime);

    }

    /**
     * Asks for storage permissions, then converts each product map into a QXProductItem and hands
     * the whole list to ShareService. Dart gets status 1 when the list is handed over. It gets
     * status 0 when permission is refused, when any product has no images, or when conversion
     * throws.
     */
    private void shareGoodsList(Result result, MethodCall call) {
        RxSubscriptions.add(rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            try {
                                boolean multiple = call.argument("multiple");
                                List<HashMap<String, Object>> products = call.argument("products");
                                List<QXProductItem> qxProductItemList = new ArrayList<>();
                                for (int i = 0; i < products.size(); i++) {
                                    // Each map's images value is copied under picture before
                                    // conversion so Gson fills the picture field, and setPicture
                                    // repeats the copy on the bean afterwards.
                                    products.get(i).put("picture", products.get(i).get("images"));
                                    QXProductItem qxProductItem = GsonUtil.GsonToBean(new JSONObject(products.get(i)).toString(), QXProductItem.class);
                                    qxProductItem.setPicture(qxProductItem.getImages());
                                    // One product with a null or empty image list stops the whole
                                    // share. For example, if the third of five products has no
                                    // images, ShareService is never called and only status 0 is
                                    // sent.
                                    if (qxProductItem.getPicture() == null || qxProductItem.getPicture().size() == 0) {
                                        ToastUtils.showShort("分享数据有误");
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("status", 0);
                                        result.success(params);
                                        return;
                                    }
                                    qxProductItemList.add(qxProductItem);
                                }
                                // The multiple flag is passed through and the last argument is
                                // null. Status 1 is sent right after this call returns.
                                ShareService.getsInstance().shareProductList(fragment.getActivity(), qxProductItemList, multiple, null);
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("status", 1);
                                result.success(params);
                            } catch (Exception e) {
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("status", 0);
                                result.success(params);
                                e.printStackTrace();
                            }
                        } else {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("status", 0);
                            result.success(params);
                            // Refused permission answers status 0 first and then asks the user, by
                            // toast, to grant read and write access.
                            ToastUtils.showShort("请接受读写权限，否侧无法分享或者保存图片");
                        }
                    }
                }));
    }

    /**
     * Reads shareType and data before the permission prompt. Once access is granted, it builds a
     * ShareHelperBean from title, desc, link and imageUrl and opens ShareService's share dialog;
     * keys that are missing or null become empty strings. shareType is unboxed, so a missing
     * argument throws before any prompt appears.
     */
    private void shareNormal(Result result, MethodCall call) {
        int shareType = call.argument("shareType");
        HashMap<String, String> data = call.argument("data");
        RxSubscriptions.add(rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            try {
                                // Wrapping the map in JSONObject lets isNull treat an absent key
                                // and a JSON null value the same way.
                                JSONObject jsonObject = new JSONObject(data);
                                String title = "";
                                if (!jsonObject.isNull("title")) {
                                    title = jsonObject.getString("title");
                                }
                                String desc = "";
                                if (!jsonObject.isNull("desc")) {
                                    desc = jsonObject.getString("desc");
                                }
                                String link = "";
                                if (!jsonObject.isNull("link")) {
                                    link = jsonObject.getString("link");
                                }
                                String imageUrl = "";
                                if (!jsonObject.isNull("imageUrl")) {
                                    imageUrl = jsonObject.getString("imageUrl");
                                }
                                // The list always holds exactly one entry, which is an empty
                                // string when imageUrl was absent.
                                ArrayList<String> imageUrls = new ArrayList<>();
                                imageUrls.add(imageUrl);
                                // The bean starts with Flutter's raw shareType, which setShareType
                                // in the switch below replaces with the ShareService value.
                                ShareHelperBean shareBean = new ShareHelperBean(shareType, title, desc, link, imageUrls, "", "");
                                switch (shareType) {
                                    case SHARETYPE_IMAGE:
                                        shareBean.setShareType(1);
                                        ShareService.getsInstance().showShareDialog(fragment.getActivity(), shareBean);
                                        break;
                                    case SHARETYPE_WEB:
                                        shareBean.setShareType(2);
                                        ShareService.getsInstance().showShareDialog(fragment.getActivity(), shareBean);
                                        break;
                                    case SHARETYPE_TEXT:
                                        shareBean.setShareType(3);
                                        ShareService.getsInstance().showShareDialog(fragment.getActivity(), shareBean);
                                        break;
                                    // Any other shareType, for example 7, only shows an
                                    // invalid-type toast and opens no dialog.
                                    default:
                                        ToastUtils.showShort("无效的分享类型");
                                        break;
                                }
                            } catch (JSONException e) {
                                ToastUtils.showShort("分享异常");
                                e.printStackTrace();
                            }
                        } else {
                            // Refused permission only shows the toast asking for read and write
                            // access.
                            ToastUtils.showShort("请接受读写权限，否侧无法分享或者保存图片");
                        }
                    }
                }));
    }

    /**
     * Returns the fixed client id and the app version code. getTBCode and requestPayInfo put the
     * same pair into their request bodies.
     */
    private void getPublicParams(Result result) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("version", VersionUtil.getVersionCode(Utils.getContext()));

        result.success(params);
    }

    /**
     * height is a fixed 50.0. statusHeight comes from ScreenUtils and passes through string
     * concatenation and Double.parseDouble, so Dart always receives a double; for example 24
     * becomes 24.0.
     */
    private void getTabHeight(Result result) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("height", 50.0);
        params.put("statusHeight", Double.parseDouble(ScreenUtils.getStatusHeight(Utils.getContext()) + ""));
        result.success(params);
    }

    /**
     * Asks QxRouter to open the url with the given title, passing false and 0 as its remaining
     * arguments. Status 1 is sent as soon as routing has been requested.
     */
    private void openWebPage(Result result, String title, String url) {
        QxRouter.getsInstance(fragment.getActivity()).navigation(url, title, false, 0);
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", 1);
        result.success(params);
    }

    /**
     * Dart always gets the current user-info result first. If the user counts as logged out, the
     * login screen is then started with the CLEAR_TOP and CLEAR_TASK flags set.
     */
    private void sysUserLogin(Result result) {
        // The user counts as logged out if LoginController reports no login, or there is no WeChat
        // token, or there is no stored user.
        if (!LoginController.getInstance().isLogin() || TextUtils.isEmpty(LoginDataManager.getsInstance(Utils.getContext()).getWeixinToken()) || LoginDataManager.getsInstance(Utils.getContext()).getUser() == null) {
            result.success(FlutterResultUtils.getsInstance().getUserInfoResult());
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.getActivity().startActivity(intent);
        } else {
            result.success(FlutterResultUtils.getsInstance().getUserInfoResult());
        }
    }

    /**
     * Answers with whatever FlutterResultUtils builds for the current user, without checking the
     * login state.
     */
    private void sysUserInfo(Result result) {
        result.success(FlutterResultUtils.getsInstance().getUserInfoResult());
    }

    /**
     * Built in onListen. A non-null value means every event subscription there has already been
     * registered.
     */
    private ILoginStateListener loginStateListener;

    /**
     * Opens the mini program at its index page with the shop id as the shopId query value. For
     * example, shop 42 gives the path /pages/index/Index?shopId=42.
     */
    private void toWeiXinApp(String shopID) {
        final WeiXinHelper weiXinHelper = WeiXinHelper.getBuilder(fragment.getActivity())
                .setMiniUserName("YOUR_MINI_PROGRAM_USERNAME")
                .setMiniPath("/pages/index/Index?shopId=" + shopID)
                .build();
        //小程序带参链接
        weiXinHelper.openMiniProgram();
    }


    /**
     * After storage permission is granted, picks an action by sharePlatform: 0 WeChat session, 1
     * timeline, 2 QQ, 3 mini-program share, 4 save images, 5 open a mini-program link. After the
     * switch it answers status 0. It answers status 1 when permission is refused or anything in
     * the try block throws.
     */
    private void shareProduct(Result result, MethodCall call) {

        RxSubscriptions.add(rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {

                            try {
                                // Both numbers are unboxed Integers, so a missing one throws into
                                // the catch below and answers status 1.
                                int sharePlatform = call.argument("sharePlatform");
                                int shareType = call.argument("shareType");
                                HashMap<String, Object> data = call.argument("data");
                                switch (sharePlatform) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:

                                        // The image URLs are copied into an array for
                                        // setPictureThumbPaths. The original list is kept for
                                        // saving under platform 4. A missing imgUrls key throws
                                        // and answers status 1.
                                        List<String> stringList = (List<String>) data.get("imgUrls");
                                        String[] imgUrls = new String[stringList.size()];
                                        for (int i = 0; i < stringList.size(); i++) {
                                            imgUrls[i] = stringList.get(i);
                                        }
                                        WeiXinHelper helper;
                                        // With at least one image, the first becomes the web page
                                        // thumbnail and all become picture thumbnails. With none,
                                        // the app logo bitmap is the thumbnail. title, desc and
                                        // userName must be present because toString is called on
                                        // them, while a missing link becomes an empty string.
                                        if (imgUrls.length > 0) {
                                            helper = WeiXinHelper.getBuilder(fragment.getActivity())
                                                    .setTitle(data.get("title").toString())
                                                    .setDescription(data.get("desc").toString())
                                                    .setWebPageThumbPath(imgUrls.length > 0 ? imgUrls[0] : "")
                                                    .setPictureThumbPaths(imgUrls)
                                                    .setMiniUserName(data.get("userName").toString())
                                                    .setMiniPath(data.get("link") != null ? data.get("link").toString() : "")
                                                    .setWebPageUrl(data.get("link") != null ? data.get("link").toString() : "")
                                                    .build();
                                        } else {
                                            helper = WeiXinHelper.getBuilder(fragment.getActivity())
                                                    .setTitle(data.get("title").toString())
                                                    .setDescription(data.get("desc").toString())
                                                    .setWebPageThumb(BitmapUtils.getBitmap(Utils.getContext().getResources().getDrawable(R.mipmap.qx_logo)))
                                                    .setMiniUserName(data.get("userName").toString())
                                                    .setMiniPath(data.get("link") != null ? data.get("link").toString() : "")
                                                    .setWebPageUrl(data.get("link") != null ? data.get("link").toString() : "")
                                                    .build();
                                        }
                                        // For the WeChat session target, shareType 3 shares the
                                        // built web page and every other type shares the pictures.
                                        if (sharePlatform == 0) {
                                            if (shareType == 3) {
                                                //微信会话只分享链接
                                                int index = imgUrls.length;
                                                helper.shareWebPageTo(WeiXinHelper.ShareToType.SESSION);
                                            } else {
                                                helper.sharePictureTo(WeiXinHelper.ShareToType.SESSION);
                                            }
                                        } else if (sharePlatform == 1) {
                                            // Timeline and QQ always share pictures, whatever
                                            // shareType is.
                                            helper.sharePictureTo(WeiXinHelper.ShareToType.TIMELINE);
                                        } else if (sharePlatform == 2) {
                                            helper.sharePictureTo(WeiXinHelper.ShareToType.QQ);
                                        } else if (sharePlatform == 3) {//分享微信小程序
                                            helper.shareMiniProgram();
                                        } else if (sharePlatform == 4) {
                                            // Saving downloads the original URL list and does not
                                            // use the helper built above.
                                            toSaveImage(stringList);
                                        }
                                        break;
                                    // Case 5 acts only for shareType 2 with both link and userName
                                    // present. It opens that mini-program path directly, without
                                    // building the share helper.
                                    case 5://桥接
                                        if (shareType == 2) {
                                            if (data.get("link") != null && data.get("userName") != null) {//桥接链接
                                                final WeiXinHelper weiXinHelper = WeiXinHelper.getBuilder(fragment.getActivity())
                                                        .setMiniUserName(data.get("userName").toString())
                                                        .setMiniPath(data.get("link").toString())
                                                        .build();
                                                //小程序带参链接
                                                weiXinHelper.openMiniProgram();
                                            }
                                        }
                                        break;
                                }
                                // Reached for every sharePlatform value, including ones matching
                                // no case; for example, 9 also answers status 0.
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("status", 0);
                                result.success(params);
                            } catch (Exception e) {
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("status", 1);
                                result.success(params);
                                e.printStackTrace();
                            }
                        } else {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("status", 1);
                            result.success(params);
                            ToastUtils.showShort("请接受读写权限，否侧无法分享或者保存图片");
                        }
                    }
                }));

    }

    /**
     * Downloads every URL through BitmapUtils. The DownloadListener is given the handler above,
     * whose messages appear as toasts.
     */
    private void toSaveImage(List<String> fileList) {
        BitmapUtils.download(Utils.getContext(), fileList, new DownloadListener(handler));
    }

    /**
     * Shared by every sys.showToast call. It is non-null while a dialog built by this plugin may
     * still be showing.
     */
    private LoadingDialog loadingDialog;

    /**
     * An empty url shows a link-invalid toast and stops. Otherwise the page opens through
     * AlibcTrade, and both trade callbacks are empty, so nothing about the outcome is reported to
     * Dart.
     */
    private void openTaobao(String url, String tbkPwd) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("链接失效，无法打开淘宝客户端");
            return;
        }
        final AlibcPage page = new AlibcPage(url);

        // OpenType.Native selects native opening; false is passed as the second show parameter,
        // and the two null arguments fill the next trade parameters.
        AlibcShowParams params = new AlibcShowParams(OpenType.Native, false);
        AlibcTrade.show(fragment.getActivity(), page, params, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {

            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Held in a field so the button handlers created inside convertView can dismiss the dialog.
     */
    private BaseNiceDialog authDialog;

    /**
     * Builds the authorization prompt from view_tbauth_dialog: 280 wide, dimmed to 0.7, and not
     * closed by touching outside. Cancel only dismisses. Submit calls getTBCode first and then
     * dismisses, so the request is already under way when the dialog closes.
     */
    private void showTbLoginDialog() {


        authDialog = NiceDialog.init()
                .setLayoutId(R.layout.view_tbauth_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.getView(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                authDialog.dismiss();
                            }
                        });
                        holder.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getTBCode();
                                authDialog.dismiss();
                            }
                        });

                    }
                })
                .setWidth(280)//设置宽
                .setDimAmount(0.7f)//设置阴影
                .setOutCancel(false)//外部是否关闭
                .setAnimStyle(R.style.EnterExitAnimation)//设置动画
                .show(fragment.getFragmentManager());//显示Dialog
    }

    /**
     * 淘宝授权
     */
    private void getTBCode() {
        // Sends the WeChat token with the client id and version code as a JSON body. If the reply
        // has data with a non-null url, the authorization page opens in X5WebviewActivity. Null
        // data, a null url or a failure does nothing.
        String token = LoginDataManager.getsInstance(fragment.getActivity()).getWeixinToken();
        HashMap<String, Object> jsonParamsMap = new HashMap<>();
        jsonParamsMap.put("clientId", "qx_campus_android");
        jsonParamsMap.put("token", token);
        jsonParamsMap.put("version", VersionUtil.getVersionCode(fragment.getActivity()));
        String json = new Gson().toJson(jsonParamsMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().getTBCode(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(((MainActivity) fragment.getActivity()).bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<TBAccessToken>>() {
                    @Override
                    public void onSuccess(BaseModel<TBAccessToken> model) {
                        if (model.data == null) {
                            return;
                        }
                        if (model.data.getUrl() != null) {
                            X5WebviewActivity.newInstance(fragment.getActivity(), "淘宝授权", model.data.getUrl());
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }


    /**
     * First step of payment. With no WeChat token it answers status 0 at once. Otherwise it posts
     * the order, pay type and client data; a reply with data goes on to requestWechatPay, which
     * answers later. Null data or any error answers status 0, and a ResultErrorException's message
     * is also shown as a toast.
     */
    private void requestPayInfo(String orderCode, final Result result) {
        String token = LoginDataManager.getsInstance(fragment.getActivity()).getWeixinToken();
        if (TextUtils.isEmpty(token)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("status", 0);
            result.success(params);
            return;
        }
        HashMap<String, Object> jsonParamsMap = new HashMap<>();
        jsonParamsMap.put("clientId", "qx_campus_android");
        jsonParamsMap.put("notifyUrl", "");
        jsonParamsMap.put("token", token);
        // The order code is sent under the orderCode2 key, and payType 2 selects WeChat, as the
        // inline note says.
        jsonParamsMap.put("orderCode2", orderCode);
        jsonParamsMap.put("payType", 2);//2微信
        jsonParamsMap.put("version", VersionUtil.getVersionCode(fragment.getActivity()));
        String json = new Gson().toJson(jsonParamsMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().getPayInfo(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(fragment.<BaseModel<PayInfo>>bindToLifecycle())
                .subscribe(new Observer<BaseModel<PayInfo>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<PayInfo> payInfoBaseModel) {
                        if (payInfoBaseModel.data == null) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("status", 0);
                            result.success(params);
                        } else {
                            requestWechatPay(payInfoBaseModel.data, result);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof ResultErrorException) {
                            ToastUtils.showShort(((ResultErrorException) e).msg);
                        }
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("status", 0);
                        result.success(params);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 微信支付
     */
    private void requestWechatPay(PayInfo payInfo, Result result) {
        // Fills a WeChat PayReq from the server's PayInfo, using the fixed Sign=WXPay package
        // value and the timestamp turned into text. It registers the app id and starts the result
        // listener before sendReq, so the listener is in place before WeChat can reply.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = payInfo.getPartnerId();
        request.prepayId = payInfo.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payInfo.getNonceStr();
        request.timeStamp = payInfo.getTimeStamp() + "";
        request.sign = payInfo.getSign();

        // The API object is created only once. registerApp still runs on every payment.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(fragment.getActivity(), "YOUR_WECHAT_APP_ID");
        }
        api.registerApp("YOUR_WECHAT_APP_ID");
        initWechatPayListener(result);
        api.sendReq(request);
    }

    /**
     * Subscribes to WXEvent. errCode 0 becomes status 1 and any other code, for example -2,
     * becomes status 0. The listener then removes itself, so this Result is answered by only one
     * event.
     */
    private void initWechatPayListener(final Result result) {
        payDisposable = RxBus.getDefault().toObservable(WXEvent.class).subscribe(new Consumer<WXEvent>() {
            @Override
            public void accept(WXEvent wxEvent) throws Exception {
                HashMap<String, Object> params = new HashMap<>();
                params.put("status", wxEvent.getErrCode() == 0 ? 1 : 0);
                result.success(params);
                removeWechatPayListener();
            }
        });
        // Also added to the shared RxSubscriptions registry, which is where
        // removeWechatPayListener takes it out.
        RxSubscriptions.add(payDisposable);
    }

    /**
     * Does nothing when no payment listener is pending. Otherwise it removes the subscription from
     * the registry and clears the field.
     */
    private void removeWechatPayListener() {
        if (payDisposable != null) {
            RxSubscriptions.remove(payDisposable);
            payDisposable = null;
        }
    }

    /**
     * Exposes the tab-bar counter changed by sys.setTabBarHidden, which starts at 1.
     */
    public int getSharePanelIndex() {
        return sharePanelIndex;
    }

    /**
     * Works out how many members a group still needs and shows that number in an invite dialog.
     * diffNum is the group size, minus one if there is a captain, minus the member count; size 5
     * with a captain and 2 members gives 2. The share button routes to the group-buying detail
     * page for the id and closes the dialog, and the close icon only closes it.
     */
    private void showGroupInviteWindow(Result result, MethodCall call) {
        // id and groupSumNum are unboxed, so both arguments must be present. A missing members
        // list counts as zero members.
        final int id = call.argument("id");
        int groupSumNum = (int) call.argument("groupSumNum");
        Object captain = call.argument("captain");
        List<Object> members = call.argument("members");
        final int diffNum = groupSumNum - (captain != null ? 1 : 0) - (members == null ? 0 : members.size());

        groupInviteDialog = NiceDialog.init()
                .setLayoutId(R.layout.view_group_invite_first_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        holder.setText(R.id.tv_number, diffNum + "");
                        holder.getView(R.id.tv_to_share).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The detail URL is Constants.Group_BUYING_DETAIL with the numeric
                                // id appended; for example, id 17 adds 17 to its end.
                                String groupInviteUrl = Constants.Group_BUYING_DETAIL + id;

                                // Routed with an empty title and the same false and 0 arguments
                                // that openWebPage uses.
                                QxRouter.getsInstance(fragment.getActivity()).navigation(groupInviteUrl, "", false, 0);

                                groupInviteDialog.dismiss();
                            }
                        });
                        holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupInviteDialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(0)
                .setMargin(10)
                .setDimAmount(0.7f)
                .setOutCancel(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(fragment.getFragmentManager());
    }
}
