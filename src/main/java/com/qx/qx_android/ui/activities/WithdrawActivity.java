/*
 * Runs a withdrawal screen that loads three things at once (the default withdrawal account, the
 * withdrawable balance and the user profile) behind one loading dialog, and closes that dialog
 * once all three have arrived. The money field is cleaned as the user types and checked against
 * the loaded balance. The get-code button checks the account, the amount and the balance, starts a
 * 60-second countdown and asks the server for an SMS code sent to the user's phone. Submitting
 * posts the code, the amount and the account id. On success it lowers the local balance and moves
 * on to a progress page. A SaveAccountEvent from the RxBus re-fetches the default account.
 */
package com.qx.qx_android.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.AccountManager;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.countdown.CountDownTextView;
import com.qx.qx_android.component.rxbus.event.SaveAccountEvent;
import com.qx.qx_android.databinding.ActivityWithdrawMoneyBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.Account;
import com.qx.qx_android.http.bean.AliAccount;
import com.qx.qx_android.http.bean.Message;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.bean.Withdraw;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.ui.widget.LoadingDialog;
import com.qx.qx_android.utils.VersionUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawActivity extends QXBaseActivity<ActivityWithdrawMoneyBinding> {
    /**
     * The single loading dialog, or null when none is shown; showLoadingDialog will not replace
     * one that is already open.
     */
    private LoadingDialog dialog;
    /**
     * Set by the default-account, balance and user responses; checkResultDialog closes the loading
     * dialog only when all three are true.
     */
    private boolean isAcccountReady = false;
    private boolean isAccountInfoReady = false;
    private boolean isUserReady = false;
    private boolean isBack = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderTitle("我要提现");
        showTitleBar();
        setRightText("提现记录");
    }

    @Override
    protected void onClickRightText() {
        Intent intent = new Intent(this, WithdrawRecordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, so values stored by AccountManager while another
        // screen was on top are copied into the bound fields.
        dataHandler.account.set(AccountManager.getInstance(this).getAccount());
        dataHandler.accountName.set(AccountManager.getInstance(this).getAccountName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_money;
    }

    private DataHandler dataHandler;
    private TextWatcher moneyWatcher;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The handler must exist before the requests start, because their callbacks write into it.
        dataHandler = new DataHandler();
        binding.setDataHandler(dataHandler);
        binding.setClickHandler(new ClickHandler());
        // The dialog opens before the three requests, so whichever response arrives last can close
        // it through checkResultDialog.
        showLoadingDialog("正在获取账号信息...");
        requestGetDefaultWithdrawAccount();
        requestAccountInfo();
        requestUser();
        binding.tvGetMsgCode.setNormalText("获取验证码")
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
                        // Checks run in order: an account is loaded, an amount is entered, then
                        // isEnoughMoney. isEnoughMoney starts false and only checkMoney sets it,
                        // so a code can be requested only after an amount has been checked against
                        // a loaded balance.
                        if(!checkIfChooseAccount()){
                            showToast("请填写您的账户信息");
                            return;
                        }
                        if(!checkIfTakeMoney()){
                            showToast("请输入提现金额");
                            return;
                        }
                        if(!dataHandler.isEnoughMoney.get()){
                            showToast("余额不足，不支持提现");
                            return;
                        }
                        // The countdown starts before the request is sent.
                        start();
                        requestGetCode();
                    }
                });
        binding.etMoney.addTextChangedListener(moneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //小数点后最多保留两位
                if (s.toString().contains(".")) {
                    // Digits after the point are counted, for example "12.345" gives 6 - 1 - 2 =
                    // 3, so the text is cut to subSequence(0, 5) = "12.34" and the cursor moves to
                    // the end.
                    if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText runs this watcher again, but the shortened text passes every
                        // rule, so the calls do not loop.
                        binding.etMoney.setText(s);
                        binding.etMoney.setSelection(s.length());
                    }
                }

                //以小数点开头时补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etMoney.setText(s);
                    binding.etMoney.setSelection(2);
                }
                //以0开头时后面只能跟小数点
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etMoney.setText(s.subSequence(0, 1));
                        binding.etMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again instead of using s, so the check sees the text after any
                // rewrite made in onTextChanged.
                checkMoney(binding.etMoney.getText().toString());
            }
        });
        registerRxbusEvent();
    }

    private void checkMoney(String money) {
        // Without a loaded balance nothing can be compared, so isEnoughMoney keeps its last value.
        if (TextUtils.isEmpty(money) || dataHandler.accountMessgae.get() == null) {
            return;
        }
        // The text is parsed as the field holds it after the watcher's rules. Empty text returns
        // above and leaves isEnoughMoney as it was.
        double count = Double.parseDouble(money);
        double canWithdraw = dataHandler.accountMessgae.get().getAccount();
        // With a balance of 50.0 and input 80, the amount is reset to "50.0". isEnoughMoney is
        // still worked out from the typed 80, so it is false on this pass.
        if (count > canWithdraw) {
            showToast("输入金额已超过可提现金额");
            dataHandler.withdrawMoney.set(String.valueOf(canWithdraw));
        }
        dataHandler.isEnoughMoney.set(count <= canWithdraw);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // finish runs after the base handling, so back always closes this screen.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes any loading dialog before finishing and returns true, so the key press is
        // consumed here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismissLoadingDialog();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fields the layout binds to; the requests, the watcher and the click checks read and write
     * them.
     */
    public class DataHandler {
        public ObservableField<String> account = new ObservableField<>();
        public ObservableField<String> accountName = new ObservableField<>();
        /**
         * The amount as text. It is read by the click checks and the withdraw request, and set by
         * the withdraw-all action and by checkMoney when the input exceeds the balance.
         */
        public ObservableField<String> withdrawMoney = new ObservableField<>();
        public ObservableField<String> tax = new ObservableField<>();
        /**
         * The SMS code, which must be non-empty to submit; it is cleared after a successful
         * withdrawal.
         */
        public ObservableField<String> code = new ObservableField<>();
        /**
         * The default withdrawal account from the server. A non-null value counts as "account
         * chosen", and its id is sent as userWithdrawsId.
         */
        public ObservableField<AliAccount> aliAccount = new ObservableField<>();
        /**
         * Holds the balance; getAccount() is the withdrawable amount used by every balance check.
         */
        public ObservableField<Account> accountMessgae = new ObservableField<>();
        /**
         * Supplies the phone number for the code request.
         */
        public ObservableField<User> user = new ObservableField<>();
        /**
         * Starts false, so the get-code button refuses until checkMoney has approved an amount.
         */
        public ObservableField<Boolean> isEnoughMoney = new ObservableField<>(false);
    }

    public class ClickHandler {
        public void onClickToChoiceAccount(View v) {
            toChooseAccount();
        }

        /**
         * Submission checks run in order: an amount is present, it does not exceed the balance
         * (for example "100.5" against 100.0 is refused), and a code has been entered.
         */
        public void onClickToWithdraw(View v) {
            if (!checkIfTakeMoney()) {
                showToast("请输入提现金额");
                return;
            }
            double inputMoney = Double.valueOf(dataHandler.withdrawMoney.get());
            if (inputMoney > dataHandler.accountMessgae.get().getAccount()) {
                showToast("提现金额不足");
                return;
            }
            if (TextUtils.isEmpty(dataHandler.code.get())) {
                showToast("请获取验证码");
                return;
            }
            toWithdraw();
        }

        /**
         * The zero-balance guard here runs only when the balance is loaded; toWithdrawAll repeats
         * the null and zero checks itself.
         */
        public void onClickWithdrawAll(View v) {
            if (!checkIfChooseAccount()) {
                showToast("请选择您的账户信息");
                return;
            }
            if(dataHandler.accountMessgae.get() != null && dataHandler.accountMessgae.get().getAccount() == 0){
                showToast("当前无可提现金额");
                return;
            }
            toWithdrawAll();
        }

        public void onClickToAlipayTutorial(View v){
            toAlipayTutorialPage();
        }
    }

    private void registerRxbusEvent() {
        // The subscription is kept in RxSubscriptions. Each SaveAccountEvent repeats the
        // default-account request, which refreshes aliAccount and sets isAcccountReady again.
        RxSubscriptions.add(RxBus.getDefault()
                .toObservable(SaveAccountEvent.class)
                .subscribe(new Consumer<SaveAccountEvent>() {
                    @Override
                    public void accept(SaveAccountEvent saveAccountEvent) throws Exception {
                        //账户保存后重新获取默认提现账户
                        requestGetDefaultWithdrawAccount();
                    }
                }));
    }

    private void start() {
        // The countdown length is 60 seconds.
        binding.tvGetMsgCode.startCountDown(60);
    }

    private void showLoadingDialog(String msg) {
        // An open dialog keeps its first message, so a later call made while it is still showing
        // changes nothing.
        if (dialog != null) {
            return;
        }
        dialog = new LoadingDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isBack) {
                    finish();
                }
            }
        });
        dialog.setCancelable(true);
        dialog.setMessage(msg);
        dialog.show();
    }

    private void dismissLoadingDialog() {
        // Clearing the reference lets the next showLoadingDialog build a fresh dialog; a second
        // call does nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    //选择提现账户
    private void toChooseAccount() {
        Intent intent = new Intent(this, WithdrawMessageActivity.class);
        // Passes the currently loaded account, which may be null, to the account-editing screen.
        intent.putExtra("ACCOUNT", dataHandler.aliAccount.get());
        startActivity(intent);
    }

    //跳到提现详情页面
    private void toWithdrawProcessPage(Withdraw withdraw) {
        Intent intent = new Intent(this, WithdrawProcessActivity.class);
        intent.putExtra("WITHDRAW_DETAIL", withdraw);
        startActivity(intent);
        // Finishing here keeps this screen out of the back stack after a successful withdrawal.
        finish();
    }

    //减去可提现金额中提现的部分
    private void toReduceAccountMoney(String money) {
        // Subtracts the withdrawn text amount from the loaded balance, for example 100.0 - "30"
        // gives 70.0. The Account object is changed in place rather than replaced through set.
        double withdraw = Double.parseDouble(money);
        double account = dataHandler.accountMessgae.get().getAccount();
        dataHandler.accountMessgae.get().setAccount(account - withdraw);
    }

    //提现
    private void toWithdraw() {
        // The request body is a JSON map of client id, login token, version code, SMS code, amount
        // and account id.
        showLoadingDialog("正在提交，请勿退出");
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(this));
        map.put("code", dataHandler.code.get());
        map.put("money", dataHandler.withdrawMoney.get());
        map.put("userWithdrawsId", dataHandler.aliAccount.get().getId());
        Gson gson = new Gson();
        String data = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        NET.getApi().applyWithdraws(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Withdraw>>() {
                    @Override
                    public void onSuccess(BaseModel<Withdraw> response) {
                        dismissLoadingDialog();
                        showToast("提现申请成功，正在处理转账");
                        // The code is cleared and the balance lowered before toWithdrawProcessPage
                        // finishes this activity.
                        dataHandler.code.set("");
                        toReduceAccountMoney(dataHandler.withdrawMoney.get());
                        toWithdrawProcessPage(response.data);
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // After a failed submission the entered code and amount are kept, so the
                        // user can try again.
                        showToast(e.msg);
                        dismissLoadingDialog();
                    }
                });
    }

    //获取提现账户信息
    private void requestAccountInfo() {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(this));
        Gson gson = new Gson();
        String data = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        NET.getApi().getAccountInfo(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Account>>() {
                    @Override
                    public void onSuccess(BaseModel<Account> response) {
                        // Without a balance the screen cannot check amounts, so it closes instead
                        // of setting its readiness flag.
                        if (response.data == null) {
                            showToast("获取提现金额失败");
                            finish();
                            return;
                        }
                        // The flag and the data are set in the same main-thread callback, so no
                        // click can see the flag set without the balance.
                        isAccountInfoReady = true;
                        checkResultDialog();
                        dataHandler.accountMessgae.set(response.data);
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // This path leaves isAccountInfoReady false, so checkResultDialog cannot
                        // close the dialog from the other two responses.
                        showToast(e.getMessage());
                    }
                });
    }

    //获取用户信息
    private void requestUser() {

        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(this));
        Gson gson = new Gson();
        String data = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        NET.getApi().getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> response) {
                        // Only a non-null user sets the flag; an empty response closes the screen
                        // the same way a failed request does.
                        if (response.data != null) {
                            dataHandler.user.set(response.data);
                            isUserReady = true;
                            checkResultDialog();
                        } else {
                            showToast("获取账号信息失败，请重新进入");
                            finish();
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // A failed user request closes the dialog itself before finishing, since
                        // the flags can no longer all become true.
                        dismissLoadingDialog();
                        showToast("获取账号信息失败，请重新进入");
                        finish();
                    }
                });
    }

    private void checkResultDialog() {
        // Called from each success callback, so the order in which the three responses arrive does
        // not matter.
        if (isAcccountReady && isAccountInfoReady && isUserReady) {
            dismissLoadingDialog();
        }
    }

    //获取默认提现账户信息
    private void requestGetDefaultWithdrawAccount() {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(this));
        Gson gson = new Gson();
        String data = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        NET.getApi().getDefaultWithdrawAccount(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<AliAccount>>() {
                    @Override
                    public void onSuccess(BaseModel<AliAccount> response) {
                        // This response closes the loading dialog only through checkResultDialog.
                        isAcccountReady = true;
                        checkResultDialog();
                        if (response.data != null) {
                            dataHandler.aliAccount.set(response.data);
                            // A missing ID-card number only triggers a warning; nothing here
                            // blocks the withdrawal.
                            if (TextUtils.isEmpty(dataHandler.aliAccount.get().getIdCard())) {
                                showToast("请补全身份证号码，否则无法提现");
                            }
                        } else {
                            // A null account leaves aliAccount as it was, so a previously loaded
                            // account stays selected.
                            showToast("请填写账户信息");
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // A failure closes the dialog directly, whatever the other two flags say.
                        dismissLoadingDialog();
                        showToast(e.msg);
                    }
                });
    }

    private void toFitIdCardNumber() {
        NiceDialog.init()
                .setLayoutId(R.layout.view_write_idcard_num_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView title = holder.getView(R.id.tv_title);
                        TextView content = holder.getView(R.id.tv_content);
                        TextView main = holder.getView(R.id.tv_main);
                        TextView cancel = holder.getView(R.id.tv_cancel);
                    }
                })
                .setWidth(280)
                .setHeight(147)
                .setDimAmount(0.7f)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    //获取信息验证码
    private void requestGetCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("type", 3);
        // The phone number comes from the loaded user profile.
        map.put("phone", dataHandler.user.get().getPhone());
        map.put("version", VersionUtil.getVersionCode(this));
        Gson gson = new Gson();
        String data = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        NET.getApi().getMessageCode(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Message>>() {
                    @Override
                    public void onSuccess(BaseModel<Message> response) {
                        // The server's message text, if any, is shown as a toast.
                        if (!TextUtils.isEmpty(response.msg)) {
                            showToast(response.msg);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    private boolean checkIfChooseAccount() {
        // The account counts as chosen once the default-account response has stored a non-null
        // value.
        return dataHandler.aliAccount.get() != null;
    }

    private boolean checkIfTakeMoney() {
        // An empty or null amount counts as not entered.
        return !TextUtils.isEmpty(dataHandler.withdrawMoney.get());
    }

    //全部提现
    private void toWithdrawAll() {
        if (dataHandler.accountMessgae.get() == null) {
            showToast("获取提现金额失败");
            return;
        }
        // String.valueOf on a double always writes a fraction, so 100 becomes "100.0" and 88.5
        // becomes "88.5".
        double canWithdraw = dataHandler.accountMessgae.get().getAccount();
        if (canWithdraw == 0) {
            showToast("暂无可提现余额");
            return;
        }
        dataHandler.withdrawMoney.set(String.valueOf(canWithdraw));
    }

    //支付宝教程
    private void toAlipayTutorialPage(){
        // Opens the tutorial page in the in-app web view with its title.
        X5WebviewActivity.newInstance(this,"支付宝教程", Constants.ALIPAY_TUTORIAL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher is removed when the activity is destroyed.
        binding.etMoney.removeTextChangedListener(moneyWatcher);
    }
}
