/*
 * Declares the typed handle for the withdraw-process layout: ten public view references, the
 * ClickHandler and DataHandler variables, and static factories that inflate or bind
 * R.layout.activity_withdraw_process through DataBindingUtil. Subclasses implement the two setters
 * and decide how the variables reach the views; the getters return what those setters stored. The
 * overloads without a component fall back to DataBindingUtil's default component.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;

public abstract class ActivityWithdrawProcessBinding extends android.databinding.ViewDataBinding {


    // views
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout flProcess;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivProcess;
    @android.support.annotation.NonNull
    public final android.widget.ImageView left;
    @android.support.annotation.NonNull
    public final android.widget.ImageView right;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlProcess;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvAccountText;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvProcess;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTax;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvWithdrawMoney;
    // variables
    @android.databinding.Bindable
    protected com.qx.qx_android.ui.activities.WithdrawProcessActivity.ClickHandler mClickHandler;
    /**
     * Set only through setDataHandler in a subclass, and null until then.
     */
    @android.databinding.Bindable
    protected com.qx.qx_android.ui.activities.WithdrawProcessActivity.DataHandler mDataHandler;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register;
     * the view arguments are stored unchanged.
     */
    protected ActivityWithdrawProcessBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout flProcess
        , android.widget.ImageView ivProcess
        , android.widget.ImageView left
        , android.widget.ImageView right
        , android.widget.RelativeLayout rlProcess
        , android.widget.TextView tvAccountText
        , android.widget.TextView tvProcess
        , android.widget.TextView tvTax
        , android.widget.TextView tvTime
        , android.widget.TextView tvWithdrawMoney
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flProcess = flProcess;
        this.ivProcess = ivProcess;
        this.left = left;
        this.right = right;
        this.rlProcess = rlProcess;
        this.tvAccountText = tvAccountText;
        this.tvProcess = tvProcess;
        this.tvTax = tvTax;
        this.tvTime = tvTime;
        this.tvWithdrawMoney = tvWithdrawMoney;
    }
    /**
     * Abstract, so each concrete binding decides which dirty bits to set and when to request a
     * rebind.
     */
    public abstract void setDataHandler(@android.support.annotation.Nullable com.qx.qx_android.ui.activities.WithdrawProcessActivity.DataHandler DataHandler);
    public abstract void setClickHandler(@android.support.annotation.Nullable com.qx.qx_android.ui.activities.WithdrawProcessActivity.ClickHandler ClickHandler);
    /**
     * Returns null until setDataHandler has been called.
     */
    @android.support.annotation.Nullable
    public com.qx.qx_android.ui.activities.WithdrawProcessActivity.DataHandler getDataHandler() {
        return mDataHandler;
    }
    @android.support.annotation.Nullable
    public com.qx.qx_android.ui.activities.WithdrawProcessActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }
    @android.support.annotation.NonNull
    public static ActivityWithdrawProcessBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * root and attachToRoot are passed through unchanged; the cast relies on the layout resolving
     * to this binding type.
     */
    @android.support.annotation.NonNull
    public static ActivityWithdrawProcessBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityWithdrawProcessBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.qx.qx_android.R.layout.activity_withdraw_process, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityWithdrawProcessBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @android.support.annotation.NonNull
    public static ActivityWithdrawProcessBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityWithdrawProcessBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.qx.qx_android.R.layout.activity_withdraw_process, null, false, bindingComponent);
    }
    public static ActivityWithdrawProcessBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from activity_withdraw_process and casts the result to this
     * type.
     */
    public static ActivityWithdrawProcessBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityWithdrawProcessBinding)bind(bindingComponent, view, com.qx.qx_android.R.layout.activity_withdraw_process);
    }
}
