/*
 * Hosts the member web page and answers the page's bridge calls for opening pages, sharing to a
 * WeChat chat and buying an upgrade. A purchase runs in three chained steps: create an order on
 * the server, fetch payment parameters for that order, then hand a PayReq to the WeChat SDK. The
 * page gets its purchase result only from the WXEvent subscriber, under the upgrade call's invoke
 * id. Login, logout and tab-reload events also arrive over the RxBus and reload or clear the page.
 * initData registers every handler and observer, and onDestroyView removes the login-data
 * observers.
 */
package com.evtedor.campus.ui.fragmens;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evtedor.campus.Constants;
import com.evtedor.campus.R;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.rxbus.event.LoginEvent;
import com.evtedor.campus.component.rxbus.event.TabReloadEvent;
import com.evtedor.campus.component.rxbus.event.WXEvent;
import com.evtedor.campus.component.state.ILoginStateListener;
import com.evtedor.campus.component.validate.Product;
import com.evtedor.campus.component.x5web.bean.JsLogin;
import com.evtedor.campus.component.x5web.bean.PayResult;
import com.evtedor.campus.component.x5web.callback.CallBackFunction;
import com.evtedor.campus.component.x5web.callback.JsCallBack;
import com.evtedor.campus.databinding.FragmentVipBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.PayInfo;
import com.evtedor.campus.http.bean.User;
import com.evtedor.campus.router.QxRouter;
import com.evtedor.campus.utils.wxHelper.WeiXinHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on the base web fragment, which configures the web view and registers the login,
 * save-image, exit and scan handlers. This class adds its own handlers and listens for app login
 * state and token delivery from LoginDataManager.
 */
public class VipFragment extends X5Fragment implements ILoginStateListener, LoginDataManager.onTokenAcceptListener {


    /**
     * Created and registered in initData, so requestWechatPay can only work once initData has run.
     */
    IWXAPI api;//微信api


    public static final int APP_LOGIN = 1;
    public static final int APP_UNLOGIN = 0;
    /**
     * Member page address, loaded on the first lazy view init, after a login-success event and
     * after a successful payment.
     */
    private String url = Constants.MEMBER_PAGE;
    /**
     * Values of the page's shareType field, matched in the sys.share handler; any other value only
     * shows a toast.
     */
    private static final int SHARETYPE_IMAGE = 0;
    private static final int SHARETYPE_WEB = 1;
    private static final int SHARETYPE_TEXT = 2;

    public static VipFragment newInstance() {
        return new VipFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.statusBarDivider.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Both registrations are undone in onDestroyView, so the singleton stops calling this
        // fragment once its view is gone.
        LoginDataManager.getsInstance(getContext()).addLoginObsever(this);
        LoginDataManager.getsInstance(getContext()).addTokenObsever(this);
        // The same id is set as PayReq.appId in requestWechatPay, so the two must stay equal.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WEIXIN_APP_ID");
        api.registerApp("YOUR_WEIXIN_APP_ID");
        // Opens a page that the web page names, through the router.
        webViewTools.registerWebViewFunction("sys.openWebPage", new JsCallBack() {
            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void JsData(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // A missing or null url is passed on as null.
                    String url = json.isNull("url") ? null : json.getString("url");
                    // A missing title falls back to the last title the web view reported, which is
                    // still null if none has arrived yet.
                    String title = json.isNull("title") ? receivedTitle : json.getString("title");
                    QxRouter.getsInstance(getActivity())
                            .navigation(url, title);

                } catch (JSONException e) {
                    // Malformed JSON is only printed, so nothing is opened and the page gets no
                    // reply.
                    e.printStackTrace();
                }
            }

            @Override
            public void notifyNativeMethod() {

            }
        });
        // Expects JSON of the form {sharePlatform, shareType, data:{title, desc, link, imageUrl}}.
        webViewTools.registerWebViewFunction("sys.share", new JsCallBack() {
            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void JsData(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // sharePlatform must be present; sharing always goes to the WeChat session
                    json.getInt("sharePlatform");
                    // getInt throws when shareType is absent or not numeric, which lands in the
                    // catch and shows the share-error toast.
                    Integer shareType = json.getInt("shareType");
                    JSONObject innerJson = json.getJSONObject("data");
                    if (innerJson != null) {
                        // Absent inner fields become empty strings, so the helper always gets
                        // non-null values.
                        String title = innerJson.isNull("title") ? "" : innerJson.getString("title");
                        String msg = innerJson.isNull("desc") ? "" : innerJson.getString("desc");
                        String url = innerJson.isNull("link") ? "" : innerJson.getString("link");
                        String imageurl = innerJson.isNull("imageUrl") ? "" : innerJson.getString("imageUrl");
                        // The same imageUrl serves as both the web page thumbnail and the only
                        // picture path.
                        WeiXinHelper helper = WeiXinHelper.getBuilder(getActivity())
                                .setTitle(title)
                                .setDescription(msg)
                                .setWebPageUrl(url)
                                .setWebPageThumbPath(imageurl)
                                .setPictureThumbPaths(new String[]{imageurl})
                                .build();
                        Logger.d(imageurl);
                        // For example, shareType 1 shares a web page built from title, desc, link
                        // and thumbnail, while shareType 3 reaches default and only shows the
                        // invalid-type toast.
                        switch (shareType) {
                            case SHARETYPE_IMAGE:
                                helper.sharePictureTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            case SHARETYPE_WEB:
                                helper.shareWebPageTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            case SHARETYPE_TEXT:
                                helper.shareTextTo(WeiXinHelper.ShareToType.SESSION);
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
            public void notifyNativeMethod() {

            }
        });

        // The page sends the product as JSON, which Gson maps onto Product; only productID is read
        // later. No reply is sent here, because the result goes back later from the WXEvent
        // subscriber.
        webViewTools.registerWebViewFunction("biz.upgradePurchase", new JsCallBack() {
            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void JsData(String data) {
                Product product = new Gson().fromJson(data, Product.class);
                toUpgradeMember(product);
            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        registerRxBusEvent();
    }

    /**
     * Each subscription goes into RxSubscriptions instead of this fragment's lifecycle binding,
     * and each handler works directly on binding.web.
     */
    private void registerRxBusEvent() {
        RxSubscriptions.add(RxBus.getDefault()
                .toObservable(WXEvent.class)
                .subscribe(new Consumer<WXEvent>() {
                    @Override
                    public void accept(WXEvent wxEvent) {
                        PayResult payResult = new PayResult();
                        // An errCode of 0 counts as success: it reports status 1 and reloads the
                        // member page. Any other code reports status 0 and leaves the page as it
                        // is.
                        if (wxEvent.getErrCode() == 0) {
                            payResult.status = 1;
                            binding.web.loadUrl(url);
                        } else {
                            payResult.status = 0;
                        }
                        String string = new Gson().toJson(payResult);
                        // The result is dispatched under the biz.upgradePurchase invoke id, and
                        // then that same invocation is marked complete.
                        binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), string);
                        binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                    }
                }));
        RxSubscriptions.add(RxBus.getDefault()
                .toObservable(LoginEvent.class)
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) {
                        // A logout loads null into the web view and a login success reloads the
                        // member page; other event types are ignored.
                        if (loginEvent.type == LoginEvent.LOGOUT) {
                            binding.web.loadUrl(null);
                        } else if (loginEvent.type == LoginEvent.LOGIN_SUCCESS) {
                            binding.web.loadUrl(url);
                        }
                    }
                }));
        RxSubscriptions.add(RxBus.getDefault()
                .toObservable(TabReloadEvent.class)
                .subscribe(new Consumer<TabReloadEvent>() {
                    @Override
                    public void accept(TabReloadEvent tabReloadEvent) {
                        // tab position 2 is the member page
                        if (tabReloadEvent.position == 2) {
                            // Cache and history are cleared before the reload, so the page is
                            // fetched again and back-navigation no longer reaches earlier pages.
                            binding.web.clearCache(true);
                            binding.web.clearHistory();
                            binding.web.reload();
                        }
                    }
                }));
    }


    private void toUpgradeMember(Product product) {
        requestCreateOrder(product);
    }


    /**
     * 创建微信订单
     */
    private void requestCreateOrder(Product product) {
        // First purchase step: it posts the client id, stored token, product id, productType 1 and
        // app version code as a JSON body.
        String token = LoginDataManager.getsInstance(getContext()).getWeixinToken();

        HashMap<String, Object> serverParams = new HashMap<>();
        serverParams.put("clientId", "qx_campus_android");
        serverParams.put("token", token);
        serverParams.put("productId", product.productID);
        serverParams.put("productType", 1);
        serverParams.put("version", ParamsManager.getVersionCode(getContext()));
        String serverJson = new Gson().toJson(serverParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), serverJson);
        NET.getApi()
                .createOrder(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseModel<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<String> orderData) {
                        Logger.d("Order");
                        String orderCode = orderData.data;
                        // A null or empty order code stops the chain with a retry toast, and
                        // requestPayInfo is never called.
                        if (TextUtils.isEmpty(orderCode)) {
                            showToast("获取支付信息错误，请重新获取");
                            return;
                        }
                        requestPayInfo(orderCode);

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
     * 获取微信支付所需的数据
     */
    private void requestPayInfo(String orderCode) {
        // Unlike order creation, this step returns at once when the token is empty, so the
        // purchase stops without any toast.
        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        if (TextUtils.isEmpty(weixinToken)) {
            return;
        }
        // The body mirrors the order request, but it carries the order code, payType 2 and an
        // empty notifyUrl instead of the product fields.
        HashMap<String, Object> serverParams = new HashMap<>();
        serverParams.put("clientId", "qx_campus_android");
        serverParams.put("notifyUrl", "");
        serverParams.put("token", weixinToken);
        serverParams.put("orderCode", orderCode);
        serverParams.put("payType", 2);
        serverParams.put("version", ParamsManager.getVersionCode(getContext()));
        String serverJson = new Gson().toJson(serverParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), serverJson);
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
                        Logger.d("PayInfo");
                        PayInfo payInfo = baseModel.data;
                        // A response with no data ends the chain with the same retry toast as an
                        // empty order code.
                        if (payInfo == null) {
                            showToast("获取支付信息错误，请重新获取");
                            return;
                        }
                        requestWechatPay(payInfo);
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
     * 调用微信支付
     */
    private void requestWechatPay(PayInfo payInfo) {
        // Builds the SDK payment request field by field from the server's pay info.
        PayReq req = new PayReq();
        req.appId = "YOUR_WEIXIN_APP_ID";
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        // Fixed package value used by WeChat app payments.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payInfo.getNonceStr();
        // PayReq holds the timestamp as text, so the number is converted by concatenation.
        req.timeStamp = payInfo.getTimeStamp() + "";
        req.sign = payInfo.getSign();
        // sendReq does not return the payment outcome; this class reports a result to the page
        // only from the WXEvent subscriber.
        api.sendReq(req);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Runs after the base class's lazy init has registered its bridge handlers, so they are in
        // place before the page starts loading.
        binding.web.loadUrl(url);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void onAppLogout() {

    }

    @Override
    public void onAppLogin(User user) {

    }

    @Override
    public void onTokenReceive(String token) {
        // Pushes a newly received token to the page in the same shape (status 1 plus token) that
        // the base class sends for sys.userLogin, and reuses that call's invoke id.
        JsLogin js = new JsLogin();
        JsLogin.UserInfo userInfo = new JsLogin.UserInfo();
        userInfo.setToken(token);
        js.setUserInfo(userInfo);
        js.setStatus(1);
        String userjs = new Gson().toJson(js);
        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), userjs);
        binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
    }

    @Override
    public void onDestroyView() {
        // The observers are removed before the base class destroys the web view, so no later token
        // or login callback can dispatch to a destroyed view.
        LoginDataManager.getsInstance(getContext()).removeLoginObsever(this);
        LoginDataManager.getsInstance(getContext()).removeTokenObsever(this);
        super.onDestroyView();
    }
}
