/*
 * Declares the binding type for the view_item_record row: seven final TextView fields, set once by
 * the constructor, plus static factories. The inflate overloads without a component fill in
 * DataBindingUtil's default one and delegate to the overloads that take one. Those inflate
 * R.layout.view_item_record through DataBindingUtil, which creates the concrete binding. The bind
 * overloads instead wrap a row view that is already inflated.
 */
package com.qx.qx_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qx.qx_android.R;

/**
 * Binding for the view_item_record layout, one withdraw record row. The list adapter fills the
 * text views by id; the layout declares no variables, so there are no setters.
 */
public abstract class ViewItemRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAccountUser;
    @NonNull
    public final TextView tvActualMoney;
    @NonNull
    public final TextView tvAliSuccess;
    @NonNull
    public final TextView tvApplyTimeStr;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTaxMoney;
    @NonNull
    public final TextView tvWithdrawMoney;

    /**
     * Subclasses pass the views in this parameter order, which is alphabetical by field name.
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected ViewItemRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvAccountUser
        , TextView tvActualMoney
        , TextView tvAliSuccess
        , TextView tvApplyTimeStr
        , TextView tvStatus
        , TextView tvTaxMoney
        , TextView tvWithdrawMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAccountUser = tvAccountUser;
        this.tvActualMoney = tvActualMoney;
        this.tvAliSuccess = tvAliSuccess;
        this.tvApplyTimeStr = tvApplyTimeStr;
        this.tvStatus = tvStatus;
        this.tvTaxMoney = tvTaxMoney;
        this.tvWithdrawMoney = tvWithdrawMoney;
    }

    @NonNull
    public static ViewItemRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the row is added to root; with false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is view_item_record.
        return (ViewItemRecordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_item_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row takes no layout parameters from one and is not attached;
        // the overload below passes null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ViewItemRecordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_item_record, null, false, bindingComponent);
    }
    public static ViewItemRecordBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewItemRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated view_item_record layout.
        return (ViewItemRecordBinding)bind(bindingComponent, view, R.layout.view_item_record);
    }
}
