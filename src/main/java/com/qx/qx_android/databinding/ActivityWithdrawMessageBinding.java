/*
 * Declares the withdrawal-account form's binding type: ten views with ids become final fields, and
 * two bindable handler variables sit in protected fields behind abstract setters and plain
 * getters. A subclass locates the views, passes them to the constructor in a fixed order and
 * implements the setters. The static factories go through DataBindingUtil or the base bind with
 * the activity_withdraw_message id and cast the result, so that layout and this class must stay
 * paired. Overloads without a component supply the default one, and both getters return null until
 * a setter runs.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qx.qx_android.R;
import com.qx.qx_android.ui.activities.WithdrawMessageActivity;

/**
 * Binding for the activity_withdraw_message layout: the account form views that have an id, and
 * the ClickHandler and DataHandler variables. ActivityWithdrawMessageBindingImpl does the binding.
 */
public abstract class ActivityWithdrawMessageBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once by the constructor, so it always refers to the view
     * the subclass found for that id.
     */
    @NonNull
    public final EditText etAliAccount;
    @NonNull
    public final EditText etAliName;
    @NonNull
    public final EditText etIdCard;
    @NonNull
    public final LinearLayout llAlipayContainer;
    @NonNull
    public final LinearLayout llWxpayContainer;
    @NonNull
    public final TextView tvAliAccount;
    @NonNull
    public final TextView tvIdCard;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTip2;
    @Bindable
    protected WithdrawMessageActivity.ClickHandler mClickHandler;
    @Bindable
    protected WithdrawMessageActivity.DataHandler mDataHandler;

    /**
     * Parameters are in alphabetical order of field name, as the Impl passes them.
     */
    protected ActivityWithdrawMessageBinding(DataBindingComponent _bindingComponent, View _root
        , int _localFieldCount, EditText etAliAccount, EditText etAliName, EditText etIdCard
        , LinearLayout llAlipayContainer, LinearLayout llWxpayContainer, TextView tvAliAccount
        , TextView tvIdCard, TextView tvName, TextView tvTip, TextView tvTip2) {
        // The base class sizes its table of field listeners by _localFieldCount, the number of
        // observable fields the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter goes to the field of the same name; since several share a type, passing
        // tvTip and tvTip2 in swapped order would compile and wire the wrong views.
        this.etAliAccount = etAliAccount;
        this.etAliName = etAliName;
        this.etIdCard = etIdCard;
        this.llAlipayContainer = llAlipayContainer;
        this.llWxpayContainer = llWxpayContainer;
        this.tvAliAccount = tvAliAccount;
        this.tvIdCard = tvIdCard;
        this.tvName = tvName;
        this.tvTip = tvTip;
        this.tvTip2 = tvTip2;
    }

    /**
     * Abstract so the subclass can store the handler, mark it dirty and schedule a rebind.
     */
    public abstract void setClickHandler(@Nullable WithdrawMessageActivity.ClickHandler clickHandler);

    @Nullable
    public WithdrawMessageActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setDataHandler(@Nullable WithdrawMessageActivity.DataHandler dataHandler);

    @Nullable
    public WithdrawMessageActivity.DataHandler getDataHandler() {
        return mDataHandler;
    }

    @NonNull
    public static ActivityWithdrawMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWithdrawMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is activity_withdraw_message.
        return (ActivityWithdrawMessageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_withdraw_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWithdrawMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWithdrawMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and attach false give a detached root for the caller to add.
        return (ActivityWithdrawMessageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_withdraw_message, null, false, bindingComponent);
    }
    public static ActivityWithdrawMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWithdrawMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_withdraw_message layout.
        return (ActivityWithdrawMessageBinding)bind(bindingComponent, view, R.layout.activity_withdraw_message);
    }
}
