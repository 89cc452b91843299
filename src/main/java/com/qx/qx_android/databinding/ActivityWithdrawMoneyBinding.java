/*
 * Declares the view references and bindable variables for the withdraw-money layout, and the
 * static entry points that create a binding for it. The constructor receives every view once from
 * a subclass and stores it in a final public field, so callers reach widgets such as etMoney or
 * tvGetMsgCode directly. The DataHandler and ClickHandler variables are only read here; the
 * subclass must implement the setters that store them and trigger a rebind. The inflate overloads
 * inflate R.layout.activity_withdraw_money through DataBindingUtil, and the bind overloads wrap an
 * existing view of that layout. Overloads without a component fall back to the default
 * DataBindingComponent.
 */
package com.qx.qx_android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.qx_android.R;
import com.qx.qx_android.component.countdown.CountDownTextView;
import com.qx.qx_android.ui.activities.WithdrawActivity;

public abstract class ActivityWithdrawMoneyBinding extends ViewDataBinding {
  @NonNull
  public final View d1;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout llUnchoice;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvCareful;

  @NonNull
  public final TextView tvCareful2;

  @NonNull
  public final TextView tvCareful3;

  @NonNull
  public final TextView tvCareful4;

  @NonNull
  public final TextView tvCareful5;

  @NonNull
  public final TextView tvCareful6;

  @NonNull
  public final TextView tvCareful7;

  @NonNull
  public final TextView tvCareful8;

  @NonNull
  public final TextView tvCareful9;

  @NonNull
  public final CountDownTextView tvGetMsgCode;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  /**
   * Set only through the subclass's setDataHandler. It is null until a handler is supplied.
   */
  @Bindable
  protected WithdrawActivity.DataHandler mDataHandler;

  /**
   * Set only through the subclass's setClickHandler. It is null until a handler is supplied.
   */
  @Bindable
  protected WithdrawActivity.ClickHandler mClickHandler;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and fixes how many observable slots the
   * subclass may register.
   */
  protected ActivityWithdrawMoneyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View d1, EditText etCode, EditText etMoney, ImageView ivAliPay,
      ImageView ivAvatar, RelativeLayout llUnchoice, RelativeLayout rlAccount, TextView tvAccount,
      TextView tvAccountName, TextView tvCareful, TextView tvCareful2, TextView tvCareful3,
      TextView tvCareful4, TextView tvCareful5, TextView tvCareful6, TextView tvCareful7,
      TextView tvCareful8, TextView tvCareful9, CountDownTextView tvGetMsgCode, TextView tvSymbol,
      TextView tvTip, TextView tvTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.d1 = d1;
    this.etCode = etCode;
    this.etMoney = etMoney;
    this.ivAliPay = ivAliPay;
    this.ivAvatar = ivAvatar;
    this.llUnchoice = llUnchoice;
    this.rlAccount = rlAccount;
    this.tvAccount = tvAccount;
    this.tvAccountName = tvAccountName;
    this.tvCareful = tvCareful;
    this.tvCareful2 = tvCareful2;
    this.tvCareful3 = tvCareful3;
    this.tvCareful4 = tvCareful4;
    this.tvCareful5 = tvCareful5;
    this.tvCareful6 = tvCareful6;
    this.tvCareful7 = tvCareful7;
    this.tvCareful8 = tvCareful8;
    this.tvCareful9 = tvCareful9;
    this.tvGetMsgCode = tvGetMsgCode;
    this.tvSymbol = tvSymbol;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  /**
   * Implementations must store the handler in mDataHandler and request a rebind, or the views will
   * not reflect it.
   */
  public abstract void setDataHandler(@Nullable WithdrawActivity.DataHandler DataHandler);

  @Nullable
  public WithdrawActivity.DataHandler getDataHandler() {
    return mDataHandler;
  }

  public abstract void setClickHandler(@Nullable WithdrawActivity.ClickHandler ClickHandler);

  @Nullable
  public WithdrawActivity.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so custom binding adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the view is sized from root's layout params but not added to it.
    return DataBindingUtil.<ActivityWithdrawMoneyBinding>inflate(inflater, R.layout.activity_withdraw_money, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must add binding.getRoot() to a
    // view tree itself.
    return DataBindingUtil.<ActivityWithdrawMoneyBinding>inflate(inflater, R.layout.activity_withdraw_money, null, false, component);
  }

  public static ActivityWithdrawMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWithdrawMoneyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from activity_withdraw_money. The cast assumes the view really
    // comes from that layout.
    return (ActivityWithdrawMoneyBinding)bind(component, view, R.layout.activity_withdraw_money);
  }
}
