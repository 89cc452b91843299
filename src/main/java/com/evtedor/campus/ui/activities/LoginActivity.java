/*
 * Runs WeChat sign-in and sends the user on to the next step of signup. A click checks the network
 * and sends a WeChat auth request. The result comes back as a `WXEvent` over `RxBus`, and its code
 * is exchanged through `wxLogin` for a token, which is stored. The user record is then fetched,
 * and `checkUserData` routes to phone binding, to `InvitationCodeActivity`, or simply closes. When
 * the screen is destroyed it posts a `LoginEvent`, marked as success only if the phone and
 * signup-data flags are both set and a token is stored.
 */
package com.evtedor.campus.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evtedor.campus.R;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.rxbus.event.LoginEvent;
import com.evtedor.campus.component.rxbus.event.WXEvent;
import com.evtedor.campus.component.state.LoginController;
import com.evtedor.campus.component.state.LogoutState;
import com.evtedor.campus.databinding.ActivityLoginBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.User;
import com.evtedor.campus.http.wrapper.BaseObserver;
import com.evtedor.campus.utils.NetUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.activity.BaseActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {


    /**
     * Both flags start false and are set during the login flow. `onDestroy` reads them to decide
     * between success and failure.
     */
    private boolean isBindAreaOrInvitationCode;
    private boolean isBindPhone;
    private IWXAPI wxAPI;
    /**
     * The last auth code received, reused by `checkUserData` when it has to send the user to phone
     * binding.
     */
    private String wxcode;
    private Disposable wxSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        setImgTransparent(this);
        registerWx();

        binding.setClickHandler(new ClickHandler());


        // The listener stores the code from a successful `WXEvent` and exchanges it for a token. A
        // null event or any other error code only shows a failure toast.
        wxSubscription = RxBus.getDefault().toObservable(WXEvent.class).subscribe(new Consumer<WXEvent>() {
            @Override
            public void accept(WXEvent wxEvent) {

                if (wxEvent != null && wxEvent.getErrCode() == BaseResp.ErrCode.ERR_OK) {

                    String code = wxEvent.getCode();

                    LoginDataManager.getsInstance(LoginActivity.this).saveWeixinCode(code);

                    wxcode = code;

                    requestWxToken(code);

                } else {
                    Toast.makeText(context, "微信登录失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The subscription is also disposed directly in `onDestroy`, so it does not outlive the
        // screen.
        RxSubscriptions.add(wxSubscription);


    }

    private void registerWx() {
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");
    }


    private void requestWxToken(final String code) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("code", code);
        params.put("type", 5);
        params.put("version", ParamsManager.getVersionCode(this));

        String json = new Gson().toJson(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NET.getApi().wxLogin(requestBody).compose(ApiManager.<BaseModel<String>>getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> result) {

                        // When data is empty, code 20008 leads to phone binding and any other code
                        // to a retry toast. When data holds a token, it is saved first, then 10001
                        // or 20008 lead to phone binding and every other code continues to
                        // `requestUser`.
                        if (TextUtils.isEmpty(result.data)) {
                            if (result.code == 20008) {
                                isBindPhone = false;
                                LoginController.getInstance().setState(new LogoutState());
                                toBindPhonePage(code);
                                finish();
                            } else {
                                showToast("登录失败,请重新登录");
                            }

                        } else {

                            LoginDataManager.getsInstance(LoginActivity.this).saveWeixinToken(result.data);

                            if (result.code == 10001) {
                                isBindPhone = false;
                                LoginController.getInstance().setState(new LogoutState());
                                toBindPhonePage(code);
                                finish();
                            } else if (result.code == 20008) {
                                isBindPhone = false;
                                LoginController.getInstance().setState(new LogoutState());
                                toBindPhonePage(code);
                                finish();
                            } else {
                                isBindPhone = true;
                                requestUser();
                            }

                        }

                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                    }
                });
    }


    private void requestUser() {

        // Reads the token that `requestWxToken` saved just before calling this method.
        final String token = LoginDataManager.getsInstance(this).getWeixinToken();

        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("token", token);
        params.put("version", ParamsManager.getVersionCode(this));

        String json = new Gson().toJson(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NET.getApi().getUser(requestBody)
                .compose(ApiManager.<BaseModel<User>>getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> result) {

                        if (result.data != null) {
                            // The login is reported to TalkingData before the user is saved and
                            // routed.
                            TCAgent.onLogin(token, TDAccount.AccountType.TYPE1, result.data.getName());
                            LoginDataManager.getsInstance(LoginActivity.this).saveUser(result.data);
                            checkUserData(result.data);
                        }

                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                    }
                });
    }


    private void checkUserData(User user) {

        // Routing order: a missing phone wins, then a missing province or up-invitation. Only when
        // both are present is `isBindAreaOrInvitationCode` set, which `onDestroy` needs for a
        // success event.
        if (TextUtils.isEmpty(user.getPhone())) {
            toBindPhonePage(wxcode);//去绑定手机号
            finish();
            return;
        } else if (TextUtils.isEmpty(user.getProvince()) || TextUtils.isEmpty(user.getUpInvitation())) {
            //用户没有选择地址或者没有填写邀请码
            isBindAreaOrInvitationCode = false;
            Intent intent = new Intent(LoginActivity.this, InvitationCodeActivity.class);

            if (!TextUtils.isEmpty(user.getUpInvitation())) {
                intent.putExtra(InvitationCodeActivity.INVITATION_CODE, user.getUpInvitation());
            }

            // The place string is passed as "province-city-school" and shown read-only by
            // `InvitationCodeActivity`.
            if (!TextUtils.isEmpty(user.getProvince())) {
                intent.putExtra(InvitationCodeActivity.INVITAION_PLACE, user.getProvince() + "-" + user.getCity() + "-" + user.getSchoolName());
            }

            startActivity(intent);

            finish();
        } else {
            isBindAreaOrInvitationCode = true;
            finish();
        }
    }


    private void toMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void toBindPhonePage(String wxCode) {

        Intent intent = new Intent(this, BindPhoneActivity.class);

        // With a null code, the bind-phone screen opens without the "wxcode" extra.
        if (wxCode != null)
            intent.putExtra("wxcode", wxCode);

        startActivity(intent);

    }

    private void toOpenNetWorkDialog() {
        showToast("请打开网络连接");
        LoginController.getInstance().setState(new LogoutState());
    }


    private void checkNetWork() {

        // The WeChat auth request is sent only when a network is available. Otherwise the user is
        // told to connect, and the state is set to logged out.
        if (NetUtils.isNetworkAvailable(this)) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state value is taken from the current time in milliseconds, so each request gets
            // its own value.
            req.state = String.valueOf(System.currentTimeMillis());
            wxAPI.sendReq(req);
        } else {
            toOpenNetWorkDialog();
        }

    }


    public class ClickHandler {

        public void onClickLogin(View view) {
            checkNetWork();
        }

        public void onClickClose(View view) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // The event is posted on every destruction, including a close button tap or a failed
        // login, so listeners always hear an outcome.
        super.onDestroy();

        if (wxSubscription != null) {
            wxSubscription.dispose();
        }

        LoginEvent loginEvent = new LoginEvent();

        // Success requires all three: a phone bound, area and code present, and a non-empty stored
        // token. Any other combination posts `LOGIN_FAIL`.
        if (isBindPhone && isBindAreaOrInvitationCode && !TextUtils.isEmpty(LoginDataManager.getsInstance(this).getWeixinToken())) {
            loginEvent.type = LoginEvent.LOGIN_SUCCESS;
        } else {
            loginEvent.type = LoginEvent.LOGIN_FAIL;
        }

        RxBus.getDefault().post(loginEvent);
    }
}
