/*
 * Collects withdrawal account details (account, name and ID card number) and sends them to the
 * server. It creates a new record when no AliAccount was passed in, and otherwise updates the
 * existing one by its id. onCreate fills DataHandler from the Intent extra before super.onCreate,
 * and initData gives it to the layout binding. The save button runs toConfirmPostAccount, which
 * validates the input and picks one of the two requests. On success both requests post a
 * SaveAccountEvent on RxBus and close the screen.
 */
package com.evtedor.campus.ui.activities;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.evtedor.campus.R;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.rxbus.event.SaveAccountEvent;
import com.evtedor.campus.databinding.ActivityWithdrawMessageBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.AliAccount;
import com.evtedor.campus.http.wrapper.BaseObserver;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawMessageActivity extends BaseActivity<ActivityWithdrawMessageBinding> {

    /**
     * Intent extra key for a Serializable AliAccount; when it is absent, the screen treats the
     * entry as a first-time save.
     */
    public static final String ACCOUNT = "ACCOUNT";

    private DataHandler dataHandler;
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        Intent intent = getIntent();
        if (intent == null){
            showToast("请重新进入");
            finish();
        }
        // With no extra, the three input fields stay empty and aliaccount is set to null, and that
        // null is what later routes the submit to requestSaveAccount.
        AliAccount aliAccount = (AliAccount) intent.getSerializableExtra(ACCOUNT);
        dataHandler = new DataHandler();
        if (aliAccount != null){
            dataHandler.account.set(aliAccount.getAlipayUser());
            dataHandler.name.set(aliAccount.getAlipayName());
            dataHandler.idCard.set(aliAccount.getIdCard());
        }

        // Keeps the original account object so its id can be reused for the update and its values
        // compared against the edited fields.
        dataHandler.aliaccount.set(aliAccount);
        super.onCreate(bundle);
        showTitleBar();
        setHeaderTitle("提现信息");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_message;
    }

    @Override
    public void initData(Bundle bundle) {
        // Both handlers are attached here so the layout can read the observable fields and call
        // onClickSaveAccount.
        binding.setDataHandler(dataHandler);
        binding.setClickHandler(new ClickHandler());
    }

    /**
     * 第一次保存数据
     */
    private void requestSaveAccount() {
        // Builds the JSON body from a map of client id, login token, app version code and the
        // three entered fields; it sends no id, which is the difference from requestUpdateAccount.
        String userToken = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String,Object> params = new HashMap<>();
        params.put("clientId","qx_campus_android");
        params.put("token",userToken);
        params.put("version",ParamsManager.getVersionCode(this));
        params.put("alipayName",dataHandler.name.get());
        params.put("alipayUser",dataHandler.account.get());
        params.put("idCard",dataHandler.idCard.get());
        String jsonText = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonText);
        // The request runs through the shared scheduler transformer and is bound to this
        // activity's lifecycle before subscribing.
        NET.getApi().postSaveAccount(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        showToast(model.msg);
                        // The event is posted before finish so RxBus subscribers hear about the
                        // saved account as this screen closes.
                        postSuccessEvent();
                        WithdrawMessageActivity.this.finish();
                    }

                    @Override
                    public void onFail(ResultErrorException resultException) {
                        // On failure only the server message is shown; the screen stays open so
                        // the user can correct the input and retry.
                        showToast(resultException.msg);
                    }
                });
    }

    /**
     * 更新提现账户信息
     */
    private void requestUpdateAccount(long id) {
        String userToken = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        // Same payload as the first save, plus the id of the stored account so the server updates
        // that record instead of creating one.
        params.put("id",id);
        params.put("token", userToken);
        params.put("version", ParamsManager.getVersionCode(this));
        params.put("alipayName",dataHandler.name.get());
        params.put("alipayUser",dataHandler.account.get());
        params.put("idCard",dataHandler.idCard.get());
        String jsonText = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonText);
        NET.getApi().updateAccount(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        showToast(model.msg);
                        postSuccessEvent();
                        WithdrawMessageActivity.this.finish();
                    }

                    @Override
                    public void onFail(ResultErrorException resultException) {
                        showToast(resultException.msg);
                    }
                });
    }

    private void postSuccessEvent() {
        SaveAccountEvent event = new SaveAccountEvent();
        RxBus.getDefault().post(event);
    }

    /**
     * Checks account, name and ID card in that order and stops at the first null or empty one with
     * a toast. With no original account it creates one. Otherwise it sends an update only if at
     * least one field differs. For example, original name "A", account "x", card "1" edited to
     * card "2" fails the equality check and calls requestUpdateAccount with the original id.
     */
    private void toConfirmPostAccount() {
        if (TextUtils.isEmpty(dataHandler.account.get())){
            showToast("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(dataHandler.name.get())){
            showToast("请输入真是姓名");
            return;
        }
        if (TextUtils.isEmpty(dataHandler.idCard.get())){
            showToast("请输入身份证号码");
            return;
        }
        if (dataHandler.aliaccount.get() == null){
            requestSaveAccount();
            return;
        }
        // The comparison uses exact String.equals on the original values, so a change in case or
        // spacing alone counts as different and triggers an update.
        if (dataHandler.aliaccount.get().getAlipayName().equals(dataHandler.name.get()) &&
                dataHandler.aliaccount.get().getAlipayUser().equals(dataHandler.account.get())
                && dataHandler.aliaccount.get().getIdCard().equals(dataHandler.idCard.get())){
            showToast("账户信息与原来的相同");
            return;
        }

        requestUpdateAccount(dataHandler.aliaccount.get().getId());
    }


    /**
     * Observable holders the layout binds to; aliaccount holds the account passed in or null, and
     * the other three hold what is shown and submitted.
     */
    public class DataHandler{
        public ObservableField<String> account = new ObservableField<>();
        public ObservableField<String> name = new ObservableField<>();
        public ObservableField<AliAccount> aliaccount = new ObservableField<>();
        public ObservableField<String> idCard = new ObservableField<>();
    }

    /**
     * Click callbacks called from the layout; the save button goes through validation rather than
     * straight to a request.
     */
    public class ClickHandler{
        public void onClickSaveAccount(View view){
            toConfirmPostAccount();
        }
    }
}
