/*
 * Hosts a web page in an X5 web view and answers the page's bridge calls with native work: page
 * lookups, opening pages, sharing, clipboard copies, a cart refresh event and a paid member
 * upgrade. Each handler replies with dispatchMessage under the invoke id that webViewTools keeps
 * for its function name, then closes the call with invokeCompete. The upgrade runs as a chain:
 * createOrder, then getPayInfo, then a PayReq sent through the IWXAPI. Its final answer comes back
 * from the RxBus WXEvent subscription, not from the chain itself. The binding, webViewTools and
 * the api field are shared by all handlers. The bus subscriptions and LoginDataManager listeners
 * made in initData are undone in onDestroy.
 */
package com.qx.qx_android.ui.fragmens;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.RefreshCarEvent;
import com.qx.qx_android.component.rxbus.event.TabReloadEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.component.validate.Product;
import com.qx.qx_android.component.x5web.bean.BaseJSResult;
import com.qx.qx_android.component.x5web.bean.JsLogin;
import com.qx.qx_android.component.x5web.bean.PayResult;
import com.qx.qx_android.component.x5web.bean.ScanResult;
import com.qx.qx_android.component.x5web.callback.CallBackFunction;
import com.qx.qx_android.component.x5web.callback.JsCallBack;
import com.qx.qx_android.component.x5web.tools.X5WebViewTools;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.PayInfo;
import com.qx.qx_android.http.bean.QXProductItem;
import com.qx.qx_android.http.bean.ShareHelperBean;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.service.ShareService;
import com.qx.qx_android.ui.activities.BindPhoneActivity;
import com.qx.qx_android.ui.activities.InvitationCodeActivity;
import com.qx.qx_android.utils.GsonUtil;
import com.qx.qx_android.utils.VersionUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;

import io.reactivex.Observable;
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

//爆款
public class HotSaleFragment extends X5Fragment implements ILoginStateListener, LoginDataManager.onTokenAcceptListener {
    public static final int APP_LOGIN = 1;
    public static final int APP_UNLOGIN = 0;

    /**
     * Creates the fragment with no Bundle arguments; the page it shows comes from the url field
     * instead.
     */
    public static HotSaleFragment newInstance() {
        return new HotSaleFragment();
    }

    /**
     * Read by onLazyInitView when the page is loaded; because it is protected and not final, a
     * subclass can assign another address before that point.
     */
    protected String url = Constants.HOT_SALE;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.statusBarDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Subscribes to login and token changes, creates the IWXAPI, registers each bridge handler by
     * name and then hooks the RxBus events. A handler can only answer the page once it has been
     * registered here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both listeners are removed again in onDestroy, so the singleton manager does not keep
        // calling a destroyed fragment; onTokenReceive is the token callback.
        LoginDataManager.getsInstance(getContext()).addLoginObsever(this);
        LoginDataManager.getsInstance(getContext()).addTokenObsever(this);
        binding.webTitle.setText("爆款社区");

        // Kept in the api field because requestWechatPay sends the final payment request through
        // it; registerApp registers the app id with the SDK before any request is sent.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Lets the page ask whether a native method exists. A missing or null methodName answers 1
        // directly; otherwise the result code is whatever X5WebViewTools.checkMethod returns for
        // that name.
        webViewTools.registerWebViewFunction("sys.checkJSMethod", new JsCallBack() {
            @Override
            public void JsData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String methodName = jsonObject.isNull("methodName") ? null : jsonObject.getString("methodName");
                    // Reply first, then invokeCompete under the same id; most handlers below
                    // follow this two-step order.
                    binding.web.dispatchMessage(
                            webViewTools.getInvokeId("sys.checkJSMethod"), new BaseJSResult(methodName == null ? 1 : X5WebViewTools.checkMethod(methodName)).toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.checkJSMethod"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void CallBack(CallBackFunction callBack) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });
        // Opens a new page through QxRouter. The title falls back to receivedTitle when the
        // message has none, and fullscreen defaults to 0. Example: {"url":"a","fullscreen":1}
        // navigates to "a" with receivedTitle and isFullScreen 1.
        webViewTools.registerWebViewFunction("sys.openWebPage", new JsCallBack() {
            @Override
            public void JsData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String url = jsonObject.isNull("url") ? null : jsonObject.getString("url");
                    int isFullScreen = jsonObject.isNull("fullscreen") ? 0 : jsonObject.getInt("fullscreen");
                    if (!TextUtils.isEmpty(url)) {
                        String newTitle = jsonObject.isNull("title") ? receivedTitle : jsonObject.getString("title");
                        // The success code 1 is sent before navigation starts; an empty or missing
                        // url instead goes to invokeError with a text message and no result code.
                        binding.web.dispatchMessage(
                                webViewTools.getInvokeId("sys.openWebPage"), new BaseJSResult(1).toJson());
                        QxRouter.getsInstance(getActivity()).navigation(url, newTitle, false, isFullScreen);
                    } else {
                        binding.web.invokeError(
                                webViewTools.getInvokeId("sys.openWebPage"), "通信消息中缺少参数数据");
                    }
                } catch (JSONException e) {
                    // A JSON parse failure answers 0 here, and finally still completes the call.
                    binding.web.dispatchMessage(
                            webViewTools.getInvokeId("sys.openWebPage"), new BaseJSResult(0).toJson());
                    e.printStackTrace();
                } finally {
                    // Runs on every path, so the page's call is always closed whether it
                    // succeeded, failed validation or threw.
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.openWebPage"));
                }

            }

            @Override
            public void CallBack(CallBackFunction callBack) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });
        // Sharing waits for a permission request and so finishes asynchronously; the reply for
        // this call is sent later from inside shareNormal.
        webViewTools.registerWebViewFunction("sys.share", new JsCallBack() {
            @Override
            public void JsData(String data) {
                shareNormal(data);

            }

            @Override
            public void CallBack(CallBackFunction callBack) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        // Starts the paid upgrade. Gson maps the message onto Product, and only productID is read
        // later. The answer for this call comes from the end of the order and payment chain on
        // failure, or from the WXEvent subscriber once a payment result is posted.
        webViewTools.registerWebViewFunction("biz.upgradePurchase", new JsCallBack() {
            @Override
            public void JsData(String data) {
                Product product = new Gson().fromJson(data, Product.class);
                toUpgradeMember(product);
            }

            @Override
            public void CallBack(CallBackFunction callBack) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });
        // Same permission-gated pattern as sys.share but for product lists; the log line records
        // which thread delivers the bridge call.
        webViewTools.registerWebViewFunction("sys.shareProductList", new JsCallBack() {
            @Override
            public void JsData(String data) {
                Log.d("ShareDebug"," thread JsData name = " + Thread.currentThread().getName());
                shareProductList(data);
            }

            @Override
            public void CallBack(CallBackFunction callBack) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });
        // All the work here happens in notifyNativeMethod rather than JsData. It posts a
        // RefreshCarEvent on the RxBus for any subscriber of that event, and no reply is
        // dispatched to the page.
        webViewTools.registerWebViewFunction("biz.updateCart", new JsCallBack() {
            @Override
            public void JsData(String data) {

            }

            @Override
            public void CallBack(CallBackFunction callBack) {

            }

            @Override
            public void notifyNativeMethod() {
                Log.e("updateCart", "updateCart --notifyNativeMethod");
                RxBus.getDefault().post(new RefreshCarEvent());
            }
        });

        // Copies the text field to the system clipboard. A missing or empty text answers 0 without
        // touching the clipboard.
        webViewTools.registerWebViewFunction("biz.clipboard", new JsCallBack() {
            @Override
            public void JsData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String copyText = jsonObject.isNull("text") ? null : jsonObject.getString("text");
                    if (!TextUtils.isEmpty(copyText)) {
                        // Uses getActivity(), so this needs the fragment to be attached when the
                        // page calls it.
                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("biz.clipboard", copyText));
                        showToast("复制成功");
                        binding.web.dispatchMessage(
                                webViewTools.getInvokeId("biz.clipboard"), new BaseJSResult(1).toJson());
                    } else {
                        binding.web.dispatchMessage(
                                webViewTools.getInvokeId("biz.clipboard"), new BaseJSResult(0).toJson());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    binding.web.invokeCompete(webViewTools.getInvokeId("biz.clipboard"));
                }

            }

            @Override
            public void CallBack(CallBackFunction callBack) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        // Hooks the payment-result and tab-reload events; their disposables are kept in the fields
        // below so onDestroy can end them.
        registerRxBusEvent();
    }

    /**
     * Held apart from RxSubscriptions so onDestroy can dispose exactly these two subscriptions
     * when this fragment goes away.
     */
    private Disposable wxEventDisposable;
    private Disposable tabReloadDisposable;

    /**
     * Both subscriptions are added to RxSubscriptions and are also stored in their own fields; the
     * handlers reach the web view through binding, so they must stop before the view is gone.
     */
    protected void registerRxBusEvent() {
        //微信付款响应
        RxSubscriptions.add(wxEventDisposable = RxBus.getDefault().toObservable(WXEvent.class)
                .subscribe(new Consumer<WXEvent>() {
                    @Override
                    public void accept(WXEvent entity) throws Exception {
                        // Turns the SDK error code into the page's result: errCode 0 becomes 1,
                        // and any other value becomes 0. For example, errCode -2 answers 0. This
                        // reply closes the biz.upgradePurchase call that requestWechatPay left
                        // open.
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"),
                                new PayResult(entity.getErrCode() == 0 ? 1 : 0).toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                    }
                }));

        RxSubscriptions.add(tabReloadDisposable = RxBus.getDefault().toObservable(TabReloadEvent.class)
                .subscribe(new Consumer<TabReloadEvent>() {
                    @Override
                    public void accept(TabReloadEvent entity) throws Exception {
                        // Only a reload for position 1 affects this page. Cache and history are
                        // cleared first, so reload fetches the page again and back navigation has
                        // no earlier entries to return to.
                        if (entity.position == 1) {
                            binding.web.clearCache(true);
                            binding.web.clearHistory();
                            binding.web.reload();
                        }
                    }
                }));


    }

    /**
     * Disposes both bus subscriptions and removes both manager listeners before calling super, so
     * no event or token callback reaches this fragment afterwards.
     */
    @Override
    public void onDestroy() {
        if (wxEventDisposable != null) {
            wxEventDisposable.dispose();
        }
        if (tabReloadDisposable != null) {
            tabReloadDisposable.dispose();
        }
        LoginDataManager.getsInstance(getContext()).removeLoginObsever(this);
        LoginDataManager.getsInstance(getContext()).removeTokenObsever(this);
        super.onDestroy();
    }

    /**
     * Share type codes as sent by the page; shareNormal remaps 0, 1 and 2 to ShareHelperBean types
     * 1, 2 and 3.
     */
    private static final int SHARETYPE_IMAGE = 0;
    private static final int SHARETYPE_WEB = 1;
    private static final int SHARETYPE_TEXT = 2;

    /**
     * Requests storage permission, then parses {shareType, data:{title, desc, link, imageUrl}} and
     * opens the share dialog. Each path ends with a sys.share reply and an invokeCompete, either
     * through the finally block or the denial branch.
     */
    private void shareNormal(String data) {
        RxSubscriptions.add(rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // getInt throws JSONException when shareType is absent or not a
                            // number; the catch below then answers 0.
                            Integer shareType = jsonObject.getInt("shareType");
                            // getJSONObject throws on a missing or non-object data field, which is
                            // also answered 0 by the catch.
                            JSONObject obj = jsonObject.getJSONObject("data");
                            String title = "";
                            String desc = "";
                            String link = "";
                            String url = "";
                            if (obj != null) {
                                // Each missing or null field becomes an empty string, so
                                // ShareHelperBean never receives null text.
                                title = obj.isNull("title") ? "" : obj.getString("title");
                                desc = obj.isNull("desc") ? "" : obj.getString("desc");
                                link = obj.isNull("link") ? "" : obj.getString("link");
                                url = obj.isNull("imageUrl") ? "" : obj.getString("imageUrl");
                                // The single image address goes into a one-element list; a missing
                                // imageUrl still adds one entry.
                                ArrayList<String> list = new ArrayList<>();
                                list.add(url);
                                ShareHelperBean shareHelperBean = new ShareHelperBean(
                                        shareType, title, desc, link, list, "", "");
                                // Example: shareType 1 selects SHARETYPE_WEB, is stored as type 2,
                                // opens the dialog and answers 1. A shareType of 5 shows the
                                // invalid-type toast and answers 0.
                                switch (shareType) {
                                    //图片
                                    case SHARETYPE_IMAGE:
                                        shareHelperBean.setShareType(1);
                                        ShareService.getsInstance().showShareDialog(getActivity(), shareHelperBean);
                                        break;
                                    //链接
                                    case SHARETYPE_WEB:
                                        shareHelperBean.setShareType(2);
                                        ShareService.getsInstance().showShareDialog(getActivity(), shareHelperBean);
                                        break;
                                    //文字
                                    case SHARETYPE_TEXT:
                                        shareHelperBean.setShareType(3);
                                        ShareService.getsInstance().showShareDialog(getActivity(), shareHelperBean);
                                        break;
                                    default:
                                        showToast("无效的分享类型");
                                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.share"), new BaseJSResult(0).toJson());
                                        // Returning skips the success reply below, while finally
                                        // still completes the call.
                                        return;
                                }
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
                        // When the permission is refused, the page gets a ScanResult carrying 0
                        // and the call is completed here, because the finally block above is not
                        // on this path.
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.share"), new ScanResult(0, "").toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("sys.share"));
                        showToast("请接受读写权限，否侧无法分享或者保存图片");
                    }
                }));
    }

    /**
     * Parses {multiple, products[]} into QXProductItem objects and passes them to
     * encryptCaptainId. More than one product forces multiple to true whatever the page sent.
     * Example: three products with multiple false are shared as multiple; one product keeps the
     * flag it was sent with.
     */
    private void shareProductList(String data) {
        RxSubscriptions.add(rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    Log.d("ShareDebug"," thread shareProductList name = " + Thread.currentThread().getName());
                    final long startMils = System.currentTimeMillis();
                    if (granted) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            Boolean multiple = jsonObject.optBoolean("multiple", false);
                            List<QXProductItem> list =
                                    GsonUtil.jsonToList(jsonObject.getJSONArray("products").toString(), QXProductItem.class);
                            if (list != null && list.size() > 1) {
                                multiple = true;
                            }
                            // A non-empty list gets no result code here, only the completion from
                            // finally; the share itself continues after the network call. An empty
                            // array answers 0 with a toast.
                            if (list.size() > 0) {
                                encryptCaptainId(list, multiple);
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
                }));
    }

    /**
     * Posts the client id, token and version code to encryptCaptainId. Only response code 10000
     * counts as success: every item then gets the same returned string as its encrypted id, and
     * ShareService shares the whole list. Any other code, and any request failure, only shows a
     * toast, with no message to the page.
     */
    private void encryptCaptainId(List<QXProductItem> list, Boolean multiple) {
        String token = LoginDataManager.getsInstance(getActivity()).getWeixinToken();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientId", "qx_campus_android");
        mapParams.put("token", token);
        mapParams.put("version", VersionUtil.getVersionCode(getActivity()));
        String params = new Gson().toJson(mapParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Observable<BaseModel<String>> observable = NET.getApi().encryptCaptainId(requestBody);
        // bindToLifecycle ties the request to the fragment's lifecycle, so its callbacks do not
        // run against a destroyed view.
        observable.compose(ApiManager.getObservableScheduler())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> data) {
                        Log.d("ShareDebug"," thread encryptCaptainId name = " + Thread.currentThread().getName());
                        if (data.code == 10000) {
                            for (QXProductItem item : list) {
                                item.setEncryptedID(data.data != null ? data.data.toString() : "");
                            }
                            ShareService.getsInstance().shareProductList(getActivity(), list, multiple, null);
                        } else {
                            showToast("分享异常");
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException t) {
                        showToast("分享异常");
                    }
                });
    }

    /**
     * Set in initData and used by requestWechatPay to send the PayReq.
     */
    IWXAPI api;

    @Override
    public void onAppLogin(User t) {

    }

    @Override
    public void onAppLogout() {

    }

    private void toUpgradeMember(Product product) {
        requestCreateOrder(product);
    }

    /**
     * First step of the purchase. It creates an order for productID with productType 1 and passes
     * the order code string in data to requestPayInfo. An empty data or a request error answers
     * biz.upgradePurchase with PayResult 0 and completes the call.
     */
    private void requestCreateOrder(Product product) {
        String token = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientId", "qx_campus_android");
        mapParams.put("token", token);
        mapParams.put("productId", product.productID);
        mapParams.put("productType", 1);
        mapParams.put("version", VersionUtil.getVersionCode(getContext()));
        String params = new Gson().toJson(mapParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        NET.getApi().createOrder(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseModel<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<String> paymentResultBaseModel) {
                        if (TextUtils.isEmpty(paymentResultBaseModel.data)) {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"),
                                    new PayResult(0).toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                            showToast("获取支付信息错误，请重新获取");
                            return;
                        }
                        requestPayInfo(paymentResultBaseModel.data);// 获取支付信息
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"),
                                new PayResult(0).toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("createOrder Complete");
                    }
                });
    }

    /**
     * Second step. An empty token fails the purchase at once, without a request. Otherwise it asks
     * for payment parameters for the order with payType 2 and passes a non-null PayInfo on to
     * requestWechatPay; a null PayInfo or an error answers 0.
     */
    private void requestPayInfo(String orderNumber) {
        String token = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        if (TextUtils.isEmpty(token)) {
            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"),
                    new PayResult(0).toJson());
            binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
            return;
        }
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientId", "qx_campus_android");
        mapParams.put("notifyUrl", "");
        mapParams.put("token", token);
        mapParams.put("orderCode", orderNumber);
        mapParams.put("payType", 2);
        mapParams.put("version", VersionUtil.getVersionCode(getContext()));
        String params = new Gson().toJson(mapParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        //rxjava操作符链接获取支付信息
        NET.getApi().getPayInfo(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseModel<PayInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<PayInfo> paymentResultBaseModel) {
                        if (paymentResultBaseModel.data == null) {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"),
                                    new PayResult(0).toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                            showToast("获取支付信息错误，请重新获取");
                            return;
                        }
                        requestWechatPay(paymentResultBaseModel.data);// 微信支付
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"),
                                new PayResult(0).toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("getPayInfo Complete");
                    }
                });

    }

    /**
     * Last step: fills a PayReq from the server's PayInfo and hands it to the SDK. The page's
     * answer is not sent here; it arrives through the WXEvent subscription in registerRxBusEvent.
     */
    private void requestWechatPay(PayInfo info) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = info.getPartnerId();
        request.prepayId = info.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = info.getNonceStr();
        // Concatenating with an empty string turns the numeric timestamp into the text form the
        // request field holds; for example, 12345 becomes "12345".
        request.timeStamp = "" + info.getTimeStamp();
        request.sign = info.getSign();
        api.sendReq(request);
    }

    /**
     * Loads the page at lazy initialisation rather than at view creation, using the url field.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        binding.web.loadUrl(url);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * The layout must provide the web, webTitle and statusBarDivider views that binding uses
     * throughout this class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    /**
     * Answers a pending sys.userLogin call with result 1 and the new token wrapped in JsLogin,
     * then completes that call.
     */
    @Override
    public void onTokenReceive(String token) {
        JsLogin.UserInfo info = new JsLogin.UserInfo();
        info.setToken(token);
        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), new JsLogin(1, info).toJson());
        binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
    }

    /**
     * Fetches the current user with the stored token. A non-null user is saved in LoginDataManager
     * and then passed to checkUserData; failures are ignored without any message.
     */
    private void requestUser() {
        String token = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientId", "qx_campus_android");
        mapParams.put("token", token);
        mapParams.put("version", VersionUtil.getVersionCode(getContext()));
        String params = new Gson().toJson(mapParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Observable<BaseModel<User>> observable = NET.getApi().getUser(requestBody);
        observable.compose(ApiManager.getObservableScheduler())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> data) {
                        if (data.data != null) {
                            LoginDataManager.getsInstance(getContext()).saveUser(data.data);
                            checkUserData(data.data);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException t) {

                    }
                });
    }

    /**
     * Opens BindPhoneActivity when the user has no phone. Otherwise, when upInvitation is empty,
     * it opens InvitationCodeActivity; a user with both values set starts nothing.
     */
    private void checkUserData(User data) {
        if (TextUtils.isEmpty(data.getPhone())) {
            startActivity(new Intent(getContext(), BindPhoneActivity.class));
        } else {

            if (TextUtils.isEmpty(data.getUpInvitation())) {
                Intent intent = new Intent(getContext(), InvitationCodeActivity.class);
                if (!TextUtils.isEmpty(data.getUpInvitation())) {
                    intent.putExtra("INVITATION_CODE", data.getUpInvitation());
                }
                startActivity(intent);
            }
        }
    }


}
