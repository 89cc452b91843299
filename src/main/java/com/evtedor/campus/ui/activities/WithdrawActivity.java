/*
 * Runs the money-withdrawal screen, which pays out to a saved Alipay account. initData binds a
 * DataHandler of observable fields and a ClickHandler to the layout, shows a loading dialog, and
 * starts three requests in parallel: default account, balance and user. Each success sets its
 * ready flag, and checkResultDialog closes the dialog once all three flags are true. The amount
 * field is normalised as it is typed and checked against the balance. Requesting an SMS code needs
 * an account, an amount and enough balance. Submitting sends the code, amount and account id, then
 * lowers the local balance and opens the process page.
 */
package com.evtedor.campus.ui.activities;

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
import com.evtedor.campus.Constants;
import com.evtedor.campus.R;
import com.evtedor.campus.TDEvent;
import com.evtedor.campus.component.AccountManager;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.countdown.CountDownTextView;
import com.evtedor.campus.component.rxbus.event.SaveAccountEvent;
import com.evtedor.campus.databinding.ActivityWithdrawMoneyBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.Account;
import com.evtedor.campus.http.bean.AliAccount;
import com.evtedor.campus.http.bean.Message;
import com.evtedor.campus.http.bean.User;
import com.evtedor.campus.http.bean.Withdraw;
import com.evtedor.campus.http.wrapper.BaseObserver;
import com.evtedor.campus.ui.widget.LoadingDialog;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.activity.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawActivity extends BaseActivity<ActivityWithdrawMoneyBinding> {

	/**
	 * Set by requestGetDefaultWithdrawAccount on success, even when the response carries no
	 * account data.
	 */
	private boolean isAcccountReady = false;
	/**
	 * Set only when the balance response carries data; a failed request leaves it false.
	 */
	private boolean isAccountInfoReady = false;
	/**
	 * Set only when the user response carries data; checkResultDialog needs all three ready flags.
	 */
	private boolean isUserReady = false;
	/**
	 * At most one loading dialog exists; dismissLoadingDialog nulls this so the next
	 * showLoadingDialog can build a new one.
	 */
	private LoadingDialog dialog;
	private boolean isBack = false;
	/**
	 * Created in initData; anything that reads it before initData would find it null.
	 */
	private DataHandler dataHandler;

	/**
	 * Holds the values the layout binds to. isEnoughMoney starts false, so the code button refuses
	 * to act until checkMoney has accepted an amount.
	 */
	public class DataHandler {
		public ObservableField<String> account = new ObservableField<>();
		public ObservableField<String> accountName = new ObservableField<>();
		public ObservableField<String> withdrawMoney = new ObservableField<>();
		public ObservableField<String> tax = new ObservableField<>();
		public ObservableField<String> code = new ObservableField<>();
		public ObservableField<AliAccount> aliAccount = new ObservableField<>();
		public ObservableField<Account> accountMessgae = new ObservableField<>();
		public ObservableField<User> user = new ObservableField<>();
		public ObservableField<Boolean> isEnoughMoney = new ObservableField<>(false);
	}

	/**
	 * Its methods are called from the layout through the binding set in initData.
	 */
	public class ClickHandler {

		public void onClickToChoiceAccount(View view) {
			toChooseAccount();
		}

		/**
		 * The checks run in order: an amount is present, it does not exceed the loaded balance,
		 * and a code is present. For example, with a balance of 50 and an amount of "60", the
		 * second check shows the insufficient-funds toast and nothing is sent.
		 */
		public void onClickToWithdraw(View view) {
			if (!checkIfTakeMoney()) {
				showToast("请输入提现金额");
			} else if (Double.valueOf(dataHandler.withdrawMoney.get())
					> dataHandler.accountMessgae.get().getAccount()) {
				showToast("提现金额不足");
			} else if (TextUtils.isEmpty(dataHandler.code.get())) {
				showToast("请获取验证码");
			} else {
				toWithdraw();
			}
		}

		/**
		 * A zero balance is refused here only once the balance has loaded. toWithdrawAll then
		 * repeats the zero check itself.
		 */
		public void onClickWithdrawAll(View view) {
			if (!checkIfChooseAccount()) {
				showToast("请选择您的账户信息");
			} else if (dataHandler.accountMessgae.get() != null &&
					dataHandler.accountMessgae.get().getAccount() == 0) {
				showToast("当前无可提现金额");
			} else {
				toWithdrawAll();
			}
		}

		public void onClickToAlipayTutorial(View view) {
			toAlipayTutorialPage();
		}

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle("我要提现");
		showTitleBar();
		setRightText("提现记录");
	}
	/**
	 * The title bar's right-hand text opens the withdrawal record list.
	 */
	@Override
	protected void onClickRightText(){
		startActivity(new Intent(this,WithdrawRecordActivity.class));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_withdraw_money;
	}

	/**
	 * Re-reads the account and name from AccountManager on every resume, so the fields show the
	 * stored values after returning from the account screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		dataHandler.account.set(AccountManager.getInstance(this).getAccount());
		dataHandler.accountName.set(AccountManager.getInstance(this).getAccountName());
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		dataHandler = new DataHandler();
		binding.setDataHandler(dataHandler);
		binding.setClickHandler(new ClickHandler());
		showLoadingDialog("正在获取账号信息...");
		// The three requests run concurrently and may finish in any order; each one calls
		// checkResultDialog on success.
		requestGetDefaultWithdrawAccount();
		requestAccountInfo();
		requestUser();
		// The countdown text cannot be clicked while counting. A click that passes validation
		// starts a 60-second countdown before the code request is sent, so the countdown runs even
		// if that request fails.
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
					public void onClick(View view) {
						// The order sets which toast the user sees: missing account first, then
						// missing amount, then insufficient balance.
						if (!checkIfChooseAccount()) {
							showToast("请填写您的账户信息");
						} else if (!checkIfTakeMoney()) {
							showToast("请输入提现金额");
						} else if (!dataHandler.isEnoughMoney.get()) {
							showToast("余额不足，不支持提现");
						}else {
							start();
							requestGetCode();
						}
					}
				});
		binding.etMoney.addTextChangedListener(new TextWatcher() {
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {

							}

							// Each setText below re-enters this watcher with the corrected text,
							// so the rules are applied again to the new value.
							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
								if (s.toString().contains(".")) {
									// The left side counts the digits after the dot. For "12.345",
									// 6 - 1 - 2 = 3 is greater than 2, so the text is cut to
									// subSequence(0, 5), giving "12.34", and the cursor moves to
									// the end.
									if (s.length() - 1 - s.toString().indexOf(".") > 2) {
										s = s.toString().subSequence(0,
												s.toString().indexOf(".") + 3);
										binding.etMoney.setText(s);
										binding.etMoney.setSelection(s.length());
									}
								}
								// A lone "." becomes "0." with the cursor after the dot.
								if (s.toString().trim().equals(".")) {
									s = "0" + s;
									binding.etMoney.setText(s);
									binding.etMoney.setSelection(2);
								}

								// A leading zero followed by anything other than a dot is cut back
								// to the zero. For example, "05" becomes "0" with the cursor at 1,
								// and the method returns.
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
								// The check runs on the final text, after any correction made in
								// onTextChanged.
								checkMoney(s.toString());
							}
						});
		registerRxbusEvent();
	}

	/**
	 * Empty input returns early, so isEnoughMoney keeps its last value. An amount above the
	 * balance is replaced by the balance and marks the amount as not enough. Returns early the
	 * same way while accountMessgae is not loaded.
	 */
	private void checkMoney(String money) {
		if(TextUtils.isEmpty(money) || dataHandler.accountMessgae.get() == null){
			return;
		}
		double me = Double.parseDouble(money);
		double accountMoney = dataHandler.accountMessgae.get().getAccount();
		if(me > accountMoney){
			showToast("输入金额已超过可提现金额");
			// For a balance of 100 and input 150, the amount becomes "100.0" (String.valueOf of a
			// double). The flag below still compares the typed 150, so it is set to false.
			dataHandler.withdrawMoney.set(String.valueOf(accountMoney));
		}
		dataHandler.isEnoughMoney.set(me > accountMoney ? false : true);
	}

	@Override
	public void onBackPressedSupport() {
		// After the superclass handling, finish closes the screen.
		super.onBackPressedSupport();
		finish();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here: it closes any loading dialog and finishes, returning
		// true.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			dismissLoadingDialog();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * When an account is saved elsewhere, the default account is fetched again. The subscription
	 * is kept in RxSubscriptions.
	 */
	private void registerRxbusEvent() {
		RxSubscriptions.add(RxBus.getDefault()
				.toObservable(SaveAccountEvent.class)
				.subscribe(new Consumer<SaveAccountEvent>() {
					@Override
					public void accept(SaveAccountEvent saveAccountEvent) {
						requestGetDefaultWithdrawAccount();
					}
				}));
	}

	private void start() {
		binding.tvGetMsgCode.startCountDown(60);
	}

	/**
	 * If a dialog already exists, the call does nothing, so a later message is not shown. The
	 * dismiss listener finishes the activity when isBack is true.
	 */
	private void showLoadingDialog(String message) {
		if (dialog == null) {
			dialog = new LoadingDialog(this);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(isBack){
						finish();
					}
				}
			});
			dialog.setCancelable(true);
			dialog.setMessage(message)
					.show();
		}
	}

	private void dismissLoadingDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * Passes the current account, which may be null, under the "ACCOUNT" extra.
	 */
	private void toChooseAccount() {
		Intent intent = new Intent(this, WithdrawMessageActivity.class);
		intent.putExtra("ACCOUNT", dataHandler.aliAccount.get());
		startActivity(intent);
	}

	/**
	 * Finishes this screen after opening the process page, so back does not return to the form.
	 */
	private void toWithdrawProcessPage(Withdraw withdraw) {
		Intent intent = new Intent(this, WithdrawProcessActivity.class);
		intent.putExtra("WITHDRAW_DETAIL", withdraw);
		startActivity(intent);
		finish();
	}

	/**
	 * Lowers the held Account object in place; for example, balance 100 minus 30 leaves 70.
	 */
	private void toReduceAccountMoney(String money) {
		double withdraw = Double.parseDouble(money);
		double account = dataHandler.accountMessgae.get().getAccount();
		double remainMoney = account - withdraw;
		dataHandler.accountMessgae.get().setAccount(remainMoney);
	}

	/**
	 * The request body is JSON built from a map with the login token, version, SMS code, amount
	 * and the chosen account's id.
	 */
	private void toWithdraw() {
		showLoadingDialog("正在提交，请勿退出");
		String token = LoginDataManager.getsInstance(this).getWeixinToken();
		Map<String, Object> params = new HashMap<>();
		params.put("clientId", "qx_campus_android");
		params.put("token", token);
		params.put("version", ParamsManager.getVersionCode(this));
		params.put("code", dataHandler.code.get());
		params.put("money", dataHandler.withdrawMoney.get());
		params.put("userWithdrawsId", dataHandler.aliAccount.get().getId());
		String data = new Gson().toJson(params);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
		NET.getApi().applyWithdraws(body)
				.compose(ApiManager.getObservableScheduler())
				.compose(this.bindToLifecycle())
				.subscribe(new BaseObserver<BaseModel<Withdraw>>() {
					// On success it logs the cash_out event with result "0", clears the code,
					// lowers the local balance by the submitted amount and opens the process page
					// with the returned Withdraw.
					@Override
					public void onSuccess(BaseModel<Withdraw> baseModel) {
						Map<String, String> mapEvent = new HashMap<>();
						mapEvent.put("result", "0");
						TDEvent.setTCAgent("cash_out", "", mapEvent);
						dismissLoadingDialog();
						showToast("提现申请成功，正在处理转账");
						dataHandler.code.set("");
						toReduceAccountMoney(dataHandler.withdrawMoney.get());
						toWithdrawProcessPage(baseModel.data);
					}

					@Override
					public void onFail(ResultErrorException error) {
						Map<String, String> mapEvent = new HashMap<>();
						mapEvent.put("result", "1");
						TDEvent.setTCAgent("cash_out", "", mapEvent);
						showToast(error.msg);
						dismissLoadingDialog();
					}
				});
	}

	private void requestAccountInfo() {
		String token = LoginDataManager.getsInstance(this).getWeixinToken();
		Map<String, Object> params = new HashMap<>();
		params.put("clientId", "qx_campus_android");
		params.put("token", token);
		params.put("version", ParamsManager.getVersionCode(this));
		String data = new Gson().toJson(params);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
		NET.getApi().getAccountInfo(body)
				.compose(ApiManager.getObservableScheduler())
				.compose(this.bindToLifecycle())
				.subscribe(new BaseObserver<BaseModel<Account>>() {
					@Override
					public void onSuccess(BaseModel<Account> baseModel) {
						// Without balance data the screen cannot check amounts, so it closes.
						if (baseModel.data == null) {
							showToast("获取提现金额失败");
							finish();
							return;
						}
						isAccountInfoReady = true;
						checkResultDialog();
						dataHandler.accountMessgae.set(baseModel.data);
					}

					@Override
					public void onFail(ResultErrorException error) {
						showToast(error.getMessage());
					}
				});
	}

	/**
	 * The user is needed because requestGetCode reads its phone number; any failure closes the
	 * screen.
	 */
	private void requestUser() {
		String token = LoginDataManager.getsInstance(this).getWeixinToken();
		Map<String, Object> params = new HashMap<>();
		params.put("clientId", "qx_campus_android");
		params.put("token", token);
		params.put("version", ParamsManager.getVersionCode(this));
		String data = new Gson().toJson(params);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
		NET.getApi().getUser(body)
				.compose(ApiManager.getObservableScheduler())
				.compose(this.bindToLifecycle())
				.subscribe(new BaseObserver<BaseModel<User>>() {
					@Override
					public void onSuccess(BaseModel<User> user) {
						if (user.data != null) {
							dataHandler.user.set(user.data);
							isUserReady = true;
							checkResultDialog();
						} else {
							showToast("获取账号信息失败，请重新进入");
							finish();
						}
					}

					@Override
					public void onFail(ResultErrorException error) {
						showToast("获取账号信息失败，请重新进入");
						finish();
					}
				});
	}

	/**
	 * Closes the loading dialog only when all three initial requests have succeeded.
	 */
	private void checkResultDialog() {
		if (isAcccountReady && isAccountInfoReady && isUserReady){
			dismissLoadingDialog();
		}
	}

	private void requestGetDefaultWithdrawAccount() {
		String token = LoginDataManager.getsInstance(this).getWeixinToken();
		Map<String, Object> params = new HashMap<>();
		params.put("clientId", "qx_campus_android");
		params.put("token", token);
		params.put("version", ParamsManager.getVersionCode(this));
		String data = new Gson().toJson(params);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
		NET.getApi().getDefaultWithdrawAccount(body)
				.compose(ApiManager.getObservableScheduler())
				.compose(this.bindToLifecycle())
				.subscribe(new BaseObserver<BaseModel<AliAccount>>() {
					@Override
					public void onSuccess(BaseModel<AliAccount> aliAccount) {
						// This closes the dialog directly, so it can disappear before the balance
						// and user have loaded.
						dismissLoadingDialog();
						isAcccountReady = true;
						checkResultDialog();
						if (aliAccount.data != null) {
							dataHandler.aliAccount.set(aliAccount.data);
							//判断身份证是否填写
							if (TextUtils.isEmpty(dataHandler.aliAccount.get().getIdCard())) {
								showToast("请补全身份证号码，否则无法提现");
							}
						} else {
							showToast("请填写账户信息");
						}
					}

					@Override
					public void onFail(ResultErrorException error) {
						dismissLoadingDialog();
						showToast(error.msg);
					}
				});
	}

	/**
	 * Shows a 280 by 147 dialog, dimmed 0.7, that is not closed by touching outside it. It looks
	 * up its title, content and button views.
	 */
	private void toFitIdCardNumber() {
		final NiceDialog niceDialog = NiceDialog.init();
		niceDialog.setLayoutId(R.layout.view_write_idcard_num_dialog)
				.setConvertListener(new ViewConvertListener() {
					@Override
					protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
						TextView title = (TextView) holder.getView(R.id.tv_title);
						TextView content = (TextView) holder.getView(R.id.tv_content);
						TextView main = (TextView) holder.getView(R.id.tv_main);
						TextView cancel = (TextView) holder.getView(R.id.tv_cancel);
					}
				})
				.setWidth(280)
				.setHeight(147)
				.setDimAmount(0.7f)
				.setOutCancel(false)
				.setAnimStyle(R.style.EnterExitAnimation)
				.show(getSupportFragmentManager());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		binding.etMoney.addTextChangedListener(null);
	}

	/**
	 * Requests an SMS code of type 3 for the user's phone, without the login token. Failures are
	 * ignored, and a non-empty message on success is shown as a toast.
	 */
	private void requestGetCode() {
		Map<String, Object> params = new HashMap<>();
		params.put("clientId", "qx_campus_android");
		params.put("type", 3);
		params.put("phone", dataHandler.user.get().getPhone());
		params.put("version", ParamsManager.getVersionCode(this));
		String data = new Gson().toJson(params);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
		NET.getApi().getMessageCode(body)
				.compose(ApiManager.getObservableScheduler())
				.compose(this.bindToLifecycle())
				.subscribe(new BaseObserver<BaseModel<Message>>() {
					@Override
					public void onSuccess(BaseModel<Message> message) {
						if(!TextUtils.isEmpty(message.msg)){
							showToast(message.msg);
						}
					}
					@Override
					public void onFail(ResultErrorException error) {

					}
				});
	}

	/**
	 * Counts as chosen only when the default account has loaded with data.
	 */
	private boolean checkIfChooseAccount() {
		return dataHandler.aliAccount.get() != null;
	}

	private boolean checkIfTakeMoney(){
		return !TextUtils.isEmpty(dataHandler.withdrawMoney.get());
	}

	/**
	 * Caps the amount at 800. For example, a balance of 350.5 fills "350.5"; 1000, or exactly 800,
	 * fills "800" with the limit toast.
	 */
	private void toWithdrawAll() {
		double account = dataHandler.accountMessgae.get().getAccount();
		if (account == 0) {
			showToast("暂无可提现余额");
		} else if (account < 800) {
			dataHandler.withdrawMoney.set(String.valueOf(account));
		} else {
			dataHandler.withdrawMoney.set("800");
			showToast("单笔提现限额800");
		}
	}

	/**
	 * Opens the Alipay tutorial in the in-app web view.
	 */
	private void toAlipayTutorialPage(){
		X5WebviewActivity.newInstance(this,"支付宝教程", Constants.ALIPAY_TUTORIAL);
	}
}
