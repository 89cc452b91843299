/*
 * Declares the setting layout's two bindable handler properties and the static factories that
 * inflate or bind it. Callers read the handlers through the getters. Writes go through the
 * abstract setters, which the concrete subclass implements to flag the binding dirty and request a
 * rebind. The overloads without a component forward to the ones taking a DataBindingComponent,
 * using DataBindingUtil's default.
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

import com.qx.qx_android.R;
import com.qx.qx_android.ui.activities.SettingActivity;

/**
 * Binding for the activity_setting layout. Its views have no ids: the about, agreement and logout
 * rows take their clicks from ClickHandler, and the version row shows DataHandler.versionCode.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    /**
     * Write it only through setDataHandler, which marks it dirty and notifies property id 1 in the
     * concrete binding.
     */
    @Bindable
    protected SettingActivity.DataHandler mDataHandler;
    /**
     * Write it only through setClickHandler, which marks it dirty and notifies property id 2 in
     * the concrete binding.
     */
    @Bindable
    protected SettingActivity.ClickHandler mClickHandler;

    /**
     * The subclass passes 1 here, the one observed versionCode field.
     */
    protected ActivitySettingBinding(DataBindingComponent _bindingComponent, View _root
        , int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract so the concrete binding can pair the field write with a dirty bit and a rebind
     * request; null is accepted and clears the version text.
     */
    public abstract void setDataHandler(@Nullable SettingActivity.DataHandler dataHandler);

    @Nullable
    public SettingActivity.DataHandler getDataHandler() {
        return mDataHandler;
    }

    public abstract void setClickHandler(@Nullable SettingActivity.ClickHandler clickHandler);

    @Nullable
    public SettingActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding class that belongs to the
        // activity_setting layout id.
        return (ActivitySettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached.
        return (ActivitySettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_setting layout.
        return (ActivitySettingBinding)bind(bindingComponent, view, R.layout.activity_setting);
    }
}
