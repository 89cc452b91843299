/*
 * Runs a sign-in page that takes a phone number and an SMS code, and is opened with a WeChat code
 * in the "wxcode" extra. The get-code button checks for a phone number, starts a 60-second
 * countdown and asks the server to send a code. The bind button checks the phone and code, then
 * posts both with the WeChat code to wxLogin. A non-empty token in the reply is saved through
 * LoginDataManager; requestUser then fetches and saves the user, and checkUserData decides whether
 * to open InvitationCodeActivity. onDestroy reads the saved token and DataHandler's
 * isWriteInvitationCode flag to post a success or failure LoginEvent on RxBus.
 */
package com.evtedor.campus.ui.activities;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.Gson;
import com.evtedor.campus.R;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.countdown.CountDownTextView;
import com.evtedor.campus.component.rxbus.event.LoginEvent;
import com.evtedor.campus.databinding.ActivityBindPhoneBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.Message;
import com.evtedor.campus.http.bean.Phone;
import com.evtedor.campus.http.bean.User;
import com.evtedor.campus.http.wrapper.BaseObserver;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding> {
    /**
     * WeChat code from the launching intent; only requestWxPhoneLogin sends it, as the "code"
     * field.
     */
    private String wxcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    /**
     * Created with the activity, so the listeners and onDestroy never see it unset, even before
     * initData binds it.
     */
    private final DataHandler dataHandler = new DataHandler();

    @Override
    public void initData(Bundle savedInstanceState) {
        wxcode = getIntent().getStringExtra("wxcode");
        setHeaderTitle("手机登录");
        showTitleBar();
        hideLeftIcon();

        binding.setClickHandler(new ClickHandler());
        binding.setDataHandler(dataHandler);

        // Sets the button's idle text and the countdown text, which is shown as prefix, remaining
        // seconds, then suffix. It takes no clicks while counting and shows plain seconds rather
        // than a formatted time.
        binding.tvGetCode.setNormalText("获取验证码")
                .setCountDownText("重新获取(", "s)")
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {
                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(dataHandler.phone.get())) {
                            showToast("请输入手机号码");
                            return;
                        }
                        // The countdown starts before the request is sent, so it runs whether or
                        // not the code is actually delivered.
                        start();
                        requestGetCode();
                    }
                });

        binding.tvBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone is checked before the code, so if both are empty only the phone prompt
                // appears, both as a toast and in the bound tip field.
                if (TextUtils.isEmpty(dataHandler.phone.get())) {
                    showToast("请输入手机号码");
                    dataHandler.tip.set("请输入手机号码");
                } else if (TextUtils.isEmpty(dataHandler.code.get())) {
                    showToast("请发送并输入验证码");
                    dataHandler.tip.set("请发送并输入验证码");
                } else {
                    // When both are filled, this button signs in through wxLogin rather than
                    // calling requestBindPhone.
                    requestWxPhoneLogin();
                }
            }
        });
    }

    /**
     * Posts the phone and code to phoneLogin. A non-empty string in data is saved as the token
     * before requestUser runs, while an empty one only shows a retry toast.
     */
    private void requestPhoneLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("phone", dataHandler.phone.get());
        params.put("code", dataHandler.code.get());
        params.put("version", ParamsManager.getVersionCode(this));
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                json);

        NET.getApi().phoneLogin(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> stringBaseModel) {
                        if (TextUtils.isEmpty(stringBaseModel.data)) {
                            showToast("手机登录失败，请重试");
                        } else {
                            LoginDataManager.getsInstance(BindPhoneActivity.this).saveWeixinToken(stringBaseModel.data);
                            requestUser();
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                    }
                });
    }

    /**
     * Sends the SMS code under "checkCode" and the WeChat code under "code", together with the
     * fixed type 5.
     */
    private void requestWxPhoneLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("phone", dataHandler.phone.get());
        params.put("checkCode", dataHandler.code.get());
        params.put("code", wxcode);
        params.put("type", 5);
        params.put("version", ParamsManager.getVersionCode(this));
        // Gson turns the map into one JSON object, which goes out as an application/json UTF-8
        // request body.
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                json);

        NET.getApi().wxLogin(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> stringBaseModel) {
                        // The reply's data is the token. If it is empty, a toast is shown and
                        // nothing more is requested. Otherwise saveWeixinToken stores it, which
                        // also lets onDestroy's token check pass, and then the user is fetched.
                        if (TextUtils.isEmpty(stringBaseModel.data)) {
                            showToast("手机登录失败，请重试");
                        } else {
                            LoginDataManager.getsInstance(BindPhoneActivity.this).saveWeixinToken(stringBaseModel.data);
                            requestUser();
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                    }
                });
    }

    /**
     * Posts the stored WeChat token with the phone and code to bindPhone. On success the Phone in
     * the reply is not read and requestUser runs; on failure the message is toasted and the page
     * closes.
     */
    private void requestBindPhone() {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("token", token);
        params.put("phone", dataHandler.phone.get());
        params.put("code", dataHandler.code.get());
        params.put("version", ParamsManager.getVersionCode(this));
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                json);

        NET.getApi().bindPhone(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Phone>>() {
                    @Override
                    public void onSuccess(BaseModel<Phone> stringBaseModel) {
                        requestUser();
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                        finish();
                    }
                });
    }

    /**
     * Asks the server to text a code to the entered phone, with type 1 in the body; success only
     * shows a toast, because the user types the code in.
     */
    private void requestGetCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("type", 1);
        params.put("phone", dataHandler.phone.get());
        params.put("version", ParamsManager.getVersionCode(Utils.getContext()));
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                json);

        NET.getApi().getMessageCode(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Message>>() {
                    @Override
                    public void onSuccess(BaseModel<Message> messageBaseModel) {
                        showToast("发送验证码成功，请注意查收");
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                    }
                });
    }

    /**
     * Fetches the profile using the token from ParamsManager.getToken. A non-null user is saved
     * and passed to checkUserData; a null one gives a failure toast and leaves the page open; a
     * failed request toasts and closes the page.
     */
    private void requestUser() {
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("token", ParamsManager.getToken(this));
        params.put("version", ParamsManager.getVersionCode(Utils.getContext()));
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                json);

        NET.getApi().getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> userBaseModel) {
                        if (userBaseModel.data != null) {
                            LoginDataManager.getsInstance(BindPhoneActivity.this).saveUser(userBaseModel.data);
                            checkUserData(userBaseModel.data);
                        } else {
                            showToast("登录失败");
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                        finish();
                    }
                });
    }

    /**
     * If the province or the upstream invitation code is empty, the invitation page opens with
     * whichever of those details exist, and this page closes with isWriteInvitationCode still
     * false. Otherwise the flag is set true and the page just closes.
     */
    private void checkUserData(User user) {
        if (TextUtils.isEmpty(user.getProvince()) || TextUtils.isEmpty(user.getUpInvitation())) {
            dataHandler.isWriteInvitationCode = false;
            Intent i = new Intent(this, InvitationCodeActivity.class);
            if (!TextUtils.isEmpty(user.getUpInvitation())) {
                i.putExtra("INVITATION_CODE", user.getUpInvitation());
            }
            if (!TextUtils.isEmpty(user.getSchoolName())) {
                // The place extra joins province, city and school name with dashes, e.g. province
                // A, city B, school C gives "A-B-C". It is added only when a school name exists.
                StringBuilder sb = new StringBuilder();
                sb.append(user.getProvince())
                        .append("-")
                        .append(user.getCity())
                        .append("-")
                        .append(user.getSchoolName());
                i.putExtra("INVITAION_PLACE", sb.toString());
            }
            startActivity(i);
            // finish leads to onDestroy, which in this branch posts LOGIN_FAIL because
            // isWriteInvitationCode stays false.
            finish();
        } else {
            dataHandler.isWriteInvitationCode = true;
            finish();
        }
    }

    /**
     * Posts exactly one LoginEvent however the page was closed. Success needs both a non-empty
     * saved token and isWriteInvitationCode true; a saved token with the invitation page opened
     * still gives LOGIN_FAIL.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginEvent loginEvent = new LoginEvent();
        if (!TextUtils.isEmpty(LoginDataManager.getsInstance(this).getWeixinToken()) && dataHandler.isWriteInvitationCode) {
            loginEvent.type = LoginEvent.LOGIN_SUCCESS;
        } else {
            loginEvent.type = LoginEvent.LOGIN_FAIL;
        }

        RxBus.getDefault().post(loginEvent);
    }

    private void toInvitationPage() {
        startActivity(new Intent(this, InvitationCodeActivity.class));
    }

    /**
     * Handler passed to the layout binding; its bind action calls requestBindPhone, where the
     * tvBindPhone listener calls requestWxPhoneLogin.
     */
    public class ClickHandler {
        public void onClickBindPhone(View view) {
            if (TextUtils.isEmpty(dataHandler.phone.get())) {
                showToast("请输入手机号码");
                dataHandler.tip.set("请输入手机号码");
            } else if (TextUtils.isEmpty(dataHandler.code.get())) {
                showToast("请发送并输入验证码");
                dataHandler.tip.set("请发送并输入验证码");
            } else {
                requestBindPhone();
            }
        }

    }

    /**
     * State shared by the binding and the request methods: phone and code hold the user's input,
     * tip shows validation messages, and isWriteInvitationCode keeps checkUserData's result for
     * onDestroy.
     */
    public class DataHandler {
        public ObservableField<String> phone = new ObservableField<>();
        public ObservableField<String> code = new ObservableField<>();
        public ObservableField<String> tip = new ObservableField<>();
        public boolean isWriteInvitationCode = false;
        public String token;
    }

    private void start() {
        binding.tvGetCode.startCountDown(60);
    }
}
