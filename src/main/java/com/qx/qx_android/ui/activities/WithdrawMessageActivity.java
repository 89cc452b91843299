/*
 * Collects an Alipay account number, real name and ID card number through observable fields, and
 * either creates a new withdrawal account or updates an existing one. When the launching Intent
 * carries an AliAccount under ACCOUNT, its values prefill the fields and the object is kept in
 * dataHandler.aliaccount. The save click runs validation and then picks the path: no stored
 * account means save, a stored one means update with its id. Both requests post JSON with the
 * client id, the WeChat token, the app version and the three form values. On success they toast
 * the server message, post a SaveAccountEvent and close the screen; on failure they only toast the
 * error.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.SaveAccountEvent;
import com.qx.qx_android.databinding.ActivityWithdrawMessageBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.AliAccount;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.utils.VersionUtil;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改/添加支付宝账户信息,如果传递进来的参数有支付宝账号，则为修改
 */

public class WithdrawMessageActivity extends QXBaseActivity<ActivityWithdrawMessageBinding> {

    /**
     * Intent extra key for an AliAccount; when it is present the screen edits that account instead
     * of adding a new one.
     */
    public static final String ACCOUNT = "ACCOUNT";

    /**
     * Form state, created and filled in onCreate and bound to the layout in initData; the submit
     * code reads the same fields.
     */
    private DataHandler dataHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent == null){
            showToast("请重新进入");
            finish();
        }
        // A missing extra yields null, which leaves the form empty and puts the screen in add
        // mode.
        AliAccount aliAccount = (AliAccount) intent.getSerializableExtra(ACCOUNT);
        dataHandler = new DataHandler();
        if (aliAccount != null){
                dataHandler.account.set(aliAccount.getAlipayUser());
                dataHandler.name.set(aliAccount.getAlipayName());
                dataHandler.idCard.set(aliAccount.getIdCard());
        }
        // Stored even when null, because toConfirmPostAccount uses a null aliaccount to choose
        // save over update.
        dataHandler.aliaccount.set(aliAccount);
        super.onCreate(savedInstanceState);
        showTitleBar();
        setHeaderTitle("提现信息");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binds the same instance filled in onCreate, so the layout starts with any prefilled
        // values.
        binding.setDataHandler(dataHandler);
        binding.setClickHandler(new ClickHandler());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_message;
    }

    /**
     * Creates a new account; the request differs from requestUpdateAccount only by having no "id"
     * entry.
     */
    private void requestSaveAccount(){
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("token", token);
        params.put("version", VersionUtil.getVersionCode(this));
        params.put("alipayName", dataHandler.name.get());
        params.put("alipayUser", dataHandler.account.get());
        params.put("idCard", dataHandler.idCard.get());
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // bindToLifecycle ties the subscription to this activity's lifecycle, so a reply that
        // arrives after the screen is gone does not run these callbacks.
        NET.getApi().postSaveAccount(body).compose(ApiManager.<BaseModel<Object>>getObservableScheduler())
                .compose(this.<BaseModel<Object>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> objectBaseModel) {
                        //保存成功
                        showToast(objectBaseModel.msg);
                        // The event is posted before finish so any RxBus subscriber to
                        // SaveAccountEvent learns of the change.
                        postSuccessEvent();
                        finish();
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        //保存失败
                        showToast(e.msg);
                    }
                });
    }

    /**
     * Updates the account with this id, which comes from the AliAccount passed in through ACCOUNT.
     */
    private void requestUpdateAccount(long id){
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("id", id);
        params.put("token",token);
        params.put("version", VersionUtil.getVersionCode(this));
        params.put("alipayName", dataHandler.name.get());
        params.put("alipayUser", dataHandler.account.get());
        params.put("idCard", dataHandler.idCard.get());
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().updateAccount(body).compose(ApiManager.<BaseModel<Object>>getObservableScheduler())
                .compose(this.<BaseModel<Object>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> objectBaseModel) {
                        //保存成功
                        showToast(objectBaseModel.msg);
                        postSuccessEvent();
                        finish();
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        //保存失败
                        showToast(e.msg);
                    }
                });
    }

    /**
     * The event carries no data; it only signals that an account was saved or updated.
     */
    private void postSuccessEvent(){
        SaveAccountEvent event = new SaveAccountEvent();
        RxBus.getDefault().post(event);
    }

    /**
     * Checks run in the order account, name, ID card, and the first empty one shows its toast and
     * stops, so only one message appears. TextUtils.isEmpty counts null and "" as empty, but a
     * value made only of spaces passes.
     */
    private void toConfirmPostAccount(){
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
        } else {
            // In edit mode a request is sent only when at least one field differs. For example, a
            // new name with the same account and ID card still fails this test, so
            // requestUpdateAccount runs with the stored id.
            if (dataHandler.aliaccount.get().getAlipayName().equals(dataHandler.name.get()) &&
                    dataHandler.aliaccount.get().getAlipayUser().equals(dataHandler.account.get()) &&
                    dataHandler.aliaccount.get().getIdCard().equals(dataHandler.idCard.get())){
                showToast("账户信息与原来的相同");
                return;
            }
            requestUpdateAccount(dataHandler.aliaccount.get().getId());
        }
    }

    /**
     * 数据处理类
     */
    public class DataHandler{

        public ObservableField<String> account = new ObservableField<>();
        public ObservableField<String> name = new ObservableField<>();
        public ObservableField<AliAccount> aliaccount = new ObservableField<>();
        public ObservableField<String> idCard = new ObservableField<>();


    }

    /**
     * 点击事件
     */
    public class ClickHandler{
        /**
         * Entry point for the save click; all validation and the choice between save and update
         * happen in toConfirmPostAccount.
         */
        public void onClickSaveAccount(View view){
            toConfirmPostAccount();
        }
    }
}
