/*
 * Signs the user in with WeChat or QQ and then checks what the account still lacks. A WeChat click
 * checks the network and sends an auth request. The reply comes back as a WXEvent on RxBus,
 * through a subscription made in initData and removed in onDestroy, and its code goes to
 * requestWxToken. A QQ click starts the SDK login, whose result comes through onActivityResult
 * into QQAuthListener and then requestQQToken. Both exchanges store the server token and then
 * either fetch the user (requestUser, then checkUserData) or open BindPhoneActivity. The two bind
 * flags and the stored weixin token decide which LoginEvent onDestroy posts.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LogoutState;
import com.qx.qx_android.databinding.ActivityLoginBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.utils.NetUtils;
import com.qx.qx_android.utils.VersionUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    private IWXAPI wxAPI;
    /**
     * Both start false. onDestroy reports success only when both are true, which needs server code
     * 10000 followed by checkUserData's last branch.
     */
    private boolean isBindAreaOrInvitationCode, isBindPhone;
    private Tencent mTencent;
    /**
     * Kept in a field so onActivityResult passes the QQ result to the same listener the login was
     * started with. It stays null until loginToQQ runs.
     */
    private QQAuthListener qqAuthListener;
    /**
     * Added to RxSubscriptions here and removed in onDestroy, so the subscription lasts while the
     * user is away in WeChat.
     */
    private Disposable wxDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImgTransparent(this);
        initQQAuthSDK();
        registerWx();
        binding.setClickHandler(new ClickHandler());

        // Only events of type 1 with error code 0 carry an auth code, which is saved and then
        // exchanged. Other type-1 events show a failure toast, and events of other types are
        // ignored.
        wxDisposable = RxBus.getDefault().toObservable(WXEvent.class)
                .subscribe(new Consumer<WXEvent>() {
                    @Override
                    public void accept(WXEvent wxEvent) throws Exception {
                        if (wxEvent != null && wxEvent.getType() == 1 && wxEvent.getErrCode() == 0) {
                            String code = wxEvent.getCode();
                            LoginDataManager.getsInstance(LoginActivity.this).saveWeixinCode(code);
                            requestWxToken(code);
                        } else if (wxEvent.getType() == 1) {
                            Toast.makeText(context, "微信登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        RxSubscriptions.add(wxDisposable);
    }

    /**
     * Creates the client only once; isQQAvilible uses the same lazy creation.
     */
    private void initQQAuthSDK() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
    }

    /**
     * Stores the QQ access token as the current token before the request, so a failed exchange
     * leaves that token in place. A successful one replaces it with the server's data string. Type
     * 1 goes in the body.
     */
    private void requestQQToken(String accessToken) {
        Log.d("qqlogin", "requestQQToken");
        LoginDataManager.getsInstance(this).setToken(accessToken);
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("accessToken", accessToken);
        map.put("type", 1);
        map.put("version", VersionUtil.getVersionCode(this));
        Gson gson = new Gson();
        String content = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        NET.getApi().qqLogin(requestBody)
                .compose(ApiManager.<BaseModel<String>>getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        // Empty data counts as failure whatever the code is: a toast is shown and
                        // the state and screen are left as they are.
                        if (!TextUtils.isEmpty(model.data)) {
                            int code = model.code;

                            LoginDataManager.getsInstance(LoginActivity.this).setToken(model.data);

                            // 10000 means the phone is bound, so the user is fetched. 10001 and
                            // 20008 both set the logout state, open phone binding with platform 2
                            // and close. Any other code shows a toast and stays.
                            switch (code) {
                                case 10000:
                                    isBindPhone = true;
                                    requestUser();
                                    break;
                                case 10001:
                                    isBindPhone = false;
                                    LoginController.getInstance().setState(new LogoutState());
                                    toBindPhonePage(code, 2);
                                    finish();
                                    break;
                                case 20008:
                                    isBindPhone = false;
                                    LoginController.getInstance().setState(new LogoutState());
                                    toBindPhonePage(code, 2);
                                    finish();
                                    break;
                                default:
                                    showToast("无效状态");
                                    break;
                            }
                        } else {
                            showToast("登录失败,请重新登录");
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // The server can return 10001 or 20008 as an error too. They route exactly
                        // as in onSuccess, and every other failure just shows its message.
                        int code = e.code;
                        Log.d("qqlogin", "onFail" + e.msg);
                        switch (code) {
                            case 10001:
                                isBindPhone = false;
                                LoginController.getInstance().setState(new LogoutState());
                                toBindPhonePage(code, 2);
                                finish();
                                break;
                            case 20008:
                                isBindPhone = false;
                                LoginController.getInstance().setState(new LogoutState());
                                toBindPhonePage(code, 2);
                                finish();
                                break;
                            default:
                                showToast(e.msg);
                                break;
                        }
                    }
                });
    }

    /**
     * Registers the app with the WeChat SDK; initData calls this before any click can reach
     * wxAPI.sendReq.
     */
    private void registerWx() {
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    class QQAuthListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            Log.d("qqlogin", "onComplete");
            // A null or empty response counts as failed authorization; only a non-empty object is
            // parsed.
            if (o == null) {
                ToastUtils.showShort("QQ授权失败");
                return;
            }
            JSONObject response = (JSONObject) o;
            if (response != null && response.length() == 0) {
                ToastUtils.showShort("QQ授权失败");
                return;
            }
            initOpenidAndToken(response);
        }

        /**
         * getString throws when a key is missing, and the catch turns that into the failure toast.
         * All three values must be non-empty before the SDK session is set and the server exchange
         * starts; otherwise only the log line runs.
         */
        private void initOpenidAndToken(JSONObject jsonObject) {
            try {
                String token = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                String openId = jsonObject.getString("openid");
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                        && !TextUtils.isEmpty(openId)) {
                    mTencent.setAccessToken(token, expires);
                    mTencent.setOpenId(openId);

                    requestQQToken(token);
                }
                Log.d("qqlogin", "expires: " + expires + "pienId: " + openId);
            } catch (Exception e) {
                ToastUtils.showShort("QQ授权失败");
            }
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort("QQ授权失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("QQ授权失败");
        }
    }


    /**
     * The WeChat version of requestQQToken. It stores the raw auth code as the token until the
     * server answers, and sends it with type 5.
     */
    private void requestWxToken(String code) {
        LoginDataManager.getsInstance(LoginActivity.this).setToken(code);
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("code", code);
        map.put("type", 5);
        map.put("version", VersionUtil.getVersionCode(this));
        Gson gson = new Gson();
        String content = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        NET.getApi().wxLogin(requestBody)
                .compose(ApiManager.<BaseModel<String>>getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        if (!TextUtils.isEmpty(model.data)) {
                            int code = model.code;

                            LoginDataManager.getsInstance(LoginActivity.this).setToken(model.data);

                            // Same routing as the QQ path but with platform 1. There is no default
                            // case, so any other success code does nothing at all.
                            switch (code) {
                                case 10000:
                                    isBindPhone = true;
                                    requestUser();
                                    break;
                                case 10001:
                                    isBindPhone = false;
                                    LoginController.getInstance().setState(new LogoutState());
                                    toBindPhonePage(code, 1);
                                    finish();
                                    break;
                                case 20008:
                                    isBindPhone = false;
                                    LoginController.getInstance().setState(new LogoutState());
                                    toBindPhonePage(code, 1);
                                    finish();
                                    break;
                            }
                        } else {
                            showToast("登录失败,请重新登录");
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        int code = e.code;
                        Log.d("qqlogin", "onFail" + e.msg);
                        switch (code) {
                            case 10001:
                                isBindPhone = false;
                                LoginController.getInstance().setState(new LogoutState());
                                toBindPhonePage(code, 1);
                                finish();
                                break;
                            case 20008:
                                isBindPhone = false;
                                LoginController.getInstance().setState(new LogoutState());
                                toBindPhonePage(code, 1);
                                finish();
                                break;
                            default:
                                showToast(e.msg);
                                break;
                        }
                    }
                });
    }

    /**
     * Fetches the user with whatever token the login step stored last. BaseObserver failures show
     * the error message and the screen stays open.
     */
    private void requestUser() {
        String token = LoginDataManager.getsInstance(LoginActivity.this).getToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(this));
        Gson gson = new Gson();
        String content = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        NET.getApi().getUser(requestBody)
                .compose(ApiManager.<BaseModel<User>>getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> model) {
                        // A null user does nothing, so the screen stays open with no message.
                        if (model.data != null) {
                            LoginDataManager.getsInstance(LoginActivity.this).saveUser(model.data);
                            checkUserData(model.data);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                    }
                });
    }

    /**
     * No phone opens BindPhoneActivity and an empty upInvitation opens InvitationCodeActivity.
     * Both close this screen with isBindAreaOrInvitationCode false, so onDestroy reports failure.
     * Only the last branch sets it true, saves the current token as the weixin token and binds the
     * push alias when a user id exists. onDestroy then reports success.
     */
    private void checkUserData(User user) {
        if (TextUtils.isEmpty(user.getPhone())) {
            startActivity(new Intent(this, BindPhoneActivity.class));
            finish();
        } else if (TextUtils.isEmpty(user.getUpInvitation())) {
            isBindAreaOrInvitationCode = false;
            Intent intent = new Intent(this, InvitationCodeActivity.class);
            if (!TextUtils.isEmpty(user.getUpInvitation())) {
                intent.putExtra(InvitationCodeActivity.INVITATION_CODE, user.getUpInvitation());
            }
            startActivity(intent);
            finish();
        } else {
            isBindAreaOrInvitationCode = true;
            LoginDataManager.getsInstance(this).saveWeixinToken(LoginDataManager.getsInstance(this).getToken());
            if (!TextUtils.isEmpty(LoginDataManager.getsInstance(LoginActivity.this).getUserId())) {
                PushManager.getInstance().bindAlias(LoginActivity.this, LoginDataManager.getsInstance(LoginActivity.this).getUserId());
            }
            finish();
        }
    }

    /**
     * Layout click targets. WeChat goes through checkNetWork, QQ through loginToQQ, and close just
     * finishes, which still posts a LoginEvent from onDestroy.
     */
    public class ClickHandler {
        public void onClickWeChatLogin(View view) {
            checkNetWork();
        }

        public void onClickQQLogin(View view) {
            loginToQQ();
        }

        public void onClickClose(View view) {
            finish();
        }
    }

    /**
     * Creates the client if needed and asks the QQ SDK whether the app is installed.
     */
    private boolean isQQAvilible() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        return mTencent.isQQInstalled(this);
    }

    /**
     * Scans every installed package for the WeChat package name; a null list counts as not
     * installed.
     */
    private boolean isWeixinAvilible() {
        final PackageManager packageManager = getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo == null) {
            return false;
        }

        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equals("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens MainActivity and closes this screen.
     */
    private void toMainPage() {
        final Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * USER_STATUS_CODE carries the server code (10001 or 20008) and PLATFORM carries 1 from the
     * WeChat path or 2 from the QQ path. Callers finish this screen afterwards.
     */
    private void toBindPhonePage(int code, int platform) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("USER_STATUS_CODE", code);
        intent.putExtra("PLATFORM", platform);
        startActivity(intent);
    }

    /**
     * Shows a toast and sets the logout state; no login request is sent.
     */
    private void toOpenNetWorkDialog() {
        showToast("请打开网络连接");
        LoginController.getInstance().setState(new LogoutState());
    }

    private void checkNetWork() {
        if (NetUtils.isNetworkAvailable(this)) {
            // Asks for the user-info scope; state is the current time in milliseconds.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = String.valueOf(System.currentTimeMillis());
            wxAPI.sendReq(req);
        } else {
            toOpenNetWorkDialog();
        }
    }

    private void loginToQQ() {
        if (NetUtils.isNetworkAvailable(this)) {
            // Each click makes a new listener and stores it, so onActivityResult hands the result
            // to the one that started this login.
            qqAuthListener = new QQAuthListener();
            mTencent.login(this, "all", qqAuthListener);
        } else {
            toOpenNetWorkDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: request code of the QQ login
        if(requestCode == 11101){
            Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
        }
        Log.d("qqlogin", "requestCode: " + requestCode);
        // Calling super last still lets the base class handle request codes other than QQ's.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Broadcast the final login result
        LoginEvent loginEvent = new LoginEvent();
        // Success needs phone bound, the invitation step passed, and a non-empty stored weixin
        // token, which checkUserData's last branch saves. Every other way of closing posts
        // LOGIN_FAIL, including the close button and the redirects.
        if (isBindPhone && isBindAreaOrInvitationCode &&
                !TextUtils.isEmpty(LoginDataManager.getsInstance(LoginActivity.this).getWeixinToken())) {
            loginEvent.type = LoginEvent.LOGIN_SUCCESS;
        } else {
            loginEvent.type = LoginEvent.LOGIN_FAIL;
        }
        RxBus.getDefault().post(loginEvent);
        // Removing the subscription stops later WXEvents from reaching this destroyed activity.
        RxSubscriptions.remove(wxDisposable);
        super.onDestroy();
    }
}
