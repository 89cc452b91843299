/*
 * Collects a phone number and an SMS verification code, then, depending on the status code in the
 * launching intent, either binds the phone to the account behind the stored token or completes a
 * platform login with it. The get-code button validates the number, starts a 60-second countdown
 * and posts a code request. The bind button validates phone and code, then dispatches on
 * statusCode. Every request posts a JSON body built from a HashMap, runs on ApiManager's
 * schedulers and is tied to the activity lifecycle. Success reloads the user through requestUser,
 * whose checkUserData stores binding flags and routes to the invitation-code page or the main
 * page, finishing this activity.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.utils.TextUtils;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.countdown.CountDownTextView;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginedState;
import com.qx.qx_android.component.state.LogoutState;
import com.qx.qx_android.databinding.ActivityBindPhoneBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.Message;
import com.qx.qx_android.http.bean.Phone;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.utils.StringUtil;
import com.qx.qx_android.utils.VersionUtil;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindPhoneActivity extends QXBaseActivity<ActivityBindPhoneBinding> {

    /**
     * Intent extra keys read in initIntent. PLATFORM selects the login call in registerWithPhone,
     * and USER_STATUS_CODE selects which request the bind button sends.
     */
    public static final String PLATFORM = "PLATFORM";
    public static final String USER_STATUS_CODE = "USER_STATUS_CODE";

    private int statusCode;
    private int platform;

    private DataHandler dataHandler;

    /**
     * Shared by the phone input and the code input, so an edit in either one re-evaluates whether
     * the bind button is enabled.
     */
    private TextWatcher mTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the views directly, not DataHandler. For example, a filled phone field with an
            // empty code field leaves the button disabled.
            if (!TextUtils.isEmpty(binding.etInputPhone.getText()) && !TextUtils.isEmpty(binding.tvCode.getText())) {
                binding.tvBindPhone.setEnabled(true);
            } else {
                binding.tvBindPhone.setEnabled(false);
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        hideTitleBar();
        initIntent();
        dataHandler = new DataHandler();
        binding.setClickHandler(new ClickHandler());
        binding.setDataHandler(dataHandler);
        // Stays disabled until the text watcher sees both fields filled.
        binding.tvBindPhone.setEnabled(false);
        //配置获取验证码的倒计时按钮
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
                        // Validation runs before the countdown, so an empty or malformed number
                        // neither starts the timer nor sends a request.
                        if (TextUtils.isEmpty(dataHandler.phone.get())) {
                            showToast("请输入手机号码");
                            dataHandler.tip.set("请输入手机号码");
                            return;
                        }
                        //校验手机号
                        if (!StringUtil.isMobileNum(dataHandler.phone.get())) {
                            showToast("请输入正确的手机号码");
                            dataHandler.tip.set("请输入正确的手机号码");
                            return;
                        }
                        // The countdown starts before the request is sent. A failed request leaves
                        // it running; onError only shows a message.
                        start();
                        requestGetCode();
                    }
                });

        binding.tvBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind button repeats the phone checks and adds a non-empty code check before
                // dispatching on statusCode.
                if (TextUtils.isEmpty(dataHandler.phone.get())) {
                    showToast("请输入手机号码");
                    dataHandler.tip.set("请输入手机号码");
                    return;
                }
                //校验手机号
                if (!StringUtil.isMobileNum(dataHandler.phone.get())) {
                    showToast("请输入正确的手机号码");
                    dataHandler.tip.set("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(dataHandler.code.get())) {
                    showToast("请发送并输入验证码");
                    dataHandler.tip.set("请发送并输入验证码");
                    return;
                }
                // With statusCode 10001 the click posts to bindPhone, and with 20008 it calls
                // registerWithPhone. Any other value, including the default 0 when the extra is
                // absent, makes the click do nothing after validation.
                if (statusCode == 10001) {
                    requestBindPhone();
                } else if (statusCode == 20008) {
                    registerWithPhone();
                }
            }
        });
        // Both inputs must be watched, or editing only the code field would not re-enable the
        // button.
        binding.etInputPhone.addTextChangedListener(mTextWatch);
        binding.tvCode.addTextChangedListener(mTextWatch);
    }

    /**
     * Sends phone and checkCode with the stored token to a platform login endpoint. The token goes
     * under a different key, with a different type, per platform, and both branches handle the
     * response the same way.
     */
    private void registerWithPhone() {
        String token = LoginDataManager.getsInstance(BindPhoneActivity.this).getToken();
        HashMap<String, Object> param = new HashMap<>();
        param.put("clientId", "qx_campus_android");
        param.put("phone", dataHandler.phone.get());
        param.put("checkCode", dataHandler.code.get());
        param.put("version", VersionUtil.getVersionCode(this));
        // Platform 1, which is also the default from initIntent, takes the wxLogin path with type
        // 5. Any other value takes qqLogin with type 1.
        if (platform == 1) {
            param.put("code", token);
            param.put("type", 5);
            String s = new Gson().toJson(param);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            NET.getApi().wxLogin(body)
                    .compose(ApiManager.getObservableScheduler())
                    .compose(BindPhoneActivity.this.<BaseModel<String>>bindToLifecycle())
                    .subscribe(new BaseObserver<BaseModel<String>>() {
                        @Override
                        public void onSuccess(BaseModel<String> t) {
                            // An empty data string counts as failure before the code is inspected,
                            // so the stored token is kept.
                            if (android.text.TextUtils.isEmpty(t.data)) {
                                showToast("绑定失败");
                                return;
                            }
                            int code = t.code;
                            // The returned string replaces the stored token before the switch,
                            // even for codes 20008 and 10001, and requestUser on code 10000 reads
                            // this new token. Codes other than the three listed give no feedback.
                            LoginDataManager.getsInstance(BindPhoneActivity.this).setToken(t.data);
                            switch (code) {
                                case 10000:
                                    requestUser();
                                    break;
                                case 20008:
                                case 10001:
                                    showToast("绑定失败");
                                    break;
                            }
                        }
                        @Override
                        public void onFail(ResultErrorException e) {
                            showToast(e.msg);
                        }
                    });
        } else {
            param.put("accessToken", token);
            param.put("type", 1);
            String s = new Gson().toJson(param);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            NET.getApi().qqLogin(body)
                    .compose(ApiManager.getObservableScheduler())
                    .compose(BindPhoneActivity.this.<BaseModel<String>>bindToLifecycle())
                    .subscribe(new BaseObserver<BaseModel<String>>() {
                        @Override
                        public void onSuccess(BaseModel<String> t) {
                            if (android.text.TextUtils.isEmpty(t.data)) {
                                showToast("绑定失败");
                                return;
                            }
                            int code = t.code;
                            // Same handling as the wxLogin branch: the token is replaced first,
                            // then code 10000 continues to requestUser.
                            LoginDataManager.getsInstance(BindPhoneActivity.this).setToken(t.data);
                            switch (code) {
                                case 10000:
                                    requestUser();
                                    break;
                                case 20008:
                                case 10001:
                                    showToast("绑定失败");
                                    break;
                            }
                        }

                        @Override
                        public void onFail(ResultErrorException e) {
                            Log.d("qqlogin", "onFail: " + e.msg + "code: " + e.code);
                            showToast(e.msg);
                        }
                    });
        }
    }

    /**
     * When the extras are missing, statusCode falls back to 0, which matches neither branch of the
     * bind button, and platform falls back to 1.
     */
    private void initIntent() {
        Intent intent = getIntent();
        statusCode = intent.getIntExtra(USER_STATUS_CODE, 0);
        platform = intent.getIntExtra(PLATFORM, 1);
    }

    /**
     * Posts token, phone and code to bindPhone. On success it clears the tip and reloads the user
     * profile; on failure the server message appears in both the toast and the tip.
     */
    private void requestBindPhone() {
        String token = LoginDataManager.getsInstance(this).getToken();
        HashMap<String, Object> param = new HashMap<>();
        param.put("clientId", "qx_campus_android");
        param.put("token", token);
        param.put("phone", dataHandler.phone.get());
        param.put("code", dataHandler.code.get());
        param.put("version", VersionUtil.getVersionCode(this));
        String s = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        NET.getApi().bindPhone(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(BindPhoneActivity.this.<BaseModel<Phone>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Phone>>() {
                    @Override
                    public void onSuccess(BaseModel<Phone> t) {
                        // The tip is cleared before the follow-up request, so an old error does
                        // not stay on screen while the profile loads.
                        dataHandler.tip.set("");
                        requestUser();
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                        dataHandler.tip.set(e.msg);
                    }
                });
    }

    /**
     * Requests an SMS code of type 1 for the entered number. It subscribes with a plain Observer
     * instead of BaseObserver, so onNext receives every response and checks the code itself.
     */
    private void requestGetCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("type", 1);
        params.put("phone", dataHandler.phone.get());
        params.put("version", VersionUtil.getVersionCode( Utils.getContext()));

        String s = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        NET.getApi().getMessageCode(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(BindPhoneActivity.this.<BaseModel<Message>>bindToLifecycle())
                .subscribe(new Observer<BaseModel<Message>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<Message> messageBaseModel) {
                        // Only code 10000 confirms the send. Other codes show nothing and leave
                        // the countdown running.
                        if (messageBaseModel.code == Constants.BIND_PHONE.SUCCESS) {
                            showToast("信息已发送，请注意查收");
                            dataHandler.tip.set("");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only stream errors reach here, and the message is fixed rather than
                        // taken from the error.
                        showToast("获取验证码失败，请稍后重试");
                        dataHandler.tip.set("获取验证码失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads the profile for the token currently stored, which registerWithPhone may just have
     * replaced, and hands it to checkUserData.
     */
    private void requestUser() {

        final String token = LoginDataManager.getsInstance(BindPhoneActivity.this).getToken();

        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("token", token);
        params.put("version", VersionUtil.getVersionCode( Utils.getContext()));
        String s = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        NET.getApi().getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(BindPhoneActivity.this.<BaseModel<User>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {

                    @Override
                    public void onSuccess(BaseModel<User> t) {
                        // A response without user data sends the user back to the login page
                        // instead of going on.
                        if(t.data != null){
                            LoginDataManager.getsInstance(BindPhoneActivity.this).saveUser(t.data);
                            checkUserData(t.data);
                        }else{
                            showToast("登录失败");
                            toLoginPage();

                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                        dataHandler.tip.set(e.msg);
                    }
                });
    }

    /**
     * CLEAR_TOP with NEW_TASK clears activities above an existing LoginActivity in the task.
     * finish() also closes this screen.
     */
    private void toLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Records three booleans taken from the profile: a non-empty phone, province and invitation
     * each count as bound. TextUtils.isEmpty treats null and the empty string alike.
     */
    private void checkUserData(User user){
        LoginDataManager.getsInstance(this).bindPhone(!android.text.TextUtils.isEmpty(user.getPhone()));
        LoginDataManager.getsInstance(this).bindArea(!android.text.TextUtils.isEmpty(user.getProvince()));
        LoginDataManager.getsInstance(this).bindCode(!android.text.TextUtils.isEmpty(user.getInvitation()));
        // A user with no upInvitation goes to InvitationCodeActivity with the login state set to
        // LogoutState. Otherwise login is completed and the main page opens.
        if (TextUtils.isEmpty(user.getUpInvitation())) {
            Intent intent = new Intent(this, InvitationCodeActivity.class);
            if(!TextUtils.isEmpty(user.getUpInvitation())) {
                intent.putExtra("INVITATION_CODE", user.getUpInvitation());
            }
            startActivity(intent);
            LoginController.getInstance().setState(new LogoutState());
            finish();
        }else{
            LoginController.getInstance().setState(new LoginedState());
            // The current token is saved through saveWeixinToken on both platforms.
            LoginDataManager.getsInstance(BindPhoneActivity.this).saveWeixinToken(LoginDataManager.getsInstance(BindPhoneActivity.this).getToken());
            // The push alias is bound to the user id only when one is stored.
            if(!TextUtils.isEmpty(LoginDataManager.getsInstance(BindPhoneActivity.this).getUserId())){
                PushManager.getInstance().bindAlias(this, LoginDataManager.getsInstance(BindPhoneActivity.this).getUserId());
            }

            // toMainPage does not finish this activity, so it is finished here.
            toMainPage();
            finish();
        }
    }

    private void handleBindResult(BaseModel<Phone> t) {
        if (t.code == Constants.BIND_PHONE.SUCCESS) {
            showToast("绑定手机成功");
            LoginDataManager.getsInstance(BindPhoneActivity.this).bindPhone(true);
            requestUser();
        } else if (t.code == Constants.BIND_PHONE.FAIL) {
            showToast("绑定失败");
            binding.tvErrorTip.setText("绑定失败");
        } else if (t.code == Constants.BIND_PHONE.CODE_ERROR) {
            showToast("验证码错误");
            binding.tvErrorTip.setText("验证码错误");
        } else if (t.code == Constants.BIND_PHONE.ARGUMENT_ERROR) {
            showToast("参数错误");
            binding.tvErrorTip.setText("参数错误");
        } else if (t.code == Constants.BIND_PHONE.UNLOGIN) {
            showToast("请重新登录");
            toLoginPage();
        }else if(t.code == Constants.BIND_PHONE.IS_BIND_ALREADY){
            LoginDataManager.getsInstance(BindPhoneActivity.this).bindPhone(true);
            showToast("手机已经绑定");
        }

    }

    /**
     * Uses the same flags as toLoginPage but leaves finishing this activity to the caller.
     */
    private void toMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void toInvitationPage(){
        Intent intent = new Intent(this,InvitationCodeActivity.class);
        startActivity(intent);
    }

    /**
     * 开始倒计时
     */
    private void start() {
        // 设置倒计时总时间为60s
        binding.tvGetCode.startCountDown(60L);
    }

    /**
     * StatService receives matching resume and pause calls, so page statistics follow the time
     * this activity is visible.
     */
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
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    /**
     * Observable state shared with the layout binding. The click listeners read phone and code
     * from here while the text watcher reads the views. tip holds the latest error text, or an
     * empty string after a success.
     */
    public class DataHandler {
        public ObservableField<String> phone = new ObservableField<>();
        public ObservableField<String> code = new ObservableField<>();
        public ObservableField<String> tip = new ObservableField<>();
    }

    /**
     * Unlike the tvBindPhone listener, onClickBindPhone skips the mobile-number format check and
     * calls requestBindPhone whatever statusCode is.
     */
    public class ClickHandler {
        public void onClickBindPhone(View view) {
                if (TextUtils.isEmpty(dataHandler.phone.get())) {
                    showToast("请输入手机号码");
                    dataHandler.tip.set("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(dataHandler.code.get())) {
                    showToast("请发送并输入验证码");
                    dataHandler.tip.set("请发送并输入验证码");
                    return;
                }
                requestBindPhone();
        }
    }
}
