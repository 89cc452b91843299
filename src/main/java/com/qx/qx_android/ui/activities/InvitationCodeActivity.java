/*
 * Takes an invitation code after login, sends it to the server, then fetches the user again and
 * decides where to go next. initData binds the click and data handlers and disables the submit
 * button. A code passed by intent fills a read-only field; otherwise a text watcher enables the
 * button once the field has text. A click runs toUpgradeVip, which either posts the typed code
 * (requestWriteInvitationCode) or goes straight to toMainPage. toMainPage calls requestUser only
 * when isSendInvitationCode is set, and checkUserData routes on the returned user.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.utils.TextUtils;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginedState;
import com.qx.qx_android.component.state.LogoutState;
import com.qx.qx_android.databinding.ActivityInvitationCodeBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.utils.VersionUtil;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InvitationCodeActivity extends QXBaseActivity<ActivityInvitationCodeBinding> {

    /**
     * Intent extra key read in initData; both checkUserData methods use it when opening this
     * screen.
     */
    public static final String INVITATION_CODE = "INVITATION_CODE";
    private DataHandler dataHandler;

    /**
     * Gates toMainPage. It becomes true either from an intent-supplied code or after a successful
     * post whose code is not UNBIND_PHONE.
     */
    protected boolean isSendInvitationCode = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        hideTitleBar();
        binding.setClickHandler(new ClickHandler());
        binding.setDataHandler(dataHandler = new DataHandler());
        // Starts disabled; only the text watcher below turns it on.
        binding.tvBecomeMember.setEnabled(false);

        Intent intent = getIntent();
        // A code passed in by intent is shown read-only. toUpgradeVip sends only from an enabled
        // field, so clicking goes straight to toMainPage in this case.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(INVITATION_CODE))) {
            dataHandler.invitationCode.set(intent.getStringExtra(INVITATION_CODE));
            binding.etInvitationCode.setEnabled(false);
            isSendInvitationCode = true;
        }
        // Empty text disables the button and any character enables it, so text that is only spaces
        // still enables submit.
        binding.etInvitationCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    binding.tvBecomeMember.setEnabled(false);
                } else {
                    binding.tvBecomeMember.setEnabled(true);
                }
            }
        });
    }

    /**
     * Sends the stored token, a fixed client id and the app version code as JSON to getUser, tied
     * to the activity lifecycle. This plain Observer ignores errors, and a null data field does
     * nothing, so in both cases the screen stays open.
     */
    private void requestUser() {
        String token = LoginDataManager.getsInstance(InvitationCodeActivity.this).getToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        Gson gson = new Gson();
        String content = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        NET.getApi().getUser(requestBody)
                .compose(ApiManager.<BaseModel<User>>getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new Observer<BaseModel<User>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<User> model) {
                        if (model.data != null) {
                            LoginDataManager.getsInstance(InvitationCodeActivity.this).saveUser(model.data);
                            checkUserData(model.data);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * First stores three bind flags, each true when its field (phone, province, invitation) is
     * non-empty. It then routes: no phone opens BindPhoneActivity; a phone with an empty
     * upInvitation opens a fresh copy of this screen; otherwise it finishes the login.
     */
    private void checkUserData(User user) {
        LoginDataManager.getsInstance(this).bindPhone(!android.text.TextUtils.isEmpty(user.getPhone()));
        LoginDataManager.getsInstance(this).bindArea(!android.text.TextUtils.isEmpty(user.getProvince()));
        LoginDataManager.getsInstance(this).bindCode(!android.text.TextUtils.isEmpty(user.getInvitation()));

        if (android.text.TextUtils.isEmpty(user.getPhone())) {
            startActivity(new Intent(this, BindPhoneActivity.class));
            finish();
        } else if (android.text.TextUtils.isEmpty(user.getUpInvitation())) {
            Intent intent = new Intent(this, InvitationCodeActivity.class);
            if (!android.text.TextUtils.isEmpty(user.getUpInvitation())) {
                intent.putExtra(INVITATION_CODE, user.getUpInvitation());
            }
            startActivity(intent);
            finish();
        } else {
            // Final branch: it sets the logged-in state, copies the current token into the
            // weixin-token slot and binds the push alias only when a user id is stored. Then it
            // closes.
            showToast("绑定成功");
            LoginController.getInstance().setState(new LoginedState());
            LoginDataManager.getsInstance(this).saveWeixinToken(LoginDataManager.getsInstance(this).getToken());
            if (!TextUtils.isEmpty(LoginDataManager.getsInstance(this).getUserId())) {
                PushManager.getInstance().bindAlias(this, LoginDataManager.getsInstance(this).getUserId());
            }
            finish();
        }
    }

    /**
     * Posts the field's current code with the token and version. A success either redirects to
     * phone binding or continues to requestUser.
     */
    private void requestWriteInvitationCode() {
        String token = LoginDataManager.getsInstance(InvitationCodeActivity.this).getToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", token);
        map.put("invitationCode", dataHandler.invitationCode.get());
        map.put("version", VersionUtil.getVersionCode(this));
        Gson gson = new Gson();
        String content = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        NET.getApi().postInvitationCode(requestBody)
                .compose(ApiManager.<BaseModel<String>>getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        // UNBIND_PHONE sends the user to phone binding and closes this screen. Any
                        // other success code sets the flag first, so the following toMainPage call
                        // does fetch the user.
                        if (model.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            toBindPhonePage();
                            finish();
                        } else {
                            isSendInvitationCode = true;
                            toMainPage();
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                        dataHandler.tip.set(e.msg);
                        LoginController.getInstance().setState(new LogoutState());
                    }
                });
    }

    private void toMainPage() {
        if (isSendInvitationCode) {
            requestUser();
        }
    }

    private void toBindPhonePage() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        startActivity(intent);
    }

    private void toUpgradeVip() {
        // Only an editable field must hold a code; a read-only, intent-filled field skips this
        // check.
        if (binding.etInvitationCode.isEnabled() && !hasInvitationCode()) {
            dataHandler.tip.set("请填写邀请码");
            return;
        }

        // Editable means the user typed the code, so it is posted. Read-only means it came by
        // intent, and the flag set in initData lets toMainPage fetch the user directly.
        if (binding.etInvitationCode.isEnabled()) {
            requestWriteInvitationCode();
        } else {
            toMainPage();
        }
    }

    public boolean hasInvitationCode() {
        return !TextUtils.isEmpty(dataHandler.invitationCode.get());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // StatService resume and pause calls are paired across the two lifecycle methods.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_code;
    }

    /**
     * Observable fields bound to the layout. invitationCode is what hasInvitationCode checks and
     * what gets posted; tip shows the empty-field prompt and server errors.
     */
    public class DataHandler {
        public ObservableField<String> invitationCode = new ObservableField<>();
        public ObservableField<String> tip = new ObservableField<>();
    }

    /**
     * Layout click target; forwards the button click to toUpgradeVip.
     */
    public class ClickHandler {
        public void onClickToUpgradeVip(View view) {
            toUpgradeVip();
        }
    }
}
